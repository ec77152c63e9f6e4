/*
 * Immutable integer rectangle stored as a top-left corner plus a non-negative size; equality,
 * hashing and the text form all use those four fields.
 */
package geometry;

public class IntBox {

    public final int x;
    public final int y;
    public final int width;
    public final int height;

    /**
     * A negative size is flipped so that the stored corner holds the smaller coordinate: x=10 with
     * width=-4 becomes x=6 with width=4. The same applies to y and height.
     */
    public IntBox(int x, int y, int width, int height) {
        if (width < 0) {
            width *= -1;
            x -= width;
        }
        if (height < 0) {
            height *= -1;
            y -= height;
        }
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /**
     * Subtracts the insets from a width-by-height area: insets 5,10,5,10 on a 100 by 50 area give
     * x=5, y=10, width 90, height 30. Insets larger than the area produce a negative size, which
     * the constructor flips.
     */
    public static IntBox fromInsets(IntRect insets, int width, int height) {
        int x = insets.left;
        int y = insets.top;
        return new IntBox(x, y, width - x - insets.right, height - y - insets.bottom);
    }

    public PointD getCenter() {
        return new PointD((double) getCenterX(), (double) getCenterY());
    }

    /**
     * Integer division truncates, so a box at x=0 with width 5 has center 2.
     */
    public int getCenterX() {
        return x + (width / 2);
    }

    public int getCenterY() {
        return y + (height / 2);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean equals(Object o) {
        if (o instanceof IntBox) {
            IntBox other = (IntBox) o;
            if (this.x != other.x) {
                return false;
            }
            if (this.y != other.y) {
                return false;
            }
            if (this.width != other.width) {
                return false;
            }
            return this.height == other.height;
        }
        return false;
    }

    public int hashCode() {
        int result = x;
        result = 31 * result + y;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    public String toString() {
        return "[x:" + x + ",y:" + y + ",w:" + width + ",h:" + height + "]";
    }

}
