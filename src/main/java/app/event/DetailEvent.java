/*
 * Mutable data event that holds descriptive strings, int counters, a timestamp, two nullable Long
 * values and two flags. Callers fill it through setters and it is sent as a Parcel. The parcel
 * constructor and writeToParcel are a matched pair: each field is written after the BaseEvent
 * state and read back at exactly the same position. A new field must therefore be added at the
 * same place in both, or every later field would read shifted data.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class DetailEvent extends BaseEvent {

    private String name;

    private String code;

    private int index;

    private String category;

    private String label;

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private String description;

    public String getNote() {
        return note;
    }

    private String note;

    public long getTimestamp() {
        return timestamp;
    }

    private long timestamp;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNote(String note) {
        this.note = note;
    }

    private int level;

    /**
     * A boxed Long, so unlike the primitive counters it can be null; it stays null until setTotal
     * is given a value.
     */
    private Long total;

    public int getIndex() {
        return index;
    }

    public int getLevel() {
        return level;
    }

    public Long getTotal() {
        return total;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public Long getScore() {
        return score;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public String getCategory() {
        return category;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Also a nullable boxed Long, and it travels through the parcel the same way as total.
     */
    private Long score;

    private boolean active;

    public boolean getActive() {
        return active;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIndex(int i) {
        index = i;
    }

    public void setScore(Long score) {
        this.score = score;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private int count;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    private boolean visible;

    public boolean getVisible() {
        return visible;
    }

    /**
     * Rebuilds an instance from a Parcel by delegating to the protected constructor below.
     */
    public static final Parcelable.Creator<DetailEvent> CREATOR = new Parcelable.Creator<DetailEvent>() {
        @Override
        public DetailEvent createFromParcel(Parcel in) {
            return new DetailEvent(in);
        }

        @Override
        public DetailEvent[] newArray(int size) {
            return new DetailEvent[size];
        }
    };

    public DetailEvent() {
    }

    /**
     * Fields are read in the order writeToParcel wrote them, not in the order they are declared in
     * the class, which has no effect on the parcel layout.
     */
    protected DetailEvent(Parcel in) {
        super(in);
        name = in.readString();
        code = in.readString();
        timestamp = in.readLong();
        level = in.readInt();
        category = in.readString();
        count = in.readInt();
        index = in.readInt();
        description = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        active = in.readByte() != 0;
        note = in.readString();
        // writeValue stores a type tag before the value, so a null score comes back as null rather
        // than 0. readValue returns Object, which is why the cast is needed.
        score = (Long) in.readValue(Long.class.getClassLoader());
        label = in.readString();
        total = (Long) in.readValue(Long.class.getClassLoader());
        visible = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's state goes first, which is what lets the constructor call super(in) before
        // reading these fields.
        super.writeToParcel(dest, flags);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeLong(timestamp);
        dest.writeInt(level);
        dest.writeString(category);
        dest.writeInt(count);
        dest.writeInt(index);
        dest.writeString(description);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(note);
        dest.writeValue(score);
        dest.writeString(label);
        dest.writeValue(total);
        dest.writeByte((byte) (visible ? 1 : 0));
    }


    public void setLevel(int level) {
        this.level = level;
    }



    public void setTotal(Long total) {
        this.total = total;
    }
}
