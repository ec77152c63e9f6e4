/*
 * Network-typed event that holds two pairs of strings, a primary pair and a fallback pair, plus a
 * flag saying which pair was filled. The two static factories are the only public way to build
 * one. Each fills exactly one pair and leaves the other pair null. All four strings and the flag
 * are parcelled after the BaseEvent state whatever the flag is, so a null pair round-trips as
 * null.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.NETWORK)
public class TextPairEvent extends BaseEvent {

    private String primaryFirst;
    private String primarySecond;
    private String fallbackFirst;
    private String fallbackSecond;
    private boolean primary;

    /**
     * Example: ofPrimary("a", "b") gives primaryFirst "a", primarySecond "b", primary true, and
     * both fallback fields null.
     */
    public static TextPairEvent ofPrimary(String first, String second) {
        return new TextPairEvent(first, second, true);
    }

    /**
     * Example: ofFallback("a", "b") gives fallbackFirst "a", fallbackSecond "b", primary false,
     * and both primary fields null.
     */
    public static TextPairEvent ofFallback(String first, String second) {
        return new TextPairEvent(first, second, false);
    }

    /**
     * Kept private so that callers go through the factories and the flag always matches the pair
     * that holds data.
     */
    private TextPairEvent(String first, String second, boolean primary) {
        this.primary = primary;
        // The flag picks which pair of fields receives the two strings; the pair not chosen keeps
        // its default of null.
        if (primary) {
            primaryFirst = first;
            primarySecond = second;
        } else {
            fallbackFirst = first;
            fallbackSecond = second;
        }
    }

    public static final Parcelable.Creator<TextPairEvent> CREATOR = new Parcelable.Creator<TextPairEvent>() {
        @Override
        public TextPairEvent createFromParcel(Parcel in) {
            return new TextPairEvent(in);
        }

        @Override
        public TextPairEvent[] newArray(int size) {
            return new TextPairEvent[size];
        }
    };

    /**
     * Reads all four strings, including the null ones, then the flag, in exactly the order
     * writeToParcel writes them.
     */
    protected TextPairEvent(Parcel in) {
        super(in);
        primaryFirst = in.readString();
        primarySecond = in.readString();
        fallbackFirst = in.readString();
        fallbackSecond = in.readString();
        primary = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPrimarySecond() {
        return primarySecond;
    }

    public String getPrimaryFirst() {
        return primaryFirst;
    }

    public boolean getPrimary() {
        return primary;
    }

    public String getFallbackFirst() {
        return fallbackFirst;
    }

    public String getFallbackSecond() {
        return fallbackSecond;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Every string is written even when it is null, because writeString records null and the
        // reader expects all four slots.
        dest.writeString(primaryFirst);
        dest.writeString(primarySecond);
        dest.writeString(fallbackFirst);
        dest.writeString(fallbackSecond);
        dest.writeByte((byte) (primary ? 1 : 0));
    }
}
