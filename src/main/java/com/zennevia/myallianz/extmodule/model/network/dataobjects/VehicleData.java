/*
 * Describes a vehicle by make, model, plate, a numeric coverage value and an order number. Gson
 * fills these fields from JSON, and callers can change them through setters.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleData {

    @SerializedName("make")
    @Expose
    private String make;

    @SerializedName("model")
    @Expose
    private String model;

    @SerializedName("plate")
    @Expose
    private String plate;

    @SerializedName("coverage")
    @Expose
    private int coverage;

    /**
     * Filled from the JSON key ord, not order, so renaming the field leaves the mapping intact but
     * changing the key breaks it.
     */
    @SerializedName("ord")
    @Expose
    private int order;

    public int getCoverage() {
        return coverage;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getPlate() {
        return plate;
    }

    public void setCoverage(int coverage) {
        this.coverage = coverage;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
