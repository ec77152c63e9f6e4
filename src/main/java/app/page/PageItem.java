package app.page;

/**
 * A view that takes part in the shared element transition to the next page: its id, its
 * transition name and the transition resource that moves it.
 */
public class PageItem {
    private final int viewId;
    private final String transitionName;
    private final int transitionResId;

    public PageItem(int viewId, String transitionName, int transitionResId) {
        this.viewId = viewId;
        this.transitionName = transitionName;
        this.transitionResId = transitionResId;
    }

    public int getViewId() {
        return viewId;
    }

    public String getTransitionName() {
        return transitionName;
    }

    public int getTransitionResId() {
        return transitionResId;
    }
}
