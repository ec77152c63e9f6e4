/*
 * Parcelable tutorial entry that Gson fills from JSON, with each field mapped to the key in its
 * SerializedName. Entries sort by index and are equal when their names match. Setters exist for
 * the button text, text and title only; the name, index, video id and image URL come from JSON or
 * a parcel.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TutorialItem implements Parcelable, Comparable<TutorialItem> {

    public static final Creator<TutorialItem> CREATOR = new Creator<TutorialItem>() {
        @Override
        public TutorialItem createFromParcel(Parcel in) {
            return new TutorialItem(in);
        }

        @Override
        public TutorialItem[] newArray(int size) {
            return new TutorialItem[size];
        }
    };

    /**
     * With Expose, Gson includes the field when it is set to use only exposed fields; the JSON key
     * is the one in SerializedName.
     */
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("index")
    private int index;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("videoID")
    private String videoId;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("imageURL")
    private String imageUrl;
    @Expose
    @SerializedName("btnText")
    private String buttonText;

    /**
     * Read order must match writeToParcel: name, index, title, video id, text, image URL, button
     * text.
     */
    protected TutorialItem(Parcel in) {
        name = in.readString();
        index = in.readInt();
        title = in.readString();
        videoId = in.readString();
        text = in.readString();
        imageUrl = in.readString();
        buttonText = in.readString();
    }

    public TutorialItem() {
        // NOP
    }

    /**
     * Orders by ascending index; a null other counts as index -1, so an entry with index 0
     * compares as 1 against null and sorts after it.
     */
    @Override
    public int compareTo(TutorialItem other) {
        int thisIndex = this.getIndex();
        int otherIndex = other != null ? other.getIndex() : -1;

        if (thisIndex < otherIndex) {
            return -1;
        } else {
            return thisIndex == otherIndex ? 0 : 1;
        }
    }

    public String getButtonText() {
        return buttonText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        TutorialItem item = (TutorialItem) o;

        // Only the name counts, and this entry's name must be non-null because its equals method
        // is called directly.
        return name.equals(item.name);
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    @Override
    public int hashCode() {
        // Hashes the name alone, consistent with equals.
        return name.hashCode();
    }

    public String getTitle() {
        return title;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names rather than the field names, for example videoID and
        // imageURL.
        return "TutorialItem{" +
                "name='" + name + '\'' +
                ", index=" + index +
                ", title='" + title + '\'' +
                ", videoID='" + videoId + '\'' +
                ", text='" + text + '\'' +
                ", imageURL='" + imageUrl + '\'' +
                ", btnText='" + buttonText + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeInt(index);
        parcel.writeString(title);
        parcel.writeString(videoId);
        parcel.writeString(text);
        parcel.writeString(imageUrl);
        parcel.writeString(buttonText);
    }
}
