/*
 * A parcelable data event carrying a flat record of sixteen fields: nine strings, three ints, a
 * long timestamp, an active flag and two nullable Long amounts. It is filled through the no-arg
 * constructor and setters and read through getters, with no validation or derived values.
 * Parcelling writes the base class state first, then every field in one fixed order, and the
 * parcel constructor reads them back in that same order.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class ExtendedRecordData extends BaseEvent {

    public static final Creator<ExtendedRecordData> CREATOR = new Creator<ExtendedRecordData>() {
        @Override
        public ExtendedRecordData createFromParcel(Parcel in) {
            return new ExtendedRecordData(in);
        }

        @Override
        public ExtendedRecordData[] newArray(int size) {
            return new ExtendedRecordData[size];
        }
    };
    private String title;
    private String code;
    /**
     * A primitive long, so it is 0 until set, unlike the boxed amount and total, which can be
     * null.
     */
    private long timestamp;
    private String label;
    private int status;
    private String summary;
    private int level;
    private int index;
    private String detail;
    private boolean active;
    private String note;
    /**
     * amount and total are boxed Longs so they can be null. They go through writeValue and
     * readValue, which store a type tag first, so null comes back as null rather than 0.
     */
    private Long amount;
    private Long total;
    private String region;
    private String token;
    private String tag;

    /**
     * The sixteen reads must follow the write sequence one for one. Reading one int too early
     * would, for example, take status's bytes as the timestamp and shift every later field.
     */
    protected ExtendedRecordData(Parcel in) {
        super(in);
        title = in.readString();
        code = in.readString();
        timestamp = in.readLong();
        label = in.readString();
        status = in.readInt();
        summary = in.readString();
        level = in.readInt();
        index = in.readInt();
        detail = in.readString();
        // The active flag travels as one byte, and any nonzero value means true.
        active = in.readByte() != 0;
        note = in.readString();
        // readValue returns Object, so the cast assumes writeToParcel wrote a Long or null in this
        // slot.
        amount = (Long) in.readValue(Long.class.getClassLoader());
        total = (Long) in.readValue(Long.class.getClassLoader());
        region = in.readString();
        token = in.readString();
        tag = in.readString();
    }

    /**
     * Leaves strings and Longs null, ints and the timestamp 0, and active false until the setters
     * run.
     */
    public ExtendedRecordData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTotal(Long total) {
        this.total = total;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getNote() {
        return note;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getLabel() {
        return label;
    }

    public int getIndex() {
        return index;
    }

    public String getToken() {
        return token;
    }

    public String getRegion() {
        return region;
    }

    public int getStatus() {
        return status;
    }

    public Long getTotal() {
        return total;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public Long getAmount() {
        return amount;
    }

    public String getDetail() {
        return detail;
    }

    public int getLevel() {
        return level;
    }

    public String getSummary() {
        return summary;
    }

    public String getTag() {
        return tag;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state goes first, because the parcel constructor reads it through super(in)
        // before these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(code);
        dest.writeLong(timestamp);
        dest.writeString(label);
        dest.writeInt(status);
        dest.writeString(summary);
        dest.writeInt(level);
        dest.writeInt(index);
        dest.writeString(detail);
        // Writes true as 1 and false as 0.
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(note);
        dest.writeValue(amount);
        dest.writeValue(total);
        dest.writeString(region);
        dest.writeString(token);
        dest.writeString(tag);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
