/*
 * Lets the user pick a start and an end date and hands them back to the calling fragment as an
 * activity result. launch packs the initial dates into the intent. onCreate reads them into the
 * startDate and endDate calendars, binds the two date panels and the confirm button, and shows
 * both dates. Tapping a panel opens a DatePickerFragment on a copy of that calendar. The chosen
 * date comes back through onConsumeDatePickerSetEvent, which keeps the start no later than the
 * end. Confirming puts both dates in the result intent with RESULT_OK and finishes the screen.
 */
package com.zennevia.myallianz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.base.ui.SlidableActivity;

import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.views.AdvancedToolbar;
import com.zennevia.extra.views.AlertDialogFragment;
import com.zennevia.extra.views.MultiTapTouchListener;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.ui.flow.rca.view.EmergencyView;

import subscription.Subscribe;

import app.event.KeepAliveResponse;
import app.event.UiCountEvent;

import app.presentation.TimeFormat;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.pickers.DatePickerFragment;

import androidx.core.app.ActivityOptionsCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFilterPickerActivity extends SlidableActivity
{
    private static final Logger log3 = LoggerFactory.getLogger(DateFilterPickerActivity.class);

    /**
     * Keys of the initial dates in the launch intent and of the chosen dates in the result intent;
     * both carry java.util.Date values as Serializable extras.
     */
    private static final String EXTRA_INITIAL_START_DATE = "EXTRA_INITIAL_START_DATE";
    private static final String EXTRA_INITIAL_END_DATE = "EXTRA_INITIAL_END_DATE";
    private static final String EXTRA_RESULT_START_DATE = "EXTRA_RESULT_START_DATE";
    private static final String EXTRA_RESULT_END_DATE = "EXTRA_RESULT_END_DATE";

    /**
     * Tags handed to DatePickerFragment and read back from DateSelectedEvent to tell which date a
     * selection belongs to; the fragment-manager tags used in the click handlers are separate
     * strings.
     */
    private static final String START_DATE_TAG = "START_DATE";
    private static final String END_DATE_TAG = "END_DATE";

    /**
     * Both are set in readInitialDates before any view reads them, and startDate stays at or
     * before endDate; the event handler changes only their day, month and year, so each keeps its
     * own time of day.
     */
    public Calendar startDate, endDate;

    /**
     * Looked up lazily by refreshDateViews on its first call and cached here.
     */
    public TextView startDateView, endDateView;

    public AdvancedToolbar toolbar;

    // ----------------------------------------------------------------------------------------------------------------
    // :: LIFECYCLE ::
    // ----------------------------------------------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_date_filter_picker);

        setContainerView(R.id.dateFilterPanel);

        View root = findViewById(android.R.id.content);
        setupWindow(this, getWindow());
        applyWindowInsets(root, DeviceUtils.getThemeColor(this.getApplicationContext()));

        // Order matters: readInitialDates must run before refreshDateViews and before any click
        // can open a picker, because both dereference startDate and endDate.
        this.setupToolbar();
        this.readInitialDates();
        this.bindClickListeners();
        this.refreshDateViews();
    }

    // ----------------------------------------------------------------------------------------------------------------
    // :: VIEW HANDLERS ::
    // ----------------------------------------------------------------------------------------------------------------

    private void onStartDateClicked(final View view)
    {
        // A clone is passed so the picker cannot change startDate directly; a new value arrives
        // only through onConsumeDatePickerSetEvent, which checks it against endDate first.
        DatePickerFragment.newInstanceWithTag((Calendar) this.startDate.clone(), true, false, START_DATE_TAG).show(this.getSupportFragmentManager(), "startDatePicker");
    }

    private void onEndDateClicked(final View view)
    {
        // Same as for the start date; END_DATE_TAG routes the picked value to the end-date branch
        // of the event handler.
        DatePickerFragment.newInstanceWithTag((Calendar) this.endDate.clone(), true, false, END_DATE_TAG).show(this.getSupportFragmentManager(), "endDatePicker");
    }

    private void onConfirmClicked(final View view)
    {
        // No range check happens here, because the event handler already refuses picks that would
        // put the start after the end.
        this.returnResult();
    }

    private void onBackClicked(final View view)
    {
        this.onBackPressed();
    }

    // ----------------------------------------------------------------------------------------------------------------
    // :: HELPERS ::
    // ----------------------------------------------------------------------------------------------------------------

    public static void launch(Fragment caller, int requestCode, Date initialStartDate, Date initialEndDate)
    {
        // Both guards log a warning and return without starting anything, so a fragment that is
        // null or detached from its activity gives a quiet no-op.
        if(caller == null)
        {
            log3.warn("Error during execute #launch method. Caller Fragment cannot be null!");
            return;
        }

        @SuppressWarnings("all")
        Activity parent = caller.getActivity();

        if(parent == null)
        {
            log3.warn("Error during execute #launch method. Parent Fragment Activity cannot be null!");
            return;
        }

        Intent intent = new Intent(parent, DateFilterPickerActivity.class);
        // Capacity hint for the four extras put into it below.
        Bundle extras = new Bundle(4);

        extras.putInt("Extra.SlideEdge", 5);
        extras.putBoolean("Extra.ExcludeAppBar", true);

        // A null date is stored as null, and readInitialDates then falls back to its defaults.
        extras.putSerializable(EXTRA_INITIAL_START_DATE, initialStartDate);
        extras.putSerializable(EXTRA_INITIAL_END_DATE, initialEndDate);
        // Starting from the fragment sends the result to that fragment with requestCode; the scene
        // transition shares the parent's toolbar view under the given transition name.
        intent.putExtras(extras);

        // pass view transition to activity start
        caller.startActivityForResult(
            intent, requestCode,
            ActivityOptionsCompat.makeSceneTransitionAnimation(parent, parent.findViewById(R.id.toolbar), "BaseMyAllianzSlidableActivity.Transition.Content").toBundle()
        );
    }

    private void setupToolbar()
    {
        this.toolbar = (AdvancedToolbar) this.findToolbar(R.id.toolbar);

        this.toolbar.setDisplayShowCenterTitleEnabled(true);
        this.toolbar.setHasOptionsMenu(true);
        this.toolbar.setHasNavigationMenu(true);

        this.toolbar.setCenterTitleTextColor(ContextCompat.getColor(this, R.color.colorTextSplash));
        this.toolbar.setCenterTitleTextSize(getResources().getDimensionPixelSize(R.dimen.text_medium));
        this.toolbar.setCenterTitleText(getString(R.string.notifications_title));

        this.toolbar.setNavigationIcon(R.drawable.ic_ma_arrow_back);
        // The navigation arrow goes through onBackClicked, which behaves like the system Back key.
        this.toolbar.setNavigationOnClickListener(this::onBackClicked);

        this.toolbar.requestCenterLayout();
    }

    private void refreshDateViews()
    {
        // Each date is shown with a two-digit day, a two-digit month and a four-digit year,
        // separated by slashes.
        if(this.startDateView == null)
        {
            this.startDateView = findViewById(R.id.startDateView);
        }
        this.startDateView.setText(TimeFormat.formatDateIfSet(this.startDate.getTime(), "dd/MM/yyyy"));

        if(this.endDateView == null)
        {
            this.endDateView = findViewById(R.id.endDateView);
        }
        this.endDateView.setText(TimeFormat.formatDateIfSet(this.endDate.getTime(), "dd/MM/yyyy"));
    }

    private void returnResult()
    {
        // The dates go in as java.util.Date extras under the result keys, and RESULT_OK tells the
        // caller to read them.
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_RESULT_START_DATE, this.startDate.getTime());
        returnIntent.putExtra(EXTRA_RESULT_END_DATE, this.endDate.getTime());
        this.setResult(RESULT_OK, returnIntent);

        finish();
    }

    private void bindClickListeners()
    {
        View startDatePanel = findViewById(R.id.startDatePanel);
        View endDatePanel = findViewById(R.id.endDatePanel);

        startDatePanel.setOnClickListener(this::onStartDateClicked);
        endDatePanel.setOnClickListener(this::onEndDateClicked);
        findViewById(R.id.confirmButton).setOnClickListener(this::onConfirmClicked);
    }

    private void readInitialDates()
    {
        // A missing intent, missing extras and missing keys all fall through to the default
        // branches below.
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        Date tmp;

        // The end date is read first because the start fallback below is computed from it; without
        // an end extra it is the current time.
        if(extras != null && extras.getSerializable(EXTRA_INITIAL_END_DATE) != null)
        {
            tmp = (Date) extras.getSerializable(EXTRA_INITIAL_END_DATE);
            this.endDate = Calendar.getInstance(java.util.Locale.ITALY);
            this.endDate.setTime(tmp);
        }
        else
        {
            this.endDate = Calendar.getInstance(java.util.Locale.ITALY);
        }

        // A supplied start that is later than endDate is discarded and replaced by the fallback,
        // the same as a missing one.
        if(extras != null && extras.getSerializable(EXTRA_INITIAL_START_DATE) != null)
        {
            tmp = (Date) extras.getSerializable(EXTRA_INITIAL_START_DATE);
            this.startDate = Calendar.getInstance(java.util.Locale.ITALY);
            this.startDate.setTime(tmp);
        }
        // fall back to the first day of the month three months before now, or before the end if that is earlier
        if(this.startDate == null || this.startDate.after(this.endDate))
        {
            this.startDate = Calendar.getInstance(java.util.Locale.ITALY);
            // If now is after endDate, the fallback is based on endDate, so the start stays before
            // the end. Example: an end two months in the past gives midnight on day 1 of the month
            // three months before that end. An end in the future gives midnight on day 1 of the
            // month three months before now.
            if(this.startDate.after(this.endDate)) this.startDate.setTime(this.endDate.getTime());
            this.startDate.add(Calendar.MONTH, -3);
            this.startDate.set(Calendar.DAY_OF_MONTH, 1);
            this.startDate.set(Calendar.HOUR_OF_DAY, 0);
            this.startDate.set(Calendar.MINUTE, 0);
            this.startDate.set(Calendar.SECOND, 0);
            this.startDate.set(Calendar.MILLISECOND, 0);
        }
    }

    // ----------------------------------------------------------------------------------------------------------------
    // :: DATE PICKER ::
    // ----------------------------------------------------------------------------------------------------------------

    @Subscribe
    public void onConsumeDatePickerSetEvent(DatePickerFragment.DateSelectedEvent event)
    {
        // A selection with no tag, or with a tag other than the two below, is ignored.
        String tag = event.getTag();

        if(tag == null)
        {
            return;
        }

        if(START_DATE_TAG.equals(tag))
        {
            Calendar cal = event.getCalendar();

            // A start later than endDate is dropped silently and the view keeps the old value; an
            // equal instant is allowed. Because after compares whole instants, the time of day of
            // the picked calendar also counts.
            if(!cal.after(this.endDate))
            {
                // Only day, month and year are copied, so startDate keeps its own time of day; the
                // views are refreshed only when something changed.
                this.startDate.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
                this.startDate.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                this.startDate.set(Calendar.YEAR, cal.get(Calendar.YEAR));

                this.refreshDateViews();
            }
        }
        else if(END_DATE_TAG.equals(tag))
        {
            Calendar cal = event.getCalendar();

            // This mirrors the start branch: an end earlier than startDate is dropped silently.
            if(!cal.before(this.startDate))
            {
                this.endDate.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
                this.endDate.set(Calendar.MONTH, cal.get(Calendar.MONTH));
                this.endDate.set(Calendar.YEAR, cal.get(Calendar.YEAR));

                this.refreshDateViews();
            }
        }
    }

    @Override
    @Subscribe
    public void onConsumeDoubleTapOnActionBar(MultiTapTouchListener.TapEvent event)
    {
        // This override and the ones below only delegate to the superclass; redeclaring them
        // carries the @Subscribe annotation on this class.
        super.onConsumeDoubleTapOnActionBar(event);
    }

    @Override
    @Subscribe
    public void onConsumeNetworkKeepAliveResponseEvent(KeepAliveResponse event)
    {
        super.onConsumeNetworkKeepAliveResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(AlertDialogFragment.ButtonClickEvent event)
    {
        super.onConsumeSDDialogFragmentEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIEmergencyCallEvent(EmergencyView.EmergencyCallEvent event)
    {
        super.onConsumeUIEmergencyCallEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIPermissionGrantedResponseEvent(UiCountEvent event)
    {
        super.onConsumeUIPermissionGrantedResponseEvent(event);
    }

    @Override
    @Subscribe
    public void onConsumeUIShowDialogEvent(AlertDialogFragment.DialogContentEvent event)
    {
        super.onConsumeUIShowDialogEvent(event);
    }
}
