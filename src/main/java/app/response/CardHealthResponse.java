/*
 * Holds a backend reply whose payload is the list of health cards found under the JSON member
 * "Data", in its "cards" array. Gson fills it from JSON. The Parcelable side writes the wrapper's
 * own fields and then Cards, and rebuilds them in the same order, so the two methods must stay in
 * step.
 */
package app.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.CardHealth;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Backend reply CardHealthResponse; the payload comes from the JSON members named below.
 */
public class CardHealthResponse extends ResponseWrapper {

    public static final Parcelable.Creator<CardHealthResponse> CREATOR = new Parcelable.Creator<CardHealthResponse>() {
        @Override
        public CardHealthResponse createFromParcel(Parcel in) {
            return new CardHealthResponse(in);
        }

        @Override
        public CardHealthResponse[] newArray(int size) {
            return new CardHealthResponse[size];
        }
    };

    /**
     * Maps the JSON key "Data" onto this field; when the reply has no such key, the field stays
     * null.
     */
    @SerializedName("Data")
    private Cards data;

    public CardHealthResponse() {
    }

    /**
     * Reads the base fields first and Cards second, mirroring writeToParcel; changing either order
     * corrupts what is read back.
     */
    protected CardHealthResponse(Parcel in) {
        super(in);
        // The Cards class loader lets the parcel find the class of the nested object.
        data = in.readParcelable(Cards.class.getClassLoader());
    }

    public Cards getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    /** The "Data" member: the health cards of the policy. */
    public static class Cards implements Parcelable {

        public static final Parcelable.Creator<Cards> CREATOR = new Parcelable.Creator<Cards>() {
            @Override
            public Cards createFromParcel(Parcel in) {
                return new Cards(in);
            }

            @Override
            public Cards[] newArray(int size) {
                return new Cards[size];
            }
        };

        /**
         * The list starts empty. Because Gson builds Cards through its no-argument constructor, a
         * reply without "cards" keeps this empty list instead of null.
         */
        @SerializedName("cards")
        private List<CardHealth> cards = new ArrayList<>();

        public Cards() {
        }

        protected Cards(Parcel in) {
            // Paired with writeTypedList below, this rebuilds each CardHealth through its own
            // CREATOR.
            cards = in.createTypedArrayList(CardHealth.CREATOR);
        }

        public List<CardHealth> getCards() {
            return cards;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(cards);
        }
    }
}
