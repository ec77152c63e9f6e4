/*
 * Declares the Gson model for the behaviour part of a push notification's data payload. Behaviour
 * only holds values: every field is private with a getter and no setter, so Gson fills it from
 * JSON and code such as PhotoItem.Extra.getSubject hands it to whoever acts on the notification.
 */
package app.push;

/**
 * Data payload of a push notification. Its extra carries the behaviour: a JSON object whose type
 * (BEHAVIOUR_CALENDAR, BEHAVIOUR_POLICY_DETAIL, GEOFENCING…) names the action the notification
 * opens, and whose other fields are that action's arguments.
 */
public class PushNotificationDataPayload {

    /**
     * Extra has no state of its own and only groups Behaviour under the payload's name.
     */
    public static class Extra {

        /**
         * Read with Gson from the notification extra; absent fields stay null.
         */
        public static class Behaviour {
            private String type;
            private String label;
            private String buttonLabel;
            /**
             * These numeric ids are boxed Long, so an absent key reads as null and stays distinct
             * from an explicit 0.
             */
            private Long timestamp;
            private Long draftId;
            private Long policyId;
            private String policyScopeId;
            private String npc;
            private String geofencingId;
            private String geofencingServiceId;
            private String url;
            private String popupMessage;
            private String eventId;
            /**
             * phone and phoneNumber are separate keys. One payload may fill either of them, both
             * or neither, and each getter reports only its own key.
             */
            private String phone;
            private String phoneNumber;
            private String email;
            private String lastName;
            private String claimNumber;
            private String ecommerceCode;

            /**
             * Each getter returns the parsed value as is, so callers must expect null for any key
             * the notification did not send, type included.
             */
            public String getType() {
                return type;
            }

            public String getLabel() {
                return label;
            }

            public String getButtonLabel() {
                return buttonLabel;
            }

            public Long getTimestamp() {
                return timestamp;
            }

            public Long getDraftId() {
                return draftId;
            }

            public Long getPolicyId() {
                return policyId;
            }

            public String getPolicyScopeId() {
                return policyScopeId;
            }

            public String getNpc() {
                return npc;
            }

            public String getGeofencingId() {
                return geofencingId;
            }

            public String getGeofencingServiceId() {
                return geofencingServiceId;
            }

            public String getUrl() {
                return url;
            }

            public String getPopupMessage() {
                return popupMessage;
            }

            public String getEventId() {
                return eventId;
            }

            public String getPhone() {
                return phone;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getEmail() {
                return email;
            }

            public String getLastName() {
                return lastName;
            }

            public String getClaimNumber() {
                return claimNumber;
            }

            public String getEcommerceCode() {
                return ecommerceCode;
            }
        }
    }
}
