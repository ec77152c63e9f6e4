/*
 * Holds one Uri fixed at construction and is tagged as a data-type event; it has no base event
 * class and no parcel support.
 */
package app.event;

import android.net.Uri;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class UriEvent {

    private Uri uri;

    public UriEvent(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }
}
