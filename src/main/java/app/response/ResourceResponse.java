/*
 * Carries an AppConfig read by Gson from the "Data" key and parcels it after the base class state;
 * getData returns the config, or null when it was absent.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.AppConfig;

public class ResourceResponse extends ResponseWrapper {

	@SerializedName("Data")
	private AppConfig data;

	public ResourceResponse() {}

	/**
	 * Reads the base class state and then the data; it must stay in step with writeToParcel below.
	 */
	protected ResourceResponse(Parcel in) {
		super(in);
		data = in.readParcelable(AppConfig.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public AppConfig getData() {
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(data, flags);
	}

	/**
	 * Parcel looks up this public static CREATOR field by name to rebuild the type, so it must
	 * keep this name and modifiers.
	 */
	public static final Parcelable.Creator<ResourceResponse> CREATOR = new Parcelable.Creator<ResourceResponse>() {
		@Override
		public ResourceResponse createFromParcel(Parcel in) {
			return new ResourceResponse(in);
		}

		@Override
		public ResourceResponse[] newArray(int size) {
			return new ResourceResponse[size];
		}
	};
}
