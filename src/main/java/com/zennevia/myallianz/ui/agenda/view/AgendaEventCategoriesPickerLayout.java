/*
 * Builds a vertical list with one tappable row per category; each row is tagged with its category
 * key and shows its label and icon. The selection is a single String field, and
 * setSelectedCategory marks the row whose tag equals it. A tap updates the selection before
 * posting CategoryPickedEvent, so subscribers that read getSelectedCategory see the new key.
 */
package com.zennevia.myallianz.ui.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.myallianz.R;

import eventbus.EventBus;

/**
 * The list of agenda categories ("ALL" first), one of which is selected. Tapping one selects it
 * and posts a CategoryPickedEvent with its key.
 */
public class AgendaEventCategoriesPickerLayout extends LinearLayout {
    /**
     * CATEGORIES and LABELS are parallel arrays: index i of LABELS labels index i of CATEGORIES.
     * The toggler looks up labels the same way, so both arrays must keep the same length and
     * order.
     */
    static final String[] CATEGORIES = {"ALL", "EVENTI", "COMPLEANNI", "CASA", "MOTOR", "POLIZZE", "PROMEMORIA", "SALUTE"};
    static final int[] LABELS = {R.string.contact_calendar_all, R.string.contact_calendar_eventi, R.string.contact_calendar_compleanni,
            R.string.contact_calendar_casa, R.string.contact_calendar_motor, R.string.contact_calendar_polizze,
            R.string.contact_calendar_promemoria, R.string.contact_calendar_salute};

    private String selectedCategory = CATEGORIES[0];

    public AgendaEventCategoriesPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Converts 12 dp to pixels; at density 3.0 this is 36 px.
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < CATEGORIES.length; i++) {
            final String category = CATEGORIES[i];
            TextView row = new TextView(context);
            row.setText(LABELS[i]);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setCompoundDrawablePadding(padding);
            row.setCompoundDrawablesWithIntrinsicBounds(ContactCalendarUtils.getCategoryDrawable(context, category), null, null, null);
            // The tag is the category key that setSelectedCategory compares against.
            row.setTag(category);
            row.setOnClickListener(v -> {
                setSelectedCategory(category);
                EventBus.post(new CategoryPickedEvent(category));
            });
            addView(row);
        }
        // Runs after the rows exist so the ALL row is marked; called earlier, it would find no
        // children.
        setSelectedCategory(selectedCategory);
    }

    public String getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(String category) {
        // A null category falls back to ALL. A key that matches no tag leaves every row unselected
        // but is still stored and returned by getSelectedCategory.
        selectedCategory = category == null ? CATEGORIES[0] : category;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(selectedCategory.equals(getChildAt(i).getTag()));
        }
    }

    public void resetSelection() {
        setSelectedCategory(CATEGORIES[0]);
    }

    /**
     * Carries the category key, not its label.
     */
    public static class CategoryPickedEvent {
        private final String category;

        public CategoryPickedEvent(String category) {
            this.category = category;
        }

        public String getCategory() {
            return category;
        }
    }
}
