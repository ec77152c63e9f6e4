/*
 * Describes one incident returned by a service: identifier, company code, policy number, event
 * date, status, subject and a list of label-value display items. Gson fills these fields, and the
 * object passes between components as a Parcelable. The outer object and each DisplayItem write
 * their fields to a Parcel in a fixed order, and their Parcel constructors read them back in that
 * same order. The item list is nested through writeTypedList and createTypedArrayList with
 * DisplayItem.CREATOR. DisplayItem sorts and compares items by sortKey alone.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IncidentData implements Parcelable {

    @SerializedName("incident")
    @Expose
    private String incident;

    @SerializedName("companyCode")
    @Expose
    private int companyCode;

    /**
     * Stored as a long and parcelled with writeLong and readLong, in the slot right after
     * companyCode.
     */
    @SerializedName("policyNumber")
    @Expose
    private long policyNumber;

    @SerializedName("eventDate")
    @Expose
    private String eventDate;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("object")
    @Expose
    private String subject;

    @SerializedName("displayItems")
    @Expose
    private List<DisplayItem> displayItems;

    public IncidentData() {

    }

    protected IncidentData(Parcel in) {
        incident = in.readString();
        companyCode = in.readInt();
        policyNumber = in.readLong();
        eventDate = in.readString();
        status = in.readString();
        subject = in.readString();
        // Rebuilds the list with DisplayItem.CREATOR. A null list written by writeTypedList comes
        // back as null, and an empty list comes back empty.
        displayItems = in.createTypedArrayList(DisplayItem.CREATOR);
    }

    public static final Creator<IncidentData> CREATOR = new Creator<IncidentData>() {
        @Override
        public IncidentData createFromParcel(Parcel in) {
            return new IncidentData(in);
        }

        @Override
        public IncidentData[] newArray(int size) {
            return new IncidentData[size];
        }
    };

    public long getPolicyNumber() {
        return policyNumber;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public List<DisplayItem> getDisplayItems() {
        return displayItems;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEventDate() {
        return eventDate;
    }

    public String getIncident() {
        return incident;
    }

    public String getSubject() {
        return subject;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(incident);
        dest.writeInt(companyCode);
        dest.writeLong(policyNumber);
        dest.writeString(eventDate);
        dest.writeString(status);
        dest.writeString(subject);
        dest.writeTypedList(displayItems);
    }

    public static class DisplayItem implements Comparable<DisplayItem>, Parcelable {

        @SerializedName("label")
        @Expose
        private String label;

        @SerializedName("value")
        @Expose
        private String value;

        @SerializedName("sortKey")
        @Expose
        private int sortKey;

        /**
         * Kept as the string received, since nothing here parses it into a color.
         */
        @SerializedName("valueColor")
        @Expose
        private String valueColor;

        public DisplayItem() {
        }

        protected DisplayItem(Parcel in) {
            label = in.readString();
            value = in.readString();
            sortKey = in.readInt();
            valueColor = in.readString();
        }

        public static final Creator<DisplayItem> CREATOR = new Creator<DisplayItem>() {
            @Override
            public DisplayItem createFromParcel(Parcel in) {
                return new DisplayItem(in);
            }

            @Override
            public DisplayItem[] newArray(int size) {
                return new DisplayItem[size];
            }
        };

        @Override
        public int compareTo(DisplayItem o) {
            // Widens both int keys to double before comparing, so sortKey 2 against 5 gives a
            // negative value and Collections.sort puts lower keys first.
            return Double.compare(sortKey, o.getSortKey());
        }

        public String getLabel() {
            return label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public int getSortKey() {
            return sortKey;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DisplayItem that = (DisplayItem) o;
            // Equality uses sortKey alone, so two items with different labels or values but the
            // same key are equal, and a HashSet keeps only one of them.
            return sortKey == that.sortKey;
        }

        public String getValue() {
            return value;
        }

        public String getValueColor() {
            return valueColor;
        }

        @Override
        public int hashCode() {
            // Returns sortKey, so equal items, which share a sortKey, always share a hash code, as
            // HashMap and HashSet require.
            return sortKey;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(label);
            dest.writeString(value);
            dest.writeInt(sortKey);
            dest.writeString(valueColor);
        }
    }

}
