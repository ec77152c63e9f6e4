/*
 * Parcelable record with title, author, start and end times, a note and one nested Attribute that
 * carries a kind, key, value and label. Each class writes its fields to the parcel and reads them
 * back in one fixed order, so the writer and the parcel constructor must change together.
 * Attribute.create builds kind 2 entries from a value and label, while the key is only filled from
 * a parcel.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class Article implements Parcelable {

    /**
     * Required by Parcelable so the framework can rebuild Article instances and arrays.
     */
    public static final Creator<Article> CREATOR = new Creator<Article>() {
        @Override
        public Article createFromParcel(Parcel in) {
            return new Article(in);
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    private String title;
    private String author;
    private long startTime;
    private long endTime;
    private String note;
    private Attribute group;

    public Article() {
        // NOP
    }

    /**
     * Read order must match writeToParcel exactly: title, author, start time, end time, note,
     * group.
     */
    protected Article(Parcel in) {
        title = in.readString();
        author = in.readString();
        startTime = in.readLong();
        endTime = in.readLong();
        note = in.readString();
        // The Attribute class loader lets readParcelable find Attribute.CREATOR; a group written
        // as null comes back as null.
        group = in.readParcelable(Attribute.class.getClassLoader());
    }

    /** The alarm's action: what its positive button does. */
    public Attribute getAttribute() {
        return group;
    }

    /**
     * Returns the same object as getAttribute.
     */
    public Attribute getGroup() {
        return group;
    }

    public String getAuthor() {
        return author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public void setGroup(Attribute group) {
        this.group = group;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeString(author);
        parcel.writeLong(startTime);
        parcel.writeLong(endTime);
        parcel.writeString(note);
        parcel.writeParcelable(group, flags);
    }

    /**
     * Parcel order is kind, key, value, label, which differs from the field order here; both sides
     * must keep it.
     */
    public final static class Attribute implements Parcelable {

        public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
            @Override
            public Attribute createFromParcel(Parcel in) {
                return new Attribute(in);
            }

            @Override
            public Attribute[] newArray(int size) {
                return new Attribute[size];
            }
        };

        private String key;
        private String value;
        private String label;
        private int kind;

        /**
         * Package-private, so code outside this package gets instances only through create or from
         * a parcel.
         */
        Attribute() {
            // NOP
        }

        protected Attribute(Parcel in) {
            kind = in.readInt();
            key = in.readString();
            value = in.readString();
            label = in.readString();
        }

        /**
         * Example: create("x", "Call") yields kind 2, value "x", label "Call" and a null key.
         */
        public static Attribute create(String value, String label) {
            Attribute att = new Attribute();
            att.setKind(2);
            att.setValue(value);
            att.setLabel(label);

            return att;
        }

        public String getLabel() {
            return label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getValue() {
            return value;
        }

        /** 1 dials the number in the key, 2 opens the assistance numbers. */
        public int getType() {
            return kind;
        }

        /** The number an alarm of type 1 dials. */
        public String getPhoneNumber() {
            return key;
        }

        /**
         * Same field as getPhoneNumber.
         */
        public String getKey() {
            return key;
        }

        public int getKind() {
            return kind;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setValue(String value) {
            this.value = value;
        }

        /**
         * Package-private like the constructor, so only this package can change the kind.
         */
        void setKind(int kind) {
            this.kind = kind;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeInt(kind);
            parcel.writeString(key);
            parcel.writeString(value);
            parcel.writeString(label);
        }
    }
}
