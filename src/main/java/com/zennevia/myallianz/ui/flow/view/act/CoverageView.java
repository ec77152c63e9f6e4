/*
 * Shows a titled list of coverage entries, each row giving its label, name and detail plus an
 * active or not-active status badge. The static factory builds the view, sets the title from a
 * button summary and passes the section's coverage list to setCoverageInputList, which installs an
 * inner BaseAdapter on the SDListLinearLayout. The whole view stays hidden unless that list is
 * non-empty. While attached to a window the view is registered on the event bus, and it is
 * unregistered on detach.
 */
package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import eventbus.EventBus;
import app.claim.CoverageItem;
import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.extra.views.SDOtherProfileStatusTextView;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import app.flowmodel.FlowSection;
import app.typography.FontStyler;

import java.util.List;

public class CoverageView extends RelativeLayout {

    private static final Logger LOG = LoggerFactory.getLogger(CoverageView.class);
    private List<CoverageItem> coverageInputList;
    /**
     * Row layout handed to each adapter; nothing here changes it after construction.
     */
    private int itemLayoutId = R.layout.view_coverage;
    private SDFTextView titleView;
    private SDListLinearLayout listView;

    public CoverageView(Context context) {
        this(context, null);
    }

    public CoverageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * Lets the static nested adapter reach the shared logger when it reports a missing resource.
     */
    static Logger getLogger() {
        return LOG;
    }

    /**
     * Either argument may be null. A null summary leaves the title untouched, and a null section
     * or a null or empty coverage list keeps the view GONE with no adapter set.
     */
    public static CoverageView createWithSection(Context context, FlowSection coverageInputSection, WorkflowButtonSummary coverageTitleSummary) {
        CoverageView coverageView = new CoverageView(context);
        WorkflowButtonSummary titleSummary = coverageTitleSummary;
        if (null != titleSummary) {
            String title = titleSummary.getTitleSummary();
            coverageView.setTitle(title);
        }
        // Hidden by default so that a missing list shows nothing; it is switched to VISIBLE only
        // after the adapter is installed.
        coverageView.setVisibility(View.GONE);
        if (null != coverageInputSection) {
            List<CoverageItem> coverageInputList = coverageInputSection.getCoverageInputList();
            if (null != coverageInputList && !coverageInputList.isEmpty()) {
                coverageView.setCoverageInputList(coverageInputList);
                coverageView.setVisibility(View.VISIBLE);
            }
        }
        return coverageView;
    }

    protected void initView(Context context, AttributeSet attrs, int defStyle) {
        // attachToRoot is true, so the content layout becomes this RelativeLayout's children, and
        // the two lookups below must run after inflation to find them.
        LayoutInflater.from(context).inflate(R.layout.content_coverage, this, true);
        this.titleView = findViewById(R.id.coverageTitleTextView);
        this.listView = findViewById(R.id.coverageListView);
    }

    public List<CoverageItem> getCoverageInputList() {
        return this.coverageInputList;
    }

    public String getNodeId() {
        return "ACT_COVERAGE";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * Keeps the caller's list reference, not a copy, in both this view and the new adapter, and
     * installs a fresh adapter on every call.
     */
    public void setCoverageInputList(List<CoverageItem> coverageInputList2) {
        this.coverageInputList = coverageInputList2;
        this.listView.setAdapter(new CoverageAdapter(coverageInputList2, this.itemLayoutId, getContext()));
    }

    /**
     * A null or empty title hides the title view instead of showing blank text; if no title view
     * was found at inflation, the call does nothing.
     */
    public void setTitle(String title2) {
        if (null != this.titleView) {
            if (TextUtils.isEmpty(title2)) {
                this.titleView.setVisibility(View.GONE);
                return;
            }
            this.titleView.setText(title2);
            this.titleView.setVisibility(View.VISIBLE);
        }
    }

    private static class CoverageAdapter extends BaseAdapter {
        private final Context context;
        private final int itemLayoutId;
        private List<CoverageItem> items;

        public CoverageAdapter(List<CoverageItem> items2, int itemLayoutId2, Context context2) {
            this.items = items2;
            this.itemLayoutId = itemLayoutId2;
            this.context = context2;
        }

        /**
         * Active items get the green tick drawable and inactive ones the red cross; a null item
         * yields no icon.
         */
        private Drawable getStatusIcon(Context context2, CoverageItem coverageItem) {
            if (null == coverageItem) {
                return null;
            }
            int statusIconRes = R.drawable.ic_tick_green;
            if (!coverageItem.isActive()) {
                statusIconRes = R.drawable.ic_cross_red_scope;
            }
            if (statusIconRes != 0) {
                return ContextCompat.getDrawable(context2, statusIconRes);
            }
            return null;
        }

        @Override
        public CoverageItem getItem(int i) {
            // A null list reads as empty: getCount gives 0 and getItem gives null.
            List<CoverageItem> list = this.items;
            if (list != null) {
                return list.get(i);
            }
            return null;
        }

        @Override
        public int getCount() {
            List<CoverageItem> list = this.items;
            if (list != null) {
                return list.size();
            }
            return 0;
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            CoverageItem item = getItem(position);
            View row = null;
            try {
                // A new row is inflated for each position; attachToRoot is false, so the parent
                // only supplies layout params and the list layout does the attaching.
                row = LayoutInflater.from(viewGroup.getContext()).inflate(this.itemLayoutId, viewGroup,false);
                // Rows are filled in only if the inflated root is a RelativeLayout; otherwise the
                // bare inflated row is returned.
                if (row instanceof RelativeLayout) {
                    SDOtherProfileStatusTextView activeTextView = row.findViewById(R.id.valueStatusTextView);
                    SDFTextView coverageTitleTextView = row.findViewById(R.id.coverageItemTitleTextView);
                    // Example: label "A", name "B" and detail "C" give "A B - C".
                    coverageTitleTextView.setText(item.getLabel() + " " + item.getName() + " - " + item.getDetail());
                    activeTextView.setText(this.context.getString(item.isActive() ? R.string.label_active : R.string.label_not_active));
                    // The status icon is set as the text view's background, so the status text
                    // sits over the tick or the cross.
                    activeTextView.setBackground(getStatusIcon(this.context, item));
                    // The semibold font name comes from a string resource and is applied to the
                    // status text only.
                    FontStyler.applyTypeface(activeTextView, this.context, this.context.getString(R.string.font_semibold));
                }
                return row;
            } catch (Resources.NotFoundException e) {
                // the row inflated so far (or null) is still returned
                CoverageView.getLogger().error("resource not found: ", e);
                return row;
            }
        }
    }
}
