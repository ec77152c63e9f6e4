/*
 * Carries a nullable Boolean flag as a UI-tagged event on BaseEvent2, so receivers can tell an
 * unset flag apart from true and false. The parcel holds that flag as a single byte.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.UI)
public class ToggleEvent3 extends BaseEvent2 implements Parcelable {

    /**
     * Boxed rather than primitive so that null can stand for no value.
     */
    private Boolean flag;

    public ToggleEvent3() {
    }

    public Boolean getFlag() {
        return flag;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Tri-state encoding: 0 = null, 1 = true, 2 = false
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (flag == null ? 0 : flag ? 1 : 2));
    }

    protected ToggleEvent3(Parcel in) {
        byte b = in.readByte();
        // Any byte other than 0 or 1 reads as false. Example: 2 gives false, 1 gives true and 0
        // gives null.
        this.flag = b == 0 ? null : b == 1;
    }

    public static final Creator<ToggleEvent3> CREATOR = new Creator<ToggleEvent3>() {
        @Override
        public ToggleEvent3 createFromParcel(Parcel source) {
            return new ToggleEvent3(source);
        }

        @Override
        public ToggleEvent3[] newArray(int size) {
            return new ToggleEvent3[size];
        }
    };
}
