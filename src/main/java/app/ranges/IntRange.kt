/*
 * Represents an integer range with step 1 over IntProgression, reporting its bounds as nullable
 * Ints; any range whose first exceeds its last is empty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ranges

class IntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1) {
    val start: Int?
        get() = first

    val endInclusive: Int?
        get() = last

    override fun isEmpty(): Boolean = first > last

    /**
     * Any two empty ranges are equal whatever their bounds, so 1..0 equals 5..2.
     */
    override fun equals(other: Any?): Boolean =
        other is IntRange && (isEmpty() && other.isEmpty() || first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1 to match equals; 2..5 hashes to 31*2+5 = 67.
     */
    override fun hashCode(): Int =
        if (first > last)
            -1
        else
            31 * first + last

    override fun toString(): String = "$first..$last"

    companion object {
        /** An empty range of values of type Int. */
        val EMPTY: IntRange = IntRange(1, 0)
    }
}
