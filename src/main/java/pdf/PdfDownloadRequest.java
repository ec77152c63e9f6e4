package pdf;

import android.os.Parcel;
import android.os.Parcelable;
import app.event.BaseEvent2;
import app.model3.PolicyItem;
import com.baseandroid.events.Event;

/**
 * Downloads a policy document (type and key) as a PDF; jump: the flow moves on after it (an automatic
 * request). The policy item and title, when given, name the saved file.
 */
@Event(type = Event.Type.NETWORK)
public class PdfDownloadRequest extends BaseEvent2 {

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
    private PolicyItem policyItem;
    private String title;

    public PdfDownloadRequest() {
    }

    public PdfDownloadRequest(String documentType, String documentKey, boolean jump) {
        this.documentType = documentType;
        this.documentKey = documentKey;
        this.jump = jump;
    }

    public PdfDownloadRequest(String documentType, String documentKey, boolean jump, PolicyItem policyItem, String title) {
        this(documentType, documentKey, jump);
        this.policyItem = policyItem;
        this.title = title;
    }

    protected PdfDownloadRequest(Parcel in) {
        super(in);
        documentType = in.readString();
        documentKey = in.readString();
        jump = in.readByte() != 0;
        policyItem = in.readParcelable(PolicyItem.class.getClassLoader());
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(documentType);
        dest.writeString(documentKey);
        dest.writeByte((byte) (jump ? 1 : 0));
        dest.writeParcelable(policyItem, flags);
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

    public PolicyItem getPolicyItem() {
        return policyItem;
    }

    public String getTitle() {
        return title;
    }
}
