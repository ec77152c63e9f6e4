/*
 * A Parcelable bundle of a username and two string lists, views and items. The parcel constructor
 * reads username, views and items in the order writeToParcel writes them. writeString and
 * writeValue both accept null, so fields that were never set come back still null.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class DynamicViewsModel implements Parcelable {

    public static final Parcelable.Creator<DynamicViewsModel> CREATOR = new Parcelable.Creator<DynamicViewsModel>() {
        @Override
        public DynamicViewsModel createFromParcel(Parcel in) {
            return new DynamicViewsModel(in);
        }

        @Override
        public DynamicViewsModel[] newArray(int size) {
            return new DynamicViewsModel[size];
        }
    };

    private String username;
    private List<String> views;
    private List<String> items;

    public DynamicViewsModel() {
    }

    protected DynamicViewsModel(Parcel in) {
        username = in.readString();
        // readValue returns the rebuilt list as an untyped object; the cast is unchecked, so a
        // wrong element type fails only when an element is used.
        views = (List<String>) in.readValue(getClass().getClassLoader());
        items = (List<String>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeValue(views);
        dest.writeValue(items);
    }

    public String getUsername() {
        return username;
    }

    public List<String> getViews() {
        return views;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setViews(List<String> views) {
        this.views = views;
    }
}
