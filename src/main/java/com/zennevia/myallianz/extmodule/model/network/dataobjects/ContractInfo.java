/*
 * Carries one contract's identifiers, read by Gson from JSON keys of the same names and written to
 * and read from a Parcel. writeToParcel and the Parcel constructor must handle the five fields in
 * the same order: companyCode, number, ramoCode, contractScope, then keyEa. CREATOR rebuilds
 * instances through that constructor, so a field added to one side must be added at the same
 * position on the other.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContractInfo implements Parcelable {

    @Expose
    @SerializedName("companyCode")
    private long companyCode;
    @Expose
    @SerializedName("keyEa")
    private Long keyEa;
    @Expose
    @SerializedName("number")
    private long number;
    @Expose
    @SerializedName("ramoCode")
    private String ramoCode;
    @Expose
    @SerializedName("contractScope")
    private String contractScope;

    public ContractInfo() {
    }

    protected ContractInfo(Parcel in) {
        companyCode = in.readLong();
        number = in.readLong();
        ramoCode = in.readString();
        contractScope = in.readString();
        // readValue reads the type tag that writeValue stored first, so it returns null for a null
        // keyEa and a Long otherwise. It is read last because writeToParcel writes it last.
        Object value = in.readValue(Long.class.getClassLoader());
        keyEa = value != null ? (Long) value: null;
    }

    public long getCompanyCode() {
        return companyCode;
    }

    public Long getKeyEa() {
        return keyEa;
    }

    public long getNumber() {
        return number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRamoCode() {
        return ramoCode;
    }

    public void setCompanyCode(long companyCode) {
        this.companyCode = companyCode;
    }

    public void setKeyEa(Long keyEa) {
        this.keyEa = keyEa;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setRamoCode(String ramoCode) {
        this.ramoCode = ramoCode;
    }

    public void setContractScope(String contractScope) {
        this.contractScope = contractScope;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(companyCode);
        dest.writeLong(number);
        dest.writeString(ramoCode);
        dest.writeString(contractScope);
        // This uses writeValue rather than writeLong because writeLong cannot take null. It puts a
        // type tag before the value, and readValue in the constructor relies on that tag.
        dest.writeValue(keyEa);
    }

    public static final Creator<ContractInfo> CREATOR = new Creator<ContractInfo>() {
        @Override
        public ContractInfo createFromParcel(Parcel in) {
            return new ContractInfo(in);
        }

        @Override
        public ContractInfo[] newArray(int size) {
            return new ContractInfo[size];
        }
    };
}
