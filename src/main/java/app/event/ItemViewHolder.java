/*
 * Holds a view, its image view and a PolicyType binding, all fixed at construction. The view and
 * image fields are package-private, and only the binding has a getter.
 */
package app.event;

import android.view.View;
import android.widget.ImageView;

import com.baseandroid.events.Event;
import com.zennevia.extra.view.PolicyType;

@Event(type = Event.Type.UI)
public class ItemViewHolder {
    final View view;
    final ImageView image;
    final PolicyType binding;

    public ItemViewHolder(View view, ImageView image, PolicyType binding) {
        this.view = view;
        this.image = image;
        this.binding = binding;
    }

    public PolicyType getBinding() {
        return binding;
    }
}
