/*
 * A parcelable entry made of a title, a subtitle, an enabled flag, a url and an optional
 * PolicyItem detail. writeToParcel and the protected constructor move these five fields in the
 * same order.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

public class Link implements Parcelable {

    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };

    private PolicyItem detail;
    private String subtitle;
    private String title;
    private boolean enabled;
    private String url;

    public Link() {
    }

    protected Link(Parcel in) {
        // readValue rebuilds the object from the type tag that writeValue stored, using this
        // class's loader, and returns null when null was written. The cast needs a PolicyItem or
        // null to have been written.
        detail = (PolicyItem) in.readValue(getClass().getClassLoader());
        subtitle = in.readString();
        title = in.readString();
        // enabled travels as one byte, 1 or 0, and any non-zero byte reads back as true.
        enabled = in.readByte() != 0;
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(detail);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeString(url);
    }

    public PolicyItem getDetail() {
        return detail;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDetail(PolicyItem detail) {
        this.detail = detail;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
