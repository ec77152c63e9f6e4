package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of the card record as the screens show it: name is the video url, type the
 * thumbnail url, path the caption, size the length in seconds, title the category it belongs to.
 * Required marks the videos shown on the home page.
 */
public class Attachment implements Parcelable {

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };

    private String name;
    private String path;
    private int size;
    private String type;
    private String title;
    private boolean required;

    public Attachment() {
    }

    protected Attachment(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readInt();
        type = in.readString();
        title = in.readString();
        required = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeInt(size);
        dest.writeString(type);
        dest.writeString(title);
        dest.writeByte((byte) (required ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    /**
     * A video can be played only when it has a url.
     */
    public boolean isValid() {
        return name != null && !name.isEmpty();
    }
}
