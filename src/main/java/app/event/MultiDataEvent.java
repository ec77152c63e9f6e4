/*
 * Groups a Holder, a PolicyItem, a Policy and a NavigationRequest into one UI-type event, each set
 * separately. The Parcel constructor and writeToParcel move the holder, the item and the policy,
 * in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

import app.model2.NavigationRequest;
import app.model3.Holder;
import app.model3.Policy;
import app.model3.PolicyItem;

@Event(type = Event.Type.UI)
public class MultiDataEvent extends BaseEvent2 implements Parcelable {
    private Holder offer;

    private PolicyItem entity;

    private Policy profile;

    /**
     * Set only through setViewState and read only through getViewState.
     */
    private NavigationRequest viewState;

    public MultiDataEvent() {
        super();
    }

    protected MultiDataEvent(Parcel in) {
        // Each field is read with its own class's loader so that readParcelable can find that
        // type's CREATOR. The order must match writeToParcel.
        offer = in.readParcelable(Holder.class.getClassLoader());
        entity = in.readParcelable(PolicyItem.class.getClassLoader());
        profile = in.readParcelable(Policy.class.getClassLoader());
    }

    public Holder getOffer() {
        return offer;
    }

    public void setOffer(Holder offer) {
        this.offer = offer;
    }

    public void setEntity(PolicyItem param) {
        this.entity = param;
    }

    public void setViewState(NavigationRequest param) {
        this.viewState = param;
    }

    public void setProfile(Policy data) {
        this.profile = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name before its contents, which is what lets
        // readParcelable rebuild it. A null field writes a null marker.
        dest.writeParcelable(this.offer, flags);
        dest.writeParcelable(this.entity, flags);
        dest.writeParcelable(this.profile, flags);
    }

    public static final Creator<MultiDataEvent> CREATOR = new Creator<MultiDataEvent>() {
        @Override
        public MultiDataEvent createFromParcel(Parcel in) {
            return new MultiDataEvent(in);
        }

        @Override
        public MultiDataEvent[] newArray(int size) {
            return new MultiDataEvent[size];
        }
    };

    public NavigationRequest getViewState() {
        return viewState;
    }

    public Policy getProfile() {
        return profile;
    }
}
