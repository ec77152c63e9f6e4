/*
 * A network-type event holding one title string that is set through setTitleText. writeToParcel
 * appends the title after the base-class state. The parcel constructor restores it after calling
 * super, so base data always comes first in the stream.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class NetworkEventText extends BaseEvent {
    private String titleText;

    public NetworkEventText() {
    }

    public String getTitleText() {
        return titleText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    protected NetworkEventText(Parcel in) {
        super(in);
        // A null title written by writeString reads back here as null.
        titleText = in.readString();
    }

    public static final Creator<NetworkEventText> CREATOR = new Creator<NetworkEventText>() {
        @Override
        public NetworkEventText createFromParcel(Parcel in) {
            return new NetworkEventText(in);
        }

        @Override
        public NetworkEventText[] newArray(int size) {
            return new NetworkEventText[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(titleText);
    }
}
