/*
 * A thin CalendarPickerView subclass that offers only the context-and-attributes constructor used
 * when inflating from layout XML.
 */
package com.zennevia.extra.views;

import android.content.Context;
import android.util.AttributeSet;

import com.zennevia.myallianz.ui.agenda.view.timessquare.CalendarPickerView;

public class SDCalendarPickerView extends CalendarPickerView {
    public SDCalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
