/*
 * Shows a license entry's title and description from a news item in a full-width row; the layout
 * id comes from a public getter that subclasses may override.
 */
package app.ui.claims;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;

import app.model3.NewsItem;
import com.zennevia.myallianz.R;

public class LicenseView extends RelativeLayout {

    private static  final Logger logger = LoggerFactory.getLogger(LicenseView.class);

    private SDFTextView titleView;
    private SDFTextView descriptionView;

    private NewsItem license;

    public LicenseView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        try {
            // getLayoutResourceId runs during construction, so an override sees its own class's
            // fields still unset.
            inflate(context, getLayoutResourceId(), this);
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            titleView = findViewById(R.id.license_title_view);
            descriptionView = findViewById(R.id.description);

        } catch (Exception e) {
            // Any inflation failure is logged and swallowed, leaving titleView and descriptionView
            // null, which is why both setters check for null.
            logger.error("Error during inflating LicenseView layout!", e);
        }
    }

    private void setLicenseDescription(String description) {
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    private void setLicenseTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void bindLicense(NewsItem license) {
        // The item is stored even when null; a null item changes no text, so the earlier title and
        // description stay shown.
        this.license = license;

        if (license != null) {
            setLicenseTitle(license.getTitle());
            setLicenseDescription(license.getDescription());
        }
    }

    public int getLayoutResourceId() {
        return R.layout.list_item_dossier_license;
    }
}
