package web;

import android.os.Parcel;
import android.os.Parcelable;

import app.event.TargetedEvent;

/**
 * Events of the dialogs shown over the web pages.
 */
public class DialogEvents {

    /**
     * The user chose to forward to this email address; targeted at the screen that asked.
     */
    public static class ForwardEmailEvent extends TargetedEvent {
        public static final Parcelable.Creator<ForwardEmailEvent> CREATOR = new Parcelable.Creator<ForwardEmailEvent>() {
            @Override
            public ForwardEmailEvent createFromParcel(Parcel in) {
                return new ForwardEmailEvent(in);
            }

            @Override
            public ForwardEmailEvent[] newArray(int size) {
                return new ForwardEmailEvent[size];
            }
        };
        private final String email;

        public ForwardEmailEvent(String email) {
            this.email = email;
        }

        protected ForwardEmailEvent(Parcel in) {
            super(in);
            email = in.readString();
        }

        public String getEmail() {
            return email;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(email);
        }
    }
}
