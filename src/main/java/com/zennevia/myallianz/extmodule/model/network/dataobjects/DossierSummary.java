/*
 * Summarizes one dossier with two identifiers, a boxed policy number, the vehicle model and plate,
 * and a DossierState, for both Gson and Parcel transport. Gson maps the JSON state code to a
 * constant through the @SerializedName on each enum constant, while the parcel stores that
 * constant's ordinal instead. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DossierSummary implements Parcelable {

    @Expose
    @SerializedName("idDossier")
    private String idDossier;

    @Expose
    @SerializedName("idAssignment")
    private String idAssignment;

    @Expose
    @SerializedName("numPolicy")
    private Integer numPolicy;

    @Expose
    @SerializedName("model")
    private String model;

    @Expose
    @SerializedName("plate")
    private String plate;

    @Expose
    @SerializedName("state")
    private DossierState state;

    public DossierSummary() {

    }

    protected DossierSummary(Parcel in) {
        idDossier = in.readString();
        idAssignment = in.readString();
        // readValue pairs with writeValue, so a null numPolicy comes back as null instead of 0.
        numPolicy = (Integer) in.readValue(Integer.class.getClassLoader());
        model = in.readString();
        plate = in.readString();
        // The state is stored as its ordinal, with -1 meaning null; for example, ARRIVING is
        // written as 1 and read back as values()[1]. Reordering or inserting constants in
        // DossierState changes these ordinals, so both sides of a parcel must use the same enum
        // order.
        int tmpState = in.readInt();
        state = tmpState == -1 ? null : DossierState.values()[tmpState];
    }

    public static final Creator<DossierSummary> CREATOR = new Creator<DossierSummary>() {
        @Override
        public DossierSummary createFromParcel(Parcel in) {
            return new DossierSummary(in);
        }

        @Override
        public DossierSummary[] newArray(int size) {
            return new DossierSummary[size];
        }
    };

    public String getIdAssignment() {
        return idAssignment;
    }

    public String getIdDossier() {
        return idDossier;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getModel() {
        return model;
    }

    public String getPlate() { return plate; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idDossier);
        dest.writeString(idAssignment);
        dest.writeValue(numPolicy);
        dest.writeString(model);
        dest.writeString(plate);
        dest.writeInt(state == null ? -1 : state.ordinal());
    }

    public enum DossierState {

        @Expose
        @SerializedName("CA_AVVIO_DOSSIER")
        LOADING("CA_AVVIO_DOSSIER"),

        @Expose
        @SerializedName("CA_ARRIVO")
        ARRIVING("CA_ARRIVO"),

        @Expose
        @SerializedName("CA_ANNULLATO")
        ERROR("CA_ANNULLATO"),

        @Expose
        @SerializedName("CA_ARRIVATO")
        ENDED("CA_ARRIVATO"),

        @SerializedName("CA_CONCLUSO")
        SUCCESSFULLY_ENDED("CA_CONCLUSO");

        private String value;

        DossierState(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }

    }
}
