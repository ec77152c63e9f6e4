/*
 * Models an assistance request as Gson reads it from JSON and as it travels in a Parcel: event
 * position, address, state, trucker company, model, policy number, estimated time and a list of
 * timeline events. The nested RequestState enum maps server state codes to constants through
 * @SerializedName. RequestEvent holds each event's order, creation date and optional coordinates.
 * Both Parcelable classes depend on their constructor reading fields in exactly the order
 * writeToParcel writes them.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssistanceRequest implements Parcelable {

    public static final Parcelable.Creator<AssistanceRequest> CREATOR = new Parcelable.Creator<AssistanceRequest>() {
        @Override
        public AssistanceRequest createFromParcel(Parcel source) {
            return new AssistanceRequest(source);
        }

        @Override
        public AssistanceRequest[] newArray(int size) {
            return new AssistanceRequest[size];
        }
    };

    @SerializedName("eventPosY")
    private double eventPosY;

    @SerializedName("eventPosX")
    private double eventPosX;

    @SerializedName("eventAddress")
    private String eventAddress;

    @SerializedName("numPolicy")
    private Integer numPolicy;

    @SerializedName("state")
    private RequestState state;

    @SerializedName("truckerCompany")
    private String truckerCompany;

    @SerializedName("estimatedTime")
    private Integer estimatedTime;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.eventPosY);
        dest.writeDouble(this.eventPosX);
        dest.writeString(this.eventAddress);
        // The state travels as its enum ordinal, with -1 standing for null. Reordering or
        // inserting RequestState constants therefore changes what an already written parcel
        // decodes to. For example, ERROR is written as 2.
        dest.writeInt(this.state == null ? -1 : this.state.ordinal());
        dest.writeString(this.truckerCompany);
        // model is written here, after truckerCompany, wherever the field happens to be declared.
        // The constructor reads it at the same position.
        dest.writeString(this.model);
        // writeValue keeps the boxed Integer nullable, which writeInt would not. A missing
        // numPolicy or estimatedTime therefore survives the round trip as null.
        dest.writeValue(this.numPolicy);
        dest.writeValue(this.estimatedTime);
        // A null events list is written as a -1 length marker, and createTypedArrayList then
        // returns null rather than an empty list.
        dest.writeTypedList(this.events);
    }

    protected AssistanceRequest(Parcel in) {
        this.eventPosY = in.readDouble();
        this.eventPosX = in.readDouble();
        this.eventAddress = in.readString();
        int tmpState = in.readInt();
        // values()[tmpState] throws ArrayIndexOutOfBoundsException for any ordinal outside the
        // current enum. An example is an ordinal written when the enum had more constants.
        this.state = tmpState == -1 ? null : RequestState.values()[tmpState];
        this.truckerCompany = in.readString();
        this.model = in.readString();
        this.numPolicy = (Integer) in.readValue(Integer.class.getClassLoader());
        this.estimatedTime = (Integer) in.readValue(Integer.class.getClassLoader());
        this.events = in.createTypedArrayList(RequestEvent.CREATOR);
    }

    /**
     * Used by Gson and by callers that build a request by hand. Every field starts at null or 0.0
     * until it is set.
     */
    public AssistanceRequest() {
    }

    @SerializedName("model")
    private String model;

    public enum RequestState {
        @SerializedName("CA_AVVIO_DOSSIER")
        LOADING("CA_AVVIO_DOSSIER"),

        @SerializedName("CA_ARRIVO")
        ARRIVING("CA_ARRIVO"),

        @SerializedName("CA_ANNULLATO")
        ERROR("CA_ANNULLATO"),

        @SerializedName("CA_ARRIVATO")
        ENDED("CA_ARRIVATO"),

        @SerializedName("CA_CONCLUSO")
        SUCCESSFULLY_ENDED("CA_CONCLUSO");

        private String value;

        RequestState(String value) {
            this.value = value;
        }

        /**
         * Returns the server code rather than the constant name. For example, ARRIVING gives
         * "CA_ARRIVO".
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public Integer getEstimatedTime() {
        return estimatedTime;
    }

    public String getEventAddress() {
        return eventAddress;
    }

    public List<RequestEvent> getEvents() {
        return events;
    }

    public double getEventPosY() {
        return eventPosY;
    }

    public double getEventPosX() {
        return eventPosX;
    }

    public String getModel() {
        return model;
    }

    public RequestState getState() {
        return state;
    }

    public String getTruckerCompany() {
        return truckerCompany;
    }

    public void setEvents(List<RequestEvent> events) {
        this.events = events;
    }

    /**
     * Explicitly null, so a request built with the no-arg constructor has no list until setEvents
     * or Gson supplies one.
     */
    @SerializedName("events")
    private List<RequestEvent> events = null;

    /**
     * Every field is boxed, so a value missing from the JSON stays null. setEventPosY and
     * setEventPosX let callers fill in coordinates afterwards.
     */
    public static class RequestEvent implements Parcelable {

        public static final Parcelable.Creator<RequestEvent> CREATOR = new Parcelable.Creator<RequestEvent>() {
            @Override
            public RequestEvent createFromParcel(Parcel source) {
                return new RequestEvent(source);
            }

            @Override
            public RequestEvent[] newArray(int size) {
                return new RequestEvent[size];
            }
        };

        @SerializedName("order")
        private Integer order;

        public Double getEventPosY() {
            return eventPosY;
        }

        public Double getEventPosX() {
            return eventPosX;
        }

        @SerializedName("creationDate")
        private String creationDate;

        @SerializedName("eventPosY")
        private Double eventPosY;

        @SerializedName("eventPosX")
        private Double eventPosX;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is order, creationDate, eventPosY, eventPosX. The constructor below
            // must read them in the same order.
            dest.writeValue(this.order);
            dest.writeString(this.creationDate);
            dest.writeValue(this.eventPosY);
            dest.writeValue(this.eventPosX);
        }

        protected RequestEvent(Parcel in) {
            this.order = (Integer) in.readValue(Integer.class.getClassLoader());
            this.creationDate = in.readString();
            this.eventPosY = (Double) in.readValue(Double.class.getClassLoader());
            this.eventPosX = (Double) in.readValue(Double.class.getClassLoader());
        }

        public RequestEvent() {
        }

        public Integer getOrder() {
            return order;
        }

        public void setEventPosY(Double eventPosY) {
            this.eventPosY = eventPosY;
        }

        public void setEventPosX(Double eventPosX) {
            this.eventPosX = eventPosX;
        }

    }
}
