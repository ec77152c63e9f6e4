/*
 * Carries the list of person records the backend returns under "Persons", on top of the fields
 * kept by ResponseWrapper. Gson fills persons from JSON. For Parcel transport, the Parcel
 * constructor and writeToParcel handle the superclass fields first and persons after them, so both
 * sides must keep that order.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PersonInfo;
import java.util.List;

/**
 * Backend reply DelegatorsResponse; the payload comes from the JSON members named below.
 */
public class DelegatorsResponse extends ResponseWrapper {

    /**
     * Android rebuilds instances through this CREATOR, which delegates to the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<DelegatorsResponse> CREATOR = new Parcelable.Creator<DelegatorsResponse>() {
        @Override
        public DelegatorsResponse createFromParcel(Parcel in) {
            return new DelegatorsResponse(in);
        }

        @Override
        public DelegatorsResponse[] newArray(int size) {
            return new DelegatorsResponse[size];
        }
    };

    @SerializedName("Persons")
    @Expose
    private List<PersonInfo> persons;

    public DelegatorsResponse() {
    }

    protected DelegatorsResponse(Parcel in) {
        super(in);
        // readValue mirrors the writeValue call in writeToParcel, and the unchecked cast relies on
        // that pairing. A null list written there comes back as null.
        persons = (List<PersonInfo>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(persons);
    }

    public List<PersonInfo> getPersons() {
        return persons;
    }
}
