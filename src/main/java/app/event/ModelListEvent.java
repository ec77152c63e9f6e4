/*
 * Data event carrying a list of DocumentSection models, set and read through accessors. Unlike the
 * typed-list events, it parcels the list with writeList, which tags each element with its type,
 * and reads it back using DocumentSection's class loader to resolve those types.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.zennevia.myallianz.extmodule.model.network.dataobjects.DocumentSection;

import com.baseandroid.events.Event;

import java.util.List;

@Event(type = Event.Type.DATA)
public class ModelListEvent extends BaseEvent2 {

    public List<DocumentSection> getModels() {
        return models;
    }

    /**
     * Stores the given list reference directly, so the event shares the list with the caller.
     */
    public void setModels(List<DocumentSection> models) {
        this.models = models;
    }

    private List<DocumentSection> models;

    public static final Parcelable.Creator<ModelListEvent> CREATOR = new Parcelable.Creator<ModelListEvent>() {
        @Override
        public ModelListEvent createFromParcel(Parcel in) {
            return new ModelListEvent(in);
        }

        @Override
        public ModelListEvent[] newArray(int size) {
            return new ModelListEvent[size];
        }
    };

    public ModelListEvent() {
    }

    protected ModelListEvent(Parcel in) {
        super(in);
        // read back the list written by writeList
        models = in.readArrayList(DocumentSection.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList writes each element through writeValue, so every element must be a type that
        // Parcel can write.
        dest.writeList(models);
    }
}
