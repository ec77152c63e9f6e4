/*
 * Carries a notification list with an action code and a status, and passes them between components
 * as a Parcelable. The list can be read as a List under two names or as an Observable stream.
 * setItems and setNotifications both write the one notifications field, so the last call wins for
 * both getters. In the parcel the fields go in the order action, items, notifications, status.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.Notification;
import io.reactivex.Observable;
import java.util.List;

public class NotificationsModel implements Parcelable {

    public static final Parcelable.Creator<NotificationsModel> CREATOR = new Parcelable.Creator<NotificationsModel>() {
        @Override
        public NotificationsModel createFromParcel(Parcel in) {
            return new NotificationsModel(in);
        }

        @Override
        public NotificationsModel[] newArray(int size) {
            return new NotificationsModel[size];
        }
    };

    private int action;
    private List items;
    private List notifications;
    private Observable<Notification> stream;
    private int status;

    public NotificationsModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing one order without the other shifts
     * every later value.
     */
    protected NotificationsModel(Parcel in) {
        action = in.readInt();
        // readValue needs this class's loader to rebuild the list elements' classes; a null list
        // comes back as null.
        items = (List) in.readValue(getClass().getClassLoader());
        notifications = (List) in.readValue(getClass().getClassLoader());
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeValue(items);
        dest.writeValue(notifications);
        dest.writeInt(status);
    }

    public int getAction() {
        return action;
    }

    /** The same list as getNotifications: the use cases fill it under this name, the repository saves it under that one. */
    public List getItems() {
        return notifications;
    }

    public List getNotifications() {
        return notifications;
    }

    /** The notifications one after the other; null while there is no list. */
    public Observable<Notification> getStream() {
        // Builds a new Observable on each call over the list held at that moment, emitting in list
        // order; the unchecked cast assumes every element is a Notification.
        return notifications == null ? null : Observable.fromIterable((List<Notification>) notifications);
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setItems(List items) {
        this.notifications = items;
    }

    public void setNotifications(List notifications) {
        this.notifications = notifications;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
