/*
 * Immutable record pairing a value with a time and its TimeUnit, compared by value.
 */
package rx.support;

import java.util.concurrent.TimeUnit;

import io.reactivex.internal.functions.ObjectHelper;

public final class Timed<T> {
    final T value;
    final long time;
    final TimeUnit unit;

    /**
     * The value may be null; a null unit throws a NullPointerException with message "unit is
     * null".
     */
    public Timed(T value, long time, TimeUnit timeUnit) {
        this.value = value;
        this.time = time;
        this.unit = ObjectHelper.requireNonNull(timeUnit, "unit is null");
    }

    public long getTime() {
        return this.time;
    }

    public T getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        // The raw type check lets Timed objects with different type arguments be compared; values
        // are compared null-safely.
        if (obj instanceof Timed) {
            Timed timed = (Timed) obj;
            return ObjectHelper.equals(this.value, timed.value) && this.time == timed.time && ObjectHelper.equals(this.unit, timed.unit);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Example: null value, time 5 gives (0*31 + 5)*31 + unit hash, i.e. 155 + unit.hashCode().
        int hashCode = this.value != null ? this.value.hashCode() : 0;
        return ((((hashCode * 31) + ((int) (this.time ^ (this.time >>> 31)))) * 31) + this.unit.hashCode());
    }

    @Override
    public String toString() {
        return "Timed[time=" + this.time + ", unit=" + this.unit + ", value=" + this.value + "]";
    }
}
