package app.photo;

import app.model2.Article;

/**
 * A push notification's payload. Its extras say what a tap on the notification does (the
 * behaviour) and on which item; they are stored as the JSON subject of the local notification.
 */
public class PhotoItem {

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
         * behaviour type and the draft's time, which names the draft to resume.
         */
        public static class Entry {

            private String type;
            private long timestamp;

            public String getType() {
                return type;
            }

            public long getTimestamp() {
                return timestamp;
            }
        }
    }
}
