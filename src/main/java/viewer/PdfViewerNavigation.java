package viewer;

import java.util.ArrayList;
import java.util.List;

import app.pdf.viewer.PdfViewerFragment;
import app.screens.ContentScreen;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Navigation of PDFViewerActivity: one screen, the PdfViewerFragment in the content holder.
 * isEnabled always returns false, like the other single-flow registries.
 */
public class PdfViewerNavigation implements NavigationConfiguration {

    private static final List<ScreenLink> screens = new ArrayList<>();

    /** The viewer screen, where the activity starts. */
    private static final ScreenLink pdfViewerScreen = new ScreenLink("PdfViewerScreen", 0, new PdfViewerScreen(), null);

    /** The screens of the viewer. */
    public static final PdfViewerNavigation destinations = new PdfViewerNavigation();

    static {
        screens.add(pdfViewerScreen);
    }

    private PdfViewerNavigation() {
    }

    public static ScreenLink startDestination() {
        return pdfViewerScreen;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    private static class PdfViewerScreen extends ContentScreen {
        PdfViewerScreen() {
            addFragment(contentHolder, PdfViewerFragment.class);
        }
    }
}
