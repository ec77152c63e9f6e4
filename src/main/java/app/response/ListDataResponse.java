/*
 * Maps a response whose "Data" array becomes a list of BirthPlace objects through Gson; getData
 * returns that list as is, or null if the key was absent.
 */
package app.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.BirthPlace;

import java.util.List;

public class ListDataResponse extends ResponseWrapper {

	@Expose
	@SerializedName("Data")
	private List<BirthPlace> data;

	public List<BirthPlace> getData() {
		return data;
	}
}
