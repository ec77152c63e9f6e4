/*
 * Network-type event that holds a map from Option keys to lists of MenuItem2, set and read by
 * reference through a plain setter and getter.
 */
package app.event;

import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model2.Option;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.MenuItem2;

import java.util.List;
import java.util.Map;

@Event(type = Event.Type.NETWORK)
public class MapEvent extends BaseEvent2 implements Parcelable {


    /**
     * Null until setMap is called; the map passed in is kept as is, not copied.
     */
    private Map<Option, List<MenuItem2>> map;

    public Map<Option, List<MenuItem2>> getMap() {
        return map;
    }

    public void setMap(Map<Option, List<MenuItem2>> map) {
        this.map = map;
    }
}
