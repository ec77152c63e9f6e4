/*
 * Parcelable state of an error filter: an int action, the chosen ErrorItem and the error list,
 * written and read back in that order. setSelectedIndex stores into action, and setItems and
 * setErrors both write errors, so the last call of each pair decides the value.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.ErrorItem;
import java.util.List;

public class FilterModel implements Parcelable {

    public static final Parcelable.Creator<FilterModel> CREATOR = new Parcelable.Creator<FilterModel>() {
        @Override
        public FilterModel createFromParcel(Parcel in) {
            return new FilterModel(in);
        }

        @Override
        public FilterModel[] newArray(int size) {
            return new FilterModel[size];
        }
    };

    /** -1 asks the repository to store the errors; the loader sets it as the selected index. */
    private int action;
    private ErrorItem errorItem;
    private List<ErrorItem> errors;

    public FilterModel() {
    }

    protected FilterModel(Parcel in) {
        // Read first because writeToParcel writes it first with writeInt; an int needs no class
        // loader, unlike the two values after it.
        action = in.readInt();
        errorItem = (ErrorItem) in.readValue(getClass().getClassLoader());
        errors = (List<ErrorItem>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeValue(errorItem);
        dest.writeValue(errors);
    }

    public int getAction() {
        return action;
    }

    public ErrorItem getErrorItem() {
        return errorItem;
    }

    public List<ErrorItem> getErrors() {
        return errors;
    }

    public void setItems(List<ErrorItem> items) {
        this.errors = items;
    }

    /**
     * A selected index of 0 and a model where nothing was set look the same, because action starts
     * at 0.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.action = selectedIndex;
    }

    public void setError(ErrorItem error) {
        this.errorItem = error;
    }

    public void setErrors(List<ErrorItem> errors) {
        this.errors = errors;
    }
}
