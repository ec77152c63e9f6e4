package viewer;

import java.util.ArrayList;
import java.util.List;

import app.pdf.viewer.PdfViewerFragment;
import app.screens.ContentScreen;
import navigation.NavigationConfiguration;
import navigation.ScreenLink;

/**
 * Screens of PDFViewerActivity: the PDF viewer. isEnabled always returns false.
 */
public class PdfViewerNavigation implements NavigationConfiguration {
    public static final ScreenLink destinations = new ScreenLink("PdfViewerScreen", 0, new PdfViewerScreen(), null);

    private static final List<ScreenLink> screens = new ArrayList<>();
    private static final PdfViewerNavigation instance = new PdfViewerNavigation();

    static {
        screens.add(destinations);
    }

    private PdfViewerNavigation() {
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public List<ScreenLink> getScreenLinks() {
        return screens;
    }

    public static PdfViewerNavigation startDestination() {
        return instance;
    }

    public static class PdfViewerScreen extends ContentScreen {
        public PdfViewerScreen() {
            addFragment(contentHolder, PdfViewerFragment.class);
        }
    }
}
