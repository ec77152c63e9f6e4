/*
 * Renders map tiles into bitmaps on background threads by merging per-tile label batches from
 * marker sources with the updatable, visible vector layers, in drawing order. Label batches arrive
 * through putBatch and are cached under "zoom/x/y" keys; after a zoom change, findOrBuildTile
 * fills in sources a tile still lacks with labels scaled from cached tiles of the previous level.
 * onRefresh picks images at the zoom2 index that are still in their initial state and keeps at
 * most three renders or undelivered bitmaps at a time. setTileSource must be called before
 * anything else, because tiles is used as a lock and listener is called without checks.
 */
package app.map.layer;

import app.map.layer.TileManager.LayerItem;
import app.map.layer.TileManager.Marker;
import app.map.layer.TileManager.RenderCallback;
import app.map.layer.TileManager.SharedBitmap;
import app.map.layer.TileManager.TileBase;
import app.map.layer.TileManager.TileImage;
import com.garteren.android.map.core.MapView;
import geo.projection.MercatorProjection;
import geometry.PointD;
import labels.Label;
import labels.LabelPlacement;
import map.bubble.VectorElement;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

public class TileLayer extends VectorLayer implements LayerItem {
    /**
     * Shared by tiles that have no batches. Batch lists are always replaced by new lists and never
     * edited in place, so one instance can be shared.
     */
    private static final ArrayList<TileBatch> EMPTY_BATCHES = new ArrayList<>();
    /**
     * Supplied by setTileSource. It is also the lock held while tile image visibility and state
     * are read or changed.
     */
    private ArrayList<? extends TileBase> tiles;
    /**
     * Guarded by its own lock and copied before each use, so renders never iterate the live list.
     */
    private ArrayList<Marker> sources = new ArrayList<>();
    private RenderCallback listener;
    /**
     * Except for renderTile, which iterates a batch list after releasing the lock, every access
     * happens while the cache lock is held.
     */
    private HashMap<String, CachedTile> cache = new HashMap<>();
    /**
     * Holds the zoom level in use before the latest change, or -1 until the zoom has changed once.
     * findOrBuildTile scales labels from tiles at this level.
     */
    private int prevZoom = -1;
    private int currentZoom = -1;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Images rendered to HAVE_BITMAP whose bitmaps have not yet moved on. They count against the
     * limit of three, together with pendingLoads.
     */
    private ArrayList<TileImage> readyTiles = new ArrayList<>();
    /**
     * Renders posted but not yet finished. It is incremented in onRefresh and decremented by each
     * worker on every exit path.
     */
    private int pendingLoads;
    /**
     * Index into each tile's images array for the image this layer fills. A negative value stops
     * rendering and eviction.
     */
    private int zoom2;
    /**
     * Keeps at most one delayedCheck in the handler queue.
     */
    private boolean delayPosted = false;
    /**
     * Runs onRefresh again after the 200 ms wait for label batches.
     */
    private Runnable delayedCheck = new Runnable() {
        public void run() {
            synchronized(tiles)
            {
                delayPosted = false;
                onRefresh();
            }
        }
    };
    private boolean redrawPosted = false;
    /**
     * Applies a pending re-sort of the layers, then asks the listener to evict level zoom2 and
     * refreshes, so tiles are drawn again with the new layer order.
     */
    private Runnable redrawTask = new Runnable() {
        @Override
        public void run() {
            redrawPosted = false;
            if (sortNeeded) {
                // Sorting under the layer lock means renderTile never copies the layer list while
                // it is half sorted.
                synchronized (TileLayer.this) {
                    Collections.sort(layers, layerOrder);
                }
                sortNeeded = false;
            }
            synchronized (tiles) {
                if (zoom2 >= 0) {
                    listener.onLevelEvict(zoom2);
                    onRefresh();
                }
            }
        }
    };

    public TileLayer(MapView mapView) {
        map = mapView;
    }

    /**
     * Holds the label batches known for one tile. It keeps x and y so tiles at another zoom can be
     * matched against it, and its creation time drives the 200 ms wait in onRefresh.
     */
    private static class CachedTile {
        final int x;
        final int y;
        ArrayList<TileBatch> batches;
        long timestamp;

        public CachedTile(int x, int y, ArrayList<TileBatch> batches) {
            this.x = x;
            this.y = y;
            this.batches = batches;
            this.timestamp = System.currentTimeMillis();
        }
    }

    /**
     * Holds one source's labels for one tile. complete is true for batches that findOrBuildTile
     * scaled from another level and false for batches delivered by putBatch, and labels are drawn
     * with the opposite flag.
     */
    private static class TileBatch {
        final Marker source;
        final ArrayList<Label> items;
        final int order;
        final boolean complete;

        private TileBatch(Marker source, ArrayList<Label> items, int order, boolean complete) {
            this.source = source;
            this.items = items;
            this.order = order;
            this.complete = complete;
        }
    }

    /**
     * If the image turns GONE, this returns early with a partly drawn bitmap, which the worker
     * then releases.
     */
    private SharedBitmap renderTile(int zoom, int x, int y, TileImage tile, ArrayList<Marker> sources) {
        SharedBitmap output = SharedBitmap.obtain();
        ArrayList<VectorElement> liveLayers;
        // Copying the layers under the layer lock lets addLayer and removeLayer run on other
        // threads while the tile is painted.
        synchronized(this) {
            liveLayers = new ArrayList(layers.size());
            for(VectorElement vi: layers) {
                if(vi.isUpdatable() && vi.isVisible())
                    liveLayers.add(vi);
            }
        }

        ArrayList<TileBatch> batchList = null;
        // Only the list reference is taken under the lock. Since lists are swapped and never
        // edited, iterating it afterwards sees a stable list.
        synchronized (cache) {
            CachedTile tileState = findOrBuildTile(zoom, x, y, sources);
            if (tileState != null)
                batchList = tileState.batches;
        }

        double scale = 0;
        PointD translate = null;
        int viSize = liveLayers.size();
        if (viSize != 0) {
            // The scale maps projected units to pixels at this zoom; at zoom 3 it is 8 * tileSize
            // / boundsWidth. translate then shifts by the map origin and by the tile offset, x *
            // tileSize and y * tileSize.
            scale = Math.pow(2, zoom) * MercatorProjection.tileSize / MercatorProjection.boundsWidth;
            translate = new PointD(-MercatorProjection.minCorner.x * scale - (double) x * MercatorProjection.tileSize,
                    MercatorProjection.minCorner.y * scale - (double) y * MercatorProjection.tileSize);
        }
        else if (batchList == null)
            return output;

        Canvas canvas = new Canvas(output.getBitmap());
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);

        if(batchList != null) {
            int batchSize = batchList.size();

            // Merge label batches and vector layers by their drawing order
            for (int i = 0, j=0; i < viSize || j < batchSize; ) {
                TileBatch tb = null;
                if(j < batchSize)
                    tb = batchList.get(j);

                VectorElement vi = null;
                if(i < viSize)
                    vi = liveLayers.get(i);

                if(tb != null && (vi == null || tb.order <= vi.getIndex())) {
                    int bi = 0;
                    for(Label label: tb.items) {
                        // Visibility is checked once every five labels, so a hidden tile draws at
                        // most five more labels before stopping.
                        if (bi != 0 && bi % 5 == 0) {
                            synchronized (tiles) {
                                if (tile.visibility == TileImage.Visibility.GONE) {
                                    return output;
                                }
                            }
                        }
                        label.draw(canvas, !tb.complete);
                        bi++;
                    }
                    j++;
                }
                else {
                    // For vector layers the check runs only before the first one, since each layer
                    // paints in a single call.
                    if (i == 0) {
                        synchronized (tiles) {
                            if (tile.visibility == TileImage.Visibility.GONE) {
                                return output;
                            }
                        }
                    }
                    vi.paint(canvas, scale, translate);
                    i++;
                }
            }
        } else {
            for(VectorElement vi: liveLayers)
                vi.paint(canvas, scale, translate);
        }
        return output;
    }

    // Fills sources missing in this tile with labels scaled from cached tiles of the previous zoom level
    private CachedTile findOrBuildTile(int zoom, int x, int y, ArrayList<Marker> sources)
    {
        // The key format must match the one used by putBatch, onRefresh, getNeighborBatches and
        // rebuildCacheKeys.
        String key = (zoom) + "/" + (x) + "/" + (y);
        CachedTile tileState = cache.get(key);
        // The levels only advance when sources exist. prevZoom is always the earlier value of
        // currentZoom and never equals zoom here, so dZoom below is never zero.
        if(sources != null && zoom != currentZoom)
        {
            prevZoom = currentZoom;
            currentZoom = zoom;
        }
        if(sources != null && prevZoom >= 0)
        {
            boolean changed = false;
            int dZoom = zoom - prevZoom;
            float scale;
            int scaleInt;
            float tsz;
            if(dZoom > 0)
            {
                // Zooming in by one level gives scaleInt 2 and scale 2, and each previous-level
                // tile covers 2 x 2 current tiles.
                scaleInt = 1 << dZoom;
                scale = scaleInt;
                tsz = MercatorProjection.tileSize;
            }
            else
            {
                // Zooming out by one level gives scaleInt 2, scale 0.5 and tsz of half a tile, and
                // each current tile covers 2 x 2 previous-level tiles.
                scaleInt = 1 << (-dZoom);
                scale = 1f / scaleInt;
                tsz = MercatorProjection.tileSize * scale;
            }
            float offsx = 0;
            float offsy = 0;
            ArrayList<TileBatch> tileBatches = tileState == null ? null : tileState.batches;
            ArrayList<TileBatch> newList = null;
            Set<String> keys = null;
            String zoomStr = null;
            for(Marker source: sources) {
                boolean seen = false;
                if(tileBatches != null) {
                    for(TileBatch tb: tileBatches) {
                        // A scaled batch marks the tile as changed and is derived again below. A
                        // delivered batch means this source needs no scaling.
                        if(tb.source == source) {
                            if(tb.complete)
                                changed = true;
                            else
                                seen = true;
                            break;
                        }
                    }
                }
                if(seen)
                    continue;
                if(keys == null) {
                    // The key view and prefix are only fetched once a source actually needs
                    // scaling.
                    keys = cache.keySet();
                    zoomStr = prevZoom + "/";
                }
                int srcOrder = 0;
                RectF childRect = null;
                ArrayList<Label> placed = null;
                for(String cKey: keys) {
                    if(!cKey.startsWith(zoomStr))
                        continue;
                    CachedTile ce = cache.get(cKey);
                    int cX = ce.x, cY = ce.y;
                    if(dZoom > 0)
                    {
                        // Zooming in from the parent: for dZoom 1, tile (5, 3) matches parent (2,
                        // 1), with offsx and offsy both equal to -tileSize.
                        if((x >> dZoom) != cX || (y >> dZoom) != cY)
                            continue;
                        offsx = -(x % scaleInt) * tsz;
                        offsy = -(y % scaleInt) * tsz;
                        // This is the part of the parent that the child covers, in parent pixels.
                        // For the example it is (tsz/2, tsz/2) to (tsz, tsz), the lower-right
                        // quarter.
                        childRect = new RectF(-offsx/scaleInt, -offsy/scaleInt, -offsx/scaleInt + tsz / scaleInt, -offsy/scaleInt + tsz / scaleInt);
                    }
                    else
                    {
                        // Zooming out from the children: for dZoom -1, tile (2, 1) takes children
                        // (4..5, 2..3); child (5, 3) is offset by half a tile on both axes.
                        if((cX >> (-dZoom)) != x  || (cY >> (-dZoom)) != y)
                            continue;
                        offsx = (cX % scaleInt) * tsz;
                        offsy = (cY % scaleInt) * tsz;
                    }
                    ArrayList<TileBatch> batchList = ce.batches;
                    for(TileBatch tb: batchList) {
                        if(tb.source != source)
                            continue;
                        // Only delivered batches are scaled, so scaled labels are never scaled a
                        // second time.
                        if(tb.complete)
                            continue;
                        ArrayList<Label> batch = tb.items;
                        if(placed == null) {
                            placed = new ArrayList<>(batch.size());
                            srcOrder = tb.order;
                        }

                        for(Label lbl: batch) {
                            // Clipping applies only when zooming in. When zooming out, every label
                            // of every child is kept.
                            if(childRect != null && !lbl.intersects(childRect.left, childRect.top, childRect.right, childRect.bottom))
                                continue;
                            placed.add(new LabelPlacement(lbl, scale, offsx, offsy, false));
                        }
                        // A tile holds at most one batch per source, so the search ends at the
                        // first match.
                        break;
                    }
                    // Zooming in has a single parent. Zooming out keeps collecting from every
                    // cached child.
                    if(dZoom > 0)
                        break;
                }
                if(placed != null) {
                    changed = true;
                    // The new batch takes the order of the first source batch found.
                    TileBatch tb = new TileBatch(source, placed, srcOrder, true);
                    if(newList != null) {
                        // Walking back from the end keeps newList ascending, and the new batch
                        // goes after any batch with an equal order.
                        for(int m = newList.size() - 1; m >= 0; m--) {
                            if(newList.get(m).order <= srcOrder) {
                                newList.add(m + 1, tb);
                                break;
                            } else if(m == 0)
                                newList.add(0, tb);
                        }
                    } else {
                        newList = new ArrayList<>(sources.size());
                        newList.add(tb);
                    }
                }
            }
            if(changed) {
                if (tileBatches != null) {
                    for (TileBatch tb : tileBatches) {
                        // A scaled batch whose source is still listed is dropped: it was just
                        // rebuilt, or no previous-level labels exist for it. Delivered batches,
                        // and scaled batches of sources not in the list, are kept.
                        if (tb.complete) {
                            boolean found = false;
                            for (Marker source : sources) {
                                if (tb.source == source) {
                                    found = true;
                                    break;
                                }
                            }
                            if (found)
                                continue;
                        }
                        if (newList == null) {
                            newList = new ArrayList<>(tileBatches.size());
                            newList.add(tb);
                        } else {
                            for (int m = newList.size() - 1; m >= 0; m--) {
                                if (newList.get(m).order <= tb.order) {
                                    newList.add(m + 1, tb);
                                    break;
                                }
                                if (m == 0)
                                    newList.add(0, tb);
                            }
                        }
                    }
                }
                // If nothing remains, an existing entry gets the shared empty list. If there is no
                // entry and nothing remains, no entry is created.
                if (newList != null) {
                    if (tileState == null) {
                        tileState = new CachedTile(x, y, newList);
                        cache.put(key, tileState);
                    } else
                        tileState.batches = newList;
                } else if (tileState != null) {
                    tileState.batches = EMPTY_BATCHES;
                }
            }
        }
        return tileState;
    }

    private void requestRedraw()
    {
        // Several requests before the task runs lead to a single post.
        if(!redrawPosted) {
            redrawPosted = true;
            handler.post(redrawTask);
        }
    }

    /**
     * Returns true as soon as any delivered batch (complete false) exists. An empty list returns
     * false.
     */
    private boolean hasPendingBatches(CachedTile cse, ArrayList<Marker> sources)
    {
        for(TileBatch tb: cse.batches) {
            if(!tb.complete)
                return true;
        }
        return false;
    }

    /**
     * Keeps only the entries whose key matches a tile in tiles, and drops the rest, including
     * those at other levels. With 12 tiles and 20 entries, at most 12 remain.
     */
    private void rebuildCacheKeys() {
        int tileCount = tiles.size();
        String[] tileKeys = new String[tileCount];
        CachedTile[] tileStates = new CachedTile[tileCount];
        int i = 0;
        while(i < tileCount) {
            TileBase tile = tiles.get(i);
            String tileKey = tile.zoom + "/" + tile.x + "/" + tile.y;
            tileKeys[i] = tileKey;
            tileStates[i] = cache.get(tileKey);
            i++;
        }
        // All matching entries are collected before clearing, because clearing first would lose
        // them.
        cache.clear();
        i = 0;
        while(i < tileCount) {
            CachedTile tileState = tileStates[i];
            if(tileState != null)
                cache.put(tileKeys[i], tileState);
            i++;
        }
    }

    /**
     * Synchronized on the layer so that changes share the lock under which renderTile copies and
     * redrawTask sorts.
     */
    @Override
    public synchronized Object addLayer(VectorElement vi) {
        return super.addLayer(vi);
    }

    @Override
    public synchronized void removeLayer(VectorElement vi) {
        super.removeLayer(vi);
    }

    @Override
    public void onLayersChanged(boolean sortNeeded) {
        // Only a needed re-sort schedules redrawTask. Other layer changes do nothing here.
        if(sortNeeded)
            requestRedraw();
    }

    @Override
    public synchronized void clearLayers() {
        super.clearLayers();
    }

    public void addSource(Marker source) {
        // Writes take the same lock that onRefresh and the workers hold while copying the list.
        synchronized (sources) {
            sources.add(source);
        }
    }

    /**
     * Fills result[i + 1][j + 1] with the delivered labels of source from tile (x + i, y + j). The
     * centre and tiles without such a batch stay null; result[0][2] is tile (x - 1, y + 1).
     */
    public ArrayList<Label>[][] getNeighborBatches(LayerItem source, int zoom, int x, int y)
    {
        ArrayList<Label>[][] result = new ArrayList[3][3];
        synchronized (cache) {
            for(int i = -1; i <= 1; i++) {
                for(int j = -1; j <= 1; j++) {
                    if(i == 0 && j == 0)
                        continue;
                    String key = zoom + "/" + (x + i) + "/" + (y + j);
                    CachedTile cse = cache.get(key);
                    if(cse == null)
                        continue;
                    for(TileBatch tb: cse.batches) {
                        if(tb.source == source && !tb.complete)
                            result[i + 1][j + 1] = tb.items;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Replaces the batch of source in one tile, or removes it when batch is null. It then evicts
     * the matching image so the tile is rendered again.
     */
    public void putBatch(Marker source, int zoom, int x, int y, ArrayList<Label> batch, int zOrder) {
        String key = zoom + "/" + x + "/" + y;
        TileBatch tb = batch == null ? null : new TileBatch(source, batch, zOrder, false);

        synchronized (cache) {
            CachedTile cse = cache.get(key);
            if(cse == null) {
                // Removing from a tile without an entry needs no entry.
                if(tb == null)
                    return;
                ArrayList<TileBatch> list = new ArrayList<>(1);
                list.add(tb);
                cse = new CachedTile(x, y, list);
                cache.put(key, cse);
            }
            else
            {
                ArrayList<TileBatch> tileBatches = cse.batches;
                // A new list is built rather than editing the old one, so a list that renderTile
                // is iterating stays unchanged.
                ArrayList<TileBatch> newList = new ArrayList(tileBatches.size() + 1);
                boolean insert = tb != null;
                for(TileBatch btb: tileBatches) {
                    if(btb.source == source)
                        continue;
                    // Inserts before the first batch with a greater order: orders 1, 3, 5 with
                    // zOrder 3 become 1, 3, new, 5. If none is greater, the batch goes last.
                    if(insert && btb.order > zOrder) {
                        newList.add(tb);
                        insert = false;
                    }
                    newList.add(btb);
                }
                if(insert)
                    newList.add(tb);
                cse.batches = newList;
            }
        }

        synchronized (tiles) {
            if (zoom2 >= 0) {
                for (TileBase tile : tiles) {
                    if (tile.zoom == zoom && tile.x == x && tile.y == y) {
                        // onRefresh only runs when an image existed and evictTile reports success.
                        if (tile.images[zoom2] != null && tile.evictTile(zoom2))
                            onRefresh();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void setMapView(MapView mapView) {
        super.setMapView(mapView);
    }

    @Override
    public boolean isOpaque() {
        // Tiles are cleared to transparent and only labels and layers are drawn, so the layer is
        // never opaque.
        return false;
    }

    @Override
    public void onRefresh()
    {
        int prepareCount = readyTiles.size();
        // Images whose state left HAVE_BITMAP no longer hold a slot and are removed from the list.
        for(int i = prepareCount - 1; i >= 0; i--) {
            if(readyTiles.get(i).state != TileImage.TileState.HAVE_BITMAP) {
                readyTiles.remove(i);
                prepareCount--;
            }
        }
        // At most three bitmaps may be generating or waiting to be taken
        if(pendingLoads + prepareCount >= 3)
            return;
        // A negative image index disables rendering.
        if(zoom2 < 0)
            return;
        synchronized (cache) {
            // More entries than tiles means some entries belong to tiles no longer shown.
            if(cache.size() > tiles.size())
                rebuildCacheKeys();
            ArrayList<Marker> sources;
            synchronized (this.sources) {
                // A copy, or null when empty; null makes findOrBuildTile skip scaling.
                sources = this.sources.size() > 0 ? new ArrayList<>(this.sources) : null;
            }

            // The loop stops at the first tile whose image is missing or not FOREGROUND, so later
            // tiles wait for another pass.
            for(TileBase tile: tiles) {
                TileImage img = tile.images[zoom2];
                if(img == null || img.visibility != TileImage.Visibility.FOREGROUND)
                    break;
                // Pinned images are never rendered here.
                if(img.pinned)
                    continue;
                if(img.state == TileImage.TileState.INITIAL) {
                    int zoom = tile.zoom, x = tile.x, y = tile.y;

                    String key = zoom + "/" + x + "/" + y;
                    CachedTile cse = cache.get(key);
                    if(cse == null) {
                        // A new entry starts the 200 ms wait from now.
                        cse = new CachedTile(x, y, EMPTY_BATCHES);
                        cache.put(key, cse);
                    }
                    // Give label batches a short time to arrive before rendering
                    if(!hasPendingBatches(cse, sources)) {
                        long dt = System.currentTimeMillis() - cse.timestamp;
                        long delay = 200;
                        // An entry 50 ms old with no delivered batch waits and retries in 200 ms.
                        // At 200 ms or more, or with a negative dt from a clock change, it renders
                        // now.
                        if (dt >= 0 && dt < delay) {
                            if (!delayPosted) {
                                delayPosted = true;
                                handler.postDelayed(delayedCheck, delay);
                            }
                            continue;
                        }
                    }
                    // The state changes before posting, so the next pass does not start this image
                    // again.
                    img.state = TileImage.TileState.GENERATING_BITMAP;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            new AsyncTask<TileImage, Void, Void>(){
                                @Override
                                protected Void doInBackground(TileImage... strings) {
                                    TileImage tile = strings[0];
                                    TileBase source;
                                    ArrayList<Marker> sources;
                                    // If the image was hidden before rendering began, it goes back
                                    // to INITIAL and frees its slot, so a later pass can pick it
                                    // up.
                                    synchronized (tiles) {
                                        if(tile.visibility == TileImage.Visibility.GONE) {
                                            tile.state = TileImage.TileState.INITIAL;
                                            pendingLoads--;
                                            onRefresh();
                                            return null;
                                        }
                                        source = tile.tile;
                                        synchronized (TileLayer.this.sources) {
                                            sources = TileLayer.this.sources.size() > 0 ? new ArrayList<>(TileLayer.this.sources) : null;
                                        }
                                    }
                                    // Rendering runs outside the tiles lock. renderTile takes the
                                    // lock only for its short visibility checks.
                                    SharedBitmap out = renderTile(source.zoom, source.x, source.y, tile, sources);
                                    synchronized (tiles) {
                                        // If the image was hidden during rendering, the bitmap is
                                        // released and nothing is published.
                                        if(tile.visibility == TileImage.Visibility.GONE) {
                                            out.release();
                                            tile.state = TileImage.TileState.INITIAL;
                                            pendingLoads--;
                                            onRefresh();
                                            return null;
                                        }
                                        // The bitmap is published and the slot moves from
                                        // pendingLoads to readyTiles before the listener is told.
                                        tile.state = TileImage.TileState.HAVE_BITMAP;
                                        tile.bitmap = out;
                                        readyTiles.add(tile);
                                        pendingLoads--;
                                        listener.onRefresh();
                                    }
                                    return null;
                                }
                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, img);
                        }
                    });
                    // The load is counted as soon as it is posted, so this pass stops once three
                    // slots are taken.
                    if (++pendingLoads + prepareCount >= 3)
                        break;
                }
            }
        }
    }

    /**
     * Must run before onRefresh, putBatch or any posted task, all of which lock on tiles and call
     * listener.
     */
    @Override
    public void setTileSource(ArrayList<? extends TileBase> tiles, RenderCallback listener) {
        this.tiles = tiles;
        this.listener = listener;
    }

    @Override
    public void setIndex(int index) {
        zoom2 = index;
    }
}
