/*
 * Network event carrying one code string that is set in the constructor and exposed through
 * getCode. When parcelled, the code is written after the BaseEvent part.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class TokenEvent extends BaseEvent {
    private String code;

public static final Creator<TokenEvent> CREATOR = new Creator<TokenEvent>() {
        @Override
        public TokenEvent createFromParcel(Parcel in) {
            return new TokenEvent(in);
        }

        @Override
        public TokenEvent[] newArray(int size) {
            return new TokenEvent[size];
        }
    };

    public TokenEvent(String code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCode() {
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // A null code is written as a null marker and read back as null by the constructor.
        dest.writeString(this.code);
    }

    protected TokenEvent(Parcel in) {
        super(in);
        this.code = in.readString();
    }
}
