/*
 * Renders one calendar entry as a card showing the month, day number, weekday, category title,
 * subtitle and an optional note, and turns taps into bus events. DayItemFactory converts an
 * Appointment into a DayItem, and bind copies that item into the inflated child views. The same
 * item is kept so that onClick and onLongClick can post a DayClickEvent or DayLongClickEvent
 * carrying its Appointment. bind must run before taps do anything, since both handlers ignore taps
 * while no item is held.
 */
package app.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baseandroid.events.Event;
import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;

import app.context.AppContext;
import eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import com.zennevia.myallianz.R;

public class CalendarDayView extends RelativeLayout implements View.OnClickListener, View.OnLongClickListener {

    private TextView monthText;
    private TextView dayNumber;
    private TextView weekdayText;
    private TextView titleText;

    private TextView subtitleText;
    private TextView noteText;
    private LinearLayout container;

    /**
     * These patterns use the default locale. bind upper-cases the full month name with the year
     * and the short weekday name, so a card shows, for example, the month in capitals followed by
     * the four-digit year.
     */
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM yyyy");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("d");
    private SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

    /**
     * Holds the last item passed to bind. While it is null the card is blank and taps post
     * nothing.
     */
    private DayItem item;

    private ViewGroup background;

    public CalendarDayView(Context context) {
        this(context, null);
    }

    public CalendarDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // Attaches the layout's children directly under this view, so the findViewById calls below
        // search them.
        LayoutInflater.from(context).inflate(R.layout.view_calendar_day, this, true);

        monthText = findViewById(R.id.text_month);
        background = findViewById(R.id.view_calendar_info);
        container = findViewById(R.id.view_calendar_day_container);
        dayNumber = findViewById(R.id.text_day_number);
        weekdayText = findViewById(R.id.text_weekday);
        titleText = findViewById(R.id.text_title);
        subtitleText = findViewById(R.id.text_subtitle);
        noteText = findViewById(R.id.text_note);


        // The view listens to itself, so the whole card is the tap target for both handlers.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    /**
     * Fills every child view from the item. A null item clears the texts and paints the info area
     * black instead.
     */
    public void bind(DayItem item) {
        this.item = item;

        if (item != null) {
            Date date = item.getDate();
            Date startDate = item.getStartDate();
            Date endDate = item.getEndDate();

            monthText.setText(monthFormat.format(date).toUpperCase());

            // The category colour tints both the info background and the title text.
            background.setBackgroundColor(this.item.getColor());

            dayNumber.setText((dayFormat.format(date)));

            weekdayText.setText(weekdayFormat.format(date).toUpperCase());

            titleText.setText(item.getTitle());
            titleText.setTextColor(this.item.getColor());

            subtitleText.setText(item.getSubtitle());

            // A null note hides the note line with GONE, so it takes no space. Any non-null
            // string, even an empty one, makes the line visible.
            if (item.getNote() != null) {
                noteText.setText(item.getNote());
                noteText.setVisibility(VISIBLE);
            } else {
                noteText.setVisibility(GONE);
            }
        } else {
            monthText.setText(null);

            background.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));

            dayNumber.setText(null);

            weekdayText.setText(null);

            titleText.setText(null);

            subtitleText.setText(null);

            noteText.setText(null);
        }
    }

    /**
     * Toggles the month header separately from bind, which never changes this visibility.
     */
    public void setMonthVisible(boolean isVisible) {
        monthText.setVisibility(isVisible ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (item != null) {
            EventBus.post(new DayClickEvent(item.getEvent()));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press whether or not an event was posted, so the
        // platform does not also deliver it as a click.
        if (item != null && item.isLongClickable()) {
            EventBus.post(new DayLongClickEvent(item.getEvent()));
        }
        return true;
    }

    /**
     * Holds the values that bind displays. The setters for colour and the start and end dates are
     * package-private, so only code in this package, such as DayItemFactory, sets them.
     */
    public static class DayItem {
        private int color;
        private Date date;
        private Date startDate;
        private Date endDate;

        private String title;
        private String subtitle;
        private String note;

        private Appointment event;

        private boolean longClickable;

        public Appointment getEvent() {
            return event;
        }

        public int getColor() {
            return color;
        }

        public Date getEndDate() {
            return endDate;
        }

        public String getTitle() {
            return title;
        }

        public Date getDate() {
            return date;
        }

        public Date getStartDate() {
            return startDate;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getNote() {
            return note;
        }

        public boolean isLongClickable() {
            return longClickable;
        }

        public void setEvent(Appointment event) {
            this.event = event;
        }

        void setColor(int color) {
            this.color = color;
        }

        public void setLongClickable(boolean longClickable) {
            this.longClickable = longClickable;
        }

        void setEndDate(Date endDate) {
            this.endDate = endDate;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        void setStartDate(Date startDate) {
            this.startDate = startDate;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public static class DayItemFactory {
            /**
             * Returns null for a null appointment, which bind renders as a cleared card.
             */
            public static DayItem create(Appointment appointment) {
                if (appointment == null) {
                    return null;
                }

                String cat = appointment.getCategory();

                DayItem item = new DayItem();
                item.setColor(ContactCalendarUtils.getCategoryColor(AppContext.get(), cat));
                item.setDate(appointment.getSortDate());
                // Date, start and end all take the appointment's sort date, so an item from this
                // factory always covers a single instant.
                item.setStartDate(appointment.getSortDate());
                item.setEndDate(appointment.getSortDate());
                // The title shows the category's display name, while the appointment's own title
                // becomes the subtitle.
                item.setTitle(ContactCalendarUtils.getCategoryName(AppContext.get(), cat));
                item.setSubtitle(appointment.getTitle());
                // Only editable appointments make the card post long-click events.
                item.setLongClickable(appointment.isEditable());

                // Only the MOTOR category gets a note, the vehicle label. Every other category
                // leaves the note null, so bind hides it. Putting the constant first also handles
                // a null category without throwing.
                if ("MOTOR".equals(cat)) {
                    item.setNote(ContactCalendarUtils.getVehicleLabel(appointment.getVehicle()));
                }

                item.setEvent(appointment);

                return item;
            }
        }
    }

    /**
     * Posted on each tap of a bound card, carrying that card's appointment. The annotation marks
     * it as a UI event.
     */
    @Event(type = Event.Type.UI)
    public static class DayClickEvent {
        private Appointment event;

        public DayClickEvent(Appointment event) {
            this.event = event;
        }

        public Appointment getEvent() {
            return event;
        }
    }

    /**
     * Posted on a long press, but only when the bound item is long-clickable.
     */
    @Event(type = Event.Type.UI)
    public static class DayLongClickEvent {
        private Appointment event;

        public DayLongClickEvent(Appointment event) {
            this.event = event;
        }

        public Appointment getEvent() {
            return event;
        }
    }
}
