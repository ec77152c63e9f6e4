/*
 * Base screen with one content anchor tied to the R.id.contentHolder view, which subclasses fill
 * with fragments; wide devices get a two-column layout.
 */
package app.screens;

import android.app.Activity;

import app.screen.ScreenAnchor;
import base.ScreenBase;
import com.zennevia.myallianz.R;

public class ContentScreen extends ScreenBase {
    protected static final ScreenAnchor contentHolder = new ScreenAnchor(R.id.contentHolder).setDescription("content");
    private static final ScreenAnchor[] contentHolders = new ScreenAnchor[] {
            contentHolder
    };

    @Override
    protected ScreenAnchor[] getAnchors() {
        return contentHolders;
    }

    @Override
    protected int getColumns(Activity activity) {
         // Example: a smallest width of 720dp or more gives 2 columns, while 600dp gives 1.
         return (activity.getResources().getConfiguration().smallestScreenWidthDp >= 720)
                 ? 2
                 : 1;
    }
}
