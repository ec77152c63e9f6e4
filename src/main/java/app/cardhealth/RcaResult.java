/*
 * Holds one vehicle lookup result and passes it between components as a Parcelable. It keeps
 * brand, model, plate, fuel and vehicle type, displacement, first registration, a description and
 * the insured flag. Screens read it through generic getters such as title, subtitle, code, status,
 * amount and date, each of which maps onto a vehicle field.
 */
package app.cardhealth;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.Date;

public class RcaResult implements Parcelable {

    public static final Parcelable.Creator<RcaResult> CREATOR = new Parcelable.Creator<RcaResult>() {
        @Override
        public RcaResult createFromParcel(Parcel in) {
            return new RcaResult(in);
        }

        @Override
        public RcaResult[] newArray(int size) {
            return new RcaResult[size];
        }
    };

    private String description;
    private boolean insured;
    private String brand;
    private Double displacement;
    private Date firstRegistration;
    private String fuelType;
    private String model;
    private String plate;
    private String vehicleType;

    public RcaResult() {
    }

    /**
     * Field order must match writeToParcel: description, insured, brand, displacement,
     * firstRegistration, fuelType, model, plate, vehicleType.
     */
    protected RcaResult(Parcel in) {
        description = in.readString();
        // The boolean travels as a byte, 1 for true and 0 for false; any nonzero byte reads back
        // as true.
        insured = in.readByte() != 0;
        brand = in.readString();
        // readValue and writeValue keep a null displacement or date as null; Date is not
        // Parcelable and goes through the Serializable path of writeValue.
        displacement = (Double) in.readValue(getClass().getClassLoader());
        firstRegistration = (Date) in.readValue(getClass().getClassLoader());
        fuelType = in.readString();
        model = in.readString();
        plate = in.readString();
        vehicleType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeByte((byte) (insured ? 1 : 0));
        dest.writeString(brand);
        dest.writeValue(displacement);
        dest.writeValue(firstRegistration);
        dest.writeString(fuelType);
        dest.writeString(model);
        dest.writeString(plate);
        dest.writeString(vehicleType);
    }

    /** The displacement (0 when unknown), as the result shows it. */
    public double getAmount() {
        // Unboxing a null Double would throw, so null maps to 0: null gives 0.0, and 1598.0 gives
        // 1598.0.
        return displacement == null ? 0 : displacement;
    }

    /** The plate. */
    public String getCode() {
        return plate;
    }

    /** The first registration. */
    public Date getDate() {
        return firstRegistration;
    }

    public String getDescription() {
        return description;
    }

    /** The plate. */
    public String getStatus() {
        return plate;
    }

    /** The fuel type. */
    public String getSubtitle() {
        return fuelType;
    }

    /** The vehicle: brand and model. */
    public String getTitle() {
        // String concatenation turns a null part into the text null: brand "A" with model null
        // gives "A null".
        return brand + " " + model;
    }

    public boolean isInsured() {
        return insured;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDisplacement(Double displacement) {
        this.displacement = displacement;
    }

    public void setFirstRegistration(Date firstRegistration) {
        this.firstRegistration = firstRegistration;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setInsured(boolean insured) {
        this.insured = insured;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
