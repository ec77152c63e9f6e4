/*
 * Models a calendar appointment that arrives as JSON and is passed between Android components as a
 * Parcel, with a nested reminder and a vehicle. The Parcel constructor reads fields in exactly the
 * order writeToParcel writes them, and the nested Reminder and CarInfo follow the same pairing.
 * clone copies the object and then swaps in copies of the reminder and the vehicle, so editing a
 * copy does not change the original's nested objects. Sorting uses sortDate, a Date with no
 * annotated JSON key that is filled through setSortDate.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Implements the raw Comparable, so compareTo accepts any Object and casts it. Passing something
 * that is not an Appointment throws ClassCastException.
 */
public class Appointment implements Cloneable, Parcelable, Comparable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("modificabile")
    private boolean editable;

    @Expose
    @SerializedName("categoria")
    private String category;

    @Expose
    @SerializedName("titolo")
    private String title;

    @Expose
    @SerializedName("giornoIntero")
    private boolean allDay;

    /**
     * Start and end are kept as the strings received. Sort order comes from sortDate instead,
     * which has to be set separately.
     */
    @Expose
    @SerializedName("dataInizio")
    private String startDate;

    @Expose
    @SerializedName("dataFine")
    private String endDate;

    /**
     * Crosses the parcel as its millisecond time, with -1 standing for null (see writeToParcel).
     */
    private Date sortDate;

    @Expose
    @SerializedName("ripetizione")
    private String recurrence;

    @Expose
    @SerializedName("veicolo")
    private Vehicle2 vehicle;

    @Expose
    @SerializedName("notifica")
    private Reminder reminder;

    @Expose
    @SerializedName("note")
    private String notes;

    /**
     * syncFlag and pendingFlag have no JSON annotation and are changed here only through their
     * setters.
     */
    private boolean syncFlag;

    private boolean pendingFlag;

    /**
     * Android uses CREATOR to rebuild instances from a Parcel. It delegates to the Parcel
     * constructor, and newArray returns a plain array.
     */
    public static final Creator<Appointment> CREATOR = new Creator<Appointment>() {
        @Override
        public Appointment createFromParcel(Parcel in) {
            return new Appointment(in);
        }

        @Override
        public Appointment[] newArray(int size) {
            return new Appointment[size];
        }
    };

    /**
     * An int position that is carried through the parcel and set with setOrder.
     */
    private int order;

    public void setSyncFlag(boolean syncFlag) {
        this.syncFlag = syncFlag;
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public void setAllDay(boolean allDay) {
        this.allDay = allDay;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setReminder(Reminder reminder) {
        this.reminder = reminder;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSortDate(Date sortDate) {
        this.sortDate = sortDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVehicle(Vehicle2 vehicle) {
        this.vehicle = vehicle;
    }

    public Appointment() {
    }

    /**
     * Reads each field in the same sequence writeToParcel writes them, so moving one read without
     * its write shifts every later value. Booleans arrive as a byte, and any non-zero value is
     * true. Example: a sortDate written as 1000 is read back as new Date(1000), while -1 gives
     * null.
     */
    protected Appointment(Parcel in) {
        id = in.readString();
        editable = in.readByte() != 0;
        category = in.readString();
        title = in.readString();
        allDay = in.readByte() != 0;
        startDate = in.readString();
        endDate = in.readString();
        long sortDateLong = in.readLong();
        sortDate = sortDateLong == -1 ? null : new Date(sortDateLong);
        recurrence = in.readString();
        vehicle = in.readParcelable(CarInfo.class.getClassLoader());
        reminder = in.readParcelable(Reminder.class.getClassLoader());
        notes = in.readString();
        order = in.readInt();
    }

    @Override
    public Appointment clone() {
        try {
            // super.clone makes a shallow field copy. Strings are immutable, so sharing them
            // cannot carry edits across, but the reminder and the vehicle would still be the same
            // objects.
            Appointment appointment = (Appointment) super.clone();
            // Each nested object is replaced by its own clone only when present; a null stays
            // null.
            if (reminder != null) {
                appointment.setReminder(reminder.clone());
            }

            if (vehicle != null) {
                appointment.setVehicle(vehicle.clone());
            }

            return appointment;
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int compareTo(Object o) {
        // Order follows Date.compareTo on sortDate, with earlier dates first. Both appointments
        // need a non-null sortDate: a null on this side, or passed to Date.compareTo from the
        // other, throws NullPointerException. Example: sortDates of 10:00 and 09:00 give a
        // positive result, so the 10:00 one sorts after.
        Appointment dto = (Appointment) o;

        return this.getSortDate().compareTo(dto.getSortDate());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getId() {
        return id;
    }

    public String getNotes() {
        return notes;
    }

    public Reminder getReminder() {
        return reminder;
    }

    public Date getSortDate() {
        return sortDate;
    }

    public String getRecurrence() {
        return recurrence;
    }

    public String getTitle() {
        return title;
    }

    public Vehicle2 getVehicle() {
        return vehicle;
    }

    public boolean isSyncFlag() {
        return syncFlag;
    }

    public boolean isPendingFlag() {
        return pendingFlag;
    }

    public boolean isAllDay() {
        return allDay;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract the Parcel constructor depends on. Add any new field at
        // the same position on both sides.
        dest.writeString(id);
        dest.writeByte((byte) (editable ? 1 : 0));
        dest.writeString(category);
        dest.writeString(title);
        dest.writeByte((byte) (allDay ? 1 : 0));
        dest.writeString(startDate);
        dest.writeString(endDate);
        // A null sortDate is encoded as -1 so the reader can tell it apart from a real time.
        dest.writeLong(sortDate != null ? sortDate.getTime() : -1);
        dest.writeString(recurrence);
        // writeParcelable records the class name along with the data, so the reader can locate the
        // matching CREATOR.
        dest.writeParcelable(vehicle, flags);
        dest.writeParcelable(reminder, flags);
        dest.writeString(notes);
        dest.writeInt(order);
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Reminder settings for an appointment: a relative advance notice or an absolute date, plus
     * push and email switches and the target email address. A shallow clone is enough, because
     * every field is a string or a boolean.
     */
    public static class Reminder implements Parcelable, Cloneable {
        @Expose
        @SerializedName("preavviso")
        private String advanceNotice;

        @Expose
        @SerializedName("data")
        private String date;

        @Expose
        @SerializedName("tipoPush")
        private boolean pushEnabled;

        @Expose
        @SerializedName("tipoEmail")
        private boolean emailEnabled;

        @Expose
        @SerializedName("email")
        private String email;

        /**
         * enabled has no JSON annotation and is set only through setEnabled.
         */
        private boolean enabled;

        public Reminder() {
        }

        /**
         * Reads advanceNotice, date, the two switch bytes and email, in the order writeToParcel
         * writes them.
         */
        protected Reminder(Parcel in) {
            advanceNotice = in.readString();
            date = in.readString();
            pushEnabled = in.readByte() != 0;
            emailEnabled = in.readByte() != 0;
            email = in.readString();
        }

        public static final Creator<Reminder> CREATOR = new Creator<Reminder>() {
            @Override
            public Reminder createFromParcel(Parcel in) {
                return new Reminder(in);
            }

            @Override
            public Reminder[] newArray(int size) {
                return new Reminder[size];
            }
        };

        @Override
        public Reminder clone() {
            try {
                return (Reminder) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }

        public String getDate() {
            return date;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getEmail() {
            return email;
        }

        public String getAdvanceNotice() {
            return advanceNotice;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * True when neither an advance notice nor an absolute date is chosen.
         */
        public boolean isUnset() {
            return advanceNotice == null && date == null;
        }

        public boolean isEmailEnabled() {
            return emailEnabled;
        }

        public boolean isPushEnabled() {
            return pushEnabled;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setAdvanceNotice(String advanceNotice) {
            this.advanceNotice = advanceNotice;
        }

        public void setEmailEnabled(boolean emailEnabled) {
            this.emailEnabled = emailEnabled;
        }

        public void setPushEnabled(boolean pushEnabled) {
            this.pushEnabled = pushEnabled;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(advanceNotice);
            dest.writeString(date);
            dest.writeByte((byte) (pushEnabled ? 1 : 0));
            dest.writeByte((byte) (emailEnabled ? 1 : 0));
            dest.writeString(email);
        }
    }

    /**
     * A vehicle model and plate pair that can be parceled and cloned. Both fields are strings, so
     * the shallow clone fully separates the copies.
     */
    public static class CarInfo implements Parcelable, Cloneable {

        @Expose
        @SerializedName("modello")
        private String model;

        @Expose
        @SerializedName("targa")
        private String plate;

        public CarInfo() {
        }

        /**
         * Reads model then plate, matching writeToParcel.
         */
        protected CarInfo(Parcel in) {
            model = in.readString();
            plate = in.readString();
        }

        public static final Creator<CarInfo> CREATOR = new Creator<CarInfo>() {
            @Override
            public CarInfo createFromParcel(Parcel in) {
                return new CarInfo(in);
            }

            @Override
            public CarInfo[] newArray(int size) {
                return new CarInfo[size];
            }
        };


        @Override
        public CarInfo clone() {
            try {
                return (CarInfo) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(model);
            dest.writeString(plate);
        }
    }
}
