package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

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
    private boolean required;
    private boolean valid;

    public Attachment() {
    }

    protected Attachment(Parcel in) {
        name = in.readString();
        path = in.readString();
        size = in.readInt();
        type = in.readString();
        required = in.readByte() != 0;
        valid = in.readByte() != 0;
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
        dest.writeByte((byte) (required ? 1 : 0));
        dest.writeByte((byte) (valid ? 1 : 0));
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isValid() {
        return valid;
    }
}
