/*
 * Does the snapping math for a LinearSnapHelper: it picks which visible child to snap to and how
 * far to scroll so one of that child's edges lines up with the padded edge of the list. START and
 * TOP look at the first visible item, END and BOTTOM at the last. setupRtl must run before
 * snapping for horizontal gravities to follow layout direction; until then isRtl stays false.
 * findSnapView records in hasSnapView whether a target was found, and the scroll listener clears
 * it when scrolling starts settling.
 */
package app.ui.claims;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

class GravitySnapper {

    private int gravity;
    private boolean snapToEdge;
     /**
      * Set by findSnapView to whether a snap target was found, and cleared by scrollListener when
      * scrolling enters the settling state.
      */
     boolean hasSnapView;
    private boolean isRtl;

    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    public GravitySnapper(int gravity, boolean snapToEdge, GravitySnapHelper.OnSnapPositionListener listener) {
        // Only a single constant passes; a combined value such as START | TOP matches none of them
        // and throws.
        if (gravity != Gravity.START && gravity != Gravity.END && gravity != Gravity.BOTTOM
                && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("Invalid gravity value. Use START | END | BOTTOM | TOP "
                    + "constants");
        }
        this.snapToEdge = snapToEdge;
        this.gravity = gravity;

    }

    /**
     * Returns the gap between the view's decorated end and the padded end of the list; in RTL it
     * defers to distanceToEnd with the force flag set, which stops the two methods from calling
     * each other forever.
     */
    private int distanceToStart(View targetView, OrientationHelper helper, boolean forceNormalistension) {
        if (isRtl && !forceNormalistension) {
            return distanceToEnd(targetView, helper, true);
        }

        return helper.getDecoratedEnd(targetView) - helper.getEndAfterPadding();
    }

    /**
     * Returns the gap between the view's decorated start and the padded start, for example start
     * 120 with padding 16 gives 104; in RTL it returns the end-side gap instead.
     */
    private int distanceToEnd(View targetView, OrientationHelper helper, boolean forceNormalistension) {
        if (isRtl && !forceNormalistension) {
            return distanceToStart(targetView, helper, true);
        }

        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private View findLastSnapView(RecyclerView.LayoutManager layoutManager,
                                  OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int pos = llm.findLastVisibleItemPosition();

            if (pos == RecyclerView.NO_POSITION) {
                return null;
            }

            View lastView = layoutManager.findViewByPosition(pos);
            float visiblePart;
            // In LTR the visible part of the last view is the space from its start to the end of
            // the list; in RTL it is its decorated end. Example: total space 1000, start 800 and
            // size 300 give 200/300, about 0.67.
            if (isRtl) {
                visiblePart = helper.getDecoratedEnd(lastView);
            } else {
                visiblePart = helper.getTotalSpace() - helper.getDecoratedStart(lastView);
            }
            float visiblePartPercent = visiblePart / helper.getDecoratedMeasurement(lastView);

            // The edge counts as reached when item 0 is completely visible.
            boolean endOfListReached =
                    llm.findFirstCompletelyVisibleItemPosition() == 0;
            // The last view is kept if more than half of it shows and the edge is not reached, or
            // if the edge is reached and snapToEdge is set; otherwise the view one position
            // earlier is chosen.
            boolean useCurrentView = visiblePartPercent > 0.5f && !endOfListReached ||
                    snapToEdge && (endOfListReached);
            if (useCurrentView) {
                return lastView;
            } else if (endOfListReached) {
                // The edge of the list is reached and snap to edge is not enabled.
                return null;
            } else {
                View nextView = layoutManager.findViewByPosition(pos - 1);
                return nextView;
            }
        } else {
            return null;
        }
    }

    private View findFirstSnapView(RecyclerView.LayoutManager layoutManager,
                                   OrientationHelper helper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int pos = llm.findFirstVisibleItemPosition();

            if (pos == RecyclerView.NO_POSITION) {
                return null;
            }

            View firstView = layoutManager.findViewByPosition(pos);
            float visiblePart;
            // In LTR the visible part of the first view is its decorated end; in RTL it is the
            // space from its start to the end. Example: end 100 with size 300 gives 0.33, so the
            // view at pos + 1 is chosen unless the edge is reached.
            if (isRtl) {
                visiblePart = helper.getTotalSpace() - helper.getDecoratedStart(firstView);
            } else {
                visiblePart = helper.getDecoratedEnd(firstView);
            }
            float visiblePartPercent = visiblePart / helper.getDecoratedMeasurement(firstView);

            // Here the edge means the last adapter item is completely visible.
            boolean endOfListReached =
                    llm.findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1;
            boolean useCurrentView = visiblePartPercent > 0.5f && !endOfListReached ||
                    snapToEdge && (endOfListReached);
            if (useCurrentView) {
                return firstView;
            } else if (endOfListReached) {
                // The edge of the list is reached and snap to edge is not enabled.
                return null;
            } else {
                View nextView = layoutManager.findViewByPosition(pos + 1);
                return nextView;
            }
        } else {
            return null;
        }
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        // Created on first use from the layout manager passed then, and reused on later calls
        // whatever manager they pass.
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    public void setupRtl(RecyclerView recyclerView){
        // Only START and END consult layout direction, so TOP and BOTTOM keep isRtl false; the
        // direction comes from the resource configuration, not from the RecyclerView's own layout
        // direction.
        if (Gravity.START == gravity || Gravity.END == gravity){
            Configuration configuration = recyclerView.getContext().getResources().getConfiguration();
            isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        }
    }

    public int[] calculateDistance(RecyclerView.LayoutManager layoutManager, View targetView){
        int[] out = new int[2];

        // Index 0 holds the horizontal distance and index 1 the vertical one, and an axis the
        // manager cannot scroll stays 0; in LTR, START and TOP align the view's start edge and any
        // other gravity its end edge.
        if (layoutManager.canScrollHorizontally()) {
            if (gravity == Gravity.START) {
                out[0] = distanceToEnd(targetView, getHorizontalHelper(layoutManager), false);
            } else {
                out[0] = distanceToStart(targetView, getHorizontalHelper(layoutManager), false);
            }
        }else{
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            if (gravity == Gravity.TOP) {
                out[1] = distanceToEnd(targetView, getVerticalHelper(layoutManager), false);
            } else {
                out[1] = distanceToStart(targetView, getVerticalHelper(layoutManager), false);
            }
        }else{
            out[1] = 0;
        }

        return out;
    }

    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        View result = null;

        // Layout managers that are not LinearLayoutManager give null, meaning no snap.
        if (layoutManager instanceof LinearLayoutManager) {
            if (gravity == Gravity.TOP) {
                result = findFirstSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.BOTTOM) {
                result = findLastSnapView(layoutManager, getVerticalHelper(layoutManager));
            } else if (gravity == Gravity.START) {
                result = findFirstSnapView(layoutManager, getHorizontalHelper(layoutManager));
            } else if (gravity == Gravity.END) {
                result = findLastSnapView(layoutManager, getHorizontalHelper(layoutManager));
            }
        }

        hasSnapView = result != null;

        return result;
    }


    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Entering the settling state clears hasSnapView; only a later findSnapView call can
            // set it again.
            if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                hasSnapView = false;
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE && hasSnapView) {
                // no listener is notified here
            }
        }
    };
}
