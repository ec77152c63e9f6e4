package com.zennevia.extra.views.adb.ui;

import app.presentation.TimeFormat;
import app.presentation.TripDetailFactory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;

import java.util.List;

/**
 * Adapter for mapping a list of elements to the Trip Detail view.
 */

public class TripAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final TripEventListener listener;
    private List<SDTripDetailLayout.TripDetail> trips;
    /**
     * When true, the trip_list_old_* layouts are used for all three row types.
     */
    private final boolean compact;

    /**
     * Creates a data adapter to manage the provided elements.
     *
     * @param context  the context
     * @param trips    the list of Trip details to be used by the adapter
     * @param listener the listener notified when a trip is selected
     * @param compact  whether the alternate item layouts are used
     */
    public TripAdapter(final Context context, final List<SDTripDetailLayout.TripDetail> trips,
                       final TripEventListener listener, final boolean compact) {
        this.context = context;
        this.trips = trips;
        this.listener = listener;
        this.compact = compact;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as zero rows.
        return (trips == null ? 0 : trips.size());
    }

    @Override
    public int getItemViewType(final int position) {
        // The view type comes from the data: 0 is a title, 1 is a trip, 2 is a label. Any other
        // value makes create and bind throw.
        return trips.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final SDTripDetailLayout.TripDetail trip = trips.get(position);
        // Each cast relies on onCreateViewHolder having built the holder class that matches the
        // same view type.
        switch (getItemViewType(position)) {
            case 0:
                ((TitleViewHolder) viewHolder).bind(trip);
                break;
            case 1:
                TripViewHolder tripHolder = ((TripViewHolder) viewHolder);
                tripHolder.bind(trip);
                // The listener is set on every bind because holders are recycled between
                // positions.
                tripHolder.setListener(listener);
                break;
            case 2:
                ((LabelViewHolder) viewHolder).bind(trip);
                break;
            default:
                throw new IllegalArgumentException("Invalid view type, value of " + getItemViewType(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view;
        // This is never returned as null, because the default branch throws.
        RecyclerView.ViewHolder result = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(
                        compact ? R.layout.trip_list_old_title : R.layout.trip_list_title, parent, false);
                view.setFocusable(true);
                result = new TitleViewHolder(view);
                break;
            case 1:
                view = LayoutInflater.from(context).inflate(
                        compact ? R.layout.trip_list_old_item : R.layout.trip_list_item, parent, false);
                view.setFocusable(true);
                result = new TripViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(
                        compact ? R.layout.trip_list_old_footer : R.layout.trip_list_footer, parent, false);
                view.setFocusable(true);
                result = new LabelViewHolder(view);
                break;

            default:
                throw new IllegalArgumentException("Invalid view type, value of " + viewType);
        }
        return result;
    }


    /**
     * Binds the start date and three info views, and reports clicks on the whole row.
     */
    public static class TripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TripEventListener listener;
        private TextView dateView;
        private SDTripDetailInfoView costView;
        private SDTripDetailInfoView distanceView;
        private SDTripDetailInfoView durationView;

        /**
         * The holder keeps the last bound trip, so after recycling a click reports the trip now
         * shown.
         */
        private SDTripDetailLayout.TripDetail trip;

        public TripViewHolder(final View view) {
            super(view);
            dateView = view.findViewById(R.id.tripListItemDate);
            costView = view.findViewById(R.id.Costinfo);
            distanceView = view.findViewById(R.id.Distanzainfo);
            durationView = view.findViewById(R.id.Permanenzainfo);

            view.setOnClickListener(this);
        }

        /**
         * Helper method that binds the supplied Trip detail object to the view holder.
         *
         * @param value the trip object to be shown
         */
        public void bind(final SDTripDetailLayout.TripDetail value) {
            trip = value;

            // bind data to the views
            dateView.setText(MainApplication.getInstance().getString(
                    R.string.formats_trip_date_time,
                    TimeFormat.formatDateIfSet(value.getStartDate(), "dd.MM.yyyy"),
                    TimeFormat.formatDate(value.getStartDate(), "HH:mm")));

            costView.bind(TripDetailFactory.buildDistanceInfo(MainApplication.getInstance(), value.getCost(), false));
            distanceView.bind(TripDetailFactory.buildConsumptionInfo(MainApplication.getInstance(), value.getDistance(), false));
            durationView.bind(TripDetailFactory.buildCostInfo(MainApplication.getInstance(), value.getDuration(), false));
        }

        public void setListener(TripEventListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            // A click before a listener is set is ignored.
            if (listener != null) listener.onTripSelected(trip);
        }
    }

    /**
     * View holder that renders the end label of a trip item.
     */
    class LabelViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;

        public LabelViewHolder(final View view) {
            super(view);
            labelView = view.findViewById(R.id.tripListFooterLabel);
        }

        /**
         * Helper method that binds the supplied Trip detail object to the view holder.
         *
         * @param value the trip object to be shown
         */
        public void bind(final SDTripDetailLayout.TripDetail value) {
            // set label
            final String text;
            // A null label is shown as empty text, so a recycled row does not keep the previous
            // row's label.
            if (value.getEndLabel() != null) {
                text = value.getEndLabel();
            } else {
                text = "";
            }
            labelView.setText(text);
        }
    }


    /**
     * View holder that renders the start label of a trip item as a title.
     */
    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(final View view) {
            super(view);
            titleView = view.findViewById(R.id.TripListTitle);
        }

        /**
         * Helper method that binds the supplied Trip detail object to the view holder.
         *
         * @param value the trip object to be shown
         */
        public void bind(final SDTripDetailLayout.TripDetail value) {
            // set label
            final String text;
            // A null label is shown as empty text, so a recycled row does not keep the previous
            // title.
            if (value.getStartLabel() != null) {
                text = value.getStartLabel();
            } else {
                text = "";
            }
            titleView.setText(text);
        }
    }
}
