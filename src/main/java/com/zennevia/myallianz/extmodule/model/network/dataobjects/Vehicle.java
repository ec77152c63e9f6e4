/*
 * Holds one vehicle of a claim: its position, model, registration number, insurance company and
 * nationality. Gson and callers use the getters and setters to map it to and from JSON.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehicle {

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public String getModel() {
        return model;
    }

    public String getNationality() {
        return nationality;
    }

    public int getOrder() {
        return order;
    }

    public String getRegistrationNumber() {
        return registrationNumber;
    }

    /**
     * The position is sent as "ord", the same short key the other claim entries use. The primitive
     * int reads 0 when the key is absent.
     */
    @SerializedName("ord")
    @Expose
    private int order;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("registrationNumber")
    @Expose
    private String registrationNumber;
    @SerializedName("insuranceCompany")
    @Expose
    private String insuranceCompany;
    @SerializedName("nationality")
    @Expose
    private String nationality;

    /**
     * Setters store values as given, with no checks, so null or empty strings pass straight into
     * serialization.
     */
    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setRegistrationNumber(String registrationNumber) {
        this.registrationNumber = registrationNumber;
    }
}
