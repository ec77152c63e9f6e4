/*
 * Bundles a tag, an arbitrary value and that value's declared Class, together with a source class,
 * into a data event built through the create factory.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class TaggedData extends BaseEvent {

    public static final Creator<TaggedData> CREATOR = new Creator<TaggedData>() {
        @Override
        public TaggedData createFromParcel(Parcel in) {
            return new TaggedData(in);
        }

        @Override
        public TaggedData[] newArray(int size) {
            return new TaggedData[size];
        }
    };

    private String tag;
    private Object value;
    /**
     * A raw Class, given by the caller, describing what value holds.
     */
    private Class valueType;

    /**
     * Reads only the base state, the same data writeToParcel writes.
     */
    protected TaggedData(Parcel in) {
        super(in);
    }

    public TaggedData() {

    }

    /**
     * Sets the source class through the inherited setSourceClass, then fills the three fields
     * directly because there are no setters for them. value and type are stored as given, with no
     * check that value is an instance of type.
     */
    public static TaggedData create(Class anObject, String tag, Object value, Class type) {
        TaggedData data = new TaggedData();
        data.setSourceClass(anObject);
        data.tag = tag;
        data.value = value;
        data.valueType = type;
        return data;
    }

    public String getTag() {
        return tag;
    }

    public Object getValue() {
        return value;
    }

    public Class getValueType() {
        return valueType;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }
}
