/*
 * Groups the parts of a claim record that Gson reads from and writes to JSON: coverage data,
 * location, a policy record, nested claim objects and photo attachments. Getters and setters give
 * direct access to each part without copying it.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ClaimDetails2 {


    /**
     * coverage and photos start as empty lists, so a JSON document that lacks those keys still
     * yields non-null lists; the setters can still replace them with null.
     */
    @SerializedName("coverage")
    @Expose
    private List<VehicleData> coverage = new ArrayList<>();
    @SerializedName("geolocalization")
    @Expose
    private LocationData geolocalization;
    @SerializedName("geolocator")
    @Expose
    private PolicyRecord geolocator;
    @SerializedName("noModuloCai")
    @Expose
    private ClaimDetails noModuloCai;
    @SerializedName("photos")
    @Expose
    private List<Attachment> photos = new ArrayList<>();
    @SerializedName("witness")
    @Expose
    private Claim witness;

    public List<VehicleData> getCoverage() {
        return coverage;
    }

    public LocationData getGeolocalization() {
        return geolocalization;
    }

    public PolicyRecord getGeolocator() {
        return geolocator;
    }

    public ClaimDetails getNoModuloCai() {
        return noModuloCai;
    }

    public List<Attachment> getPhotos() {
        return photos;
    }

    public Claim getWitness() {
        return witness;
    }


    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getCoverage.
     */
    public void setCoverage(List<VehicleData> coverage) {
        this.coverage = coverage;
    }

    public void setGeolocalization(LocationData geolocalization) {
        this.geolocalization = geolocalization;
    }

    public void setGeolocator(PolicyRecord geolocator) {
        this.geolocator = geolocator;
    }

    public void setNoModuloCai(ClaimDetails noModuloCai) {
        this.noModuloCai = noModuloCai;
    }


    public void setPhotos(List<Attachment> photos) {
        this.photos = photos;
    }

    public void setWitness(Claim witness) {
        this.witness = witness;
    }
}
