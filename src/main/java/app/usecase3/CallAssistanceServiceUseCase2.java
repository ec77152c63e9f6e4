/*
 * Builds and sends an assistance request for the workflow pending in the shared CardHealthRecord.
 * buildUseCaseObservable checks both repositories and the bundle, then restores the record. It
 * serializes the report that RequestBuilder makes from the record and the bundle into JSON. It
 * gathers photo URIs from the claim's photo-choosing form nodes and compresses and zips them into
 * one cache file. It then passes the JSON and the zip path to session.sendAssistenceMail.
 * mapUpdateResponse turns each reply into a success event or an error dialog event.
 */
package app.usecase3;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.cardhealth.CardHealthRecord;
import app.context.AppContext;
import app.dialog.AppComponent;
import app.event.BaseEvent2;
import app.event.CallAssistanceEvent;
import app.mapper.ClaimMapper;
import app.mapper.RequestBuilder;
import app.session2.FlowContext;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.ImageCompressor;
import com.zennevia.extra.utils.ZipUtils;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Attachment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimDetails2;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimRequest;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FormNode;
import com.zennevia.myallianz.extmodule.model.network.request.EventReportRequest;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import presenter.base.ErrorHandlingPresenter;

public class CallAssistanceServiceUseCase2
        extends ErrorHandlingPresenter<CallAssistanceEvent> {

    private static final Logger logger29 = LoggerFactory.getLogger(CallAssistanceServiceUseCase2.class);

    public CallAssistanceServiceUseCase2(AppComponent appComponent) {
        super(appComponent, logger29);
    }

    /**
     * Packs the five request values under fixed keys, and the whole bundle is later handed to
     * RequestBuilder.buildRequest. Only the event value is checked by hasRequiredArgs, so passing
     * null for it makes the use case fail before anything is sent.
     */
    public static Bundle createBundle(String eventoAga, double lat, double lon, String address, String phoneNumber) {
        Bundle bundle = new Bundle(4);
        bundle.putString("CallWFActAssistanceServiceUC.Bundle.EventoAga", eventoAga);
        bundle.putDouble("CallWFActAssistanceServiceUC.Bundle.Latitude", lat);
        bundle.putDouble("CallWFActAssistanceServiceUC.Bundle.Longitude", lon);
        bundle.putString("CallWFActAssistanceServiceUC.Bundle.Address", address);
        bundle.putString("CallWFActAssistanceServiceUC.Bundle.PhoneNumber", phoneNumber);
        return bundle;
    }

    /**
     * Walks every form node of the claim and keeps only nodes of type ACT_CHOOSE_PHOTO or
     * ACT_CHOOSE_PHOTO_ONLY. From each such node it takes the non-null file URIs of its non-null
     * photo attachments, in node order and then photo order. A null claim gives an empty list,
     * never null. Example: two photo nodes holding [a, null] and [b] give [a, b].
     */
    private List<Uri> collectImageUris(final ClaimRequest dto) {
        List<Uri> photoUris = new ArrayList<>();
        if (dto != null) {
            List<FormNode> nodes = dto.getNodes();
            int len = nodes.size();
            for (int i = 0; i < len; i++) {
                FormNode node = nodes.get(i);
                if (node != null && ("ACT_CHOOSE_PHOTO".equals(node.getType())
                    || "ACT_CHOOSE_PHOTO_ONLY".equals(node.getType()))) {
                    int len2;
                    ClaimDetails2 userInput = node.getUserInputs();
                    // A node whose photo list is null counts as zero photos, so the inner loop is
                    // skipped for it.
                    len2 = userInput.getPhotos() != null ? userInput.getPhotos().size() : 0;
                    for (int j = 0; j < len2; j++) {
                        Attachment intent = userInput.getPhotos().get(j);
                        if (intent != null) {
                            Uri photoUri = intent.getFileUri();
                            if (photoUri != null) {
                                photoUris.add(photoUri);
                            }
                        }
                    }
                }
            }
        }
        return photoUris;
    }

    /**
     * Success yields an empty success event. Any other reply is handed to the base presenter's
     * createErrorDialog, which builds the error event from the response. An exception thrown here
     * ends the stream with an error.
     */
    private CallAssistanceEvent mapUpdateResponse(final ResponseWrapper apiDto) throws Exception {
        if (apiDto.isSuccess()) {
            CallAssistanceEvent e = BaseEvent2.createSuccess(CallAssistanceEvent.class);
            return e;
        } else {
            return createErrorDialog(apiDto, CallAssistanceEvent.class);
        }
    }

    /**
     * Presence of the event value is the only rule; coordinates, address and phone number may be
     * missing or null.
     */
    private boolean hasRequiredArgs(Bundle bundle) {
        if (bundle == null) return false;
        String eventoAga = bundle.getString("CallWFActAssistanceServiceUC.Bundle.EventoAga", null);
        return eventoAga != null;
    }

    /**
     * Compresses each URI with ImageCompressor and keeps the non-null results as file paths. It
     * then zips those paths into images.zip in the app cache directory. It returns the zip path,
     * or null when the list is null or empty, when every compression failed, or when ZipUtils
     * reports failure. Every call targets the same fixed file path.
     */
    private String zipImages(final List<Uri> items) {
        if (items != null && !items.isEmpty()) {
            int len = items.size();
            List<String> photoList = new ArrayList<>(len);
            Context context = AppContext.get();
            for (int i = 0; i < len; i++) {
                Uri uri = items.get(i);
                String photo = ImageCompressor.compressImage(context, uri);
                if (photo != null) {
                    photoList.add(photo);
                }
            }
            String zipFile = context.getCacheDir().getAbsolutePath() + File.separator + "images.zip";
            // Zipping is skipped when nothing compressed, so a list of only failed images returns
            // null instead of producing an empty archive.
            if (!photoList.isEmpty()
                    && ZipUtils.zipFiles(photoList.toArray(new String[photoList.size()]), zipFile)) {
                return zipFile;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    protected Observable<CallAssistanceEvent> buildUseCaseObservable(Bundle pBundle) {

        // Guards come first and are returned as Observable.error rather than thrown, so callers
        // see them through onError.
        if (dataSubscriber == null) {
            return Observable.error(new IllegalArgumentException(
                    "Error during reading AppDataRepository. It cannot be null!"));
        }
        if (userDataSubscriber == null) {
            return Observable.error(new IllegalArgumentException(
                    "Error during reading UserDataRepository. It cannot be null!"));
        }
        if (!this.hasRequiredArgs(pBundle)) {
            return Observable.error(new IllegalArgumentException(
                    "Error during buildUseCaseObservable Bundle data. There are missing or incorrect parameters!"));
        }

        // The pending request inside the restored record carries the workflow whose claim and
        // photos are sent.
        CardHealthRecord ucData = dataSubscriber.restore(null);

        FlowContext context = ucData.getPendingRequest();

        // A missing context or workflow is delivered as an error event through onNext with a
        // message, not as an Observable error, so the stream completes normally.
        if (context == null || context.getWorkflow() == null) {
            logger29.warn("UPDATEWORKFLOWUC: invalid WFContext|WFFlow configuration!");
            CallAssistanceEvent e = BaseEvent2.createError(CallAssistanceEvent.class);
            e.setMessage("invalid WFContext|WFFlow configuration!");
            return Observable.just(e);

        } else {
            final EventReportRequest report2 = RequestBuilder.buildRequest(ucData, pBundle);
            // The same JSON string is both logged and sent as the request body.
            String jsonReq = GsonFactory.createGson(false).toJson(report2);
            logger29.info(jsonReq);
            final ClaimRequest claim = ClaimMapper.buildClaim(context);

            List<Uri> items = collectImageUris(claim);
            String zipFile = null;
            // Photos are optional: with none, zipFile stays null and the mail is sent without an
            // archive. With photos but a failed zip, the whole call fails instead of sending
            // without them.
            if (items != null && !items.isEmpty()) {
                zipFile = zipImages(items);
                if (TextUtils.isEmpty(zipFile)) {
                    return Observable.error(new Exception("Error during zipping images!"));
                }
            }

            // Nothing is sent until the returned Observable is subscribed.
            return session.sendAssistenceMail(
                    ucData.getAddress(),
                    jsonReq,
                    zipFile).map(respDto -> mapUpdateResponse(respDto));
        }
    }

    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
    }
}
