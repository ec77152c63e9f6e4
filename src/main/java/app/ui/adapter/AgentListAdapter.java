/*
 * Shows appointments as calendar day rows in a RecyclerView and filters them by title. The
 * constructor sorts the list in place by the appointments' own ordering and uses it as both the
 * full list and the shown list. AgentFilter builds a new shown list from the full one on each
 * query, and publishResults swaps it in. Binding and view types compare each row with the one
 * before it in the shown list, so month labels follow the current filter.
 */
package app.ui.adapter;

import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.calendar.CalendarDayView;

import com.zennevia.extra.utils.ContactCalendarUtils;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.AgentViewHolder> implements Filterable {


    private List<Appointment> items;
    private List<Appointment> filteredItems;
    private AgentFilter filter;

    public AgentListAdapter(List<Appointment> items) {
        // The caller's own list is reordered, not a copy, and sorting happens before the list is
        // stored.
        if (items != null) {
            Collections.sort(items);
        }
        this.items = items;
        this.filteredItems = items;
    }

    private Appointment getItemAt(int position) {

        if (filteredItems != null) {
            return filteredItems.get(position);
        }
        return null;
    }

    public List<Appointment> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(AgentViewHolder viewHolder, int position) {

        final Appointment appointment = getItemAt(position);
        viewHolder.getItemView().bind(CalendarDayView.DayItem.DayItemFactory.create(appointment));
        // The first row always shows its month; later rows show it only when their month differs
        // from the previous row's. For example, rows in March, March and April show the month on
        // the first and third only.
        if (position == 0) {
            viewHolder.getItemView().setMonthVisible(true);
        } else {
            final Appointment prevAppointment = getItemAt(position - 1);
            final boolean prevMonth = !ContactCalendarUtils.isSameMonth(appointment, prevAppointment);
            viewHolder.getItemView().setMonthVisible(prevMonth);
        }
    }

    @Override
    public AgentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new AgentViewHolder(new CalendarDayView(parent.getContext()));
    }

    @Override
    public int getItemCount() {

        if (filteredItems != null) {
            return filteredItems.size();
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public Filter getFilter() {

        if (filter == null) filter = new AgentFilter();
        return filter;
    }

    @Override
    public int getItemViewType(int position) {
        // Trace: position 0 keeps type 1 and returns 0; a later row in the same month as the one
        // before sets type 0 and returns 1; a row that starts a new month returns 0.
        int type = 1;
        if (position != 0 && ContactCalendarUtils.isSameMonth(getItemAt(position), getItemAt(position - 1))) {
            type = 0;
        }
        // 1 when the item shares its month with the previous one, 0 otherwise
        return type ^ 1;
    }

    private class AgentFilter extends Filter {


        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            final FilterResults results = new FilterResults();
            // A null or empty query restores the full list; otherwise matching is a
            // case-insensitive substring test on the title, e.g. the query "rev" keeps a title
            // "Review".
            if (constraint != null && constraint.length() > 0) {
                final List<Appointment> filteredItems = new ArrayList<>();
                for (Appointment item : items) {
                    if (item.getTitle().toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filteredItems.add(item);
                    }
                }
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {

                results.count = items.size();
                results.values = items;
            }

            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {

            // Filter calls publishResults on the main thread, so the shown list is replaced there
            // before every row is redrawn.
            filteredItems = ((ArrayList<Appointment>) results.values);
            notifyDataSetChanged();
        }
    }

    /**
     * AgentViewHolder class. A {@link RecyclerView.ViewHolder} concrete implementation holder for the view in the recycler view.
     */
    public static class AgentViewHolder extends RecyclerView.ViewHolder {


        public AgentViewHolder(CalendarDayView itemView) {

            super(itemView);
        }


        public CalendarDayView getItemView() {
            return (CalendarDayView) this.itemView;
        }
    }

}
