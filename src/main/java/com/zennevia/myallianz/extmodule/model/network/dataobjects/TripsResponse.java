/*
 * Holds a list of trips. Each trip has vehicle identifiers, start and end timestamps and
 * addresses, duration, distance, average speed, a string map of details and a list of geographic
 * points. Gson fills the objects from the JSON keys. The three nested Parcelable levels,
 * TripsResponse, Trip and TripPoint, let the whole tree pass through a Parcel. Each writeToParcel
 * writes its children with writeTypedList, and each protected constructor rebuilds them through
 * the child's CREATOR, reading fields in the same order they were written.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class TripsResponse implements Parcelable {

    public static final Parcelable.Creator<TripsResponse> CREATOR = new Parcelable.Creator<TripsResponse>() {
        @Override
        public TripsResponse createFromParcel(Parcel source) {
            return new TripsResponse(source);
        }

        @Override
        public TripsResponse[] newArray(int size) {
            return new TripsResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null trips list travels as a -1 marker and comes back null, not empty.
        dest.writeTypedList(this.trips);
    }

    protected TripsResponse(Parcel in) {
        this.trips = in.createTypedArrayList(Trip.CREATOR);
    }

    /**
     * No-arg constructor for Gson and for manual building. trips stays null until deserialization
     * sets it.
     */
    public TripsResponse() {
    }

    public List<Trip> getTrips() {
        return trips;
    }

    @Expose
    @SerializedName("trips")
    private List<Trip> trips;

    /**
     * Trip has no setters, so its data comes only from Gson or from a Parcel.
     */
    public static class Trip implements Parcelable {

        public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
            @Override
            public Trip createFromParcel(Parcel source) {
                return new Trip(source);
            }

            @Override
            public Trip[] newArray(int size) {
                return new Trip[size];
            }
        };

        public double getAvgSpeed() {
            return avgSpeed;
        }

        public double getDistance() {
            return distance;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public double getDuration() {
            return duration;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getStartDate() {
            return startDate;
        }

        /**
         * When the map itself is missing, the key is returned unchanged. When the map exists but
         * lacks the key, HashMap.get gives null. For example, with tripDetails null,
         * getTripDetail("a") returns "a". With tripDetails {"a":"8"}, it returns "8", while
         * getTripDetail("b") returns null.
         */
        public String getTripDetail(String key) {
            return tripDetails != null ? tripDetails.get(key) : key;
        }

        public String getTripId() {
            return tripId;
        }

        public List<TripPoint> getTripPoints() {
            return tripPoints;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.vehicleId);
            dest.writeString(this.plate);
            dest.writeString(this.obuImei);
            dest.writeString(this.tripId);
            dest.writeString(this.startDate);
            dest.writeString(this.endDate);
            // duration, distance and avgSpeed are primitive doubles, so values missing from the
            // JSON arrive as 0.0 and are written as 0.0.
            dest.writeDouble(this.duration);
            dest.writeDouble(this.distance);
            dest.writeDouble(this.avgSpeed);
            dest.writeString(this.startStreetName);
            dest.writeString(this.endStreetName);
            dest.writeString(this.startStreetNumber);
            dest.writeString(this.endStreetNumber);
            dest.writeString(this.startCity);
            dest.writeString(this.endCity);
            dest.writeString(this.startZipCode);
            dest.writeString(this.endZipCode);
            dest.writeString(this.startCountry);
            dest.writeString(this.endCountry);
            dest.writeString(this.startLocation);
            dest.writeString(this.endLocation);
            // The map goes through Java serialization, which works because HashMap and String are
            // Serializable. A null map is accepted too and reads back as null.
            dest.writeSerializable(this.tripDetails);
            dest.writeTypedList(this.tripPoints);
        }

        protected Trip(Parcel in) {
            this.vehicleId = in.readString();
            this.plate = in.readString();
            this.obuImei = in.readString();
            this.tripId = in.readString();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.duration = in.readDouble();
            this.distance = in.readDouble();
            this.avgSpeed = in.readDouble();
            this.startStreetName = in.readString();
            this.endStreetName = in.readString();
            this.startStreetNumber = in.readString();
            this.endStreetNumber = in.readString();
            this.startCity = in.readString();
            this.endCity = in.readString();
            this.startZipCode = in.readString();
            this.endZipCode = in.readString();
            this.startCountry = in.readString();
            this.endCountry = in.readString();
            this.startLocation = in.readString();
            this.endLocation = in.readString();
            // readSerializable returns a Serializable, so this cast relies on writeToParcel above
            // having stored a HashMap<String, String> at this position.
            this.tripDetails = (HashMap<String, String>) in.readSerializable();
            // tripPoints is read last because writeToParcel writes it last. Moving only one of the
            // two calls shifts every read after it.
            this.tripPoints = in.createTypedArrayList(TripPoint.CREATOR);
        }

        public Trip() {
        }

        /**
         * TripPoint holds one sampled position with its id, timestamp string and speeding flag.
         * Only latitude and longitude have getters.
         */
        public static class TripPoint implements Parcelable {

            public static final Parcelable.Creator<TripPoint> CREATOR = new Parcelable.Creator<TripPoint>() {
                @Override
                public TripPoint createFromParcel(Parcel source) {
                    return new TripPoint(source);
                }

                @Override
                public TripPoint[] newArray(int size) {
                    return new TripPoint[size];
                }
            };

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.pointId);
                dest.writeString(this.timestamp);
                dest.writeDouble(this.latitude);
                dest.writeDouble(this.longitude);
                // The speeding flag is packed into a single byte, 1 or 0, and any nonzero byte
                // reads back as true.
                dest.writeByte(this.speeding ? (byte) 1 : (byte) 0);
            }

            protected TripPoint(Parcel in) {
                this.pointId = in.readString();
                this.timestamp = in.readString();
                this.latitude = in.readDouble();
                this.longitude = in.readDouble();
                this.speeding = in.readByte() != 0;
            }

            public TripPoint() {
            }

            @SerializedName("id")
            private String pointId;

            @SerializedName("timestamp")
            private String timestamp;

            @SerializedName("latitude")
            private double latitude;

            @SerializedName("longitude")
            private double longitude;

            @SerializedName("isSpeeding")
            private boolean speeding;
        }

        @Expose
        @SerializedName("vehicleId")
        private String vehicleId;

        @Expose
        @SerializedName("plate")
        private String plate;

        @Expose
        @SerializedName("obuImei")
        private String obuImei;

        @Expose
        @SerializedName("tripId")
        private String tripId;

        @Expose
        @SerializedName("startDate")
        private String startDate;

        @Expose
        @SerializedName("endDate")
        private String endDate;

        @Expose
        @SerializedName("duration")
        private double duration;

        @Expose
        @SerializedName("distance")
        private double distance;

        @Expose
        @SerializedName("avgSpeed")
        private double avgSpeed;

        @Expose
        @SerializedName("startStreetName")
        private String startStreetName;

        @Expose
        @SerializedName("endStreetName")
        private String endStreetName;

        @Expose
        @SerializedName("startStreetNumber")
        private String startStreetNumber;

        @Expose
        @SerializedName("endStreetNumber")
        private String endStreetNumber;

        @Expose
        @SerializedName("startCity")
        private String startCity;

        @Expose
        @SerializedName("endCity")
        private String endCity;

        @Expose
        @SerializedName("startZipCode")
        private String startZipCode;

        @Expose
        @SerializedName("endZipCode")
        private String endZipCode;

        @Expose
        @SerializedName("startCountry")
        private String startCountry;

        @Expose
        @SerializedName("endCountry")
        private String endCountry;

        @Expose
        @SerializedName("startLocation")
        private String startLocation;

        @Expose
        @SerializedName("endLocation")
        private String endLocation;

        /**
         * Declared as HashMap rather than Map, so Gson builds a HashMap and writeSerializable
         * receives a Serializable type.
         */
        @Expose
        @SerializedName("tripDetails")
        private HashMap<String, String> tripDetails;

        /**
         * A null list and an empty list both round-trip through the Parcel unchanged: null stays
         * null and empty stays empty.
         */
        @Expose
        @SerializedName("tripPoints")
        private List<TripPoint> tripPoints;
    }
}
