/*
 * Wraps a response whose "Data" object carries vehicles and events, filled by Gson, and lets it
 * travel through an Android Parcel. getItems returns the events and getDisplayItems the vehicles,
 * or null when no data was received.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Appointment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Vehicle2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.VehiclesAndEvents;

import java.util.List;

public class ContentResponse extends ResponseWrapper {

	@Expose
	@SerializedName("Data")
	private VehiclesAndEvents data;

	public ContentResponse() {
	}

	protected ContentResponse(Parcel in) {
		super(in);
		// Base state is read first and data second, mirroring writeToParcel; the class loader of
		// VehiclesAndEvents is needed to recreate the nested Parcelable.
		data = in.readParcelable(VehiclesAndEvents.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public List<Appointment> getItems() {
		return data != null ? data.getEvents() : null;
	}

	public List<Vehicle2> getDisplayItems() {
		return data != null ? data.getVehicles() : null;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, flags);
	}

	public static final Parcelable.Creator<ContentResponse> CREATOR = new Parcelable.Creator<ContentResponse>() {
		@Override
		public ContentResponse createFromParcel(Parcel in) {
			return new ContentResponse(in);
		}

		@Override
		public ContentResponse[] newArray(int size) {
			return new ContentResponse[size];
		}
	};
}
