/*
 * Shows the current category as a label with its icon and reports taps as a CategoryToggleEvent
 * with no payload. It holds no open state of its own, so whoever receives the event decides
 * whether the picker opens and then calls setOpen. Labels and icons come from the picker's
 * CATEGORIES and LABELS arrays.
 */
package com.zennevia.myallianz.ui.agenda.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennevia.extra.utils.ContactCalendarUtils;

import eventbus.EventBus;

/**
 * The button over the agenda that shows the chosen category and opens or closes the category
 * picker: a tap posts a CategoryToggleEvent.
 */
public class AgendaEventCategoryToggler extends LinearLayout {
    private final TextView label;

    public AgendaEventCategoryToggler(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = Math.round(12 * getResources().getDisplayMetrics().density);
        label = new TextView(context);
        label.setPadding(padding, padding, padding, padding);
        label.setCompoundDrawablePadding(padding);
        addView(label);
        // The listener sits on the whole layout, so a tap anywhere in it posts the event.
        setOnClickListener(v -> EventBus.post(new CategoryToggleEvent()));
        // Runs after the label is created, so the button starts on the ALL label and icon.
        setButtonCategory(AgendaEventCategoriesPickerLayout.CATEGORIES[0]);
    }

    public void setButtonCategory(String category) {
        // Matches by key against the picker's array; a null or unknown key matches nothing and
        // leaves the label and icon unchanged.
        for (int i = 0; i < AgendaEventCategoriesPickerLayout.CATEGORIES.length; i++) {
            if (AgendaEventCategoriesPickerLayout.CATEGORIES[i].equals(category)) {
                label.setText(AgendaEventCategoriesPickerLayout.LABELS[i]);
                label.setCompoundDrawablesWithIntrinsicBounds(ContactCalendarUtils.getCategoryDrawable(getContext(), category), null, null, null);
            }
        }
    }

    /**
     * Shows the button as open while the picker is open.
     */
    public void setOpen(boolean open) {
        setActivated(open);
    }

    public static class CategoryToggleEvent {
    }
}
