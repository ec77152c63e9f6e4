/*
 * Identifies a navigable screen by a name and an integer tag. It also carries the nested screen
 * that displays it and an optional fork screen that back navigation returns to. Equality and
 * hashing use only the name and tag, which lets a copy restored from a Parcel match the configured
 * instance.
 */
package navigation;

import android.os.Parcel;
import android.os.Parcelable;

public class ScreenLink implements Parcelable {
    public static final Parcelable.Creator<ScreenLink> CREATOR = new Parcelable.Creator<ScreenLink>() {
        @Override
        public ScreenLink createFromParcel(Parcel source) {
            return new ScreenLink(source);
        }

        @Override
        public ScreenLink[] newArray(int size) {
            return new ScreenLink[size];
        }
    };
    private final int tag;
    private final String nameIdentifier;
    private final NestedScreen nestedScreen;
    /**
     * Target that NavigationManager.navigateBack moves to when set.
     */
    private final ScreenLink forkScreen;

    // Only name and tag are parcelled; nestedScreen and forkScreen are not restored
    protected ScreenLink(Parcel in) {
        this.nameIdentifier = in.readString();
        this.tag = in.readInt();
        this.forkScreen = null;
        this.nestedScreen = null;
    }


    public ScreenLink(String nameIdentifier, int tag, NestedScreen nestedScreen, ScreenLink forkScreen) {
        this.nameIdentifier = nameIdentifier;
        this.tag = tag;
        this.nestedScreen = nestedScreen;
        this.forkScreen = forkScreen;
    }

    protected ScreenLink getForkScreen() {
        return forkScreen;
    }

    public NestedScreen getNestedScreen() {
        return nestedScreen;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getTag() {
        return this.tag;
    }

    @Override
    public boolean equals(Object o) {
        // Requires exactly the same class, so a subclass instance never equals a ScreenLink with
        // the same name and tag.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ScreenLink that = (ScreenLink) o;

        if (tag != that.tag) return false;
        return nameIdentifier.equals(that.nameIdentifier);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal links hash alike. Example: a name hash h
        // and tag 5 give 31*h+5.
        int result = nameIdentifier.hashCode();
        result = 31 * result + tag;
        return result;
    }

    @Override
    public String toString() {
        return "ScreenLink{" +
                "nameIdentifier='" + nameIdentifier + '\'' +
                ", tag=" + tag +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, string then int, must match the read order in the Parcel constructor.
        dest.writeString(this.nameIdentifier);
        dest.writeInt(this.tag);
    }
}
