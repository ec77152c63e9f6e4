/*
 * Carries a country list, the emergency numbers and a raw list of per-country emergency numbers
 * through a Parcel. The lists are written and read as three writeValue/readValue pairs in one
 * fixed order: countries, then countryEmergencyNumbers, then emergencyNumbers. Changing the order
 * on one side only would put each list in the wrong field.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import app.model3.AgentDraft;
import java.util.List;

public class EmergencyNumbersModel implements Parcelable {

    public static final Parcelable.Creator<EmergencyNumbersModel> CREATOR = new Parcelable.Creator<EmergencyNumbersModel>() {
        @Override
        public EmergencyNumbersModel createFromParcel(Parcel in) {
            return new EmergencyNumbersModel(in);
        }

        @Override
        public EmergencyNumbersModel[] newArray(int size) {
            return new EmergencyNumbersModel[size];
        }
    };

    private List<AgentDraft> countries;
    /**
     * A raw List with no element type, so a caller may store anything writeValue can handle.
     */
    private List countryEmergencyNumbers;
    private List<AgentDraft.AgentDraftDetails> emergencyNumbers;

    public EmergencyNumbersModel() {
    }

    protected EmergencyNumbersModel(Parcel in) {
        countries = (List<AgentDraft>) in.readValue(getClass().getClassLoader());
        // Read second, matching the second writeValue in writeToParcel.
        countryEmergencyNumbers = (List) in.readValue(getClass().getClassLoader());
        // The cast is unchecked; the element type is not verified when the list is read back.
        emergencyNumbers = (List<AgentDraft.AgentDraftDetails>) in.readValue(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(countries);
        dest.writeValue(countryEmergencyNumbers);
        dest.writeValue(emergencyNumbers);
    }

    public List<AgentDraft> getCountries() {
        return countries;
    }

    public List getCountryEmergencyNumbers() {
        return countryEmergencyNumbers;
    }

    public List<AgentDraft.AgentDraftDetails> getEmergencyNumbers() {
        return emergencyNumbers;
    }

    public void setCountries(List<AgentDraft> countries) {
        this.countries = countries;
    }

    public void setEmergencyNumbers(List<AgentDraft.AgentDraftDetails> emergencyNumbers) {
        this.emergencyNumbers = emergencyNumbers;
    }

    public void setCountryEmergencyNumbers(List countryEmergencyNumbers) {
        this.countryEmergencyNumbers = countryEmergencyNumbers;
    }
}
