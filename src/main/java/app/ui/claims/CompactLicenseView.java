/*
 * Overrides the layout id getter of VideoView so that it returns the compact dossier license
 * layout.
 */
package app.ui.claims;

import android.content.Context;
import com.zennevia.myallianz.R;

public class CompactLicenseView extends VideoView {

    public CompactLicenseView(final Context context) {
        super(context);
    }

    @Override() public int getLayoutResourceId() {
        return R.layout.list_item_dossier_compact_license;
    }
}
