package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.Attachment;
import io.reactivex.Observable;

public class VideosModel implements Parcelable {

    public static final Parcelable.Creator<VideosModel> CREATOR = new Parcelable.Creator<VideosModel>() {
        @Override
        public VideosModel createFromParcel(Parcel in) {
            return new VideosModel(in);
        }

        @Override
        public VideosModel[] newArray(int size) {
            return new VideosModel[size];
        }
    };

    private int statusCode;
    private Observable<String> titles;
    private Observable<Attachment> videos;

    public VideosModel() {
    }

    protected VideosModel(Parcel in) {
        statusCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setTitles(Observable<String> titles) {
        this.titles = titles;
    }

    public void setVideos(Observable<Attachment> videos) {
        this.videos = videos;
    }
}
