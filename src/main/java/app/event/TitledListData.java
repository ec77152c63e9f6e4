/*
 * Carries a title, subtitle, code and a list of Holder items as a parcelable data event, filled
 * through setters. isValid adds a check on top of the base check: the list must be present and
 * non-empty. Parcelling writes the base state, the three strings and then the typed list, and the
 * parcel constructor reads them back in that order.
 */
package app.event;

import android.os.Parcel;

import app.model3.Holder;

import com.baseandroid.events.Event;

import java.util.List;

@Event(type = Event.Type.DATA)
public class TitledListData extends BaseEvent2 {

    public static final Creator<TitledListData> CREATOR = new Creator<TitledListData>() {
        @Override
        public TitledListData createFromParcel(Parcel in) {
            return new TitledListData(in);
        }

        @Override
        public TitledListData[] newArray(int size) {
            return new TitledListData[size];
        }
    };

    private String title;
    private String subtitle;
    private String code;
    private List<Holder> items;

    public TitledListData() {

    }
    protected TitledListData(Parcel in) {
        super(in);
        title = in.readString();
        subtitle = in.readString();
        code = in.readString();
        // createTypedArrayList rebuilds each element through Holder.CREATOR. A list written as
        // null reads back as null, and that then fails isValid.
        items = in.createTypedArrayList(Holder.CREATOR);
    }

    public List<Holder> getItems() {
        return items;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setItems(List<Holder> items) {
        this.items = items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean isValid() {

        // The base check runs first, so an invalid base returns false before the list is looked
        // at.
        boolean basic = super.isValid();
        if (!basic) return false;

        // A null list and an empty list both make the event invalid. For example, setItems(new
        // ArrayList<>()) gives false, while a list of one Holder gives true when the base check
        // passes.
        if (items == null || items.isEmpty()) return false;

        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        dest.writeString(code);
        // Writes the count and then each Holder, after the three strings, matching the read order.
        dest.writeTypedList(items);
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getCode() {
        return code;
    }
}
