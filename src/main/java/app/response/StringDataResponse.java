/*
 * Wraps a response whose "Data" value is a plain string, parsed by Gson and parcelled after the
 * base class state; getData returns it unchanged, possibly null.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

public class StringDataResponse extends ResponseWrapper {

	@Expose
	@SerializedName("Data")
	private String data;

	public StringDataResponse() {}

	/**
	 * Reads the base class state and then the data; it must stay in step with writeToParcel below.
	 */
	protected StringDataResponse(Parcel in) {
		super(in);
		// readString returns null when a null string was written, so a missing data value survives
		// the round trip.
		data = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getData() {
		return data;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(data);
	}

	public static final Parcelable.Creator<StringDataResponse> CREATOR = new Parcelable.Creator<StringDataResponse>() {
		@Override
		public StringDataResponse createFromParcel(Parcel in) {
			return new StringDataResponse(in);
		}

		@Override
		public StringDataResponse[] newArray(int size) {
			return new StringDataResponse[size];
		}
	};
}
