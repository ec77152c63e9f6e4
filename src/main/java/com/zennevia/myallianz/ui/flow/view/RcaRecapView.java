/*
 * Shows a vertical recap with an underlined title, a fixed description and a list of coverage
 * items, each marked available or not available. initView inflates the layout into the view
 * itself, and tapping the title posts RcaResultView.ResultActionEvent with 0. setCoverageInputList
 * wraps the list in an adapter that inflates one row per item, using the item layout id current at
 * that call. Each row's more-info button posts a UiEventQuote for its item. The view registers
 * with the event bus only while attached.
 */
package com.zennevia.myallianz.ui.flow.view;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.claim.CoverageItem;
import app.event.TargetedEvent;
import app.event.UiEventQuote;
import app.typography.FontStyler;

import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.extra.views.SDOtherProfileStatusTextView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.flow.view.act.CoverageView2;

import eventbus.EventBus;

import java.util.List;

public class RcaRecapView extends LinearLayout {

    private static final Logger LOG = LoggerFactory.getLogger(RcaRecapView.class);

    private SDListLinearLayout coverageList;
    private HtmlTextView descriptionView;
    private SDFTextView title;
    private WorkflowButton workflowButton;
    /**
     * Holds the last list passed to setCoverageInputList; null is allowed.
     */
    private
    @Nullable
    List<CoverageItem> coverageInputs;
    /**
     * Defaults to the coverage2 item layout. A new value reaches only adapters created after it is
     * set.
     */
    private int itemLayoutResId;

    public RcaRecapView(Context context) {
        this(context, null);
    }

    public RcaRecapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RcaRecapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.itemLayoutResId = R.layout.ui_flow_view_coverage2_item;
        initView(context, attrs, defStyle);
    }

    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.ui_flow_view_coverage2, this, true);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(VERTICAL);
        setFocusable(true);
        setFocusableInTouchMode(true);

        title =  findViewById(R.id.coverage_title);
        workflowButton = findViewById(R.id.coverage_footer);
        descriptionView = findViewById(R.id.coverage_description);
        coverageList = findViewById(R.id.coverage_list);

        // Underlines whatever title text the inflated layout carries.
        title.setText(TextFormatUtils.underlineText(String.valueOf(title.getText())));

        descriptionView.setText(getContext().getString(R.string.ui_portals_product_description_coverage2_title));

        title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the title act as a link that posts a result action with 0.
                EventBus.post(new RcaResultView.ResultActionEvent(0));
            }
        });
    }

    public void setTitleVisible(boolean visibile){
        if(title != null){
            title.setVisibility(visibile ? View.VISIBLE : View.GONE);
        }
    }

    public WorkflowButton getWorkflowButton(){
        return  workflowButton;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // register on bus
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // unregister from bus
        EventBus.unregister(this);
    }

    /**
     * Sets the specified coverage inputs as list content
     *
     * @param coverages the coverage inputs to show
     * @see CoverageItem
     */
    public void setCoverageInputList(List<CoverageItem> coverages) {
        this.coverageInputs = coverages;
        // Builds a new adapter on every call; a null list shows no rows.
        coverageList.setAdapter(new CoverageInputAdapter(coverages, itemLayoutResId, getContext()));
    }

    /**
     * Specifies whether the list separator must be rendered
     *
     * @param divider true to write separator lines between items, false otherwise
     */
    public void setDividerEnabled(boolean divider) {
        coverageList.setDividerEnabled(divider);
    }


    /**
     * Sets the resource id of the layout used to render the item
     *
     * @param layoutResId the resource id of the item layout
     */
    public void setItemLayoutResourceId(int layoutResId) {
        // Call before setCoverageInputList, because an adapter already in place keeps the id it
        // was built with.
        this.itemLayoutResId = layoutResId;
    }

    /** Simple adapter that delivers content of loaded searched items **/
    private static class CoverageInputAdapter extends BaseAdapter {

        private List<CoverageItem> inputs;
        private final @LayoutRes int itemLayoutResId;
        private final Context context;

        public CoverageInputAdapter(List<CoverageItem> inputs, int itemLayoutResId, Context context) {
            this.inputs = inputs;
            this.itemLayoutResId = itemLayoutResId;
            this.context = context;
        }

        private
        @Nullable
        Drawable iconFor(Context context, CoverageItem coverage) {
            // A null item gets no icon.
            if (coverage == null) {
                return null;
            }

            // Available items get the green check and all others the red cross.
            @DrawableRes
            int res = coverage.isAvailable() ? R.drawable.ic_cov_green_check : R.drawable.ic_cov_red_cross;
            return (res != 0) ? ContextCompat.getDrawable(context, res) : null;
        }

        @Override
        public CoverageItem getItem(int position) {
            return (inputs != null) ? inputs.get(position) : null;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return (inputs != null) ? inputs.size() : 0;
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final CoverageItem item = getItem(position);
            // If inflation itself throws, the view stays null and null is returned.
            View view = null;

            try {
                // initialize a new view for the item
                view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(itemLayoutResId, parent, false);

                // Only a RelativeLayout root is filled in; any other root is returned as inflated,
                // with no text set.
                if (view instanceof RelativeLayout) {
                    SDOtherProfileStatusTextView icon = (SDOtherProfileStatusTextView) view.findViewById(R.id.ui_flow_view_coverage_icon);
                    ImageView moreView = (ImageView) view.findViewById(R.id.more_info_btn);
                    SDFTextView hashNumberView = (SDFTextView) view.findViewById(R.id.number_hash);
                    View numberView = view.findViewById(R.id.coverage_number);
                    ((SDFTextView)numberView).setText(item.getNumber() + " " + item.getName());
                    hashNumberView.setText(item.getDetail());
                    // set coverage text
                    icon.setText(context.getString(item.isAvailable() ? R.string.global_coverage_available : R.string.global_coverage_not_available));

                    // set coverage item icon background
                    icon.setBackground(iconFor(context, item));

                    //set typeface
                    FontStyler.applyTypeface(icon, context, context.getString(R.string.asset_name));

                    // Posts a UiEventQuote for this row's item, with its target set to
                    // CoverageView2.CLASS_TAG.
                    moreView.setOnClickListener(v -> {
                        TargetedEvent event = new UiEventQuote(item);
                        // set expected label as event target
                        event.setTarget(CoverageView2.CLASS_TAG);

                        EventBus.post(event);
                    });

                    }
                } catch (Resources.NotFoundException e) {

                // A missing resource is logged, and the inflated view, possibly only partly
                // filled, is still returned.
                LOG.error("resource not found: ", e);

            }

            // return the view
            return view;
        }
    }
}
