/*
 * Carries an action code, a mode and a priority, plus three Observables of LinkedProfile. Only the
 * three ints go into a Parcel, in the order action, mode, priority. An instance rebuilt by CREATOR
 * therefore has null streams, and getSolvoVan returns null on it.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.LinkedProfile;
import io.reactivex.Observable;

public class SolvoVanModel implements Parcelable {

    public static final Parcelable.Creator<SolvoVanModel> CREATOR = new Parcelable.Creator<SolvoVanModel>() {
        @Override
        public SolvoVanModel createFromParcel(Parcel in) {
            return new SolvoVanModel(in);
        }

        @Override
        public SolvoVanModel[] newArray(int size) {
            return new SolvoVanModel[size];
        }
    };

    private int action;
    private Observable<LinkedProfile> solvoVan;
    private int mode;
    private Observable<LinkedProfile> observable;
    private int priority;
    private Observable<LinkedProfile> sourceObservable;

    public SolvoVanModel() {
    }

    /**
     * Reads the ints in write order; the Observable fields are not parceled and stay null here.
     */
    protected SolvoVanModel(Parcel in) {
        action = in.readInt();
        mode = in.readInt();
        priority = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeInt(mode);
        dest.writeInt(priority);
    }

    public int getAction() {
        return action;
    }

    /**
     * Returns what setSolvoVan stored, or null if it was never set or the instance came from a
     * parcel.
     */
    public Observable<LinkedProfile> getSolvoVan() {
        return solvoVan;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setObservable(Observable<LinkedProfile> observable) {
        this.observable = observable;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setSourceObservable(Observable<LinkedProfile> sourceObservable) {
        this.sourceObservable = sourceObservable;
    }

    public void setSolvoVan(Observable<LinkedProfile> solvoVan) {
        this.solvoVan = solvoVan;
    }
}
