/*
 * Renders tile content described by compact JSON onto an Android Canvas and collects text and
 * image labels for later placement. The constructor parses a top-level style table once, turning
 * colour strings, sizes, offsets and dash patterns into ready-to-use values that are stored back
 * into the same JSON objects. For each tile, layoutLabelsWith decodes the colon-separated geometry
 * in "c" into Glyph point lists and resolves that tile's styles. drawLabels then walks the
 * delta-encoded item string in "e", drawing points and lines straight onto the canvas and
 * returning text and image items as Label objects. Inline image styles go through renderBitmap,
 * which runs the same pipeline into an offscreen bitmap, and rendered bitmaps and dash effects are
 * cached in maps shared across calls.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import geo.projection.MercatorProjection;

import labels.ImageLabel;
import labels.Label;
import labels.PositionedTextLabel;
import labels.RotatedTextLabel;
import labels.TextLabel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the parsed top-level style table and the caches, so one instance serves many tiles;
 * per-tile decoding state lives in locals of drawLabels and in Glyph objects.
 */
class PathTextRenderer {

    /**
     * Value of the document's "timestamp" key, or "0" when it is absent.
     */
    private String timestamp;
    /**
     * Top-level style table from key "s". After computeStyles every entry is a JSONObject, and
     * tile JSON can reference these entries by index through resolveStyles.
     */
    private JSONArray styles;
    /**
     * Background fill drawn by drawLabels when drawBackground is set. It is opaque ARGB and is
     * replaced by the parsed "b" colour when one is given.
     */
    private int defaultColor = 0xff666666;
    private Typeface typeface;
    /**
     * DashPathEffect for each raw "d" string such as "[4,2]". Each effect is built once in
     * computeStyles and looked up when lines are stroked; all access synchronizes on the map.
     */
    private HashMap<String, DashPathEffect> dashCache = new HashMap<>();
    /**
     * Bitmaps rendered from inline JSON image styles, keyed by the whole JSON text so an identical
     * image is rendered only once. Access synchronizes on the map.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private BitmapSource bitmapSource;

    /**
     * Sets bitmapSource and the typeface before load runs, so later code never sees them unset.
     * Malformed valueIn surfaces as a JSONException.
     */
    PathTextRenderer(Context context, String valueIn, BitmapSource bitmapSourceIn) throws JSONException {
        bitmapSource = bitmapSourceIn;
        typeface = Typeface.createFromAsset(context.getAssets(), "DejaVuSansCondensed.ttf");
        load(valueIn);
    }

    /**
     * Returns a new paint on each call because every label is handed its own fill and halo paints,
     * each carrying its own size and colour.
     */
    private Paint createPaint() {
        Paint paint = new Paint();

        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        return paint;
    }

    /**
     * Reads the document-wide settings. computeStyles runs last because it rewrites the style
     * table in place.
     */
    private void load(String valueIn) throws JSONException {
        JSONObject json = new JSONObject(valueIn);

        // When "b" is absent, the default grey stays in effect.
        String colorString = json.optString("b", null);
        if (colorString != null) {
            defaultColor = parseColor(colorString);
        }

        // A missing table becomes empty, so an index lookup in resolveStyles fails with a
        // JSONException rather than a null dereference.
        styles = json.optJSONArray("s");
        if (styles == null) {
            styles = new JSONArray();
        }

        timestamp = json.optString("timestamp", "0");

        computeStyles(styles);
    }

    /**
     * Parses "rgb(r,g,b)" or "rgba(r,g,b,a)" text into packed ARGB, taking the text between the
     * first "(" and the following ")". Fewer than three components yields 0, and a non-numeric
     * component throws NumberFormatException. Example: "rgba(255,0,0,0.5)" gives alpha
     * round(127.5)=128, so 0x80FF0000; "rgb(102,102,102)" gives 0xFF666666.
     */
    private static int parseColor(String in) {
        String[] segments = in.split("\\(");
        if (segments.length < 2) return 0;

        segments = segments[1].split("\\)");
        if (segments.length < 1) return 0;

        segments = segments[0].split(",");
        if (segments.length < 3) return 0;

        int r = Integer.valueOf(segments[0]);
        int g = Integer.valueOf(segments[1]);
        int b = Integer.valueOf(segments[2]);

        double a = 1.0;
        if (segments.length > 3) {
            a = Double.valueOf(segments[3]);
        }

        // Alpha is a 0..1 fraction scaled to a byte. The channels are ORed in without masking, so
        // each one must lie in 0..255.
        int ai = (int) Math.round(a * 255);

        return (ai << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Builds one Glyph per colon-separated trace in "c". A glyph's array index is what the glyph
     * deltas in "e" refer to, and a missing "c" gives an empty array.
     */
    private static Glyph[] parseGlyphs(JSONObject json, double displayDensity, double offsetX, double offsetY) {
        String trace = json.optString("c", null);
        String[] points = trace == null ? new String[0] : trace.split(":");
        int n = points.length;
        Glyph[] result = new Glyph[n];
        for (int i = 0; i < n; i++) {
            result[i] = new Glyph(points[i], displayDensity, offsetX, offsetY);
        }
        return result;
    }

    /**
     * Returns the styles for one tile. An inline array is computed in place and used directly. A
     * string holds delta-coded indices into the top-level table, and those same objects are added
     * to the result. With neither, the result is empty, and an out-of-range index throws
     * JSONException.
     */
    private JSONArray resolveStyles(JSONObject json) throws JSONException {
        JSONArray result = json.optJSONArray("s");
        if (result == null) {
            result = new JSONArray();
            String referencedStyles = json.optString("s", null);

            if (referencedStyles != null) {
                ArrayList<Integer> indices = parseIndices(referencedStyles);

                for (int styleIndex : indices) {
                    result.put(styles.get(styleIndex));
                }
            }
        } else {
            computeStyles(result);
        }
        return result;
    }

    /**
     * Decodes delta-coded integers. A-J start a value with digit 0-9, K-S start a negative value
     * with leading digit 1-9, and any following digits append. Each value is added to a running
     * total that starts at 0, and the total is recorded. Example "AB3K": A gives 0, B3 gives 13
     * (total 13), and K gives -1 (total 12), so the result is [0, 13, 12]. Characters outside A-S
     * in sign position are skipped.
     */
    private static ArrayList<Integer> parseIndices(String referencedStyles) {
        IndexState state = IndexState.LOOKING_FOR_INDEX_SIGN;
        int len = referencedStyles.length();
        ArrayList<Integer> values = new ArrayList<>();
        char r;
        boolean negative = false;
        boolean next = false;
        int value = 0;
        int runningValue = 0;


        for (int i = 0; i < len; i++) {
            r = referencedStyles.charAt(i);
            next = false;
            if (state == IndexState.LOOKING_FOR_INDEX_SIGN) {
                if (r >= 'A' && r <= 'J') {
                    next = true;
                    value = r - 'A';
                    negative = false;
                } else if (r >= 'K' && r <= 'S') {
                    next = true;
                    value = r - 'K' + 1;
                    negative = true;
                }

                // A sign letter that is not the last character waits for digits. As the last
                // character, it is emitted immediately.
                if (next && i != len - 1) {
                    state = IndexState.LOOKING_FOR_INDEX;
                    next = false;
                }
            } else if (state == IndexState.LOOKING_FOR_INDEX) {
                if (r >= '0' && r <= '9') {
                    value *= 10;
                    value += r - '0';
                    if (i == len - 1) {
                        next = true;
                    }
                } else {
                    next = true;
                    // Steps back so the non-digit is read again as the next value's sign letter.
                    i--;
                    state = IndexState.LOOKING_FOR_INDEX_SIGN;
                }
            }

            if (next) {
                if (negative) {
                    value = -value;
                }
                runningValue += value;
                values.add(runningValue);
                next = false;
            }
        }
        return values;
    }

    /**
     * Normalizes every entry in place. A bare string entry becomes a style with colour c and size
     * 1. Parsed colour, halo colour, sizes, offset, dash effect and upper-cased join and cap are
     * then stored under computed keys. Lengths are multiplied by tileSize/256; with a tileSize of
     * 512, "s":3 becomes computedSize 6.
     */
    private void computeStyles(JSONArray styles) throws JSONException {
        float scale = MercatorProjection.tileSize / (float)256;
        int len = styles.length();
        for (int i = 0; i < len; i++) {
            JSONObject style = styles.optJSONObject(i);
            if (style == null) {
                style = new JSONObject();
                style.put("c", styles.getString(i));
                style.put("s", "1");
                styles.put(i, style);
            }
            style.put("parsedColor", parseColor(style.getString("c")));
            // Halo colour defaults to white. Halo radius is computed only when it is present, and
            // drawLabels reads it with a default of 0.
            style.put("parsedHaloColor", parseColor(style.optString("halofill", "rgb(255,255,255)")));
            if (style.has("haloradius")) {
                style.put("computedHaloRadius", style.optDouble("haloradius", 0) * scale);
            }
            style.put("computedSize", style.optDouble("s", 1.0) * scale);
            style.put("computedOffset", style.optDouble("o", 0.0) * scale);
            if (style.has("d")) {
                // Locked because drawLabels reads the same map under this lock while drawing.
                synchronized (dashCache) {
                    String key = style.optString("d");
                    if (!dashCache.containsKey(key)) {
                        // The outer characters are stripped and the rest is split on commas, so
                        // "[4,2]" with a scale of 2 gives intervals {8, 4}.
                        String[] split = key.substring(1, key.length() - 1).split(",");
                        int splitN = split.length;
                        float[] intervals = new float[splitN];
                        for (int j = 0; j < splitN; j++) {
                            intervals[j] = Float.parseFloat(split[j]) * scale;
                        }
                        DashPathEffect effect = new DashPathEffect(intervals, 0);
                        dashCache.put(key, effect);
                    }
                }
            }
            // Upper-casing makes the values match the Paint.Join and Paint.Cap constant names,
            // which drawLabels resolves with valueOf. An unknown name throws
            // IllegalArgumentException there.
            style.put("computedLineJoin", style.optString("linejoin", "miter").toUpperCase(Locale.ENGLISH));
            style.put("computedLineCap", style.optString("linecap", "butt").toUpperCase(Locale.ENGLISH));
        }
    }

    String getTimestamp() {
        return timestamp;
    }

    /**
     * Walks the item string "e" and handles each item by its type letter: p fills a glyph, l
     * strokes it, and t produces a label. Points and lines are drawn onto the canvas as they are
     * met, so their order in "e" is their paint order. Text items are only collected and returned
     * for the caller to draw, taking their strings from "t" in item order.
     */
    ArrayList<Label> drawLabels(Glyph[] glyphs, JSONArray styles, JSONObject json, double displayDensity, double offsetX, double offsetY, Canvas canvas, boolean drawBackground) throws JSONException {

        // Offsets are in 256-unit tile space and are scaled like the glyph coordinates; with
        // tileSize 512, an offsetX of 10 becomes 20.
        final float scaleXPoint2 = MercatorProjection.tileSize / (float)256;
        offsetX *= scaleXPoint2;
        offsetY *= scaleXPoint2;

        Paint pathPaint = new Paint();
        pathPaint.setAntiAlias(true);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStyle(Paint.Style.FILL);

        if (drawBackground) {
            pathPaint.setColor(defaultColor);
            // 256 tile units after scaling, so the rectangle covers the whole tile.
            int s = (int) (256 * scaleXPoint2);
            canvas.drawRect(new Rect(0, 0, s, s), pathPaint);
        }

        JSONArray labelsText = json.optJSONArray("t");
        // Each item is a lowercase type letter, then an optional style delta, then an optional
        // glyph delta, each written as a sign letter plus digits as in parseIndices. Both running
        // indices start at -1 and an omitted delta counts as 1. Example "pBpA": the first p gets
        // style 0 and glyph 0, and the second p has style delta 0 and default glyph delta 1,
        // giving style 0 and glyph 1.
        StyleState state = StyleState.LOOKING_FOR_TYPE;

        String trace = json.optString("e");
        int len = trace.length();
        char r;
        boolean styleNegative = false;
        boolean glyphNegative = false;
        boolean next;
        int styleValue = 0;
        int glyphValue = 0;
        int glyphRunningValue = -1;
        int styleRunningValue = -1;
        int type = 0;
        int textsIndex = 0;

        ArrayList<Label> labels = new ArrayList<>();

        for (int i = 0; i < len; i++) {
            r = trace.charAt(i);
            next = false;
            if (state == StyleState.LOOKING_FOR_TYPE) {
                if (r >= 'a' && r <= 'z') {
                    next = true;
                    // These defaults of 1 are what make a bare type letter advance to the next
                    // style and the next glyph.
                    type = r;
                    styleValue = 1;
                    styleNegative = false;
                    glyphValue = 1;
                    glyphNegative = false;
                }

                if (next && i != len - 1) {
                    state = StyleState.LOOKING_FOR_STYLE_INDEX_SIGN;
                    next = false;
                }
            } else if (state == StyleState.LOOKING_FOR_COORD_INDEX_SIGN) {
                if (r >= 'A' && r <= 'J') {
                    glyphValue = r - 'A';
                    glyphNegative = false;
                    if (i == len - 1) {
                        next = true;
                    } else {
                        state = StyleState.LOOKING_FOR_COORD_INDEX;
                    }
                } else if (r >= 'K' && r <= 'S') {
                    glyphValue = r - 'K' + 1;
                    glyphNegative = true;
                    if (i == len - 1) {
                        next = true;
                    } else {
                        state = StyleState.LOOKING_FOR_COORD_INDEX;
                    }
                } else {
                    next = true;
                    i--;
                    state = StyleState.LOOKING_FOR_TYPE;
                }
            } else if (state == StyleState.LOOKING_FOR_COORD_INDEX) {
                if (r >= '0' && r <= '9') {
                    glyphValue *= 10;
                    glyphValue += r - '0';
                    if (i == len - 1) {
                        next = true;
                    }
                } else {
                    next = true;
                    state = StyleState.LOOKING_FOR_TYPE;
                    i--;
                }
            } else if (state == StyleState.LOOKING_FOR_STYLE_INDEX_SIGN) {
                if (r >= 'A' && r <= 'J') {
                    styleValue = r - 'A';
                    styleNegative = false;
                    if (i == len - 1) {
                        next = true;
                    } else {
                        state = StyleState.LOOKING_FOR_STYLE_INDEX;
                    }
                } else if (r >= 'K' && r <= 'S') {
                    styleValue = r - 'K' + 1;
                    styleNegative = true;
                    if (i == len - 1) {
                        next = true;
                    } else {
                        state = StyleState.LOOKING_FOR_STYLE_INDEX;
                    }
                } else {
                    next = true;
                    i--;
                    state = StyleState.LOOKING_FOR_TYPE;
                }
            } else if (state == StyleState.LOOKING_FOR_STYLE_INDEX) {
                if (r >= '0' && r <= '9') {
                    styleValue *= 10;
                    styleValue += r - '0';
                    if (i == len - 1) {
                        next = true;
                    }
                } else if (r >= 'A' && r <= 'J' || r >= 'K' && r <= 'S') {
                    i--;
                    state = StyleState.LOOKING_FOR_COORD_INDEX_SIGN;
                } else {
                    next = true;
                    state = StyleState.LOOKING_FOR_TYPE;
                    i--;
                }
            }
            // The item is complete: signs are applied, both running indices advance, and the
            // deltas are cleared before dispatching on the type.
            if (next) {
                if (glyphNegative) {
                    glyphValue = -glyphValue;
                }
                if (styleNegative) {
                    styleValue = -styleValue;
                }
                glyphRunningValue += glyphValue;
                styleRunningValue += styleValue;
                styleValue = 0;
                glyphValue = 0;
                glyphNegative = false;
                styleNegative = false;
                next = false;

                // Disabled items still advance both running indices, so the deltas of later items
                // stay valid.
                JSONObject style = styles.optJSONObject(styleRunningValue);
                boolean disabled = style.optBoolean("disabled");
                if (type == 'p') {
                    if (!disabled) {
                        pathPaint.setColor(style.optInt("parsedColor"));
                        pathPaint.setStyle(Paint.Style.FILL);
                        Glyph point = glyphs[glyphRunningValue];
                        point.drawTo(canvas, pathPaint);
                    }
                } else if (type == 'l') {
                    if (!disabled) {
                        pathPaint.setColor(style.optInt("parsedColor"));
                        pathPaint.setStyle(Paint.Style.STROKE);
                        pathPaint.setStrokeJoin(Paint.Join.valueOf(style.optString("computedLineJoin")));
                        pathPaint.setStrokeCap(Paint.Cap.valueOf(style.optString("computedLineCap")));
                        DashPathEffect effect = null;
                        if (style.has("d")) {
                            synchronized (dashCache) {
                                effect = dashCache.get(style.optString("d"));
                            }
                            pathPaint.setPathEffect(effect);
                        }
                        // Stroke width is the style size times the display density, floored at 0.4
                        // so thin styles still render.
                        float size = (float)(style.optDouble("computedSize") * displayDensity);
                        if (size < 0.4f) size = 0.4f;
                        // The offset is passed as appendTo's strokeWidth argument. A value of 0
                        // traces the glyph itself; any other value traces a copy shifted sideways
                        // by that distance.
                        float offset = (float)(style.optDouble("computedOffset") * displayDensity);
                        pathPaint.setStrokeWidth(size);
                        Glyph line = glyphs[glyphRunningValue];
                        Path path = new Path();
                        line.appendTo(path, offset);
                        canvas.drawPath(path, pathPaint);
                        // pathPaint is shared by every item, so this line's dash, join and cap are
                        // reset before the next item is drawn.
                        if (effect != null) {
                            pathPaint.setPathEffect(null);
                        }
                        pathPaint.setStrokeJoin(Paint.Join.MITER);
                        pathPaint.setStrokeCap(Paint.Cap.BUTT);
                    }
                } else if (type == 't') {
                    if (disabled) {
                        // A skipped text still consumes its entry in "t", so later texts stay
                        // paired with their items.
                        textsIndex++;
                    } else {
                        // text label

                        float size = (float)(style.optDouble("computedSize") * displayDensity);
                        int color = style.optInt("parsedColor");
                        int haloColor = style.optInt("parsedHaloColor");
                        // The halo is stroked centred on the glyph outlines, so a width of twice
                        // the radius makes it reach the radius on each side.
                        float haloRadius = (float)(style.optDouble("computedHaloRadius", 0) * displayDensity * 2);

                        Paint fillPaint = createPaint();
                        fillPaint.setTextSize(size);
                        fillPaint.setStyle(Paint.Style.FILL);
                        fillPaint.setColor(color);

                        Paint haloPaint = null;
                        if (haloRadius > 0) {
                            haloPaint = createPaint();
                            haloPaint.setTextSize(size);
                            haloPaint.setStyle(Paint.Style.STROKE);
                            haloPaint.setStrokeWidth(haloRadius);
                            haloPaint.setColor(haloColor);
                        }

                        String text = labelsText.getString(textsIndex++);
                        Glyph glyph = glyphs[glyphRunningValue];
                        ArrayList<Point2> points = glyph.points;
                        int points_n = points.size();
                        Paint.FontMetrics fm = fillPaint.getFontMetrics();
                        int text_n = text.length();

                        // a glyph with two points places the label along a line
                        boolean alongPath = points_n == 2 && text_n > 1;
                        // one position and one direction point per character
                        boolean usePoints = points_n == text_n * 2;
                        // The first half of the points are positions and the second half are
                        // directions, paired by index. An empty text yields no label, but its "t"
                        // entry has already been used.
                        if (usePoints) {
                            if (text_n == 0) continue;

                            float[] posX = new float[text_n];
                            float[] posY = new float[text_n];
                            float[] angle = new float[text_n];

                            Point2 p0;
                            double minX = 0, minY = 0, maxX = 0, maxY = 0;

                            for (int j = 0; j < text_n; j++) {
                                p0 = points.get(j);

                                // Positions add the scaled offset and are halved, the same mapping
                                // the other placements use. Direction points subtract the offset
                                // and are divided by the display density.
                                double x = (p0.x + offsetX) / 2;
                                double y = (p0.y + offsetY) / 2;

                                p0 = points.get(j + text_n);

                                double dx = (p0.x - offsetX) / displayDensity;
                                double dy = (p0.y - offsetY) / displayDensity;

                                // -atan2(dx, dy) gives 0 for a direction straight down the y axis
                                // and -90 degrees for a direction of (1, 0).
                                double a = - Math.atan2(dx, dy);

                                posX[j] = (float) x;
                                posY[j] = (float) y;
                                angle[j] = (float) (a * 180 / Math.PI);

                                if (j == 0 || x < minX) minX = x;
                                if (j == 0 || x > maxX) maxX = x;

                                if (j == 0 || y < minY) minY = y;
                                if (j == 0 || y > maxY) maxY = y;
                            }

                            // The box spans all character positions, padded by one text size on
                            // each side.
                            RectF boundingBox = new RectF((float)minX - size, (float)minY - size, (float)maxX + size, (float)maxY + size);

                            labels.add(new PositionedTextLabel(boundingBox, text, fillPaint, haloPaint, posX, posY, angle));
                            continue;
                        }

                        Point2 p;

                        // A one-character text on a two-point glyph has already matched the
                        // per-character case above.
                        if (alongPath) {
                            double posX0, posX1, posY0, posY1, angle;
                            p = points.get(0);
                            posX0 = (p.x + offsetX) / 2;
                            posY0 = (p.y + offsetY) / 2;
                            p = points.get(points_n - 1);
                            posX1 = (p.x + offsetX) / 2;
                            posY1 = (p.y + offsetY) / 2;

                            // The label is anchored at the first point and rotated towards the
                            // second. The angle pi/2 - atan2(dx, dy) is 0 degrees when the second
                            // point lies directly to the right.
                            angle = Math.PI / 2 - Math.atan2(posX1 - posX0, posY1 - posY0);
                            RectF boundingBox = new RectF((float) Math.min(posX0, posX1) - size, (float) Math.min(posY0, posY1) - size, (float) Math.max(posX0, posX1) + size, (float) Math.max(posY0, posY1) + size);
                            labels.add(new RotatedTextLabel(boundingBox, text, fillPaint, haloPaint, (float) posX0, (float) posY0, (float)(angle * 180 / Math.PI)));
                            continue;
                        }

                        // Otherwise the label is centred on the glyph's first point. Each newline
                        // adds a line of height size plus the font leading, so three lines at size
                        // 20 with leading 2 are 64 high.
                        p = points.get(0);
                        float posX = (float)(p.x + offsetX) / 2;
                        float posY = (float)(p.y + offsetY) / 2;
                        int lines = 1;
                        for (int j = 0; j < text_n; j++) {
                            if (text.charAt(j) != '\n') continue;
                            lines++;
                        }
                        float labelWidth = fillPaint.measureText(text);
                        float labelHeight = lines * size + (lines - 1) * fm.leading;
                        float labelLeft = posX - labelWidth * 0.5f;
                        float labelTop = posY - labelHeight * 0.5f - fm.ascent * 2 - size;

                        Label imageLabel = null;
                        {
                            String imageURL = style.optString("u", null);
                            if (imageURL != null) {
                                Bitmap bitmap;
                                // Target DPI for image scaling is 160 times display density times
                                // tile scale; for example, density 1.5 with tileSize 512 gives
                                // 480.
                                int viewPortDPI = (int)Math.round(displayDensity * scaleXPoint2 * 160.0);
                                // A value starting with "{" is an inline image description,
                                // rendered by renderBitmap and cached by its text. Anything else
                                // is handed to bitmapSource.
                                if (imageURL.startsWith("{")) {
                                    synchronized (bitmapCache) {
                                        bitmap = bitmapCache.get(imageURL);
                                        if (bitmap == null) {
                                            bitmap = renderBitmap(new JSONObject(imageURL));
                                            // Marking the bitmap at 160 times the tile scale means
                                            // that getScaledWidth at viewPortDPI enlarges it by
                                            // exactly the display density.
                                            bitmap.setDensity(Math.round(160 * scaleXPoint2));
                                            bitmapCache.put(imageURL, bitmap);
                                        }
                                    }
                                } else {
                                    bitmap = bitmapSource.loadBitmap(viewPortDPI, imageURL);
                                }
                                // A null bitmap from the source falls through to the plain text
                                // label below.
                                if (bitmap != null) {
                                    int w0 = bitmap.getScaledWidth(viewPortDPI);
                                    int h0 = bitmap.getScaledHeight(viewPortDPI);
                                    // The image box is centred on the anchor, so a 40x20 scaled
                                    // image at (100, 50) gets the box from 80,40 to 120,60.
                                    int l = (int) Math.round(posX - w0 * 0.5);
                                    int t = (int) Math.round(posY - h0 * 0.5);
                                    int r0 = l + Math.round(w0);
                                    int b0 = t + Math.round(h0);
                                    RectF box = new RectF(l, t, r0, b0);
                                    imageLabel = new ImageLabel(box, bitmap, box, text, fillPaint, haloPaint, labelLeft, labelTop);
                                }
                            }
                        }
                        // Reached when the style has no "u" image or the image could not be
                        // loaded.
                        if (imageLabel == null) {
                            imageLabel = new TextLabel(new RectF(labelLeft, labelTop + fm.ascent + fm.bottom - fm.descent, labelLeft + labelWidth, labelTop), text, fillPaint, haloPaint, labelLeft, labelTop);
                            imageLabel.setPriority(1.5f);
                        }
                        labels.add(imageLabel);
                    }
                }
            }
        }
        return labels;
    }

    /**
     * Renders an inline image description into a new ARGB_8888 bitmap sized to its geometry.
     * Glyphs are decoded at half scale with no offset. Bounds are taken over all points except
     * arc-command points, which drawTo and appendTo use as arc centres. A padding of half the
     * widest style size plus one keeps strokes inside the edges, and the nested labels are drawn
     * immediately at scale 1.
     */
    Bitmap renderBitmap(JSONObject json) throws JSONException {
        Glyph[] glyphs = parseGlyphs(json, 0.5, 0, 0);
        int minX = 0,
                minY = 0,
                maxX = 0,
                maxY = 0;
        boolean first = true;
        for (Glyph glyph : glyphs) {
            for (Point2 glyphPoint : glyph.points) {
                if (glyphPoint.command == PathCommand.COMMAND_ARC_CW || glyphPoint.command == PathCommand.COMMAND_ARC_ACW)
                    continue;
                int x = (int) glyphPoint.x,
                        y = (int) glyphPoint.y;
                if (first || x < minX)
                    minX = x;
                if (first || x > maxX)
                    maxX = x;
                if (first || y < minY)
                    minY = y;
                if (first || y > maxY)
                    maxY = y;
                first = false;
            }
        }
        JSONArray jsonStyles = resolveStyles(json);
        int jsonStylesLength = jsonStyles.length();
        double maxStyleSize = 1;
        for (int i = 0; i < jsonStylesLength; i++) {
            double styleSize = jsonStyles.getJSONObject(i).optDouble("computedSize");
            if (styleSize > maxStyleSize)
                maxStyleSize = styleSize;
        }
        // Example: a widest computedSize of 5 gives padding ceil(2.5)+1 = 4, so a shape spanning x
        // 0..20 gets a 28-pixel-wide bitmap with the shape starting at x 4.
        int padding = (int)Math.ceil(maxStyleSize / 2) + 1;
        int offsetX = -minX + padding,
                offsetY = -minY + padding;
        Bitmap bitmap = Bitmap.createBitmap(
                maxX - minX + padding * 2,
                maxY - minY + padding * 2,
                Bitmap.Config.ARGB_8888
        );
        try {
            Canvas canvas = new Canvas(bitmap);
            // Shifting the canvas by the offsets puts the minimum corner of the bounds at
            // padding,padding.
            canvas.translate(offsetX, offsetY);
            // The background is off, so the bitmap stays transparent outside the drawn shapes.
            ArrayList<Label> l = this.drawLabels(glyphs, jsonStyles, json, 1, 0, 0, canvas, false);
            for (Label label : l) {
                label.draw(canvas, 1);
            }
        } catch (
                JSONException ex) {
            // A failure recycles the partly drawn bitmap before rethrowing, so its pixel memory is
            // released rather than left unreferenced.
            bitmap.recycle();
            throw ex;
        } catch (
                RuntimeException ex) {
            bitmap.recycle();
            throw ex;
        }
        return bitmap;
    }

    /**
     * Convenience entry that always paints the tile background before the items.
     */
    @SuppressWarnings("unused")
    ArrayList<Label> layoutLabels(LayoutInput p, Canvas canvas) throws JSONException {
        return layoutLabelsWith(p, canvas, true);
    }

    /**
     * Decodes the tile's glyphs, resolves its styles, then draws and collects labels. The same
     * three LayoutInput numbers are passed to parseGlyphs and drawLabels in the same order.
     */
    @SuppressWarnings("SameParameterValue")
    ArrayList<Label> layoutLabelsWith(LayoutInput p, Canvas canvas, boolean drawBackground) throws JSONException {
        JSONObject json = p.json;
        double x = p.x,
                y = p.y,
                scale = p.scale;
        Glyph[] glyphs = parseGlyphs(json, x, y, scale);
        JSONArray styles = resolveStyles(json);
        return this.drawLabels(glyphs, styles, json, x, y, scale, canvas, drawBackground);
    }

    /**
     * States of parseIndices: waiting for a sign letter, or reading digits.
     */
    private enum IndexState {
        LOOKING_FOR_INDEX_SIGN,
        LOOKING_FOR_INDEX,
    }

    /**
     * States of the item parser in drawLabels. The style delta is read before the glyph delta.
     */
    private enum StyleState {
        LOOKING_FOR_TYPE,
        LOOKING_FOR_COORD_INDEX_SIGN,
        LOOKING_FOR_COORD_INDEX,
        LOOKING_FOR_STYLE_INDEX_SIGN,
        LOOKING_FOR_STYLE_INDEX,
    }

    /**
     * States of the Glyph trace parser: a command, then the x sign and digits, then the y sign and
     * digits.
     */
    private enum PathState {
        LOOKING_FOR_COMMAND,
        LOOKING_FOR_SIGN_X,
        LOOKING_FOR_X,
        LOOKING_FOR_SIGN_Y,
        LOOKING_FOR_Y
    }

    /**
     * How a decoded point is used when building a Path. Arc points mark the centre of the arc that
     * the following line-to ends.
     */
    private enum PathCommand {
        COMMAND_MOVETO,
        COMMAND_LINETO,
        COMMAND_ARC_CW,
        COMMAND_ARC_ACW,
        /**
         * Starts a new subpath inside the current Path instead of flushing it. It is produced by a
         * comma preceded by c.
         */
        COMMAND_INTERNAL_MOVETO,
    }

    /**
     * A decoded point in pixels, together with the command that introduced it.
     */
    private static class Point2 {
        public float x;
        public float y;
        public PathCommand command;

        public Point2(float x, float y, PathCommand command) {
            this.x = x;
            this.y = y;
            this.command = command;
        }
    }

    /**
     * Decoded geometry of one trace as an ordered point list. drawTo fills it, and appendTo adds
     * it to a Path for stroking, optionally shifted sideways.
     */
    private static class Glyph {
        public ArrayList<Point2> points = new ArrayList<>();
        /**
         * Running absolute coordinates in trace units; every decoded coordinate is a delta added
         * to these.
         */
        private int x = 0;
        private int y = 0;
        /**
         * Toggled by a negative sign letter and cleared at the next command character, so a sign
         * affects only the coordinate it precedes.
         */
        private boolean flipX = false;
        private boolean flipY = false;

        /**
         * Parses a trace character by character. In command position, c marks the next comma as an
         * internal move, a comma starts a new subpath, a and b start a clockwise or anticlockwise
         * arc, and digits set the divisor for later points. A sign letter starts a point, which is
         * a move if it is the first point and a line otherwise. Each point is an x and a y, each a
         * sign letter plus digits, added to the running totals. Example "A5B2KB" yields (5,12) as
         * a move, then (4,13) as a line.
         */
        public Glyph(String trace, double scale, double offsetX, double offsetY) {
            double scaleXPoint2 = MercatorProjection.tileSize / 256.0;
            PathState state = PathState.LOOKING_FOR_COMMAND;
            char r;
            boolean next;
            boolean isRelative = false;
            int len = trace.length();
            int xValue = 0;
            int yValue = 0;
            int divisor = 1;
            PathCommand command = PathCommand.COMMAND_MOVETO;
            for (int i = 0; i < len; i++) {
                r = trace.charAt(i);
                next = false;
                if (state == PathState.LOOKING_FOR_COMMAND) {
                    if (r == 0x63) { // c
                        isRelative = true;
                    } else
                    if (r == 0x2C) { // comma
                        if (isRelative) {
                            isRelative = false;
                            command = PathCommand.COMMAND_INTERNAL_MOVETO;
                        } else {
                            command = PathCommand.COMMAND_MOVETO;
                        }
                        if (i == len - 1) {
                            next = true;
                        } else {
                            state = PathState.LOOKING_FOR_SIGN_X;
                        }
                    } else if (r == 0x61) { // a
                        command = PathCommand.COMMAND_ARC_CW;
                        if (i == len - 1) {
                            next = true;
                        } else {
                            state = PathState.LOOKING_FOR_SIGN_X;
                        }
                    } else if (r == 0x62) { // b
                        command = PathCommand.COMMAND_ARC_ACW;
                        if (i == len - 1) {
                            next = true;
                        } else {
                            state = PathState.LOOKING_FOR_SIGN_X;
                        }
                    } else if (r >= 0x41 && r <= 0x4A) { // A-J, coordinate with implicit command
                        command = points.size() == 0 ? PathCommand.COMMAND_MOVETO : PathCommand.COMMAND_LINETO;
                        state = PathState.LOOKING_FOR_SIGN_X;
                        // Steps back so the sign letter is read again as the start of x.
                        i--;
                    } else if (r >= 0x4B && r <= 0x53) { // K-S, coordinate with implicit command
                        command = points.size() == 0 ? PathCommand.COMMAND_MOVETO : PathCommand.COMMAND_LINETO;
                        state = PathState.LOOKING_FOR_SIGN_X;
                        i--;
                    } else if (r >= 0x30 && r <= 0x39) { // 0-9, divisor for the following coordinates
                        divisor = r - 0x30;
                        // Reads the remaining digits so that a multi-digit divisor such as "100"
                        // is taken whole.
                        while (i < len - 1) {
                            char digit = trace.charAt(i + 1);
                            if (digit < '0' || digit > '9') break;
                            i++;
                            divisor = divisor * 10 + (digit - '0');
                        }
                    }
                    // every command except a divisor resets the coordinate values
                    if (r < 0x30 || r > 0x39) {
                        xValue = 0;
                        yValue = 0;
                        flipX = false;
                        flipY = false;
                    }
                } else if (state == PathState.LOOKING_FOR_SIGN_X) {
                    if (r >= 0x41 && r <= 0x4A) { // A-J, positive
                        xValue = r - 0x41;
                        if (i == len - 1) {
                            next = true;
                        } else {
                            state = PathState.LOOKING_FOR_X;
                        }
                    } else if (r >= 0x4B && r <= 0x53) { // K-S, negative
                        flipX = !flipX;
                        xValue = r - 0x4B + 1;
                        if (i == len - 1) {
                            next = true;
                        } else {
                            state = PathState.LOOKING_FOR_X;
                        }
                    } else {
                        // Digits without a sign letter are read straight into the x value.
                        state = PathState.LOOKING_FOR_X;
                        i--;
                    }
                } else if (state == PathState.LOOKING_FOR_X) {
                    if (r >= 0x30 && r <= 0x39) { // 0-9
                        xValue *= 10;
                        xValue += r - 0x30;
                        if (i == len - 1) {
                            next = true;
                        }
                    } else {
                        // A non-digit ends x and is read again as the sign of y.
                        state = PathState.LOOKING_FOR_SIGN_Y;
                        i--;
                    }
                } else if (state == PathState.LOOKING_FOR_SIGN_Y) {
                    if (r >= 0x41 && r <= 0x4A) { // A-J, positive
                        yValue = r - 0x41;
                        if (i == len - 1) {
                            next = true;
                        } else {
                            state = PathState.LOOKING_FOR_Y;
                        }
                    } else if (r >= 0x4B && r <= 0x53) { // K-S, negative
                        flipY = !flipY;
                        yValue = r - 0x4B + 1;
                        if (i == len - 1) {
                            next = true;
                        } else {
                            state = PathState.LOOKING_FOR_Y;
                        }
                    } else {
                        state = PathState.LOOKING_FOR_Y;
                        i--;
                    }
                } else if (state == PathState.LOOKING_FOR_Y) {
                    if (r >= 0x30 && r <= 0x39) { // 0-9
                        yValue *= 10;
                        yValue += r - 0x30;
                        if (i == len - 1) {
                            next = true;
                        }
                    } else {
                        // A non-digit ends the point and is read again as the next command.
                        state = PathState.LOOKING_FOR_COMMAND;
                        i--;
                        next = true;
                    }
                }
                if (next) {
                    // Signs apply to the delta before it is added to the running total.
                    if (flipX) xValue = -xValue;
                    if (flipY) yValue = -yValue;
                    xValue += x;
                    yValue += y;
                    x = xValue;
                    y = yValue;
                    // Converts to pixels by dividing by the divisor, multiplying by scale, adding
                    // the offset, then multiplying everything by tileSize/256. With divisor 10,
                    // scale 1, no offset and tileSize 256, a total of 125 becomes 12.5.
                    Point2 point = new Point2(
                            (float) ((xValue / (double) divisor * scale + offsetX) * scaleXPoint2),
                            (float) ((yValue / (double) divisor * scale + offsetY) * scaleXPoint2),
                            command
                    );
                    points.add(point);
                    next = false;
                }
            }
        }

        /**
         * Adds the glyph to path as open polylines. With strokeWidth 0 the points are used as they
         * are. Otherwise each straight segment is shifted along its normal by strokeWidth and
         * consecutive shifted segments are joined, while arcs are drawn unshifted and zero-length
         * segments are skipped. A segment from (0,0) to (10,0) with strokeWidth 2 becomes (0,-2)
         * to (10,-2).
         */
        public void appendTo(Path path, float strokeWidth) {
            Point2 p;
            int points_n = this.points.size();
            float x0 = 0, y0 = 0, x1, y1;
            float prevX = 0, prevY = 0;
            double dy = 0, dx;
            double ox0 = 0, oy0 = 0, ox1, oy1;
            boolean arcDrawing = false;
            // MIN_VALUE means no move has been seen yet, so neither the == 0 nor the > 0 test
            // fires before the first subpath.
            int pathIndex = Integer.MIN_VALUE;

            for (int i = 0; i < points_n; i++) {
                p = this.points.get(i);

                switch (p.command) {
                    case COMMAND_MOVETO:
                    case COMMAND_INTERNAL_MOVETO:
                        if (strokeWidth == 0) {
                            // A subpath that had only its start point gets a zero-length segment
                            // to that point.
                            if (pathIndex == 0) {
                                // unclosed path
                                path.lineTo(x0, y0);
                            }
                            path.moveTo(p.x, p.y);
                        } else if (pathIndex > 0) {
                            // unclosed path
                            path.lineTo(x0 - (float)ox0, y0 - (float)oy0);
                        }
                        // Records the subpath start. In offset mode the first moveTo waits until
                        // the first segment's direction gives its normal.
                        x0 = p.x;
                        y0 = p.y;
                        pathIndex = 0;
                        arcDrawing = false;
                        continue;
                    case COMMAND_ARC_CW:
                    case COMMAND_ARC_ACW:
                        // Arc points only flag that the next line-to ends an arc; the arc's start
                        // is two points back and its centre one point back.
                        arcDrawing = true;
                        continue;
                    case COMMAND_LINETO:
                        if (arcDrawing) {
                            arcDrawing = false;
                            // In offset mode nothing has been moved to yet when an arc opens the
                            // subpath, so the path starts at the unshifted point.
                            if (strokeWidth != 0 && pathIndex == 0) {
                                // unclosed path
                                path.moveTo(x0, y0);
                            }

                            x1 = p.x;
                            y1 = p.y;

                            p = points.get(i - 2);

                            float startX = p.x,
                                    startY = p.y;

                            p = points.get(i - 1);

                            float radius = (float) Math.hypot(startX - p.x, startY - p.y);

                            RectF rect = new RectF(p.x - radius, p.y - radius, p.x + radius, p.y + radius);

                            float startAngle = (float) (Math.atan2(startY - p.y, startX - p.x) * 180 / Math.PI);
                            float endAngle = (float) (Math.atan2(y1 - p.y, x1 - p.x) * 180 / Math.PI);
                            // The sweep is the angle from start to end modulo 360. Clockwise uses
                            // it directly, with 0 meaning a full circle; anticlockwise uses it
                            // minus 360. Start 0 and end 90 degrees give 90 clockwise or -270
                            // anticlockwise.
                            float arcAngle = (360 + endAngle - startAngle) % 360;

                            if (p.command == PathCommand.COMMAND_ARC_CW) {
                                if (arcAngle == 0) arcAngle = 360;
                            } else {
                                arcAngle -= 360;
                            }

                            path.arcTo(rect, startAngle, arcAngle);
                        } else if (strokeWidth != 0) {
                            dx = p.x - x0;
                            dy = p.y - y0;
                            double d = Math.hypot(dx, dy);
                            // skip zero-length segments
                            if (d == 0) {
                                continue;
                            }
                            // This is a normal of length strokeWidth, and the path uses the point
                            // minus this vector, so a rightward segment shifts toward negative y.
                            ox1 = dy / d * strokeWidth * -1;
                            oy1 = dx / d * strokeWidth;
                            if (pathIndex > 0) {
                                // join the previous and the current offset segment at their intersection
                                float prevDy = y0 - prevY;
                                float prevDx = x0 - prevX;
                                float segDx = p.x - x0;
                                float segDy = p.y - y0;
                                // t is the position along the current shifted segment and s the
                                // position along the previous one. Parallel segments give a zero
                                // denominator and are never treated as crossing.
                                float denominator = segDx * prevDy - prevDx * segDy;
                                float t = 0;
                                boolean intersects = false;
                                if (denominator != 0) {
                                    float cX = prevDx - (float) ox1 + (float) ox0;
                                    float cY = prevDy - (float) oy1 + (float) oy0;
                                    t = (prevDx * cY - prevDy * cX) / denominator;
                                    // When both values lie strictly inside their segments, the
                                    // shifted segments cross, and one vertex at the crossing
                                    // replaces the overlap. Otherwise the end of the previous
                                    // shifted segment is connected to the start of the current
                                    // one.
                                    if (t > 0 && t < 1) {
                                        float s = (cY * segDx - cX * segDy) / denominator;
                                        intersects = s > 0 && s < 1;
                                    }
                                }
                                if (intersects) {
                                    path.lineTo(x0 - (float) ox1 + t * segDx, y0 - (float) oy1 + t * segDy);
                                } else {
                                    path.lineTo(x0 - (float)ox0, y0 - (float)oy0);
                                    path.lineTo(x0 - (float) ox1, y0 - (float) oy1);
                                }
                            } else {
                                path.moveTo(x0 - (float) ox1, y0 - (float) oy1);
                            }
                            x1 = p.x;
                            y1 = p.y;
                            ox0 = ox1;
                            oy0 = oy1;
                            prevX = x0;
                            prevY = y0;
                            x0 = x1;
                            y0 = y1;
                        } else {
                            path.lineTo(p.x, p.y);
                        }
                        pathIndex++;
                        continue;
                }
            }

            // Finishes the last subpath the same way a following move would.
            if (strokeWidth == 0) {
                if (pathIndex == 0) {
                    // not closed
                    path.lineTo(x0, y0);
                }
            } else if (pathIndex > 0) {
                // unclosed path
                path.lineTo(x0 - (float)ox0, y0 - (float)oy0);
            }
        }

        /**
         * Draws the glyph with one drawPath per subpath started by a plain move. Internal moves
         * add to the current Path, so they are drawn together with the outline they follow. A
         * subpath with nothing after its start gets a zero-length segment, so it is not left as a
         * lone move.
         */
        public void drawTo(Canvas canvas, Paint paint) {
            Path path = null;
            Point2 p;
            int points_n = this.points.size();
            float x0 = 0, y0 = 0, x1, y1;
            boolean arcDrawing = false;
            boolean pathDrawing = false;
            boolean linePending = false;

            for (int i = 0; i < points_n; i++) {
                p = this.points.get(i);

                switch (p.command) {
                    case COMMAND_MOVETO:
                        // The previous Path is drawn before a new one begins, so each plain move
                        // becomes a separate draw call.
                        if (pathDrawing) {
                            if (linePending) {
                                path.lineTo(x0, y0);
                            }
                            canvas.drawPath(path, paint);
                            path = new Path();
                        } else {
                            pathDrawing = true;
                            path = new Path();
                        }
                        x0 = p.x;
                        y0 = p.y;
                        path.moveTo(x0, y0);
                        arcDrawing = false;
                        linePending = true;
                        continue;
                    case COMMAND_INTERNAL_MOVETO:
                        if (linePending) {
                            path.lineTo(x0, y0);
                        }
                        x0 = p.x;
                        y0 = p.y;
                        path.moveTo(x0, y0);
                        arcDrawing = false;
                        linePending = true;
                        continue;
                    case COMMAND_ARC_CW:
                    case COMMAND_ARC_ACW:
                        arcDrawing = true;
                        continue;
                    case COMMAND_LINETO:
                        if (arcDrawing) {
                            arcDrawing = false;

                            x1 = p.x;
                            y1 = p.y;

                            // The arc's start is two points back, and its centre, which carries
                            // the arc direction, is one point back.
                            p = points.get(i - 2);

                            float startX = p.x,
                                    startY = p.y;

                            p = points.get(i - 1);

                            float radius = (float) Math.hypot(startX - p.x, startY - p.y);

                            RectF rect = new RectF(p.x - radius, p.y - radius, p.x + radius, p.y + radius);

                            float startAngle = (float) (Math.atan2(startY - p.y, startX - p.x) * 180 / Math.PI);
                            float endAngle = (float) (Math.atan2(y1 - p.y, x1 - p.x) * 180 / Math.PI);
                            float arcAngle = (360 + endAngle - startAngle) % 360;

                            if (p.command == PathCommand.COMMAND_ARC_CW) {
                                if (arcAngle == 0) arcAngle = 360;
                            } else {
                                arcAngle -= 360;
                            }

                            path.arcTo(rect, startAngle, arcAngle);
                            linePending = false;
                            continue;
                        }

                        path.lineTo(p.x, p.y);

                        linePending = false;
                }
            }
            // The last subpath is drawn after the loop because no later move flushes it.
            if (pathDrawing) {
                if (linePending) {
                    path.lineTo(x0, y0);
                }
                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Arguments for layoutLabelsWith: the tile JSON and three numbers that are passed through in
     * order.
     */
    static class LayoutInput {
        public JSONObject json;
        public double x,
                y,
                scale;

        public LayoutInput(JSONObject json, double x, double y, double scale) {
            this.json = json;
            this.x = x;
            this.y = y;
            this.scale = scale;
        }
    }

    /**
     * Supplies external label images by DPI and URL. drawLabels treats a null return as no image
     * and shows plain text instead.
     */
    interface BitmapSource {
        Bitmap loadBitmap(int dpi, String url);
    }
}
