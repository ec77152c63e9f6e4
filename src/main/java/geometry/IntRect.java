/*
 * Immutable set of four integer edges with field-by-field equality and hashing; IntBox.fromInsets
 * reads it as insets. Unlike IntBox, it applies no normalization, so right may be less than left.
 */
package geometry;

public class IntRect {

    public static IntRect EMPTY = new IntRect(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;


    public IntRect(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public boolean equals(Object o) {
        if (o instanceof IntRect) {
            IntRect other = (IntRect) o;
            if (this.left != other.left) {
                return false;
            }
            if (this.top != other.top) {
                return false;
            }
            if (this.right != other.right) {
                return false;
            }
            return this.bottom == other.bottom;
        }
        return false;
    }

    /**
     * Combines the fields with the 31-multiplier scheme, so rects that are equal under equals also
     * get the same hash.
     */
    public int hashCode() {
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    public String toString() {
        return "[left:" + left + ", top: " + top + ", right:" + right + ", bottom:" + bottom + "]";
    }

}
