/*
 * Holds vehicle data that Gson reads from the JSON keys in each @SerializedName, stored under
 * different field names and exposed read-only. Every value, including counts and measures such as
 * seats, power, displacement and horsepower, arrives as a string, so no parsing or range checks
 * happen here.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleInfo {
    // insurance company
    @Expose
    @SerializedName("compagnia")
    private String company;

    @Expose
    @SerializedName("assicurato")
    private String insured;

    // code of the tariff
    @Expose
    @SerializedName("tariffaCodice")
    private String tariffCode;

    @Expose
    @SerializedName("tariffa")
    private String tariff;

    // seat number
    @Expose
    @SerializedName("posti")
    private String seats;

    // brand reference number
    @Expose
    @SerializedName("marcaNumRif")
    private String brandRef;

    // brand name
    @Expose
    @SerializedName("marcaNome")
    private String brandName;

    /**
     * Kept as the raw JSON string; no date parsing is done.
     */
    @Expose
    @SerializedName("dataPrimaImmatricolazione")
    private String firstRegistration;

    @Expose
    @SerializedName("alimentazione")
    private String fuelType;

    @Expose
    @SerializedName("potenza")
    private String power;

    @Expose
    @SerializedName("cilindrata")
    private String displacement;

    @Expose
    @SerializedName("cavalli")
    private String horsepower;

    // model reference number
    @Expose
    @SerializedName("modelloNumRif")
    private String modelRef;

    // model name
    @Expose
    @SerializedName("modelloNome")
    private String modelName;


    public String getFuelType() {
        return fuelType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getFirstRegistration() {
        return firstRegistration;
    }

    public String getDisplacement() {
        return displacement;
    }

    public String getInsured() {
        return insured;
    }

    public String getModelName() {
        return modelName;
    }
}
