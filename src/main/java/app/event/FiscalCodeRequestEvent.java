/*
 * Network request event carrying the personal data for a fiscal code calculation: names, birth
 * date and place, gender, province, country code and a FiscalCodeCalculatorActivity.Gender value.
 * Callers fill it through setters, several of which are aliases that write the same fields under
 * other names. When parcelled, all fields follow the BaseEvent part, with the strings first in a
 * fixed order and the Gender value last.
 */
package app.event;

import android.os.Parcel;

import com.baseandroid.events.Event;
import com.zennevia.myallianz.ui.FiscalCodeCalculatorActivity;

@Event(type = Event.Type.NETWORK)
public class FiscalCodeRequestEvent extends BaseEvent {
    /**
     * Some fields have two setters: firstName has setFirstName and setName, lastName has
     * setLastName and setSurname, birthPlace has setBirthPlace and setBirthCountry, and province
     * has setProvince and setBirthCity.
     */
    private String firstName, lastName, birthDate, birthPlace, gender, province;
    /**
     * This value is written with writeParcelable, so the Gender type must be Parcelable. It is
     * restored through Gender's class loader.
     */
    private FiscalCodeCalculatorActivity.Gender result;
    private String countryCode;

public static final Creator<FiscalCodeRequestEvent> CREATOR = new Creator<FiscalCodeRequestEvent>() {
        @Override
        public FiscalCodeRequestEvent createFromParcel(Parcel in) {
            return new FiscalCodeRequestEvent(in);
        }

        @Override
        public FiscalCodeRequestEvent[] newArray(int size) {
            return new FiscalCodeRequestEvent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getProvince() {
        return province;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public String getFirstName() {
        return firstName;
    }

    public FiscalCodeCalculatorActivity.Gender getResult() {
        return result;
    }

    public String getLastName() {
        return lastName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setResult(FiscalCodeCalculatorActivity.Gender result) {
        this.result = result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Seven strings are written in the order first name, last name, birth date, birth place,
        // gender, province, country code, followed by the Gender parcelable. The constructor reads
        // the same sequence, so any field added here must be read at the same position there.
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.birthDate);
        dest.writeString(this.birthPlace);
        dest.writeString(this.gender);
        dest.writeString(this.province);
        dest.writeString(this.countryCode);
        dest.writeParcelable(this.result, flags);
    }

    protected FiscalCodeRequestEvent(Parcel in) {
        super(in);
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.birthDate = in.readString();
        this.birthPlace = in.readString();
        this.gender = in.readString();
        this.province = in.readString();
        this.countryCode = in.readString();
        // A null result is written as a null marker by writeParcelable and comes back as null
        // here.
        this.result = in.readParcelable(FiscalCodeCalculatorActivity.Gender.class.getClassLoader());
    }

    public FiscalCodeRequestEvent() {
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /*
     * The calculator screen's names: the birth country (the looked-up row, 'Luogo di nascita') is
     * the birth place, the birth city (the typed row, 'Provincia') the province, and the country
     * code the birth place code.
     */
    public void setName(String name) {
        this.firstName = name;
    }

    public void setSurname(String surname) {
        this.lastName = surname;
    }

    public void setBirthCity(String birthCity) {
        this.province = birthCity;
    }

    public void setBirthCountry(String birthCountry) {
        this.birthPlace = birthCountry;
    }

    /**
     * This overload of setGender takes a FiscalCodeCalculatorActivity.Gender and stores it in
     * result, the field that getResult returns, not in gender. The argument type decides which of
     * the two fields changes.
     */
    public void setGender(FiscalCodeCalculatorActivity.Gender gender) {
        this.result = gender;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
