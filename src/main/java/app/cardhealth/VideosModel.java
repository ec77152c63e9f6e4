/*
 * Carries a status code and two streams for the video list: the video attachments and their
 * category titles. Only the status code goes into a Parcel, so both streams are null in an
 * instance rebuilt by CREATOR. The nested Helper maps backend VideoItem objects to Attachment
 * objects and stores video data in Attachment's generic fields.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.Attachment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VideoItem;
import io.reactivex.Observable;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos of the video list, as a stream, with the category titles they belong to.
 */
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

    /**
     * Only the status code is parceled; titles and videos stay null.
     */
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

    public Observable<String> getTitles() {
        return titles;
    }

    public Observable<Attachment> getVideos() {
        return videos;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Turns the backend video items into the attachments the screens show.
     */
    public static final class Helper {

        private Helper() {
        }

        /**
         * Never returns null. Null input gives an empty list and null entries are skipped, so [a,
         * null, b] gives two attachments, in the order a, b.
         */
        public static List<Attachment> toVideoItems(List<VideoItem> items) {
            List<Attachment> videos = new ArrayList<>();
            if (items != null) {
                for (VideoItem item : items) {
                    if (item == null) {
                        continue;
                    }
                    Attachment video = new Attachment();
                    // Attachment fields hold other data here: name holds the video id, type the
                    // getImageHighUrl value, path the title, size the duration, title the category
                    // description and required the homepage flag. Readers must use the same
                    // mapping.
                    video.setName(item.getVideoId());
                    video.setType(item.getImageHighUrl());
                    video.setPath(item.getTitle());
                    video.setSize(item.getDuration());
                    video.setTitle(item.getCategoryDescription());
                    video.setRequired(item.getHomepage());
                    videos.add(video);
                }
            }
            return videos;
        }
    }
}
