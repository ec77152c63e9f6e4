package screens;

import app.screen.ScreenAnchor;
import app.screens.ContentScreen;
import com.zennevia.myallianz.R;

/**
 * Base of the presentation screens: one generic anchor, the content holder of the presentation
 * activities.
 */
public class BaseScreen extends ContentScreen {
    protected static final ScreenAnchor PRESENTATION_SCREEN_GENERIC = new ScreenAnchor(R.id.contentHolder).setDescription("presentation");
}
