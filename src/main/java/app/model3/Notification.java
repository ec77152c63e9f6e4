/*
 * Models one push notification as a mutable, Parcelable value that moves between Android
 * components, the local database and an agency user. Values come in through the setters, the full
 * constructor, the copy constructor or a Parcel. They go out through writeToParcel, or through
 * toEntity, which builds a NotificationEntity. The agency link is kept twice: as a transient User
 * reference, and as agencyCode and agencyName, which bindAgency fills from the User and findAgency
 * uses to look the User up again through the Analytics2 database repository. Identity rests on
 * notificationId alone.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import analytics.Analytics2;
import app.model4.NotificationEntity;

public class Notification implements Parcelable {
    /**
     * Held only in memory: it is transient and not written to the Parcel, so after unparcelling it
     * is null until bindAgency is called. findAgency rebuilds a User from agencyCode and
     * agencyName instead.
     */
    transient User agency;
    /**
     * Android finds this field by name when it recreates a Notification from a Parcel;
     * createCreator builds it once, at class initialisation.
     */
    public static final Parcelable.Creator<Notification> CREATOR = createCreator();
    private String pnRequestId;
    private String sendId;
    private String message;
    private String messageExtended; //CONTENUTO ESTESO MESSAGGIO
    private String subject;
    private long timestamp;
    private boolean read;
    private boolean deleted;
    private int category;
    /**
     * Sole basis of equals and hashCode. It is 0 in a freshly built instance, which isEmpty treats
     * as one of its empty conditions.
     */
    long notificationId;
    private String extraInfo;
    private String agencyCode;
    private String agencyName;
    /**
     * Set through setAccount or the full constructor; neither the Parcel nor toEntity carries it.
     */
    private Policy account;

    public Notification() {

    }

    /**
     * Returns a new default instance, for which isEmpty is true.
     */
    public static Notification empty() {
        return new Notification();
    }

    /**
     * Copies the content and flags from other, but neither account nor the agency reference
     * directly. The agency is looked up again from other's agencyCode and agencyName. agencyCode
     * and agencyName are set only when that lookup returns a User, through bindAgency.
     */
    public Notification(Notification other) {
        this.notificationId = other.getNotificationId();
        this.message = other.getMessage();
        this.timestamp = other.getTimestamp();
        this.category = other.getCategory();
        this.subject = other.getSubject();
        this.read = other.isRead();
        this.deleted = other.isDeleted();
        this.sendId = other.getSendId();
        this.pnRequestId = other.getPnRequestId();
        this.extraInfo = other.getExtraInfo();
        this.messageExtended = other.getMessageExtended();
        User agency = other.findAgency();
        if (agency != null) {
            bindAgency(agency);
        }
    }


    /**
     * Takes agency, agencyCode and agencyName as separate arguments and does not call bindAgency,
     * so the codes come from the arguments rather than from the User.
     */
    public Notification(long notificationId, User agency, String message, long timestamp, int category, String subject, boolean read, boolean deleted, String sendId, String pnRequestId, String messageExtended, String extraInfo, String agencyCode, String agencyName, Policy account) {

        this.notificationId = notificationId;
        this.agency = agency;
        this.message = message;
        this.timestamp = timestamp;
        this.category = category;
        this.subject = subject;
        this.read = read;
        this.deleted = deleted;
        this.sendId = sendId;
        this.pnRequestId = pnRequestId;
        this.messageExtended = messageExtended;
        this.extraInfo = extraInfo;
        this.agencyCode = agencyCode;
        this.agencyName = agencyName;
        this.account = account;
    }


    /**
     * Reads values in the exact order writeToParcel writes them; a change to one side must be made
     * to the other, or every later field is read from the wrong bytes. Booleans come back from
     * single bytes, and any nonzero byte means true.
     */
    protected Notification(Parcel in) {
        notificationId = in.readLong();
        message = in.readString();
        timestamp = in.readLong();
        category = in.readInt();
        subject = in.readString();
        read = in.readByte() != 0;
        deleted = in.readByte() != 0;
        sendId = in.readString();
        pnRequestId = in.readString();
        messageExtended = in.readString();
        extraInfo = in.readString();
        agencyCode = in.readString();
        agencyName = in.readString();
    }

    private static Parcelable.Creator<Notification> createCreator() {
        return new Parcelable.Creator<Notification>() {
            @Override
            public Notification createFromParcel(Parcel in) {
                return new Notification(in);
            }

            @Override
            public Notification[] newArray(int size) {
                return new Notification[size];
            }
        };
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessageExtended(String messageExtended) {
        this.messageExtended = messageExtended;
    }

    public void setPnRequestId(String pnRequestId) {
        this.pnRequestId = pnRequestId;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setSendId(String sendId) {
        this.sendId = sendId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAccount(Policy account) {
        this.account = account;
    }

    /**
     * Builds the stored form from the id, agency code and name, content, category and flags;
     * extraInfo and account are not among the values passed.
     */
    public NotificationEntity toEntity() {
        NotificationEntity entity = new NotificationEntity(notificationId, agencyCode, agencyName, message, timestamp, category, subject, read, deleted, sendId, pnRequestId, messageExtended);
        return entity;
    }

    /**
     * Null is ignored and leaves the current agency fields untouched. Otherwise agencyCode takes
     * the user's username and agencyName its npc, the pair that findAgency later looks up.
     */
    public void bindAgency(User agency) {
        if (agency != null) {
            this.agency = agency;
            this.agencyCode = agency.getUsername();
            this.agencyName = agency.getNpc();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSubject() {
        return subject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check keeps a subclass instance from equalling a Notification that has
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;
        Notification that = (Notification) o;
        return notificationId == that.notificationId;
    }

    public int getCategory() {
        return category;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public long getNotificationId() {
        return notificationId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its two halves, consistent with equals: id
        // 0x100000002 gives 1 ^ 2 = 3.
        return (int) (notificationId ^ (notificationId >>> 32));
    }

    public String getMessage() {
        return message;
    }

    public String getMessageExtended() {
        return messageExtended;
    }

    public String getPnRequestId() {
        return pnRequestId;
    }

    public String getSendId() {
        return sendId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Policy getAccount() {
        return account;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEmpty() {
        // True only while every listed field still holds its default. read, deleted, extraInfo and
        // account are not checked, so a notification with only extraInfo set still counts as
        // empty.
        return notificationId == 0 && agencyCode == null && agencyName == null && message == null && timestamp == 0 && category == 0 && subject == null && sendId == null && pnRequestId == null && messageExtended == null;
    }

    public boolean isRead() {
        return read;
    }

    public User findAgency() {
        // The repository is queried only when both agencyCode and agencyName are non-empty;
        // otherwise null comes back at once. Each call queries again, because the result is not
        // stored in agency.
        if (!TextUtils.isEmpty(agencyCode) && !TextUtils.isEmpty(agencyName)) {
            User ag = Analytics2.getInstance().getDatabaseRepository().getUser(agencyCode, agencyName);
            return ag;
        }
        return null;
    }

    @Override
    public String toString() {
        // Cleanup del messaggio e concatenazione in una unica riga
        String cleanMessage = this.message;
        // Newlines become spaces so the text stays on one line; a null message prints as null.
        if (cleanMessage != null) {
            cleanMessage = cleanMessage.replace('\n', ' ');
        }

        String cleanMessageExtended = this.messageExtended;
        if (cleanMessageExtended != null) {
            cleanMessageExtended = cleanMessageExtended.replace('\n', ' ');
        }

        return "Notification{" + "id=" + notificationId + ", message='" + cleanMessage + '\'' + ", timestamp=" + timestamp + ", category=" + category + ", isRead=" + read + ", deleted=" + deleted + ", sendId='" + sendId + '\'' + ", pnRequestId='" + pnRequestId + '\'' + ", messageExtended='" + cleanMessageExtended + '\'' + '}';
    }


    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setCategory(int category) {
        this.category = category;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order written here is the order the Parcel constructor reads. Each boolean goes out
        // as one byte, 1 for true and 0 for false.
        dest.writeLong(notificationId);
        dest.writeString(message);
        dest.writeLong(timestamp);
        dest.writeInt(category);
        dest.writeString(subject);
        dest.writeByte((byte) (read ? 1 : 0));
        dest.writeByte((byte) (deleted ? 1 : 0));
        dest.writeString(sendId);
        dest.writeString(pnRequestId);
        dest.writeString(messageExtended);
        dest.writeString(extraInfo);
        dest.writeString(agencyCode);
        dest.writeString(agencyName);
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
