/*
 * An accordion whose header and body come from one display item. setItemDetail sets the heading
 * and fills the content list through a new adapter. The adapter picks a row view from the item's
 * type: accordion-a gives title, value and note rows, accordion-b gives detail rows, and every
 * other type, null included, gives title-value rows. Each instance gets a generated id when it is
 * built.
 */
package com.zennevia.myallianz.ui.home.view;

import app.ui.claims.TitleValueItemView;
import app.ui.claims.TitleValueNoteItemView;
import app.ui.claims.DetailItemView;
import app.response.StepsResponse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.meldetor.view.AccordionWidget;

import java.util.List;

public class IncidentDetailDisplayItemAccordion extends AccordionWidget {

    /**
     * Looked up in init2 inside the content layout. It stays null when getContentLayout returns
     * null.
     */
    protected SDListLinearLayout contentList;

    public IncidentDetailDisplayItemAccordion(Context context) {
        super(context);
        // generateViewId gives an id that is unique at run time, so several of these accordions
        // can share one hierarchy without clashing ids.
        setId(View.generateViewId());
    }

    public IncidentDetailDisplayItemAccordion(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setId(View.generateViewId());
    }

    /**
     * Runs the superclass setup first, then looks up the list inside the content layout.
     */
    @Override
    protected void init2(Context context, @Nullable AttributeSet attrs) {
        super.init2(context, attrs);
        if (getContentLayout() != null) {
            contentList = getContentLayout().findViewById(R.id.agent_detail_content_list);
        }
    }

    /**
     * Clears the header and the list first, so a null item or null content leaves an empty
     * accordion. It needs contentList to have been found in init2.
     */
    public void setItemDetail(StepsResponse.PolicyInfo.Step.DisplayItem item) {
        setHeaderText(null);
        contentList.removeAllViews();
        if (item == null || item.getContent() == null) {
            return;
        }
        setHeaderText(item.getContent().getHeading());
        final DisplayItemAdapter adapter = new DisplayItemAdapter(item.getContent().getItems(), item.getType());
        contentList.setAdapter(adapter);
    }

    private static class DisplayItemAdapter extends BaseAdapter {

        private List<StepsResponse.PolicyInfo.Step.DisplayItem.DisplayContent.ContentItem> items;

        /**
         * Every row reports id 0, so ids cannot tell rows apart.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        private String accordionType;

        public DisplayItemAdapter(List<StepsResponse.PolicyInfo.Step.DisplayItem.DisplayContent.ContentItem> items, String accordionType) {
            this.items = items;
            this.accordionType = accordionType;
        }

        /**
         * A null list returns null here, and an index outside the list throws from List.get.
         */
        @Override
        public StepsResponse.PolicyInfo.Step.DisplayItem.DisplayContent.ContentItem getItem(int i) {
            return (items != null) ? items.get(i) : null;
        }

        @Override
        public int getCount() {
            return (items != null) ? items.size() : 0;
        }


        /**
         * Builds a new row on every call and ignores convertView. The type match ignores case, so
         * Accordion-A also selects the note rows.
         */
        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            final Context context = viewGroup.getContext();
            final StepsResponse.PolicyInfo.Step.DisplayItem.DisplayContent.ContentItem item = getItem(i);
            if ("accordion-a".equalsIgnoreCase(accordionType)) {
                final TitleValueNoteItemView itemView = new TitleValueNoteItemView(context);
                itemView.bind(item);
                return itemView;
            } else if ("accordion-b".equalsIgnoreCase(accordionType)) {
                final DetailItemView itemView = new DetailItemView(context);
                itemView.bind(item);
                return itemView;
            }
            final TitleValueItemView v = new TitleValueItemView(context);
            v.bind(item);

            return v;
        }
    }
}
