/*
 * Pairs a list of contact records with a list of policy items so that both travel together in a
 * Parcel. The lists are held by reference as set or read. writeToParcel and the Parcel constructor
 * move them in the same order, contracts first.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.ContactInfo;

import java.util.List;

public class PolicyBundle implements Parcelable, Comparable<PolicyBundle> {

    private List<ContactInfo> contracts;
    private List<PolicyItem> items;

    protected PolicyBundle(Parcel in) {
        // createTypedArrayList returns null for a list that was written as null, so either field
        // may be null after unparcelling.
        contracts = in.createTypedArrayList(ContactInfo.CREATOR);
        items = in.createTypedArrayList(PolicyItem.CREATOR);
    }

    public PolicyBundle() {

    }

    public static final Creator<PolicyBundle> CREATOR = new Creator<PolicyBundle>() {
        @Override
        public PolicyBundle createFromParcel(Parcel in) {
            return new PolicyBundle(in);
        }

        @Override
        public PolicyBundle[] newArray(int size) {
            return new PolicyBundle[size];
        }
    };

    @Override
    public int compareTo(@NonNull PolicyBundle o) {
        // Every pair of bundles compares as equal, so a stable sort leaves bundles in their
        // existing order.
        return 0;
    }

    public List<PolicyItem> getItems() {
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<ContactInfo> getContracts() {
        return contracts;
    }

    public void setItems(List<PolicyItem> items) {
        this.items = items;
    }

    public void setContracts(List<ContactInfo> contracts) {
        this.contracts = contracts;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(contracts);
        dest.writeTypedList(items);
    }
}
