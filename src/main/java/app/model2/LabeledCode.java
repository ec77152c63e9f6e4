/*
 * Parcelable pairing of an int code with a display label, where identity rests on the code alone.
 * The parcel holds the code then the label.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class LabeledCode implements Parcelable {

    public static final Creator<LabeledCode> CREATOR = new Creator<LabeledCode>() {
        @Override
        public LabeledCode createFromParcel(Parcel in) {
            return new LabeledCode(in);
        }

        @Override
        public LabeledCode[] newArray(int size) {
            return new LabeledCode[size];
        }
    };

    private int code;
    private String label;

    public LabeledCode() {
        // NOP
    }

    public LabeledCode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    protected LabeledCode(Parcel in) {
        code = in.readInt();
        label = in.readString();
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Labels are ignored: new LabeledCode(3, "A") equals new LabeledCode(3, "B"). The getClass
     * check makes a subclass instance unequal even with the same code.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if ((o == null) || (getClass() != o.getClass())) return false;

        LabeledCode type = (LabeledCode) o;

        return code == type.code;
    }

    @Override
    public int hashCode() {
        // The code itself is the hash, consistent with equals comparing codes only.
        return code;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeString(label);
    }
}
