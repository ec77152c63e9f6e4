/*
 * Immutable 2D point with finite coordinates and distance helpers. The constructor rejects NaN and
 * infinite values, so every instance holds usable numbers and centroid fails fast on an undefined
 * average. equals compares with ==, and hashCode folds -0.0 into 0.0 to agree with it.
 */
package geometry;

public class PointD {

    public final double x;
    public final double y;


    /**
     * x is checked before y, so when both are invalid the message names x.
     */
    public PointD(double x, double y) {
        if (!Double.isNaN(x) && !Double.isInfinite(x))  {
            if (Double.isNaN(y) || Double.isInfinite(y)) {
                throw new IllegalArgumentException("y has illegal value: " + y);
            }
            this.x = x;
            this.y = y;
        }
        else {
            throw new IllegalArgumentException("x has illegal value: " + x);
        }
    }


    /**
     * Averages the coordinates: (0,0) and (4,2) give (2,1). An empty array gives 0/0, which is
     * NaN, so the constructor throws IllegalArgumentException.
     */
    public static PointD centroid(PointD[] points) {
        int length = points.length;
        double accum_x = 0;
        double accum_y = 0;
        for (PointD point1 : points) {
            accum_x = accum_x + point1.x;
            accum_y = accum_y + point1.y;
        }
        return new PointD(accum_x / length, accum_y / length);
    }

    /**
     * Mean Euclidean distance from this point. An empty array returns NaN instead of throwing,
     * because no PointD is built.
     */
    public double averageDistance(PointD[] points) {
        int length = points.length;
        double accum = 0;
        for (PointD point : points) {
            accum = accum + distance(point);
        }
        return (accum / ((double) length));
    }

    public double distance(PointD point) {
        return Math.sqrt(squaredDistance(point));
    }

    /**
     * Uses ==, so 0.0 equals -0.0; NaN cannot occur because the constructor rejects it.
     */
    public boolean equals(Object o) {
        if (o instanceof PointD) {
            PointD other = (PointD) o;
            return this.x == other.x && this.y == other.y;
        }
        return false;
    }

    public int hashCode() {
        // 0.0 and -0.0 compare equal in equals, so both hash as 0.0.
        double hx = x == 0.0 ? 0.0 : x;
        double hy = y == 0.0 ? 0.0 : y;
        return 31 * Double.valueOf(hx).hashCode() + Double.valueOf(hy).hashCode();
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Square test, not a circle: each axis difference must be at most d. So (0,0) and (3,3) are
     * within 3 even though they are about 4.24 apart. A null point gives false.
     */
    public boolean isWithin(PointD point, double d) {
        return point != null && Math.abs(x - point.x) <= d && Math.abs(y - point.y) <= d;
    }

    public double squaredDistance(PointD point) {
        double xx = x - point.x;
        double yy = y - point.y;
        return xx * xx + yy * yy;
    }

    /**
     * Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
     */
    public String toIntString() {
        return (((int) Math.round(x)) + "/" + ((int) Math.round(y)));
    }

    public String toString() {
        return x + "/" + y;
    }

}
