/*
 * Holds a status string and a list of Address2 entries read from the "status" and "response" JSON
 * keys, and parcels both itself without any base class state.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Address2;

import java.util.List;

public class StatusListResponse implements Parcelable {

	@Expose
	@SerializedName("status")
	private String status;

	@Expose
	@SerializedName("response")
	private List<Address2> response;

	public List<Address2> getResponse() {
		return response;
	}

	public String getStatus() {
		return status;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// status is written first, then the list; the constructor must read them in the same
		// order.
		dest.writeString(status);
		dest.writeTypedList(response);
	}

	protected StatusListResponse(Parcel in) {
		status = in.readString();
		// createTypedArrayList uses Address2.CREATOR directly, so no class names are stored, and a
		// list written as null comes back as null.
		response = in.createTypedArrayList(Address2.CREATOR);
	}

	public StatusListResponse() {
	}

	public static final Creator<StatusListResponse> CREATOR = new Creator<StatusListResponse>() {
		@Override
		public StatusListResponse createFromParcel(Parcel in) {
			return new StatusListResponse(in);
		}

		@Override
		public StatusListResponse[] newArray(int size) {
			return new StatusListResponse[size];
		}
	};
}
