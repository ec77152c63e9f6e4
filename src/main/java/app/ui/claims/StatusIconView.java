/*
 * Picks one claim status circle drawable from four flags and shows it in an image view as wide as
 * its content and as tall as its parent.
 */
package app.ui.claims;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import com.zennevia.myallianz.R;

public class StatusIconView extends AppCompatImageView {
    public StatusIconView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // LinearLayout params assume the view is placed inside a LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setIconState(boolean isOpen, boolean isClosed, boolean isPositive, boolean isMedium) {
        int resId;
        // Open takes precedence over closed, and positive over medium; for example open with
        // medium set shows the medium open circle whatever isPositive is.
        if (isOpen) {
            resId = isMedium ? R.drawable.claim_status_circle_medium_open : R.drawable.claim_status_circle_open;
        }
        else if (isClosed) {
            if (isPositive) resId = R.drawable.claim_status_circle_positive;
            else if (isMedium) resId = R.drawable.claim_status_circle_medium_closed;
            else resId = R.drawable.claim_status_circle_closed;
        }
        else {
            if (isPositive) resId = R.drawable.ic_status_icon_res_id;
            else if (isMedium) resId = R.drawable.claim_status_circle_medium;
            else resId = R.drawable.claim_status_circle;
        }
        setImageResource(resId);
        requestLayout();
    }
}
