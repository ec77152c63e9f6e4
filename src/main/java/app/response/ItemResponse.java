/*
 * Holds a response whose "Data" field is a GeofenceZone, deserialized by Gson and made parcelable
 * so it can be passed between Android components; getData returns null if the payload had no data.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.GeofenceZone;

public class ItemResponse extends ResponseWrapper implements Parcelable {

	@Expose
	@SerializedName("Data")
	private GeofenceZone data;

	public ItemResponse() {}

	/**
	 * Reads the base class state and then the data; it must stay in step with writeToParcel below.
	 */
	protected ItemResponse(Parcel in) {
		super(in);
		data = in.readParcelable(GeofenceZone.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public GeofenceZone getData() {
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// writeParcelable records the GeofenceZone's class name before its contents, and a null
		// zone is written as null and comes back as null on read.
		dest.writeParcelable(data, flags);
	}

	public static final Creator<ItemResponse> CREATOR = new Creator<ItemResponse>() {
		@Override
		public ItemResponse createFromParcel(Parcel in) {
			return new ItemResponse(in);
		}

		@Override
		public ItemResponse[] newArray(int size) {
			return new ItemResponse[size];
		}
	};
}
