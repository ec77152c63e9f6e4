/*
 * Parcelable group of Appointment items with a date. Only the item list goes into the parcel, so
 * the date is set only through setDate.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;

import java.util.Date;
import java.util.List;

public class ItemGroup implements Parcelable, Comparable<ItemGroup> {

    public static final Creator<ItemGroup> CREATOR = new Creator<ItemGroup>() {
        @Override
        public ItemGroup createFromParcel(Parcel in) {
            return new ItemGroup(in);
        }

        @Override
        public ItemGroup[] newArray(int size) {
            return new ItemGroup[size];
        }
    };

    private Date date;
    private List<Appointment> items;

    /**
     * Only the items are read, so a group rebuilt from a parcel has a null date.
     */
    protected ItemGroup(Parcel in) {
        items = in.createTypedArrayList(Appointment.CREATOR);
    }

    public ItemGroup() {
        // NOP
    }

    @Override
    public int compareTo(ItemGroup other) {
        // Every pair compares as equal, so a stable sort such as Collections.sort leaves groups in
        // their existing order.
        return 0;
    }

    public List<Appointment> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getDate() {
        return date;
    }

    public void setItems(List<Appointment> items) {
        this.items = items;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes only the list, matching the parcel constructor.
        parcel.writeTypedList(items);
    }
}
