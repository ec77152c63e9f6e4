package com.zennevia.myallianz.ui.flow.view.act;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.claim.AccidentReport;
import eventbus.EventBus;
import app.flowmodel.NodeContext;

import com.zennevia.extra.views.SDListLinearLayout;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.WorkflowButtonSummary;
import com.zennevia.myallianz.ui.flow.view.WorkflowItemView;

import java.util.List;

/**
 * Rendering del nodo titolo Testimone [ACT_TESTIMONE].
 */
public class TestimoneActionView extends LinearLayout {

    private SDListLinearLayout listView;

    public TestimoneActionView(Context context) {
        this(context, null);
    }

    public TestimoneActionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestimoneActionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    /**
     * The view starts GONE and becomes visible only when the node context holds an accident
     * report.
     */
    public static TestimoneActionView create(Context context, NodeContext nodeContext, WorkflowButtonSummary button) {
        TestimoneActionView model = new TestimoneActionView(context);
        model.setVisibility(GONE);

        if (nodeContext != null) {
            AccidentReport report = nodeContext.getAccidentReport();
            if (report != null) {
                model.setNodeTestimoneInput(report);
                model.setVisibility(VISIBLE);
            }
        }

        return model;
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.view__flow_node__act_testimone, this, true);

        listView = findViewById(R.id.testimone_action_list_view);
    }

    public String getNodeId() {
        return "ACT_TESTIMONE";
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.unregister(this);
    }

    /**
     * This is a no-op when the report is null or the list view was not found in the layout.
     */
    void setNodeTestimoneInput(AccidentReport report) {
        if (report != null && listView != null) {
            listView.setAdapter(new TestimoneAdapter(report));
        }
    }

    /**
     * Flattens a report into one position space. Each non-empty section contributes a header
     * position followed by one position per participant. Example: 2 vehicles, no pedestrians and 1
     * witness give a header at 0, vehicles at 1–2, the witness header at 3 and the witness at 4,
     * for a count of 5.
     */
    private static class TestimoneAdapter extends BaseAdapter {

        /**
         * Ogni riga dell'adapter può far rendering di una voce di dettaglio di un partecipante della denuncia
         * o di un semplice titolo di sezione.
         */
        private SparseArray<AccidentReport.Participant> rowItems;
        private SparseIntArray headerTypes;

        public TestimoneAdapter(AccidentReport report) {
            buildRows(report);
        }

        /**
         * Costruisce degli array che rispettivamente definiscono il tipo di visualizzazione di un elemento di riga ( titolo
         * o dettaglio ), la seconda definisce il contenuto.
         *
         * @param report E' il valore di input per costruire le liste.
         */
        private void buildRows(AccidentReport report) {
            // With a null report both arrays stay null and getCount() is 0.
            if (report != null) {
                rowItems = new SparseArray<>();
                headerTypes = new SparseIntArray();
                List<? extends AccidentReport.Participant> list;
                int i, size;

                // PARTECIPANTI ALL'INCIDENTE
                list = report.getVehicles();
                if (!(list == null || list.isEmpty())) {
                    // getCount() before each put is the next free position, and every put raises
                    // it by one. Keys are therefore contiguous from 0 and strictly ascending.
                    // Section order is fixed here. Null or empty lists add no header.
                    headerTypes.put(getCount(), R.string.flow_reg_label__page_testimone__particant_incident_title);
                    for (i = 0, size = list.size(); i < size; ++i) {
                        rowItems.put(getCount(), list.get(i));
                    }
                }

                // PEDONI
                list = report.getPeople();
                if (!(list == null || list.isEmpty())) {
                    headerTypes.put(getCount(), R.string.flow_reg_label__page_testimone__particant_people_title);
                    for (i = 0, size = list.size(); i < size; ++i) {
                        rowItems.put(getCount(), list.get(i));
                    }
                }

                // TESTIMONI
                list = report.getWitnesses();
                if (!(list == null || list.isEmpty())) {
                    headerTypes.put(getCount(), R.string.flow_reg_label__page_testimone__particant_witness_title);
                    for (i = 0, size = list.size(); i < size; ++i) {
                        rowItems.put(getCount(), list.get(i));
                    }
                }

                // EVENTI
                list = report.getEvents();
                if (!(list == null || list.isEmpty())) {
                    headerTypes.put(getCount(), R.string.flow_reg_label__page_testimone__particant_event_title);
                    for (i = 0, size = list.size(); i < size; ++i) {
                        rowItems.put(getCount(), list.get(i));
                    }
                }

                // PROPRIETARI
                list = report.getOwners();
                if (!(list == null || list.isEmpty())) {
                    headerTypes.put(getCount(), R.string.flow_reg_label__page_testimone__particant_owner_title);
                    for (i = 0, size = list.size(); i < size; ++i) {
                        rowItems.put(getCount(), list.get(i));
                    }
                }

                // PROPRIETARI BENI DANNEGGIATI
                list = report.getDamageOwners();
                if (!(list == null || list.isEmpty())) {
                    headerTypes.put(getCount(), R.string.flow_reg_label__page_testimone__particant_damager_title);
                    for (i = 0, size = list.size(); i < size; ++i) {
                        rowItems.put(getCount(), list.get(i));
                    }
                }
            }
        }

        int getHeaderResId(int position) {
            // Positions that are not headers also return 0. A missing key in SparseIntArray yields
            // 0, the same as Resources.ID_NULL.
            return headerTypes != null ? headerTypes.get(position) : Resources.ID_NULL;
        }

        AccidentReport.Participant getRowItem(int position) {
            // Returns null for header positions and for positions past the end.
            return rowItems != null ? rowItems.get(position) : null;
        }

        void bindHeader(HeaderViewHolder holder, int position) {
            holder.getTitle().setText(getHeaderResId(position));
            // The divider is hidden only above the first header. Keys are sorted ascending, so
            // keyAt(0) is the smallest header position. At least one header exists whenever any
            // row exists.
            holder.getDivider().setVisibility(headerTypes.keyAt(0) == position ? View.INVISIBLE : View.VISIBLE);
        }

        void bindItem(ItemViewHolder holder, int position) {
            Context context = holder.getItemView().getContext();
            holder.getItemView().bind(getRowItem(position));
            holder.getItemView().setIconVisible(false);
            // The divider is shown only when the next position is another participant. It is
            // hidden before a section header and on the last row.
            holder.getItemView().setDividerVisible(getRowItem(position + 1) != null);
            holder.getItemView().setTitleTextColor(ContextCompat.getColor(context, R.color.color_text_accent));
            holder.getItemView().setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            holder.getItemView().setTitleTextFont(context.getString(R.string.lib_font_title_1));
        }

        HeaderViewHolder createHeaderHolder(ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new HeaderViewHolder(inflater.inflate(R.layout.view__flow__act_testimone__item, parent, false));
        }

        ItemViewHolder createItemHolder(ViewGroup parent) {
            WorkflowItemView itemView = new WorkflowItemView(parent.getContext());
            // Removes the item view's minimum height so participant rows wrap their content.
            itemView.setMinimumHeight(0);
            return new ItemViewHolder(itemView);
        }

        /**
         * Determina la somma dei valori restituiti dai due elementi di coordinamento {@link #headerTypes} e {@link #rowItems}.
         *
         * @return Restituisce la somma dei valori delle liste.
         */
        @Override
        public int getCount() {
            // The sum is a valid upper bound for positions because headers and participants share
            // contiguous keys starting at 0.
            int count = 0;
            if (headerTypes != null) {
                count += headerTypes.size();
            }
            if (rowItems != null) {
                count += rowItems.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Consente di determinare se la posizione specificata corrisponda nella lista al tipo di riga
         * riga di intestazione o elemento di lista. E' sufficiente controllare se la posizione rappresenta
         * un elemento sulla chiave di controllo del vettore che contiene il valore dell'intestazione. Considerando
         * che la lista è ordinata, quando l'elemento di posizione è nella chiave restituirà un valore <b>maggiore</b>
         * o <b>uguale</b> a zero. In ogni caso, senza il vettore di controllo non si avrebbe modo di determinare se il
         * vettore contiene solo le voci dei partecipanti ( senza i titoli di sezione ), e per questo restituisce un codice
         * che identifica un tipo sconosciuto.
         *
         * @param position Posizione di riferimento nella lista.
         * @return Restituisce un valore da 0 a 1 ( rispettivamente associati al titolo e al dettaglio ) per indicare
         * la tipologia di visualizzazione associata alla posizione ricevuta come parametro. Se si è verificato un errore,
         * quindi manca il vettore di controllo, allora viene restituito -1 ( nessuna view compatibile = sconosciuto ).
         */
        @Override
        public int getItemViewType(int position) {
            // headerTypes is null only for a null report. In that case getCount() is 0, so no row
            // is requested. IGNORE_ITEM_VIEW_TYPE is -1.
            if (headerTypes == null) {
                return Adapter.IGNORE_ITEM_VIEW_TYPE;
            }

            // Binary search over the sorted header keys. A non-negative index means the position
            // holds a section title.
            int i = headerTypes.indexOfKey(position);
            if (i >= 0) {
                return 0;
            }

            return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new holder is created on every call and convertView is ignored. The holders only
            // group the looked-up child views, and no RecyclerView is involved.
            int viewType = getItemViewType(position);
            switch (viewType) {
                case 0: {
                    HeaderViewHolder holder = createHeaderHolder(parent);
                    bindHeader(holder, position);
                    return holder.itemView;
                }

                case 1: {
                    ItemViewHolder holder = createItemHolder(parent);
                    bindItem(holder, position);
                    return holder.itemView;
                }
            }
            // Reached only when the view type is neither 0 nor 1, which happens only when there
            // are no header keys.
            throw new IllegalArgumentException("Adapter viewType must be one of TYPE_HEADER_VIEW or TYPE_TESTIMONE_ITEM_VIEW. Reported: TYPE_UNKNOWN");
        }

        public static class HeaderViewHolder extends RecyclerView.ViewHolder {

            private TextView titleView;
            private View dividerView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.action_flow__act_testimone_header__title_tv);
                dividerView = itemView.findViewById(R.id.action_flow__act_testimone_header__divider_v);
            }

            TextView getTitle() {
                return titleView;
            }

            View getDivider() {
                return dividerView;
            }
        }

        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder(WorkflowItemView itemView) {
                super(itemView);
            }

            WorkflowItemView getItemView() {
                return (WorkflowItemView) itemView;
            }
        }
    }

}
