/*
 * Maps a response whose "Data" object becomes a FusionInfo through Gson; getData returns it
 * directly, null when the payload omitted it.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FusionInfo;

public class ObjectDataResponse extends ResponseWrapper {

	@Expose
	@SerializedName("Data")
	private FusionInfo data;

	public FusionInfo getData() {
		return data;
	}
}
