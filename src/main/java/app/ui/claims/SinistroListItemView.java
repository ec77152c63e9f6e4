/*
 * Builds a list card for a policy: a title from the detail note, a kind line, and three
 * label-and-value rows for company, branch and due date. Each falls back to '---' when empty or
 * when it cannot be formatted. Rows are inflated through the activity's inflater, held by a soft
 * reference, and appended to a container. A click posts an ItemClickEvent with the serial and
 * position, except when bound through setBozze, which passes -1 and registers no listener. Arrow
 * and separator visibility are toggled separately.
 */
package app.ui.claims;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.home.ClaimsStatusFragment;
import app.model3.Policy;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.MainActivity;
import eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.util.Date;

public final class SinistroListItemView extends RelativeLayout {
    private static final Logger log = LoggerFactory.getLogger( SinistroListItemView.class);

    private SoftReference<MainActivity> activityRef;
    private LinearLayout rowsContainer;
    /**
     * container and the two text fields refer to the row inflated last; every inflateRow call
     * reassigns them.
     */
    private View container;

    private SDFTextView numberText;
    private SDFTextView valueText;

    public SinistroListItemView(final MainActivity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_sinistro_list_item, this, true);
        rowsContainer = findViewById( R.id.sinistri_ac_li_itm_rows_cnt );
        activityRef = new SoftReference<>(activity);
    }

    private void inflateRow() {
        container = activityRef.get().getLayoutInflater().inflate(R.layout.item_sinistro_list_item, null);
        numberText = container.findViewById(R.id.sinistri_ac_li_sqrt_cell_label);
        valueText = container.findViewById(R.id.sinistri_ac_li_sqrt_cell_value);

    }


    public void bindSinistro(final Policy item, final int position) {
        inflateRow();

        SDFTextView itemSinistroType = findViewById(R.id.sinistri_ac_li_itm_ttl);
        if (itemSinistroType != null) {
            String note = item.getDetailNote();
            itemSinistroType.setText(TextUtils.isEmpty(note) ? "---" : note);
        }
        SDFTextView kindText = findViewById(R.id.sinistri_ac_li_itm_subttl1_val);
        if (kindText != null) {
            String detailKind = item.getDetailKind();
            kindText.setText(TextUtils.isEmpty(detailKind) ? "---" : detailKind);
        }


        // Labels in display order; index j pairs each label with mainValues[j] below.
        String[] mainLabels = {getContext().getString( R.string.sinistro_list_item_main_labels),
                getContext().getString( R.string.sinistro_list_item_text_2),
                getContext().getString( R.string.sinistro_list_item_text)};

        String agencyName = item.getAgencyEmail();
        String company = null;
        if (!TextUtils.isEmpty(agencyName)) {
            // The company name is looked up as a string resource named 'common_' plus the
            // lowercased agency email, so 'ABC' looks up 'common_abc'. An empty lookup result
            // falls through to '---'.
            company = TextFormatUtils.getStringResourceByName(getContext(), "common_" + agencyName.toLowerCase());
        }

        if (TextUtils.isEmpty(company)) {
            company = "---";
        }

        String branch = item.getBranch();
        if (TextUtils.isEmpty(branch)) {
            branch = "---";
        }

        String formattedDate = "---";
        try {
            // getDueDate is taken as epoch milliseconds; any exception during formatting keeps
            // '---'.
            formattedDate = ClaimsStatusFragment.DATE_FORMAT.format(new Date(item.getDueDate()));
        } catch (Exception ex) {
            log.error("Error during parse date " + formattedDate, ex);
            // Lo status rimane a --- e data se non viene fatto il formato
        }
        String[] mainValues = { company, branch, formattedDate};

        // Appends one row per label, always three. Rows are not cleared first, so rebinding the
        // same view adds more.
        for (int j = 0; j < 3; j++ ) {

            inflateRow();

            numberText.setText( mainLabels[j] + ":" );
            valueText.setText( mainValues[j] );

            rowsContainer.addView( container );
        }

        if (position > -1) {
            setOnClickListener(v -> EventBus.post( ItemClickEvent.create( item.getSerial(), position ) ) );
        }

    }

    /**
     * Shows or hides the arrow inside the right container; if either view is missing, nothing
     * happens.
     */
    public void setArrowVisible(boolean visible) {

        View rightContainer = findViewById(R.id.sinistri_ac_li_itm_rht_cnt);
        if (rightContainer != null) {
            View imageView = rightContainer.findViewById(R.id.sinistri_ac_li_itm_arrow);
            if (imageView != null) {
                imageView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }

        }
    }

    public void setBozze(final Policy item) {
        bindSinistro(item, -1);

    }

    /**
     * When visible, the separator drawable is set as the left bar's background; when hidden, the
     * background is cleared to null.
     */
    public void setSeparatorVisible(boolean visible) {
        View rightContainer = findViewById(R.id.sinistri_ac_li_itm_rht_cnt);
        if (rightContainer != null) {
            View view = rightContainer.findViewById(R.id.sinistri_ac_li_itm_left_bar);
            if (view != null) {
                view.setBackground(visible ? ContextCompat.getDrawable(getContext(), R.drawable.ic_sinistro_list_item_background) : null);
            }
        }
    }

    /**
     * Bus event identifying the tapped card by policy serial and list position.
     */
    @Event(type = Event.Type.UI)
    public static final class ItemClickEvent {
        private long sinistroId;
        private int position;

        public ItemClickEvent(long sinistroId, int position) {
            this.sinistroId = sinistroId;
            this.position = position;
        }

        /**
         * Static factory equivalent to the constructor.
         */
        public static ItemClickEvent create(long sinistroId, int position) {

            return new ItemClickEvent(sinistroId, position);

        }

        public long getSinistroId() {
            return sinistroId;
        }

        public int getPosition() {
            return position;
        }
    }
}
