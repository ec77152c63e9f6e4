/*
 * Immutable double rectangle stored as a top-left corner plus a non-negative size, with edge
 * getters derived from them. The constructor checks that all four values are finite and then
 * normalizes negative sizes, so fromCorners accepts corners in either order. equals compares with
 * ==, and hashCode maps -0.0 to 0.0 to stay consistent with it.
 */
package geometry;

public class RectD {

    public final double x;
    public final double y;
    public final double width;
    public final double height;
    
    /**
     * Checks run in the order x, y, width, height, and the first bad value decides the message. A
     * negative size moves the corner: x=10 with width=-4 becomes x=6 with width=4.
     */
    public RectD(double x, double y, double width, double height) {
        if (Double.isNaN(x) || Double.isInfinite(x)) {
            throw new IllegalArgumentException("x has illegal value: " + x);
        }
        else if (Double.isNaN(y) || Double.isInfinite(y)) {
            throw new IllegalArgumentException("y has illegal value: " + y);
        }
        else if (Double.isNaN(width) || Double.isInfinite(width)) {
            throw new IllegalArgumentException("width has illegal value: " + width);
        }
        else if (Double.isNaN(height) || Double.isInfinite(height)) {
            throw new IllegalArgumentException("height has illegal value: " + height);
        }
        else {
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
    }

    /**
     * Corners may be swapped: left 10 and right 4 give width -6, which the constructor turns into
     * x=4 with width 6.
     */
    public static RectD fromCorners(double left, double top, double right, double bottom) {
        return new RectD(left, top, right - left, bottom - top);
    }

    public double getHeight() {
        return height;
    }

    /**
     * Derived from x and the non-negative width, so it is never less than getLeft.
     */
    public double getRight() {
        return x + width;
    }

    public double getBottom() {
        return y + height;
    }

    public double getLeft() {
        return x;
    }

    public double getTop() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Compares with ==, so -0.0 and 0.0 match; hashOf is written to agree with this.
     */
    public boolean equals(Object o) {
        if (o instanceof RectD) {
            RectD other = (RectD) o;
            if (this.x != other.x) {
                return false;
            }
            else if (this.y != other.y) {
                return false;
            }
            else if (this.width != other.width) {
                return false;
            }
            else if (this.height != other.height) {
                return false;
            }
            else {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        int result = hashOf(x);
        result = 31 * result + hashOf(y);
        result = 31 * result + hashOf(width);
        result = 31 * result + hashOf(height);
        return result;
    }

    private static int hashOf(double value) {
        // Adding 0.0 maps -0.0 to 0.0, matching the == comparison in equals.
        long bits = Double.doubleToLongBits(value + 0.0);
        return (int) (bits ^ (bits >>> 32));
    }

    public String toString() {
        return "[x:" + x + ",y:" + y + ",w:" + width + ",h:" + height + "]";
    }

}
