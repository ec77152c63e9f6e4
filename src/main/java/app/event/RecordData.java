/*
 * A parcelable data event carrying a flat record of fourteen fields: strings, three ints, a long
 * timestamp, an active flag and a nullable Long total. It is filled through setters and read
 * through getters, with no validation. The base state is parcelled first, then every field in one
 * fixed order that the parcel constructor mirrors.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class RecordData extends BaseEvent {

    public static final Creator<RecordData> CREATOR = new Creator<RecordData>() {
        @Override
        public RecordData createFromParcel(Parcel in) {
            return new RecordData(in);
        }

        @Override
        public RecordData[] newArray(int size) {
            return new RecordData[size];
        }
    };
    private String title;
    private String code;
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
     * Boxed so it can be null. writeValue and readValue keep null as null instead of turning it
     * into 0.
     */
    private Long total;
    private String region;
    private String token;

    /**
     * The reads must match writeToParcel field for field. The layout matches ExtendedRecordData up
     * to note and then differs, so a parcel written by one class cannot be read as the other.
     */
    protected RecordData(Parcel in) {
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
        // The active flag is one byte, and any nonzero value means true.
        active = in.readByte() != 0;
        note = in.readString();
        // The cast assumes writeToParcel put a Long or null in this slot, which writeValue(total)
        // does.
        total = (Long) in.readValue(Long.class.getClassLoader());
        region = in.readString();
        token = in.readString();
    }

    /**
     * Leaves strings and total null, ints and the timestamp 0, and active false.
     */
    public RecordData() {

    }

    @Override
    public int describeContents() {
        return 0;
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

    public String getDetail() {
        return detail;
    }

    public int getLevel() {
        return level;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isActive() {
        return active;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base state goes first, to match super(in) at the start of the parcel constructor.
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
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(note);
        dest.writeValue(total);
        dest.writeString(region);
        dest.writeString(token);
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
