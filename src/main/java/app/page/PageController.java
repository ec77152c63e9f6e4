package app.page;

import java.util.List;

/**
 * A page of the app: the views it shares in transitions, and the calls its host makes when the
 * page is ready or has to refresh.
 */
public interface PageController {

    List<PageItem> getPageItems();

    void onReady();

    void onRefresh();
}
