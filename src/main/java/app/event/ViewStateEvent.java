/*
 * UI bus event carrying a list of ConsentResponse routes and three flags, active, enabled and
 * visible, all set through setters. writeToParcel puts the BaseEvent2 fields first, then the list,
 * then one byte for each flag in a fixed order. The Parcel constructor reads them back in that
 * same order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;
import app.response.ConsentResponse;
import com.baseandroid.events.Event;
import java.util.List;

/**
 * Bus event ViewStateEvent.
 */
@Event(type = Event.Type.UI)
public class ViewStateEvent extends BaseEvent2 {

    public static final Parcelable.Creator<ViewStateEvent> CREATOR = new Parcelable.Creator<ViewStateEvent>() {
        @Override
        public ViewStateEvent createFromParcel(Parcel in) {
            return new ViewStateEvent(in);
        }

        @Override
        public ViewStateEvent[] newArray(int size) {
            return new ViewStateEvent[size];
        }
    };

    private List<ConsentResponse> routes;
    private boolean active;
    private boolean enabled;
    private boolean visible;

    public ViewStateEvent() {
    }

    protected ViewStateEvent(Parcel in) {
        super(in);
        routes = (List<ConsentResponse>) in.readValue(getClass().getClassLoader());
        // Each flag travels as one byte: true is written as 1 and false as 0, and any non-zero
        // byte reads back as true. For example, active=true, enabled=false, visible=true travels
        // as 1, 0, 1.
        active = in.readByte() != 0;
        enabled = in.readByte() != 0;
        visible = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The list goes before the three flag bytes; moving it would shift every later read.
        dest.writeValue(routes);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
    }

    public List<ConsentResponse> getRoutes() {
        return routes;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setRoutes(List<ConsentResponse> routes) {
        this.routes = routes;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
