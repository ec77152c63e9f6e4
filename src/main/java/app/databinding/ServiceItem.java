package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base of the logger page (fragment_logger): a button bar, the root, the scrolling log text
 * and its action button. The name is the one its subclass ButtonPanelBinding extends.
 */
public abstract class ServiceItem extends ViewDataBinding {

    public final LinearLayout buttonsLayout;

    public final RelativeLayout rootLayout;

    public final ScrollView logScroll;

    public final TextView logText;

    public final Button logButton;

    protected ServiceItem(Object bindingComponent, View root, int localFieldCount,
        LinearLayout buttonsLayout, RelativeLayout rootLayout, ScrollView logScroll, TextView logText,
        Button logButton) {
        super(bindingComponent, root, localFieldCount);
        this.buttonsLayout = buttonsLayout;
        this.rootLayout = rootLayout;
        this.logScroll = logScroll;
        this.logText = logText;
        this.logButton = logButton;
    }
}
