package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class UseCaseModel implements Parcelable {

    public static final Parcelable.Creator<UseCaseModel> CREATOR = new Parcelable.Creator<UseCaseModel>() {
        @Override
        public UseCaseModel createFromParcel(Parcel in) {
            return new UseCaseModel(in);
        }

        @Override
        public UseCaseModel[] newArray(int size) {
            return new UseCaseModel[size];
        }
    };

    private List items;
    private int status;

    public UseCaseModel() {
    }

    protected UseCaseModel(Parcel in) {
        items = (List) in.readValue(getClass().getClassLoader());
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(items);
        dest.writeInt(status);
    }

    public List getItems() {
        return items;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setItems(List items) {
        this.items = items;
    }
}
