/*
 * A mutable data-type event holding a title, a character array and visible/active flags; it is
 * built through the no-argument constructor or create() and then filled by setters. writeToParcel
 * writes the title and then the characters after the base-class state, and the parcel constructor
 * reads them back in that order.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.baseandroid.events.Event;

@Event(type = Event.Type.DATA)
public class DataEventChars extends BaseEvent2 implements Parcelable {
    public static final Creator<DataEventChars> CREATOR
            = new Creator<DataEventChars>() {
        @Override
        public DataEventChars createFromParcel(Parcel in) {
            return new DataEventChars(in);
        }
        @Override
        public DataEventChars[] newArray(int size) {
            return new DataEventChars[size];
        }
    };

    protected DataEventChars(Parcel in) {
        super(in);
        title = in.readString();
        // createCharArray pairs with writeCharArray, which records the length before the chars, so
        // a null array written on one side reads back as null here.
        chars = in.createCharArray();
    }

    public DataEventChars() {
    }

    /**
     * Gives the same result as calling the public no-argument constructor.
     */
    public static DataEventChars create() {
        return new DataEventChars();
    }

    public String getTitle() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array show through getChars.
     */
    public void setChars(char[] chars) {
        this.chars = chars;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeCharArray(chars);
    }

    private String title;
    private char[] chars;
    private boolean visible;
    private boolean active;

    public char[] getChars() {
        return chars;
    }
}
