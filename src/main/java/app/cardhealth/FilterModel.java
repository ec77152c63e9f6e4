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

    private int action;
    private ErrorItem errorItem;
    private List errors;
    private List<ErrorItem> items;
    private int selectedIndex;
    private String error;

    public FilterModel() {
    }

    protected FilterModel(Parcel in) {
        action = in.readInt();
        errorItem = (ErrorItem) in.readValue(getClass().getClassLoader());
        errors = (List) in.readValue(getClass().getClassLoader());
        items = (List<ErrorItem>) in.readValue(getClass().getClassLoader());
        selectedIndex = in.readInt();
        error = in.readString();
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
        dest.writeValue(items);
        dest.writeInt(selectedIndex);
        dest.writeString(error);
    }

    public int getAction() {
        return action;
    }

    public ErrorItem getErrorItem() {
        return errorItem;
    }

    public List getErrors() {
        return errors;
    }

    public void setItems(List<ErrorItem> items) {
        this.items = items;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrors(List errors) {
        this.errors = errors;
    }
}
