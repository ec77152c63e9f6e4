/*
 * Shows a list of TripDetail rows in a RecyclerView, with empty, progress and footer views around
 * it, and relays trip taps to a single registered listener. The constructors call init, which
 * reads listMode, inflates the small or large layout, caches the child views and sets up a
 * vertical list with dividers. showTrips then takes a TripList, builds a new TripAdapter with this
 * layout as its listener, and updates the empty, progress and footer views. TripList and its
 * builder carry the trips, the footer date and the expandable flag.
 */
package com.zennevia.extra.views.adb.ui;

import app.presentation.TimeFormat;
import app.ui.dialog.ConfirmDialogBuilder;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.R;

import java.util.Date;
import java.util.List;

/**
 * A generic list layout for displaying a list of trips.
 *
 * @see ViewStyleables#SDTripListLayout
 */

@SuppressWarnings("unused")
public class SDTripListLayout extends LinearLayout implements TripEventListener {
    private RecyclerView tripRecycler;
    private TripAdapter adapter;
    /**
     * 0 inflates the small layout and any other value the large one; only 1 also makes TripAdapter
     * use its compact row layouts.
     */
    private int listMode;
    /**
     * Outside listener for trip taps; while it is null, taps are dropped.
     */
    private TripEventListener eventListener;
    private View progressView;

    private LinearLayout emptyView;
    private LinearLayout footerView;
    private TextView footerText;

    public SDTripListLayout(final Context context) {
        super(context);
        init(context, null);
    }

    public SDTripListLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Helper method that initialize the layout and set initial values based from the set of attributes.
     *
     * @param context the layout context
     * @param attrs   the layout attributes
     */
    private void init(final Context context, final AttributeSet attrs) {
        // determine layout mode based on attributes
        listMode = 0;
        if (attrs != null) {
            final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SDTripListLayout);
            listMode = typedArray.getInt(R.styleable.SDTripListLayout_listMode, 0);
            typedArray.recycle();
        }

        // inflate layout based on determined layout mode
        if (listMode == 0) {
            LayoutInflater.from(context).inflate(R.layout.view_trip_list_small, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_trip_list_large, this, true);
        }

        setOrientation(LinearLayout.VERTICAL);

        // initialize recycler
        tripRecycler = findViewById(R.id.tripRecycler);
        emptyView = findViewById(R.id.tripEmptyView);
        progressView = findViewById(R.id.progressView);
        footerView = findViewById(R.id.tripListFooterView);
        footerText = findViewById(R.id.tripEndDateLabel);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        tripRecycler.setLayoutManager(layoutManager);
        // Declares that adapter content changes do not change the RecyclerView's own size.
        tripRecycler.setHasFixedSize(true);

        // The divider follows the layout manager's orientation, vertical by default, so lines are
        // drawn between rows.
        final DividerItemDecoration itemDecoration =
                new DividerItemDecoration(tripRecycler.getContext(), layoutManager.getOrientation());
        tripRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * Set as the footer's click handler only when the list is expandable; each click builds and
     * shows a new alternate dialog.
     */
    private void showInfoDialog(final View view) {
        // create and show a dialog
        ConfirmDialogBuilder.createAlternateDialog(getContext()).show();
    }

    /**
     * Helper method that binds the supplied trip list object to the layout.
     *
     * @param tripList the trip list, never null
     */
    public void showTrips(final TripList tripList) {
        // set adapter
        if (adapter != null) {
            // Detaches the previous adapter before the new one is attached, so the RecyclerView
            // drops its old rows and view holders.
            adapter = null;
            tripRecycler.setAdapter(null);
        }
        // Passing this as the listener routes row taps through onTripSelected; compact is true
        // only for listMode 1, so modes 0 and 2 both give false.
        adapter = new TripAdapter(getContext(), tripList.getTrips(), this, listMode == 1);
        tripRecycler.setAdapter(adapter);

        // hide progress if showing
        hideProgress();

        //status visibility
        if (tripList.getTrips() != null && !tripList.getTrips().isEmpty()) {
            // The empty view shows whenever the trip list is null or has no items.
            emptyView.setVisibility(GONE);
        } else {
            emptyView.setVisibility(VISIBLE);
        }
        footerView.setVisibility(tripList.isExpandable() ? VISIBLE : GONE);
        // null when the list is not expandable, which clears a handler left over from an earlier
        // call.
        footerView.setOnClickListener(tripList.isExpandable() ? this::showInfoDialog : null);
        // The footer date text is set even when the footer is hidden.
        footerText.setText(getContext().getString(R.string.formats_trip_end_date_label,
                TimeFormat.formatDate(tripList.getDate(), "dd.MM.yy")));
    }

    /**
     * Represents the list object that contains trip information and labels.
     * <p>
     * <i>See the {@link TripListBuilder} used to construct
     * instances of this class.</i>
     */
    public static class TripList {
        private Date date;
        private boolean expandable;

        private List<SDTripDetailLayout.TripDetail> trips;

        /**
         * Copies the builder's values; the trips list is the same instance, not a copy, so later
         * changes to it show up here.
         */
        private TripList(final TripListBuilder builder) {
            setTrips(builder.trips);
            setDate(builder.date);
            setExpandable(builder.expandable);
        }

        public Date getDate() {
            return date;
        }

        public boolean isExpandable() {
            return expandable;
        }

        public List<SDTripDetailLayout.TripDetail> getTrips() {
            return trips;
        }

        public void setDate(Date date) {
            this.date = date;
        }

        public void setExpandable(boolean expandable) {
            this.expandable = expandable;
        }

        public void setTrips(List<SDTripDetailLayout.TripDetail> trips) {
            this.trips = trips;
        }

        /**
         * The {@link TripList} builder.
         */
        public static final class TripListBuilder {
            private Date date;
            private boolean expandable;
            private List<SDTripDetailLayout.TripDetail> trips;


            public TripListBuilder() {
            }

            public TripListBuilder setDate(Date date) {
                this.date = date;
                return this;
            }

            public TripListBuilder setExpandable(boolean expandable) {
                this.expandable = expandable;
                return this;
            }

            public TripListBuilder setTrips(List<SDTripDetailLayout.TripDetail> trips) {
                this.trips = trips;
                return this;
            }

            public TripList build() {
                return new TripList(this);
            }
        }
    }

    /**
     * Called by showTrips; nothing in this class makes the progress view visible again.
     */
    public void hideProgress() {
        progressView.setVisibility(GONE);
    }

    /**
     * TripAdapter's trip rows call this on click; eventListener is read at that moment, so a
     * listener set later also applies to rows already shown.
     */
    @Override
    public void onTripSelected(SDTripDetailLayout.TripDetail trip) {
        if (eventListener != null) {
            eventListener.onTripSelected(trip);
        }
    }


    /**
     * Replaces any previous listener; passing null turns forwarding off.
     */
    public void setOnTripEventListener(TripEventListener listener) {
        this.eventListener = listener;
    }

}
