/*
 * UI event pairing a MenuItem2 with a View. Both references are final and set once in the
 * constructor, and the class has no parcel support.
 */
package app.event;

import android.view.View;

import com.baseandroid.events.Event;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.MenuItem2;

@Event (type = Event.Type.UI)
public class ItemViewHolder2
{
    private final MenuItem2 item;
	private final View view;

    public ItemViewHolder2(MenuItem2 item, View view)
	{
        this.item = item;
		this.view = view;
	}

    public MenuItem2 getItem() { return item; }
    public View getView() { return view; }
}
