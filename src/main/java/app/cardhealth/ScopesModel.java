package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * What the scopes repository (id 6, ScopesDataRepository) holds: the scopes (ScopeItem) a request
 * asked for, and the action that stored or read them.
 */
public class ScopesModel implements Parcelable {

    public static final Parcelable.Creator<ScopesModel> CREATOR = new Parcelable.Creator<ScopesModel>() {
        @Override
        public ScopesModel createFromParcel(Parcel in) {
            return new ScopesModel(in);
        }

        @Override
        public ScopesModel[] newArray(int size) {
            return new ScopesModel[size];
        }
    };

    private int action;

    private List scopes;

    public ScopesModel() {
    }

    protected ScopesModel(Parcel in) {
        action = in.readInt();
        scopes = in.readArrayList(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeList(scopes);
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public List getScopes() {
        return scopes;
    }

    public void setScopes(List scopes) {
        this.scopes = scopes != null ? new ArrayList<>(scopes) : null;
    }

    /**
     * The scopes, as the use cases read them.
     */
    public List getValue() {
        return scopes;
    }
}
