/*
 * Carries a policy document request as an event that can be written to a Parcel and rebuilt from
 * one. The three-argument constructor leaves policy and title null. The Parcel constructor first
 * lets the base event read its own fields, then reads these five in exactly the order
 * writeToParcel writes them.
 */
package pdf;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.PolicyItem;
import com.baseandroid.events.Event;

/**
 * Asks for one policy document by type and key; jump tells whether the flow moves on once it is
 * saved, and the policy and title go with the saved file.
 */
@Event(type = Event.Type.NETWORK)
public class PdfDownloadRequest extends BaseEvent2 {

    /**
     * Lets the platform rebuild a request from a Parcel through the protected constructor, and
     * newArray only allocates the array.
     */
    public static final Parcelable.Creator<PdfDownloadRequest> CREATOR = new Parcelable.Creator<PdfDownloadRequest>() {
        @Override
        public PdfDownloadRequest createFromParcel(Parcel in) {
            return new PdfDownloadRequest(in);
        }

        @Override
        public PdfDownloadRequest[] newArray(int size) {
            return new PdfDownloadRequest[size];
        }
    };

    private String documentType;
    private String documentKey;
    private boolean jump;
    private PolicyItem policy;
    private String title;

    public PdfDownloadRequest(String documentType, String documentKey, boolean jump) {
        this(documentType, documentKey, jump, null, null);
    }

    public PdfDownloadRequest(String documentType, String documentKey, boolean jump, PolicyItem policy, String title) {
        this.documentType = documentType;
        this.documentKey = documentKey;
        this.jump = jump;
        this.policy = policy;
        this.title = title;
    }

    /**
     * The reads must match writeToParcel one for one: base fields first, then type, key, jump,
     * policy and title. Changing the order on either side misreads every field that follows.
     */
    protected PdfDownloadRequest(Parcel in) {
        super(in);
        documentType = in.readString();
        documentKey = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        jump = in.readByte() != 0;
        policy = in.readParcelable(PolicyItem.class.getClassLoader());
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(documentType);
        dest.writeString(documentKey);
        dest.writeByte((byte) (jump ? 1 : 0));
        // A null policy, as the three-argument constructor leaves it, is written as null and read
        // back as null.
        dest.writeParcelable(policy, flags);
        dest.writeString(title);
    }

    public String getDocumentType() {
        return documentType;
    }

    public String getDocumentKey() {
        return documentKey;
    }

    public boolean isJump() {
        return jump;
    }

    public PolicyItem getPolicy() {
        return policy;
    }

    public String getTitle() {
        return title;
    }
}
