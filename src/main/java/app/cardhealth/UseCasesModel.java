package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

public class UseCasesModel implements Parcelable {

    public static final Parcelable.Creator<UseCasesModel> CREATOR = new Parcelable.Creator<UseCasesModel>() {
        @Override
        public UseCasesModel createFromParcel(Parcel in) {
            return new UseCasesModel(in);
        }

        @Override
        public UseCasesModel[] newArray(int size) {
            return new UseCasesModel[size];
        }
    };

    private List items;

    public UseCasesModel() {
    }

    protected UseCasesModel(Parcel in) {
        items = (List) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(items);
    }

    public List getItems() {
        return items;
    }
}
