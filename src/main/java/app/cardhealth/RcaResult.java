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

    private double amount;
    private String code;
    private Date date;
    private String description;
    private String status;
    private String subtitle;
    private String title;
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

    protected RcaResult(Parcel in) {
        amount = in.readDouble();
        code = in.readString();
        date = (Date) in.readValue(getClass().getClassLoader());
        description = in.readString();
        status = in.readString();
        subtitle = in.readString();
        title = in.readString();
        insured = in.readByte() != 0;
        brand = in.readString();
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
        dest.writeDouble(amount);
        dest.writeString(code);
        dest.writeValue(date);
        dest.writeString(description);
        dest.writeString(status);
        dest.writeString(subtitle);
        dest.writeString(title);
        dest.writeByte((byte) (insured ? 1 : 0));
        dest.writeString(brand);
        dest.writeValue(displacement);
        dest.writeValue(firstRegistration);
        dest.writeString(fuelType);
        dest.writeString(model);
        dest.writeString(plate);
        dest.writeString(vehicleType);
    }

    public double getAmount() {
        return amount;
    }

    public String getCode() {
        return code;
    }

    public Date getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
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
