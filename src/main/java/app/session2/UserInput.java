/*
 * A parcelable answer with selection state, validity, value conversion and input type.
 */
package app.session2;

import android.os.Parcelable;

public interface UserInput<T> extends Parcelable {

    void setSelected(boolean isChecked);
    Object convert(Object o);
    boolean isValid();

    T getValue();

    int getInputType();



}
