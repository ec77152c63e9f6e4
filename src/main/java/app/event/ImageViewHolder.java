/*
 * UI-tagged holder binding a View, an ImageView and a DrinkItem callback in final package-visible
 * fields; only the callback has a public getter.
 */
package app.event;

import android.view.View;
import android.widget.ImageView;

import com.baseandroid.events.Event;

import belsavo.DrinkSelectionFragment.DrinkItem;

@Event(type = Event.Type.UI)
public class ImageViewHolder {

    final View view;
    final ImageView imageView;
    final DrinkItem callback;

    public ImageViewHolder(View view, ImageView imageView, DrinkItem callback) {
        this.view = view;
        this.imageView = imageView;
        this.callback = callback;
    }

    public DrinkItem getCallback() {
        return callback;
    }
}
