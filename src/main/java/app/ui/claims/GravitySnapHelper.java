package app.ui.claims;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a RecyclerView to one edge. The choice of view and the distances are delegated to
 * GravitySnapper.
 */
public class GravitySnapHelper extends androidx.recyclerview.widget.LinearSnapHelper {
    private GravitySnapper helper;


    /**
     * Accepts only the {@link android.view.Gravity} constants START, END, TOP and BOTTOM.
     *
     * @param gravity expected {@link android.view.Gravity} direction like START | TOP
     */
    public GravitySnapHelper(int gravity) {
        this(gravity, false, null);
    }

    /**
     * Accepts only the {@link android.view.Gravity} constants START, END, TOP and BOTTOM.
     *
     * @param gravity       expected {@link android.view.Gravity} direction like START | TOP
     * @param snapToEdge    {@code true} to snap to the edge item when the edge of the list is reached
     * @param listener      {@link OnSnapPositionListener}, not used by the snapping logic
     */
    public GravitySnapHelper(int gravity, boolean snapToEdge,
                             final OnSnapPositionListener listener) {
        helper = new GravitySnapper(gravity, snapToEdge, listener);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView)
            throws IllegalStateException {

        // RTL is set up before the superclass attach, so direction is already known when snapping
        // first runs.
        if (recyclerView != null) {
            helper.setupRtl(recyclerView);
        }

        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(
            RecyclerView.LayoutManager layoutManager, View targetView) {
        // Returns {x, y}. Zero is returned on any axis the layout manager cannot scroll.
        return helper.calculateDistance(layoutManager, targetView);
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return helper.findSnapView(layoutManager);
    }

    /**
     * Marker type with no methods.
     */
    public interface OnSnapPositionListener {}
}
