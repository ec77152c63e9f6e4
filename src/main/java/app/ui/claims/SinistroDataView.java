/*
 * Builds a claim summary card: one heading row showing the claim subject with a '#' prefix, then
 * one label-and-value row per display item, all appended to a container from the inflated layout.
 * Rows are inflated through the activity's inflater, which is held by a soft reference. A tap on
 * the card posts a SinistroClickEvent with the claim.
 */
package app.ui.claims;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.home.ClaimsStatusFragment;
import app.typography.FontStyler;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.IncidentData;
import com.zennevia.myallianz.extmodule.widget.font.SDFTextView;
import com.zennevia.myallianz.ui.MainActivity;
import eventbus.EventBus;

import java.lang.ref.SoftReference;
import java.util.List;

public class SinistroDataView extends RelativeLayout {

    private SoftReference<MainActivity> activityRef;
    private LinearLayout rowsContainer;
    /**
     * container and the three text fields always point at the most recently inflated row.
     * inflateRow reassigns them, so they must be filled before the next inflateRow call.
     */
    private View container;
    private SDFTextView numberText;
    private SDFTextView labelText;
    private SDFTextView valueText;

    public SinistroDataView(MainActivity activity) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_sinistro_data, this, true);
        rowsContainer = findViewById(R.id.sinistri_facts_container);
        activityRef = new SoftReference<>(activity);
    }


    private void inflateRow() {
        container = activityRef.get().getLayoutInflater().inflate(R.layout.item_sinistro_data, null);
        numberText = container.findViewById(R.id.sinistri_ac_li_sqrt_facts_cell_number);
        labelText = container.findViewById(R.id.sinistri_ac_li_sqrt_cell_label);
        valueText = container.findViewById(R.id.sinistri_ac_li_sqrt_cell_value);
    }

    /**
     * Rows are only appended, never cleared, so each call adds a full new set; an empty display
     * list gives just the heading row.
     */
    public void setSinistroDataObject(final IncidentData sinistro) {
        final List<IncidentData.DisplayItem> displayItems = sinistro.getDisplayItems();
        final int size = displayItems.size();

        inflateRow();
        numberText.setText( "#" + sinistro.getSubject());
        // The heading row reuses the row layout and hides its label and value, leaving only the
        // number text.
        labelText.setVisibility( View.GONE );
        valueText.setVisibility( View.GONE );
        rowsContainer.addView(container);

        for (int i = 0; i < size; i++) {
            final IncidentData.DisplayItem item = displayItems.get( i );

            inflateRow();

            numberText.setVisibility( View.GONE );
            labelText.setText( item.getLabel() + ":" );
            valueText.setText( item.getValue() );

            final String colorName = item.getValueColor();
            // A color name is applied only when colorForName returns something other than -1. In
            // that case the value also gets the typeface named by the asset string.
            if ( colorName != null ) {
                int color = ClaimsStatusFragment.colorForName(getContext(), colorName);
                if (color != -1) {
                    valueText.setTextColor(color);
                    FontStyler.applyTypeface(valueText, getContext(), getResources().getString( R.string.asset_name ) );
                }
            }

            rowsContainer.addView(container);
        }

        setOnClickListener(view -> EventBus.post( new SinistroClickEvent( sinistro ) ) );
    }


    @Event(type = Event.Type.UI)
    public static class SinistroClickEvent {

        private IncidentData sinistro;

        public SinistroClickEvent(IncidentData sinistro) {
            this.sinistro = sinistro;
        }

        public IncidentData getSinistro() {
            return sinistro;
        }

    }

}
