package app.screens2;

import app.screens.ContentScreen;
import app.screen.ScreenAnchor;
import com.zennevia.myallianz.R;

/**
 * Base of the screens shown in the content host of MainActivity and of the activities that reuse
 * its layout.
 */
public class ProfileBaseScreen extends ContentScreen {
    public static final ScreenAnchor contentNode = new ScreenAnchor(R.id.content_host).setDescription("profile content");
    private static final ScreenAnchor[] contentNodes = new ScreenAnchor[] {
            contentNode
    };

    @Override
    protected ScreenAnchor[] getAnchors() {
        return contentNodes;
    }

    protected void setContentFragment(ScreenAnchor anchor, Class fragmentClass, Object... args) {
        addFragment(anchor, fragmentClass, args);
    }
}
