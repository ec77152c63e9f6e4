/*
 * Builds a vertical block from a flow model: an HTML top text, a check list sorted by item
 * position, an HTML bottom text and a workflow button. The static create factory first tracks the
 * analytics event, then fills the texts and the list from a CheckGaranzieView and sets up the
 * button from a WorkflowButton2, hiding the button when no button model is given. Each list row
 * comes from a private BaseAdapter that inflates the row layout and writes the item text into it
 * when the row root is an HtmlTextView. The row layout id is captured when the adapter is built,
 * so setItemLayoutResourceId affects only later setCheckList calls.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import analytics.Analytics2;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.CheckGaranzieView;
import com.zennevia.myallianz.extmodule.model.flow.CheckListItemModel;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButton2;
import com.zennevia.myallianz.ui.flow.view.HtmlTextView;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;

import java.util.Collections;
import java.util.List;

/**
 * This view is used to show a check list inside the view.
 * It is made of:
 * - the top text
 * - the check list
 * - the bottom text
 * - the button
 */
public class CheckListView extends LinearLayout {

    /**
     * Class logger; the nested adapter reaches it through getLogger to report a missing row
     * layout.
     */
    private static final Logger logger = LoggerFactory.getLogger(CheckListView.class);

    private HtmlTextView topText;
    private SDListLinearLayout checkList;
    private HtmlTextView bottomText;
    protected WorkflowButton button;
    /**
     * Row layout handed to each new CheckListAdapter; changing it has no effect on an adapter that
     * already exists.
     */
    private int itemLayoutResId = R.layout.view_htmltextview_with_svg;

    /**
     * CheckListView constructor.
     *
     * @param context the context
     */
    public CheckListView(Context context) {
        this(context, null);
    }

    /**
     * CheckListView constructor.
     *
     * @param context the context
     * @param attrs   the attr set
     */
    public CheckListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * CheckListView constructor.
     *
     * @param context      the context
     * @param attrs        the attr set
     * @param defStyleAttr the style
     */
    public CheckListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView has to run in this constructor, because the setters and the create factory use
        // the child views it looks up, which are null until then.
        initView(context, attrs, defStyleAttr);
    }

    static Logger getLogger() {
        return logger;
    }

    public static CheckListView create(Context context, CheckGaranzieView checkGaranzieView, WorkflowButton2 button2Model, AnalyticsPropertyHolder eventHolder) {

        // The analytics event is tracked before anything else, so it is logged even when both
        // models are null.
        Analytics2.getInstance().getTracker().trackFlowEvent(eventHolder);
        CheckListView theView = new CheckListView(context);

        // With a null content model, the texts, the dividers and the list keep whatever the
        // inflated layout gives them.
        if (checkGaranzieView != null) {

            theView.setTopText(checkGaranzieView.getTopText());
            theView.setBottomText(checkGaranzieView.getBottomText());
            // Dividers are turned on before the adapter is set, so the rows built from it are laid
            // out with dividers enabled.
            theView.setDividerEnabled(true);
            theView.setCheckList(checkGaranzieView.getCheckList());
        }

        if (button2Model != null) {

            theView.button.setParentViewClass(CheckListView.class);
            theView.button.setAnalyticsPropertyHolder(eventHolder);
            theView.button.setVisibility(VISIBLE);

            String btn1Label = button2Model.getLabelButton();
            boolean goToHomePage = button2Model.isHomepage();

            // 0: basic button, 1: emergency button
            switch (button2Model.getButtonType()) {
                case 0:
                    theView.showButton(btn1Label, true, goToHomePage);
                    break;

                case 1:
                    int emergencyColor = ContextCompat.getColor(context, R.color.shade1);
                    Drawable sosDrawable = ContextCompat.getDrawable(context, R.drawable.ic_sos);
                    // The emergency variant uses the same shade1 color for the label and the
                    // number text, shows no number and sets no number background.
                    theView.showEmergencyButton(btn1Label, emergencyColor, sosDrawable, null, false, emergencyColor, null);
                    break;
            }
        } else {
            // With no button model, the button takes no space in the layout (GONE rather than
            // INVISIBLE).
            theView.button.setVisibility(GONE);
        }
        return theView;
    }

    protected void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The layout is inflated straight into this LinearLayout (attachToRoot true), so the
        // findViewById calls below find its views as children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_check_list, this, true);

        topText = findViewById(R.id.actcheck_topText);
        checkList = findViewById(R.id.actcheck_list);
        bottomText = findViewById(R.id.actcheck_bottomTest);
        button = findViewById(R.id.actcheck_button);
    }

    /**
     * Switches the button to its basic mode (type 0) with a label, an enabled state and the
     * homepage flag; create always passes enabled as true.
     */
    public void showButton(CharSequence text, boolean enabled, boolean goHomepage) {
        button.setVisibility(VISIBLE);
        button.setButtonType(0);
        button.setText(text);
        button.setEnabled(enabled);
        button.setGoToHomepage(goHomepage);
    }

    /**
     * Switches the button to emergency mode (type 1), passing each argument unchanged to the
     * matching WorkflowButton setter.
     */
    public void showEmergencyButton(CharSequence text, int textColor,
                                    Drawable emergencyCallDrawable, CharSequence emergencyNumber,
                                    boolean showEmergencyNumber, int emergencyNumberTextColor,
                                    Drawable emergency_number_background) {
        button.setVisibility(VISIBLE);
        button.setButtonType(1);
        button.setText(text);
        button.setTextColor(textColor);
        button.setEmergencyCallDrawable(emergencyCallDrawable);
        button.setEmergencyNumber(emergencyNumber);
        button.setEmergencyNumberVisible(showEmergencyNumber);
        button.setEmergencyNumberTextColor(emergencyNumberTextColor);
        button.setEmergencyNumberBackground(emergency_number_background);

    }

    public String getNodeId() {
        return "ACT_CHECKGARANZIE";
    }

    /**
     * Set the bottom text.
     *
     * @param text {@link String}
     */
    public void setBottomText(CharSequence text) {
        // String.valueOf turns a null text into the string "null", but the next line hides the
        // view in that case because TextUtils.isEmpty treats null as empty.
        bottomText.setHtmlText(String.valueOf(text));
        bottomText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Set the check list data, sorted by position.
     *
     * @param checkList a list with the check list items models
     */
    public void setCheckList(List<CheckListItemModel> checkList) {
        // A null or empty list returns without touching the adapter, so any list shown earlier
        // stays in place.
        if (checkList != null && !checkList.isEmpty()) {
            // Sorts the caller's own list in place by ascending position; items with equal
            // positions keep their input order because Collections.sort is stable. Example:
            // positions 3, 1, 2 come out as 1, 2, 3.
            Collections.sort(checkList, (a, b) -> {
                int positionA = a.getPosition();
                int positionB = b.getPosition();

                if (positionA == positionB) {
                    return 0;
                }
                // Compares the values instead of subtracting them, because subtraction could
                // overflow for far-apart positions such as Integer.MIN_VALUE and 1.
                return positionA < positionB ? -1 : 1;
            });
            // The new adapter keeps a reference to the sorted list and the current row layout id.
            this.checkList.setAdapter(new CheckListAdapter(checkList, itemLayoutResId));
        }
    }

    /**
     * Enable or disable dividers between view elements.
     *
     * @param enabled true to enable dividers, false otherwise
     */
    public void setDividerEnabled(boolean enabled) {
        checkList.setDividerEnabled(enabled);
    }

    /**
     * Set the layout resource id for the check list items.
     *
     * @param resId the layout resource id
     */
    public void setItemLayoutResourceId(int resId) {
        itemLayoutResId = resId;
    }

    /**
     * Set the text above the check list.
     *
     * @param text text {@link String}
     */
    public void setTopText(CharSequence text) {
        topText.setHtmlText(String.valueOf(text));
        topText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * Check list adapter.
     */
    private static class CheckListAdapter extends BaseAdapter {
        /**
         * Layout inflated for every row, fixed when the adapter is built.
         */
        private final int itemLayoutRes;
        private List<CheckListItemModel> items;

        /**
         * The adapter that inflates each item of the check list.
         *
         * @param items         the items
         * @param itemLayoutRes the view id res
         */
        public CheckListAdapter(List<CheckListItemModel> items, int itemLayoutRes) {
            this.items = items;
            this.itemLayoutRes = itemLayoutRes;
        }

        @Override
        public CheckListItemModel getItem(int position) {
            // With no list, getItem returns null and getCount returns 0, so no rows are asked for.
            return items != null ? items.get(position) : null;
        }

        @Override
        public int getCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CheckListItemModel model = getItem(position);
            View view = null;
            try {
                // A new row is inflated on each call; attachToRoot is false, so the row is
                // returned here rather than added to the parent.
                view = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
                // Only a row whose root is an HtmlTextView receives the item text; a row with any
                // other root is returned as inflated.
                if (view instanceof HtmlTextView) {
                    ((HtmlTextView) view).setText(String.valueOf(model.getText()));
                }
            } catch (Resources.NotFoundException e) {
                // When the layout resource cannot be found, the error is logged and view stays
                // null, which is what getView then returns.
                CheckListView.getLogger().error("resource not found: ", e);
            }
            return view;
        }
    }
}
