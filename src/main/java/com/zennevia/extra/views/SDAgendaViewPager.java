/*
 * A ViewPager that shows one calendar month per page and sets its own height from the current page
 * when the parent leaves the height open. setMonths builds a CalendarPagerAdapter on the first
 * call and refreshes it on later calls. The adapter inflates each page, wires its
 * CalendarPickerView callbacks to EventBus posts, and records built pages by position in a
 * SparseArray. findViewForItem and getSelectedDate read that array through ItemAccessor, and
 * onMeasure uses findViewForItem to measure the current page.
 */
package com.zennevia.extra.views;

import com.zennevia.myallianz.R;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.ui.agenda.view.timessquare.CalendarPickerView;

import app.model2.ItemGroup;
import eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import com.zennevia.myallianz.R;

public class SDAgendaViewPager extends ViewPager {
    /**
     * Width spec from the latest onMeasure, kept so measureChildHeight can measure a page outside
     * the normal pass; it is 0 until the first measure.
     */
    private int measureWidthSpec;
    /**
     * Cached natural height of the current page, recomputed only while it is 0, so once a page has
     * been measured later passes reuse this value.
     */
    private int firstChildHeight = 0;
    /**
     * Total measured height of decor children anchored to TOP or BOTTOM, rebuilt in the same pass
     * that computes firstChildHeight.
     */
    private int decorHeight = 0;
    /**
     * Last index found by getCurrentMonthPageIndex, returned unchanged when no adapter exists (0
     * before any lookup).
     */
    private int currentMonthIndex;

    private CalendarPagerAdapter monthAdapter;

    public SDAgendaViewPager(Context ctx) {
        this(ctx, null);
    }

    public SDAgendaViewPager(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    /**
     * Measures with the stored width spec less the pager's horizontal padding and an UNSPECIFIED
     * height, so the child reports the height it wants rather than one the pager imposes.
     */
    private int measureChildHeight(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        int childWithSpec = ViewGroup
                .getChildMeasureSpec(measureWidthSpec, getPaddingLeft() + getPaddingRight(), lp.width);
        int height = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(childWithSpec, height);
        return child.getMeasuredHeight();
    }

    /**
     * Gives a date only for a page that is currently instantiated; pages not yet built or already
     * destroyed, or a call before setMonths, give null. The page must hold an SDCalendarPickerView
     * under fragment_agenda_days_list.
     */
    public Date getSelectedDate(int pageIndex) {
        ViewGroup group = monthAdapter != null ? (ViewGroup) monthAdapter.getItem(pageIndex) : null;
        if (group != null) {
            SDCalendarPickerView pickerView = group.findViewById(R.id.fragment_agenda_days_list);
            pickerView.getSelectedDate();
            return pickerView.getSelectedDate();
        }
        return null;
    }

    /**
     * Finds the view for the item at the specified index, if any.
     *
     * @param position Index of the item to find the view for
     * @return the view for the specified item or null if the view is not found
     */
    protected View findViewForItem(int position) {
        // The adapter must implement ItemAccessor or the cast throws; CalendarPagerAdapter does,
        // and its isViewFromObject matches a child by identity with the stored view.
        if(getAdapter() != null) {
            Object item = ((ItemAccessor) getAdapter()).getItem(position);
            if (item != null) {
                for (int i = 0; i < getChildCount(); i++) {
                    final View child = getChildAt(i);
                    if (child != null && getAdapter().isViewFromObject(child, item)) {
                        return child;
                    }
                }
            }
        }
        return null;
    }

    public void setMonths(List<ItemGroup> months) {
        // A null or empty list leaves the adapter and the built pages as they were.
        if (months == null || months.isEmpty()) {
            return;
        }

        if (monthAdapter == null) {
            monthAdapter = new CalendarPagerAdapter(getContext(), months, R.layout.sd_calendar_adapter);
            setAdapter(monthAdapter);
        } else {
            // The existing adapter keeps its built pages and refreshes their events, then
            // notifyDataSetChanged lets the pager pick up the new page count.
            monthAdapter.setMonths(months);
            monthAdapter.notifyDataSetChanged();
        }
    }

    public int getCurrentMonthPageIndex() {
        List<ItemGroup> itemGroups = monthAdapter != null ? monthAdapter.getMonths() : null;
        if (itemGroups != null) {
            // Recomputed from the adapter's month list on each call through ContactCalendarUtils,
            // and the result is cached.
            currentMonthIndex = ContactCalendarUtils.indexOfCurrentMonth(itemGroups);
        }
        return currentMonthIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This first pass measures every child, so decor views have measured heights for the sum
        // below, and it records the width spec that measureChildHeight needs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureWidthSpec = widthMeasureSpec;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Only a parent that leaves the height open gets the content height; an EXACTLY spec
        // passes through unchanged.
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            if (firstChildHeight == 0) {
                decorHeight = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    if (lp != null && lp.isDecor) {
                        int verticalGravity = lp.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                        // Decor with another vertical gravity, such as CENTER, overlaps the pages
                        // and adds nothing to the height.
                        boolean consumesVerticalSpace = verticalGravity == Gravity.TOP
                                || verticalGravity == Gravity.BOTTOM;
                        if (consumesVerticalSpace) {
                            decorHeight += child.getMeasuredHeight();
                        }
                    }
                }
                // Null while the current page has not been instantiated; firstChildHeight then
                // stays 0 and this block runs again on the next measure.
                View firstChild = findViewForItem(getCurrentItem());
                if (firstChild != null) {
                    //we have a view so measure it
                    firstChildHeight = measureChildHeight(firstChild);
                }
            }
            // For example, a 300 px page, a 48 px TOP decor strip and 8 px of padding at top and
            // bottom give an exact height of 364 px.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(firstChildHeight + decorHeight +
                    getPaddingBottom() + getPaddingTop(), MeasureSpec.EXACTLY);
        }
        // The second pass lays the children out against the exact height computed above.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Custom pager adapter for the calendar view, showing one month per page.
     */
    private static class CalendarPagerAdapter extends PagerAdapter implements ItemAccessor {
        /**
         * Stores which views are currently instantiated
         */
        protected SparseArray<Object> instantiatedViews = new SparseArray<>();
        private Context context;
        private List<ItemGroup> months;
        private int counter = 0;
        private int layoutResId;

        /**
         * Each picker callback becomes an EventBus post; selection and unselection share
         * DateSelectedEvent and differ only in its selected flag.
         */
        private CalendarPickerView.OnDateSelectedListener dateSelectionListener = new CalendarPickerView.OnDateSelectedListener() {
            @Override
            public void onDateSelected(Date date) {
                EventBus.post(new DateSelectedEvent(date, true));
            }

            @Override
            public void onDateUnselected(Date date) {
                EventBus.post(new DateSelectedEvent(date, false));
            }
        };

        private CalendarPickerView.OnInvalidDateSelectedListener invalidDateSelectionListener = date ->
                EventBus.post(new InvalidDateSelectedEvent(date));

        /**
         * Both long-click listeners post their event and return false.
         */
        private CalendarPickerView.DateLongClickListener dateLongClickListener = date -> {
            EventBus.post(new DateLongClickEvent(date));
            return false;
        };

        private CalendarPickerView.InvalidDateLongClickListener invalidDateLongClickListener = date -> {
            EventBus.post(new InvalidDateLongClickEvent(date));
            return false;
        };

        public CalendarPagerAdapter(Context context, List<ItemGroup> months, int layoutResId) {
            this.context = context;
            this.months = months;
            this.layoutResId = layoutResId;
        }

        /**
         * Binds the month to the view
         *
         * @param container Container view
         * @param position  Position
         * @param view      Newly instantiated view according to the layout resource
         * @param monthDate ItemGroup representing this month
         */
        protected void bindMonth(final ViewGroup container, final int position, final View view, final ItemGroup monthDate) {
            Date month = monthDate.getDate();
            final List<Appointment> events = monthDate.getItems();
            final CalendarPickerView pickerView = view.findViewById(R.id.fragment_agenda_days_list);
            pickerView.setOnDateSelectedListener(dateSelectionListener);
            pickerView.setOnInvalidDateSelectedListener(invalidDateSelectionListener);
            pickerView.setDateLongClickListener(dateLongClickListener);
            pickerView.setInvalidDateLongClickListener(invalidDateLongClickListener);
            pickerView.setAgendaEvents(events);

            // The page range runs from the first day of the month to the first day of the next
            // month. The time of day comes from the group's date, since only DAY_OF_MONTH is
            // changed: a date on the 15th at 10:00 gives minDate the 1st at 10:00 and maxDate the
            // 1st of the following month at 10:00.
            Date now = new Date();
            Calendar cal = Calendar.getInstance();
            //set calendar to the first day of this page's month
            cal.setTime(month);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            Date minDate = cal.getTime();
            cal.add(Calendar.MONTH, 1);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            Date maxDate = cal.getTime();

            // Both comparisons are strict, so a now equal to minDate falls to the else branch.
            // When today lies in this page's month it is preselected and a DateSelectedEvent is
            // posted while the page is built; other months preselect their first day without a
            // post from this method.
            if (now.after(minDate) && now.before(maxDate)) {
                pickerView.init(minDate, maxDate).withSelectedDate(now);
                EventBus.post(new DateSelectedEvent(now, true));
            } else {
                pickerView.init(minDate, maxDate).withSelectedDate(minDate);
            }
        }

        public void setMonths(List<ItemGroup> months) {
            this.months = months;
            // Pages already built stay in place, so their pickers take the events of the new list.
            for (int i = 0; i < instantiatedViews.size(); i++) {
                int position = instantiatedViews.keyAt(i);
                // Positions that no longer exist in a shorter list are skipped and keep their old
                // events.
                if (position < months.size()) {
                    CalendarPickerView pickerView = ((View) instantiatedViews.valueAt(i)).findViewById(R.id.fragment_agenda_days_list);
                    pickerView.setAgendaEvents(months.get(position).getItems());
                }
            }
        }


        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getCount() {
            // Zero when no list is set, so the pager shows no pages.
            return months != null ? months.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Null for any position that is not currently built.
            return instantiatedViews.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ItemGroup calendar = months.get(position);
            // Formats with the default locale, giving the full month name followed by the
            // four-digit year.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MMMM yyyy");
            return dateFormat.format(calendar.getDate());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, so the view is bound before it is added. It is then
            // recorded by position, so getItem returns it until destroyItem removes it.
            ViewGroup view = (ViewGroup) LayoutInflater.from(this.context).inflate(layoutResId, container, false);
            bindMonth(container, position, view, months.get(position));
            container.addView(view);
            instantiatedViews.put(position, view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the entry stops getItem from returning a view that has been taken out of
            // the pager.
            instantiatedViews.remove(position);
            container.removeView((View) object);
        }

        public List<ItemGroup> getMonths() {
            return months;
        }
    }

    /**
     * Lets the pager reach the view built for a position without depending on the adapter's
     * concrete type.
     */
    public interface ItemAccessor {
        Object getItem(int position);
    }

    /*Events */
    @Event(type = Event.Type.UI)
    public static class InvalidDateSelectedEvent {
        private Date date;

        public InvalidDateSelectedEvent(Date date) {
            this.date = date;
        }
    }

    @Event(type = Event.Type.UI)
    public static class InvalidDateLongClickEvent {
        private Date date;

        public InvalidDateLongClickEvent(Date date) {
            this.date = date;
        }
    }

    /**
     * Posted for both selection and unselection with the date and a selected flag; bindMonth also
     * posts one with true for today's date.
     */
    @Event(type = Event.Type.UI)
    public static class DateSelectedEvent {
        private Date date;
        private boolean selected;

        public DateSelectedEvent(Date date, boolean selected) {
            this.date = date;
            this.selected = selected;
        }

        public Date getDate() {
            return date;
        }
    }

    @Event(type = Event.Type.UI)
    public static class DateLongClickEvent {
        private Date date;

        public DateLongClickEvent(Date date) {
            this.date = date;
        }

        public Date getDate() {
            return date;
        }
    }
}
