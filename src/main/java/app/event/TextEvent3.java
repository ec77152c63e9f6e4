/*
 * A network-typed result carrying one text string, also exposed through getFilePath, and valid
 * only when the base check passes and the text is set. The text is parceled as a string after the
 * base state.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;

@Event(type= Event.Type.NETWORK)
public class TextEvent3 extends BaseResult {

    private String text;
    public TextEvent3() {

    }

    protected TextEvent3(Parcel in) {
        super(in);
        text = in.readString();
    }

    public static final Creator<TextEvent3> CREATOR = new Creator<TextEvent3>() {
        @Override
        public TextEvent3 createFromParcel(Parcel in) {
            return new TextEvent3(in);
        }

        @Override
        public TextEvent3[] newArray(int size) {
            return new TextEvent3[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean isValid() {
        // An empty string still counts as set; only null fails this check.
        return super.isValid() && text != null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
       dest.writeString(text);
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * The text is the path of the downloaded file.
     */
    public String getFilePath() {
        return text;
    }

    public int getCode() {
        // Exposes the inherited error code under the name getCode.
        return getErrorCode();
    }
}
