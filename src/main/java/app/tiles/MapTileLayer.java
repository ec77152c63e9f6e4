/*
 * Fetches vector map tiles as JSON over HTTP, lays out their labels on shared bitmaps in
 * background tasks, and hands label batches to a TileLayer delegate so labels can be checked
 * against neighboring tiles. onRefresh drives the whole cycle: it starts pending renders, cancels
 * requests for tiles no longer in the foreground, fetches the style document once, then requests
 * tiles for the current level. Tile responses become PendingTile entries, and processPendingTiles
 * hands them to thread-pool tasks while in-flight renders plus tiles holding bitmaps stay under
 * MAX_LOADING. The layers list is the lock for request and tile state, and renderVersion lets a
 * style reset cancel renders in progress.
 */
package app.tiles;

import android.content.Context;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import geo.projection.MercatorProjection;

import http.AsyncHttpClient;
import http.RequestHandle;
import http.ResponseHandler;
import http.ResponseParser;
import http.UrlEncoder;

import java.io.InputStream;
import java.util.ArrayList;

import labels.Label;
import labels.PathLabel;
import labels.PositionedTextLabel;
import labels.LabelPlacement;
import labels.RotatedTextLabel;

import app.map.layer.TileLayer;
import app.map.layer.TileManager.LayerAdapter;
import app.map.layer.TileManager.Marker;
import app.map.layer.TileManager.RenderCallback;
import app.map.layer.TileManager.SharedBitmap;
import app.map.layer.TileManager.TileBase;
import app.map.layer.TileManager.TileImage;
import app.map.layer.TileManager.TileImage.TileState;
import app.map.layer.TileManager.TileImage.Visibility;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;

import util.StreamUtils;

public class MapTileLayer extends LayerAdapter implements Marker {
    /**
     * Limits in-flight renders plus tiles holding bitmaps, and also caps outstanding tile requests
     * once pending tiles are subtracted.
     */
    private static final int MAX_LOADING = 3;
    /**
     * Bound to the main looper; request callbacks are delivered through it and render tasks are
     * started from it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    private PathTextRenderer.BitmapSource bitmapLoader;
    /**
     * The style fetch in flight, or null; the handlers compare against it so a response for a
     * replaced style request is ignored.
     */
    private RequestHandle styleRequest = null;
    /**
     * Null until the style response arrives, and again after a tile reports an error, which makes
     * onRefresh fetch the style anew.
     */
    private PathTextRenderer styleData = null;
    /**
     * URL-encoded style timestamp, placed in every tile URL after ts_.
     */
    private String tilesetId;
    private String baseUrl;
    private AsyncHttpClient requestQueue;
    /**
     * Set by setSource; besides being scanned for tiles, it is the monitor guarding requests,
     * pending tiles, tile states and loadingCount.
     */
    private ArrayList<? extends TileBase> layers;
    private RenderCallback callback;
    /**
     * Captured by each render task; bumped when a tile reports an error, so drawFeatures for older
     * renders returns without storing a batch.
     */
    private int renderVersion = 0;
    private TileLayer delegate;
    private int sequence;

    /**
     * Tile requests sent but not yet answered or cancelled.
     */
    private ArrayList<RequestHandle> activeRequests = new ArrayList<RequestHandle>();
    private ArrayList<PendingTile> pendingTiles = new ArrayList<PendingTile>();
    /**
     * Tiles whose render finished with a bitmap; they count against MAX_LOADING until their state
     * leaves HAVE_BITMAP.
     */
    private ArrayList<TileImage> bitmapTiles = new ArrayList<TileImage>();
    /**
     * Render tasks started but not finished; incremented when a task is posted and decremented on
     * every exit path of the task.
     */
    private int loadingCount;

    public MapTileLayer(Context context, AsyncHttpClient requestQueue,
            String baseUrl, TileLayer delegate, int sequence) {
        this.context = context;
        this.requestQueue = requestQueue;
        this.baseUrl = baseUrl;
        bitmapLoader = new SymbolBitmapLoader(context, null);
        this.delegate = delegate;
        this.sequence = sequence;
    }

    /**
     * A tile response body waiting for a render slot.
     */
    private class PendingTile {
        TileImage tile;
        String json;
        String url;

        PendingTile(TileImage tile, String json, String url) {
            this.tile = tile;
            this.json = json;
            this.url = url;
        }
    }

    private HttpUriRequest createGetRequest(String url) {
        HttpUriRequest request = new HttpGet(url);
        // Asks the server for a gzip-compressed body.
        request.addHeader("Accept-Encoding", "gzip");
        return request;
    }

    private ResponseParser styleCallback = new ResponseParser() {
        @Override
        public Object parse(RequestHandle request, HttpResponse response,
            InputStream stream, byte[] data) throws Exception {

            String json = readResponse(stream, data);

            synchronized (layers) {
                // A response for a style request that has since been replaced is discarded.
                if (request == styleRequest) {
                    styleData = new PathTextRenderer(context, json, bitmapLoader);
                    // tilesetId must be set before onRefresh runs, because onRefresh builds tile
                    // URLs from it.
                    tilesetId = UrlEncoder.encode(styleData.getTimestamp());
                    onRefresh();
                }
            }

            return null;
        }
    };

    /**
     * Clears styleRequest on either outcome, so onRefresh can issue a new style fetch if styleData
     * is still null; the style itself is already stored in styleCallback.parse.
     */
    private ResponseHandler styleErrorHandler = new ResponseHandler() {

        @Override
        public void onFailure(RequestHandle request, Exception e) throws Exception {
            synchronized (layers) {
                if (request == styleRequest) {
                    styleRequest = null;
                }
            }
        }

        @Override
        public void onSuccess(RequestHandle request, HttpResponse response, Object data)
                throws Exception {
            synchronized (layers) {
                if (request == styleRequest) {
                    styleRequest = null;
                }
            }
        }
    };

    /**
     * Without a delegate, draws every label directly onto the tile canvas with 1.0F. With a
     * delegate nothing is drawn here: the labels of this tile that don't collide with labels
     * already stored for the eight neighboring tiles go to delegate.putBatch, together with the
     * neighbor labels that overlap this tile.
     */
    private void drawFeatures(TileBase tile, Canvas canvas,
            ArrayList<Label> labels, int version) {
        if (delegate == null) {
            for (Label l : labels) {
                l.draw(canvas, 1.0F);
            }

            return;
        }

        // claimed[i] marks labels of this tile for which coversRect reports a neighbor's area;
        // they are skipped in the collision pass and never stored.
        boolean[] claimed = new boolean[labels.size()];
        ArrayList<Label> overlappingBefore = new ArrayList<Label>();
        ArrayList<Label> overlappingAfter = new ArrayList<Label>();

        // collect labels from neighboring tiles
        synchronized (this) {
            // A render started before renderVersion was bumped stores nothing.
            if (version != renderVersion) { /* render is canceled */ return; }

            ArrayList<Label>[][] neighbors = delegate.getNeighborBatches(this, tile.zoom, tile.x, tile.y);

            for (int xx = -1; xx <= +1; xx++) {
                for (int yy = -1; yy <= +1; yy++) {
                    if (xx == 0 && yy == 0) continue;

                    // The neighbors array is indexed from 0, so offsets -1..+1 map to 0..2; a null
                    // batch means the delegate holds nothing for that neighbor.
                    ArrayList<Label> batch = neighbors[xx + 1][yy + 1];

                    if (batch == null)
                        continue;

                    // Offset of the neighbor's origin in this tile's coordinates; for the
                    // right-hand neighbor (xx 1, yy 0), ox is one tileSize and oy is 0.
                    int ox = xx * MercatorProjection.tileSize;
                    int oy = yy * MercatorProjection.tileSize;

                    // first pass: mark labels that reach into the neighboring tile
                    for (int i = 0, n = labels.size(); i < n; i++) {
                        if (claimed[i])
                            continue;

                        Label label = labels.get(i);

                        if (label.coversRect(ox, oy, ox + MercatorProjection.tileSize,
                                oy + MercatorProjection.tileSize)) {
                            claimed[i] = true;
                            continue;
                        }
                    }

                    // second pass: collect neighboring labels that overlap this tile
                    for (Label label : batch) {
                        ArrayList<Label> dest = null;

                        // Neighbor labels are in the neighbor's own coordinates, so this tile's
                        // rectangle there is shifted by -ox, -oy; labels overlapping it go to
                        // overlappingBefore.
                        if (label.overlapsRect(-ox, -oy, -ox + MercatorProjection.tileSize,
                                -oy + MercatorProjection.tileSize)) {
                            dest = overlappingBefore;
                        }

                        else if (xx == 0 || yy == 0) {
                            // For an edge neighbor, a label that misses this tile but overlaps the
                            // neighbor's own rectangle is dropped, and one outside both goes to
                            // overlappingAfter.
                            if (label.overlapsRect(0, 0, MercatorProjection.tileSize,
                                    MercatorProjection.tileSize)) {
                                // drop label
                            } else {
                                dest = overlappingAfter;
                            }
                        } else {
                            // For a corner neighbor, labels reaching into either edge neighbor it
                            // shares with this tile go to overlappingAfter; for the corner xx 1,
                            // yy 1 these are the areas at (-ox, 0) and (0, -oy).
                            if (label.overlapsRect(-ox, 0, -ox + MercatorProjection.tileSize,
                                    MercatorProjection.tileSize)) {
                                dest = overlappingAfter;
                            } else if (label.overlapsRect(0, -oy, MercatorProjection.tileSize,
                                    -oy + MercatorProjection.tileSize)) {
                                dest = overlappingAfter;
                            }
                        }

                        if (dest != null) {
                            // The same source can arrive through more than one neighbor, so each
                            // list keeps it only once, compared by identity.
                            Label source = label.getSource();
                            boolean found = false;

                            for (int i = 0, n = dest.size(); i < n; i++) {
                                if (dest.get(i).getSource() == source) {
                                    found = true;
                                    break;
                                }
                            }

                            if (!found) {
                                // Wraps the neighbor label with its offset so it can be compared
                                // in this tile's coordinates.
                                dest.add(new LabelPlacement(label, 1.0F, ox, oy, true));
                            }
                        }
                    }
                }
            }

            // split and num are fixed here, so labels accepted below are compared only with
            // neighbor labels, not with each other.
            int split = overlappingBefore.size();
            int num = split + overlappingAfter.size();

            MAIN: for (int i = 0, n = labels.size(); i < n; i++) {
                if (claimed[i])
                    continue;

                Label label = labels.get(i);
                Label source = label.getSource();

                // Rotated and positioned text is cast to PathLabel and rejected only when both the
                // path overlap test and collidesWith hit another such neighbor label.
                if (source instanceof RotatedTextLabel || source instanceof PositionedTextLabel) {
                    // check against other vertical and curved labels
                    PathLabel pathLabel = (PathLabel) source;

                    for (int j = 0; j < num; j++) {
                        Label otherLabel = j < split ? overlappingBefore.get(j) : overlappingAfter.get(j - split);
                        Label otherSource = otherLabel.getSource();

                        if (otherSource instanceof RotatedTextLabel || otherSource instanceof PositionedTextLabel) {
                            if (pathLabel.overlaps((PathLabel) otherSource) &&
                                    label.collidesWith(otherLabel)) {
                                continue MAIN;
                            }
                        }
                    }
                } else {
                    // check against all other neighbors
                    for (int j = 0; j < num; j++) {
                        Label otherLabel = j < split ? overlappingBefore.get(j) : overlappingAfter.get(j - split);
                        Label otherSource = otherLabel.getSource();

                        // Other labels skip neighboring path text and are rejected by any
                        // collision with the remaining neighbor labels.
                        if (otherSource instanceof RotatedTextLabel || otherSource instanceof PositionedTextLabel) {
                            continue;
                        }

                        if (label.collidesWith(otherLabel)) {
                            continue MAIN;
                        }
                    }
                }

                // An accepted label is appended after the neighbor labels, so the stored batch
                // holds both.
                overlappingBefore.add(label);
            }

            // Stored under this layer's sequence for the tile's zoom and position.
            delegate.putBatch(this, tile.zoom, tile.x, tile.y, overlappingBefore, sequence);
        }
    }

    /**
     * Moves pending tiles into background render tasks while slots remain. Tiles that went GONE
     * are reset to INITIAL and dropped. A slot is free while loadingCount plus tiles still holding
     * bitmaps is under MAX_LOADING; for example, with 2 bitmap tiles and 1 loading, 2 + 1 = 3, so
     * every remaining pending tile waits for a later call.
     */
    private void processPendingTiles() {
        // remove tiles from bitmap list that no longer have a bitmap
        int bitmap = bitmapTiles.size();

        // Walks backwards so removals don't shift entries not yet checked.
        for (int i = bitmap - 1; i >= 0; i--) {
            if (bitmapTiles.get(i).state != TileState.HAVE_BITMAP) {
                bitmapTiles.remove(i);
                bitmap--;
            }
        }

        // process new tiles
        int i = 0;

        while (i < pendingTiles.size()) {
            final PendingTile pending = pendingTiles.get(i);
            TileImage image = pending.tile;

            if (image.visibility == Visibility.GONE) {
                image.state = TileState.INITIAL;
                pendingTiles.remove(i);
                continue;
            }

            // The tile stays queued and i advances, while removals leave i in place.
            if (loadingCount + bitmap >= MAX_LOADING) {
                i++;
                continue;
            }

            pendingTiles.remove(i);

            // The task is started from the main looper and does its work on the thread pool.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (layers) {
                        new AsyncTask<MapTileLayer.PendingTile, Void, Void>() {
                            @Override
                            protected Void doInBackground(PendingTile... params) {
                                PendingTile pending = params[0];
                                TileImage tile = pending.tile;
                                TileBase base;
                                PathTextRenderer renderer;
                                int version;

                                // Locks are taken as MapTileLayer.this, then layers; drawFeatures
                                // later takes MapTileLayer.this alone. The style, tile base and
                                // version are copied here so the rest of the render runs without
                                // holding the locks.
                                synchronized (MapTileLayer.this) {
                                    synchronized (layers) {
                                        // With no style left, for example after another tile
                                        // reported an error, the tile goes back to INITIAL so
                                        // onRefresh requests it again once a style has loaded.
                                        if (tile.visibility == Visibility.GONE || styleData == null) {
                                            tile.state = TileState.INITIAL;
                                            loadingCount--;
                                            onRefresh();
                                            return null;
                                        }

                                        base = tile.tile;
                                        renderer = styleData;
                                        version = renderVersion;
                                    }
                                }

                                PathTextRenderer.LayoutInput layoutInput;

                                try {
                                    JSONObject json = new JSONObject(pending.json);

                                    // An Error body resets the style: renderVersion is bumped to
                                    // cancel other renders, the level is evicted through the
                                    // callback, and styleData is cleared so onRefresh fetches the
                                    // style and tileset again; none of this happens if the tile is
                                    // already GONE.
                                    if (json.has("Error")) {
                                        synchronized (MapTileLayer.this) {
                                            synchronized (layers) {
                                                tile.state = TileState.INITIAL;

                                                if (tile.visibility != Visibility.GONE) {
                                                    renderVersion++;
                                                    callback.onLevelEvict(level);
                                                    styleData = null;
                                                }

                                                loadingCount--;
                                                onRefresh();
                                            }
                                        }

                                        return null;
                                    }

                                    // Missing keys default to scale 1 and offset 0; an ozx of 0.5
                                    // gives zoomX = -(0.5 * 256) = -128.
                                    double zoomScale = json.optDouble("ozs", 1);
                                    double zoomX = -json.optDouble("ozx", 0) * 256;
                                    double zoomY = -json.optDouble("ozy", 0) * 256;

                                    layoutInput = new PathTextRenderer.LayoutInput(
                                            json, zoomScale, zoomX, zoomY);
                                } catch (Exception e) {
                                    // Unparseable JSON marks the tile failed, so onRefresh skips
                                    // it instead of requesting it again.
                                    synchronized (layers) {
                                        tile.state = TileState.INITIAL;
                                        tile.failed = true;
                                        requestQueue.getResponseCache();
                                        loadingCount--;
                                        onRefresh();
                                    }

                                    return null;
                                }

                                SharedBitmap result = null;
                                Canvas canvas;

                                try {
                                    // result is held outside the try so the bitmap can be released
                                    // if layout or drawing throws after it was obtained.
                                    result = SharedBitmap.obtain();
                                    canvas = new Canvas(result.getBitmap());
                                    ArrayList<Label> labels = renderer.layoutLabels(layoutInput, canvas);
                                    drawFeatures(base, canvas, labels, version);
                                } catch (Exception e) {
                                    if (result != null) {
                                        result.release();
                                    }

                                    synchronized (layers) {
                                        tile.state = TileState.INITIAL;
                                        tile.failed = true;
                                        loadingCount--;
                                        onRefresh();
                                    }

                                    return null;
                                }

                                synchronized (layers) {
                                    // A tile hidden during rendering gives its bitmap back instead
                                    // of keeping it.
                                    if (tile.visibility == Visibility.GONE) {
                                        result.release();
                                        tile.state = TileState.INITIAL;
                                        loadingCount--;
                                        onRefresh();
                                        return null;
                                    }

                                    // bitmapTiles now counts this tile against MAX_LOADING;
                                    // callback.onRefresh notifies the callback rather than
                                    // rerunning this layer's onRefresh.
                                    tile.state = TileState.HAVE_BITMAP;
                                    tile.bitmap = result;
                                    bitmapTiles.add(tile);
                                    loadingCount--;
                                    callback.onRefresh();
                                    return null;
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, pending);
                    }
                }
            });

            // Counted at once, before the posted task runs, so later iterations of this loop see
            // the slot as taken.
            loadingCount++;
        }
    }

    /**
     * Reads the tile body when the response arrives and queues it with the TileImage taken from
     * the request tag; the request leaves activeRequests, and onRefresh may then start its render.
     */
    private ResponseParser tileCallback = new ResponseParser() {
        @Override
        public Object parse(RequestHandle request, HttpResponse response, InputStream stream, byte[] data)
            throws Exception {
            String json = readResponse(stream, data);

            synchronized (layers) {
                pendingTiles.add(new PendingTile((TileImage) request.getTag(), json,
                        request.getRequest().getRequestLine().getUri()));

                activeRequests.remove(request);
                onRefresh();
            }

            return null;
        }
    };

    /**
     * onFailure acts only if the request is still in activeRequests, because requests cancelled by
     * onRefresh are removed first; onSuccess has nothing to do because parse already queued the
     * tile.
     */
    private ResponseHandler tileErrorHandler = new ResponseHandler() {

        @Override
        public void onFailure(RequestHandle request, Exception e) throws Exception {
            synchronized (layers) {
                if (activeRequests.remove(request)) {
                    TileImage tile = (TileImage) request.getTag();
                    tile.state = TileState.INITIAL;
                    tile.failed = true;
                    onRefresh();
                }
            }
        }

        @Override
        public void onSuccess(RequestHandle request, HttpResponse response, Object data)
                throws Exception {
        }
    };

    /**
     * Uses the buffered body when the client supplies one, otherwise reads the stream; both are
     * decoded as UTF-8.
     */
    private static String readResponse(InputStream stream, byte[] data) throws Exception {
        if (data != null)
            return new String(data, 0, data.length, "UTF-8");

        return StreamUtils.readString(stream, "UTF-8");
    }

    /**
     * Must run before any request, since onRefresh and the handlers iterate and lock on layers,
     * and synchronizing on a null reference throws NullPointerException.
     */
    @Override
    public void setSource(ArrayList<? extends TileBase> layers, RenderCallback callback) {
        this.layers = layers;
        this.callback = callback;

        // Registers with the delegate so neighbor label batches are kept for this layer.
        if (delegate != null) {
            delegate.addSource(this);
        }
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    /**
     * Called after every state change; each caller in this file holds the layers lock.
     */
    @Override
    public void onRefresh() {
        processPendingTiles();

        // cancel invisible active requests
        for (int i = activeRequests.size() - 1; i >= 0; i--) {
            RequestHandle request = activeRequests.get(i);
            TileImage tile = (TileImage) request.getTag();

            // Requests for tiles that left the foreground are cancelled; an entry stays listed
            // when cancel returns false, so its response or failure still arrives through the
            // handlers.
            if (tile.visibility != Visibility.FOREGROUND) {
                if (request.cancel())
                    activeRequests.remove(i);
            }
        }

        // Pending tiles use up request slots: with 1 pending, max is 3 - 1 = 2, and with 3 or more
        // pending, max is 0 or below, so no request is sent.
        int max = Math.min(MAX_LOADING, MAX_LOADING - pendingTiles.size());

        // A negative level stops here before images[level] is indexed.
        if (activeRequests.size() >= max || level < 0) {
            return;
        }

        // add tiles for visible images which aren't in request queue yet
        for (TileBase base : layers) {
            // Scanning stops at the first tile with no image at this level or with an image not in
            // the foreground.
            TileImage image = base.images[level];

            if (image == null) {
                break;
            }

            if (image.visibility != Visibility.FOREGROUND) {
                break;
            }

            // Failed tiles are not retried here, and tiles already requested or rendered are
            // skipped.
            if (image.failed || (image.state != TileState.INITIAL))
                continue;

            // Tile URLs need tilesetId from the style, so without a style only one style fetch is
            // started and the scan ends.
            if (styleData == null) {
                // if style hasn't been loaded, do it now
                if (styleRequest == null) {
                    HttpUriRequest get = createGetRequest(baseUrl + "/styles.json");
                    RequestHandle request = new RequestHandle(get, styleCallback, styleErrorHandler, handler);
                    requestQueue.sendRequest(request);
                    styleRequest = request;
                }
                break;
            }

            // The URL has the shape baseUrl/tile/ts_<tilesetId>/x/y/zoom, taking the position from
            // the image's TileBase.
            HttpUriRequest get = createGetRequest(baseUrl + "/tile/ts_" + tilesetId +
                    "/" + image.tile.x + "/" + image.tile .y + "/" + image.tile.zoom);
            RequestHandle request = new RequestHandle(get, tileCallback, tileErrorHandler, handler);
            // The tag carries the TileImage to tileCallback and tileErrorHandler;
            // GENERATING_BITMAP keeps the next scan from requesting the tile again.
            request.setPinned(true);
            request.setTag(image);
            requestQueue.sendRequest(request);
            image.state = TileState.GENERATING_BITMAP;
            activeRequests.add(request);

            // Stops once the request cap is reached.
            if (activeRequests.size() >= max)
                break;
        }
    }
}
