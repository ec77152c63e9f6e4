/*
 * Static conversions between the latitude/longitude, meter and pixel coordinates of a Mercator
 * projection, plus tables of zoom-level resolutions. Zoom z has resolution
 * minResolution·zoomFactor^z. The resolutions array holds these values for whole levels, and the
 * zoom-taking methods use it for whole, in-range zooms and the formula for the rest. All state is
 * static and shared: initZoomLevels rewrites the factor, level count, table and maxZoomLevel, so
 * earlier calls use the defaults of 24 levels at factor 1.5874. The corners and boundsWidth are
 * computed once from those defaults, and initZoomLevels leaves them unchanged.
 */
package geo.projection;

import android.graphics.Matrix;

import geometry.PointD;

/**
 * MercatorProjection is an map projection widely used in cartography.
 */
public class MercatorProjection {

	/** Number of precomputed zoom levels, changed by initZoomLevels */
	private static int zoomLevelCount = 24;

	/** Highest zoom level, changed by initZoomLevels */
	public static double maxZoomLevel = 23;

	/** Resolution at zoom level 0 */
	private static double baseResolution = 1040384;

	/** Factor used to calculate the zoom level resolutions. */
	private static double zoomFactor = 1.5874;
	private static double logZoomFactor = Math.log(zoomFactor);

	/**
	 * The resolution of level 0, the smallest in the table.
	 */
	private static double minResolution = baseResolution / Math.pow(zoomFactor, zoomLevelCount - 1);

	private static double xScale = 0.8993216059187306;
	private static double yScale = 1.1459155902616465E07;

	private static double eastingFactor = 1.1119492664455874;
	private static double angleScale = 8.726646259971647e-08;

	public static double defaultScale;

	/**
	 * Precomputed resolutions values.
	 */
	public static double[] resolutions = new double[zoomLevelCount];
	
	/**
	 * Precomputed width values.
	 */
	public static double offset = 0;
	public static double centerOffset = 2080768.0688165177;
	public static double worldWidth = 8323072.275266071;
	public static double worldHeight = 8323072.275266071;
	
	public static int tileSize = 256;
	
	public final static PointD minCorner;
	public final static PointD maxCorner;

	public final static double boundsWidth;
	
	static {
	double generatorMaxResolution = baseResolution / Math.pow(zoomFactor, resolutions.length - 1);
	
		for (int i = 0; i < zoomLevelCount; ++i) {
			// resolutions[i] = baseResolution/f^(count−1)·f^i, so resolutions[0] equals
			// minResolution and the last entry equals baseResolution.
			resolutions[i] = generatorMaxResolution * Math.pow(zoomFactor, i);
		}
		
		PointD minPoint = new PointD(-18000000, 0);
		PointD maxPoint = new PointD(18000000, 0);
		PointD minPointMeters = latLonToMeters(minPoint);
		PointD maxPointMeters = latLonToMeters(maxPoint);
		
		// Both axes are given the x range. With x·eastingFactor, ±18000000 maps to about ±20015087
		// meters, so minCorner is about (0, 8323072) pixels, maxCorner about (8323072, 0), and
		// boundsWidth about 8323072.
		minPoint = new PointD(minPointMeters.getX(), maxPointMeters.getX());
		maxPoint = new PointD(maxPointMeters.getX(), minPoint.getX());
		
		minCorner = metersToPixel(minPoint);
		maxCorner = metersToPixel(maxPoint);
		
		boundsWidth = maxCorner.getX() - minCorner.getX();
	}

	/**
	 * Calculates the distance between two pixels.
	 */
	public static double distance(PointD p1, PointD p2) {
		// The plain pixel distance is weighted by cosLatitudeAtPixelY at the midpoint's y.
		double dx = p1.getX() - p2.getX();
		double dy = p1.getY() - p2.getY();
		double delta = Math.sqrt(dx * dx + dy * dy);
		double middleY = (p1.getY() + p2.getY()) / 2; 
		return cosLatitudeAtPixelY(middleY) * delta;
	}

	public static PointD latLonToMeters(PointD p) {
		double mx = p.getX() * eastingFactor;
		// An input y of 0 gives 0 meters, since tan(π/4) = 1 and ln 1 = 0.
		double my = Math.log(Math.tan(angleScale * p.getY() + Math.PI / 4));
		my *= 6371000;// earthRadius;
		return new PointD(mx, my);
	}

	public static PointD latLonToPixel(PointD p) {
		return metersToPixel(latLonToMeters(p));
	}

	public static double pixelResolutionToZoom(double res) {
		return resolutionToZoom(res * tileSize);
	}

	public static double resolutionToZoom(double res) {
		// Inverse of zoomToResolution: res equal to minResolution gives 0, and res equal to
		// minResolution·f gives 1.
		return Math.log(res / minResolution) / logZoomFactor;
	}

	public static PointD metersToLatLon(PointD p) {
		// xScale·eastingFactor and yScale·angleScale each come to about 1, so this undoes
		// latLonToMeters.
		double longDeg = p.getX() * xScale;
		double latRad = Math.atan(Math.exp(p.getY() / 6371000));
		latRad = (latRad - Math.PI / 4) * yScale;
		return new PointD(longDeg, latRad);
	}

	public static PointD pixelToLatLon(PointD pixel) {
		return metersToLatLon(pixelToMeters(pixel));
	}

	public static PointD metersToPixel(PointD p) {
		// Uses the same shift and divisor as pixelToMeters, so the two are exact inverses. A value
		// of −20015087 meters maps to pixel 0.
		double pixelX = (p.getX() + 20015087) / 4.809543;
		double pixelY = (p.getY() + 20015087) / 4.809543;
		return new PointD(pixelX, pixelY);
	}
	
	public static PointD scalePointForZoom(PointD p, double zoom) {
		// A whole zoom inside the table uses the stored resolution. A zoom of 2.5, a negative zoom
		// or one at or above the level count uses zoomToResolution instead. Either way y is
		// negated.
		if (zoom >= 0 && zoom < zoomLevelCount && Math.floor(zoom) == zoom) {
			double res = resolutions[(int) zoom];
			double lng = p.getX() * res / tileSize;
			double lat = p.getY() * res / tileSize * -1;
			return new PointD(lng, lat);
		} else {			
			return scalePointByResolution(p, zoomToResolution(zoom));
		}
	}
	
	public static PointD scalePointByResolution(PointD p, double res) {
		double lng = p.getX() * res / tileSize;
		double lat = p.getY() * res / tileSize * -1;
		return new PointD(lng, lat);
	}
	
	public static PointD transformOffset(PointD off, PointD mercPoint, Matrix tileTrans) {
		// The difference is mapped in float, so large coordinates lose precision.
		float[] vertices = new float[] {(float) (off.getX() - mercPoint.getX()), (float) (off.getY() - mercPoint.getY())};
		tileTrans.mapPoints(vertices);
		return new PointD(vertices[0], vertices[1]);
	}	
	
	public static PointD pixelToMeters(PointD p) {
		double mx = p.getX() * 4.809543 - 20015087;
		double my = p.getY() * 4.809543 - 20015087;
		return new PointD(mx, my);
	}

	public static Matrix createRotateMatrix(double rotateRad, int canvasWidth, int canvasHeight, float deltaX, float deltaY) {
		Matrix matrix = new Matrix();
		// The rotation is applied about the origin first, and the result is then moved to the
		// canvas center plus the delta.
		matrix.postRotate(-1 * (float) rotateRad);
		matrix.postTranslate(canvasWidth / 2.0f + deltaX, canvasHeight / 2.0f + deltaY);
		return matrix;
	}
	
	public static PointD pixelAtZoom(PointD p, double zoom) {
		return pixelAtZoomOptionallyRounded(p, zoom, false);
	}

	public static PointD pixelAtZoomOptionallyRounded(PointD p, double zoom, boolean round) {
		if (zoom >= 0 && zoom < zoomLevelCount && Math.floor(zoom) == zoom) {
			double res = resolutions[(int) zoom];
			// The inverse of scalePointForZoom at the same zoom: divide by the resolution,
			// multiply by tileSize and negate y. Rounding uses Math.round.
			double lng = p.getX() / res * tileSize;
			double lat = p.getY() / res * tileSize * -1;
			if (round) {
				lng = Math.round(lng);
				lat = Math.round(lat);
			}
			return new PointD(lng, lat);
		} else {
			PointD out = toPixelAtResolution(p, zoomToResolution(zoom));
			if (round) {
				double lng = Math.round(out.getX());
				double lat = Math.round(out.getY());
				return new PointD(lng, lat);
			}
			return out;
		}
	}
	
	public static double zoomToPixelResolution(double zoom) {
		return zoomToResolution(zoom) / tileSize;
	}
	
	public static double zoomToResolution(double zoom) {
		// Zoom 0 gives minResolution and each whole step multiplies by zoomFactor. Fractional
		// zooms interpolate geometrically.
		return minResolution * Math.pow(zoomFactor, zoom);
	}
	
	public static PointD toPixelAtResolution(PointD p, double res) {
		double lng = p.getX() / res * tileSize;
		double lat = p.getY() / res * tileSize * -1;
		return new PointD(lng, lat);
	}

	public static PointD scalePointAtLevel(PointD p, int zoom) {
		// Unlike the other scalers, this neither divides by tileSize nor flips y, and it takes
		// zoom straight as a table index, so zoom must be below the level count.
		double res = resolutions[zoom];
		double lng = p.getX() * res;
		double lat = p.getY() * res;
		return new PointD(lng, lat);
	}
	
	public static double cosLatitudeAtPixelY(double pixelY) {
		// Turns pixel y into meters, then into an angle in doubled degrees, and returns its cosine
		// times the pixel size in meters. At pixelY ≈ 4161536, where meters are 0, it returns
		// 4.809543.
		double d = Math.exp((4.809543 * pixelY - 20015087) / 6371000);
		d = (Math.atan(d) - Math.PI / 4) * 57.29577951308232d / .5d;
		return Math.cos(Math.toRadians(d)) * 4.809543;
	}
	
	public static void initZoomLevels(int clientsMinZoom, int clientsMaxZoom) {
		PointD zeroLoc = new PointD(0, 0);
		PointD degLoc = new PointD(1.5 * 3000 * 1000, 0);
		PointD zero = MercatorProjection.latLonToPixel(zeroLoc);
		PointD deg = MercatorProjection.latLonToPixel(degLoc);
		// The pixel width of the 4,500,000 input x is about 1,040,384, so widthDeg is about
		// 23119.6 and widthDeg·360 is about 8,323,072, the worldWidth.
		double widthDeg = (deg.getX() - zero.getX()) / 45;
		
		// For example, clientsMinZoom 0 and clientsMaxZoom 20 give 21 levels at factor 2, with
		// maxZoomLevel 20.
		zoomLevelCount = (clientsMaxZoom - clientsMinZoom) + 1;
		zoomFactor = 2;
		logZoomFactor = Math.log(zoomFactor);
		baseResolution = (widthDeg * 360.0) / Math.pow(zoomFactor, clientsMinZoom);
		minResolution = baseResolution / Math.pow(zoomFactor, zoomLevelCount - 1);
		maxZoomLevel = zoomLevelCount - 1;
		// A new array replaces the old one, so code that kept the earlier array still sees the old
		// values.
		resolutions = new double[zoomLevelCount];
		double generatorMaxResolution = baseResolution / Math.pow(zoomFactor, resolutions.length - 1);
		
		for (int i = 0; i < zoomLevelCount; ++i) {
			resolutions[i] = generatorMaxResolution * Math.pow(zoomFactor, i);
		}
		
	}
	
	public static PointD transformPointWithOffset(PointD p, PointD offset, Matrix tileTrans) {
		// The point is mapped in float precision before the offset is added in double.
		float[] vertics = new float[] { (float) p.getX(), (float) p.getY() };
		tileTrans.mapPoints(vertics);
		return new PointD(offset.getX() + vertics[0], offset.getY() + vertics[1]);
	}

}
