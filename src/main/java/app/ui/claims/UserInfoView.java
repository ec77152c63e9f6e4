/*
 * Builds a claim summary card: populate fills name and draft id, appends three label and value
 * rows for claim type, state and notice date, styles the warning text and makes the whole card
 * post a DataEventCode when tapped. Rows are inflated through the hosting activity, held by a soft
 * reference.
 */
package app.ui.claims;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.home.ClaimsStatusFragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.DateUtils2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ListDataItem;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.MainActivity;

import java.lang.ref.SoftReference;
import java.util.Date;

import app.event.DataEventCode;
import app.typography.FontStyler;
import eventbus.EventBus;
import com.zennevia.myallianz.R;

public class UserInfoView extends RelativeLayout {

    private final static Logger logger = LoggerFactory.getLogger(UserInfoView.class);

    private LinearLayout container;
    private View dialogView;
    private SDFTextView labelView;
    private SDFTextView valueView;
    private SoftReference<com.zennevia.myallianz.ui.MainActivity> activityRef;

    /**
     * Constructor.
     * @param activity   Activity hosting the view.
     */
    public UserInfoView(final MainActivity activity) {
        super(activity);

        LayoutInflater.from(activity)
                .inflate(R.layout.list_item_contract_details, this, true);
        container = findViewById(R.id.container);
        // A SoftReference does not keep the activity alive; inflateRow reads it back through
        // get().
        activityRef = new SoftReference<>(activity);
    }

    private void inflateRow() {

        // Inflating with a null root means the row root's layout_ attributes are not applied, so
        // addView later gives it the container's default params.
        dialogView = activityRef.get().getLayoutInflater().inflate(R.layout.list_item_contract_details_row, null);
        labelView = dialogView.findViewById(R.id.label);
        valueView = dialogView.findViewById(R.id.user_info_value_view);
    }

    public void populate(final ListDataItem item, final int selectedPosition) {

        inflateRow();

        SDFTextView name = findViewById(R.id.name);
        if (name != null)
            name.setText(TextUtils.isEmpty(item.getName()) ? "---" : item.getName());

        SDFTextView draftId = findViewById(R.id.draft_id);
        if (draftId != null)
            draftId.setText(TextUtils.isEmpty(item.getDraftId()) ? "---" : item.getDraftId());

        // Attributes
        String[] labels = new String[]{
                getContext().getString(R.string.claims_expired),
                getContext().getString(R.string.claims_status_permitive_protection),
                getContext().getString(R.string.claims_opening_notice_date)};

        // The claim type is looked up as a string resource named common_ plus the lowercased type,
        // so type AUTO looks for common_auto; an empty type or an empty lookup result shows ---.
        String claimType = item.getClaimType();
        if (TextUtils.isEmpty(claimType)) {
            claimType = null;
        } else {
            claimType = TextFormatUtils.getStringResourceByName(getContext(), "common_" + claimType.toLowerCase());
        }
        if (TextUtils.isEmpty(claimType)) claimType = "---";

        String state = item.getState();
        if (TextUtils.isEmpty(state)) state = "---";

        String noticeDate = "---";
        // The notice date is parsed in the server format and reformatted with
        // ClaimsStatusFragment.DATE_FORMAT; a parse failure is logged and the value stays ---.
        if (!TextUtils.isEmpty(item.getNoticeDate())) {
            try {
                Date d = DateUtils2.parseServerDate(item.getNoticeDate());
                noticeDate = ClaimsStatusFragment.DATE_FORMAT.format(d);
            } catch (Exception e) {
                logger.error("Error during parse date " + "---", e);
            }
        }

        String[] values;
        values = new String[]{
                claimType,
                state,
                noticeDate};

        String label;
        // labels and values are parallel arrays read at the same index; each pass inflates a fresh
        // row because a view can have only one parent, and rows are appended, so calling populate
        // twice doubles them.
        for (int index = 0, count = labels.length; index < count; ++index) {
            inflateRow();

            label = labels[index];
            labelView.setText(label + ":");
            valueView.setText(values[index]);
            container.addView(dialogView);
        }

        SDFTextView warning = findViewById(R.id.warning);
        if(warning != null) {
            FontStyler.applyTypeface(warning, getContext(),
                    getResources().getString(R.string.typeface_alk_grotesk_medium));
            warning.setText(getResources().getString(R.string.claims_uncertainty));
        }

        // The click posts the item and its selectedPosition; calling populate again replaces this
        // listener.
        setOnClickListener(v -> {
            EventBus.post(new DataEventCode(item, selectedPosition));
        });
    }
}
