/*
 * Stores a target class name and reports whether an event is aimed at a given class. The name is
 * set from a Class through setClass and its aliases, or from a string through setClassName.
 * Matching uses exact string equality, and the name is the only field this type parcels.
 */
package app.event;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class TargetedEvent implements Parcelable {
    private String className;

    public TargetedEvent() {
        super();
    }

    protected TargetedEvent(Parcel in) {
        className = in.readString();
    }

    /**
     * Does nothing if either argument is null.
     */
    public static void copyClassName(TargetedEvent source, TargetedEvent target) {
        if (source != null && target != null) {
            target.setClassName(source.getClassName());
        }
    }

    public String getClassName() {
        return className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean matchesClass(Class classValue) {
        // Compares against Class.getName, so a nested class matches as Outer$Inner. A null stored
        // name or a null argument never matches.
        return className != null && classValue != null && className.equals(classValue.getName());
    }

    public boolean matchesClassName(String classnameValue) {
        return className != null && classnameValue != null && className.equals(classnameValue);
    }

    public void setClass(Class classValue) {
        className = classValue != null ? classValue.getName() : null;
    }

    public void setTargetClass(Class target) {
        setClass(target);
    }

    public void setTarget(Class target) {
        setClass(target);
    }

    public void setTarget(String targetName) {
        setClassName(targetName);
    }

    public void setClassName(String classnameValue) {
        className = classnameValue == null ? null : classnameValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
    }
}
