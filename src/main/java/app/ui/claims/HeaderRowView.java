/*
 * Renders a full-width section header row whose title comes from a LabeledCode and turns taps into
 * a HeaderClickEvent on the event bus. The constructor inflates the layout and applies padding and
 * background. bind then supplies the item and enables clicking, and setHeaderActionText may fill
 * the secondary text at any time.
 */
package app.ui.claims;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.model2.LabeledCode;
import com.baseandroid.events.Event;
import com.zennevia.myallianz.R;
import eventbus.EventBus;

public class HeaderRowView extends RelativeLayout implements View.OnClickListener {

    private TextView titleView;
    private TextView actionView;
    private LabeledCode item;

    public HeaderRowView(Context context) {
        super(context);
        init(context, null);
    }

    private void init(Context context, AttributeSet attrs) {
        final LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.view_header_row, this, true);
        // Set after inflation so the row fills its parent's width and wraps its content height.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = findViewById(R.id.account_ca_cell_section_title);
        actionView = findViewById( R.id.account_ca_cell_section_action );
        final Resources resources = getResources();
        final int top = resources.getDimensionPixelSize(R.dimen.header_row_top);
        final int bot = resources.getDimensionPixelSize(R.dimen.header_row_bot);
        final int side = resources.getDimensionPixelSize(R.dimen.header_row_side);
        setPadding( side, top, side, bot );
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.header_row_background));

    }

    private void setHeaderTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * A null item is stored but sets no title and no listener, so the row stays unclickable unless
     * an earlier bind already attached one.
     */
    public void bind(LabeledCode item) {
        this.item = item;
        if (item != null) {
            setHeaderTitle(item.getLabel());
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Posts the item stored by the most recent bind; subscribers read it through getItem.
        EventBus.post(new HeaderClickEvent( item ) );
    }

    @Event(type = Event.Type.UI)
    public static class HeaderClickEvent {

        final LabeledCode item;

        public HeaderClickEvent(LabeledCode item) {
            this.item = item;
        }

        public LabeledCode getItem() {
            return item;
        }
    }

    public void setHeaderActionText( String text){
        if ( actionView != null){
            actionView.setText( text );
        }
    }
}
