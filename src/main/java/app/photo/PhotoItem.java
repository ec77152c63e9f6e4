package app.photo;

import android.os.Parcel;
import android.os.Parcelable;

import app.model2.Article;
import app.push.PushNotificationDataPayload;
import com.zennevia.extra.utils.GsonFactory;

/**
 * A push notification's payload. Its extras say what a tap on the notification does (the
 * behaviour) and on which item; they are stored as the JSON subject of the local notification.
 */
public class PhotoItem implements Parcelable {

    /** The payload travels in a parcel as its JSON, the form it arrived in. */
    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>() {
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return GsonFactory.createGson(false).fromJson(in.readString(), PhotoItem.class);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

    private String id;
    private String body;
    private String badge;
    private String expDate;
    private String region;
    private String regionIn;
    private Extra extra;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRegionIn(String regionIn) {
        this.regionIn = regionIn;
    }

    public Extra getExtra() {
        return extra;
    }

    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonFactory.createGson(false).toJson(this));
    }

    /**
     * The "extra" JSON of the push data, read with Gson; absent fields stay null (category 0).
     * Its subject is the behaviour a tap on the notification opens.
     */
    public static class Extra {

        private String sendId;
        private int category;
        private String message;
        private String username;
        private PushNotificationDataPayload.Extra.Behaviour subject;

        public String getSendId() {
            return sendId;
        }

        public int getCategory() {
            return category;
        }

        public String getMessage() {
            return message;
        }

        public String getUsername() {
            return username;
        }

        public PushNotificationDataPayload.Extra.Behaviour getSubject() {
            return subject;
        }
    }

    public static class Meta {

        public static class Extras {

            public static final Factory factory = new Factory();

            private String behaviour;
            private long itemId;

            public String getBehaviour() {
                return behaviour;
            }

            public void setBehaviour(String behaviour) {
                this.behaviour = behaviour;
            }

            public long getItemId() {
                return itemId;
            }

            public void setItemId(long itemId) {
                this.itemId = itemId;
            }

            public static final class Factory {

                /** The extras of an alarm's action: its key names the behaviour, its kind the item. */
                public Extras fromAttribute(Article.Attribute attribute) {
                    Extras extras = new Extras();
                    if (attribute != null) {
                        extras.setBehaviour(attribute.getKey());
                        extras.setItemId(attribute.getKind());
                    }
                    return extras;
                }
            }
        }
    }

    public static class Content {

        /**
         * The JSON subject of a draft entry in the notification list (category 99999): its
         * behaviour type and the draft's time, which names the draft to resume. The draft
         * entries are written with the use case's serial there.
         */
        public static class Entry {

            private String type;
            private long timestamp;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }
        }
    }
}
