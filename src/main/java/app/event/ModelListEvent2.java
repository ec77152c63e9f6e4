/*
 * Data-type event carrying a list of TutorialItem entries through a getter and setter; the list is
 * kept by reference, not copied. Reading from and writing to a Parcel go through the base class
 * via super.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

import app.model2.TutorialItem;

import java.util.List;

@Event(type = Event.Type.DATA)
public class ModelListEvent2 extends BaseEvent2 {

    /**
     * Null until setEntries is called; getEntries hands back the same list object that was set.
     */
    private List<TutorialItem> entries;

    public ModelListEvent2() {
    }

    protected ModelListEvent2(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public List<TutorialItem> getEntries() {
        return entries;
    }

    public void setEntries(List<TutorialItem> entries) {
        this.entries = entries;
    }

    public static final Creator<ModelListEvent2> CREATOR = new Creator<ModelListEvent2>() {
        @Override
        public ModelListEvent2 createFromParcel(Parcel in) {
            return new ModelListEvent2(in);
        }

        @Override
        public ModelListEvent2[] newArray(int size) {
            return new ModelListEvent2[size];
        }
    };
}
