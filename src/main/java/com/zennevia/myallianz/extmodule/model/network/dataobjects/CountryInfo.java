/*
 * Holds one country's description, its iso2 and iso3 codes and a nested list of EmergencyNumber
 * entries, each with its own description and phone number. Gson fills all of it from JSON, and
 * callers read it through getters.
 */
package com.zennevia.myallianz.extmodule.model.network.dataobjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryInfo {
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("iso2")
    private String iso2;
    @Expose
    @SerializedName("iso3")
    private String iso3;
    @Expose
    @SerializedName("emergencyNumbers")
    private List<EmergencyNumber> emergencyNumbers;

    public String getDescription() {
        return description;
    }

    /**
     * Returns the field itself rather than a copy, so callers share the list; it is null when the
     * JSON has no emergencyNumbers key.
     */
    public List<EmergencyNumber> getEmergencyNumbers() {
        return emergencyNumbers;
    }

    public String getIso2() {
        return iso2;
    }

    public String getIso3() {
        return iso3;
    }

    /**
     * Static, so Gson can build each entry without an enclosing CountryInfo instance.
     */
    public static class EmergencyNumber {
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("phoneNumber")
        private String phoneNumber;

        public String getDescription() {
            return description;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }
}
