package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.Holder;
import app.model3.Policy;
import io.reactivex.Observable;
import java.util.List;

public class FlowEmergencyModel implements Parcelable {

    public static final Parcelable.Creator<FlowEmergencyModel> CREATOR = new Parcelable.Creator<FlowEmergencyModel>() {
        @Override
        public FlowEmergencyModel createFromParcel(Parcel in) {
            return new FlowEmergencyModel(in);
        }

        @Override
        public FlowEmergencyModel[] newArray(int size) {
            return new FlowEmergencyModel[size];
        }
    };

    private List<Policy> policies;
    private Observable<Holder> items;
    private int state;
    private int status;

    public FlowEmergencyModel() {
    }

    protected FlowEmergencyModel(Parcel in) {
        policies = (List<Policy>) in.readValue(getClass().getClassLoader());
        state = in.readInt();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(policies);
        dest.writeInt(state);
        dest.writeInt(status);
    }

    public List<Policy> getPolicies() {
        return policies;
    }

    public void setItems(Observable<Holder> items) {
        this.items = items;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
