/*
 * Reply built on BaseResult whose "searchResult" JSON array becomes a list of Notification,
 * carried through a Parcel after the BaseResult state.
 */
package app.response;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.base.BaseResult;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Notification;

import java.util.ArrayList;
import java.util.List;

public class SearchResponse extends BaseResult {
    public static final Creator<SearchResponse> CREATOR = new Creator<SearchResponse>() {
        @Override
        public SearchResponse createFromParcel(Parcel in) {
            return new SearchResponse(in);
        }

        @Override
        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };
    @SerializedName("searchResult")
    @Expose
    private List<Notification> searchResults;

    protected SearchResponse(Parcel in) {
        super(in);
        // A new ArrayList is created before readList fills it, so after unparcelling searchResults
        // is never null, even though the no-arg constructor leaves it null.
        searchResults = new ArrayList<>();
        in.readList(searchResults, Notification.class.getClassLoader());
    }

    public SearchResponse() {
        super();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<Notification> getSearchResults() {
        return searchResults;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeList stores each element with writeValue, so each Notification must be a type
        // writeValue supports; readList restores them in order with Notification's class loader.
        dest.writeList(searchResults);
    }
}
