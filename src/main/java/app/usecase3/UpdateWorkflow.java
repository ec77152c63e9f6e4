/*
 * Sends the claim gathered in the pending workflow context and then uploads its photos.
 * buildUseCaseObservable maps the context to a ClaimRequest, replaces unset coordinates and calls
 * openFnol. validateResponse turns a failed answer into a stream error. uploadImages zips the
 * claim's photo files and uploads them under the returned claim id. parseResponse turns the last
 * response into the event. With no photos, the openFnol response itself reaches parseResponse.
 */
package app.usecase3;

import app.response.OpenFnolResponse;
import app.event.BaseEvent2;
import app.event.FnolSendResponseEvent;
import app.session2.FlowContext;
import app.cardhealth.CardHealthRecord;
import app.dialog.AppComponent;
import app.mapper.ClaimMapper;
import presenter.base.ErrorHandlingPresenter;
import app.context.AppContext;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.utils.ImageCompressor;
import com.zennevia.extra.utils.ZipUtils;
import com.zennevia.myallianz.extmodule.model.network.base.ResponseWrapper;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.Attachment;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimRequest;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FormNode;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.LocationData;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public class UpdateWorkflow extends ErrorHandlingPresenter<FnolSendResponseEvent> {
    private static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(UpdateWorkflow.class);

    public UpdateWorkflow(final AppComponent appComponent) {
        super(appComponent, UpdateWorkflow.log);
    }

    /**
     * Only a successful response continues. For a failed one, the error dialog event is built, and
     * its message becomes the stream error.
     */
    private ObservableSource<OpenFnolResponse> validateResponse(final OpenFnolResponse response) throws Exception {
        if (response.isSuccess()) {
            return Observable.just(response);
        } else {
            final FnolSendResponseEvent evt = createErrorDialog(response, FnolSendResponseEvent.class);
            return Observable.error(new Exception(evt.getMessage()));
        }
    }

    /**
     * An empty list skips the upload. Otherwise the zip must exist on disk, and doFinally deletes
     * it once the upload stream ends by success, error or disposal.
     */
    private ObservableSource<? extends ResponseWrapper> uploadImages(final List<Uri> imgsToBeUploaded, final String address, final OpenFnolResponse response) throws Exception {
        if (imgsToBeUploaded.isEmpty()) {
            return Observable.just(response);
        }
        final String zipPath = zipImages(imgsToBeUploaded);
        final File zipFile = new File((zipPath != null) ? zipPath : "");
        if (TextUtils.isEmpty(zipPath) || !zipFile.exists()) {
            return Observable.error(new Exception("Error during image zipping or file not found."));
        }
        // The claim id comes from the data of the openFnol response.
        final String idSinistro = response.getData().getClaimId();
        return session.uploadFnolAttachment(address, idSinistro, zipPath).doFinally(() -> {
                    if (zipFile.exists()) {
                        zipFile.delete();
                        UpdateWorkflow.log.info("Successfully cleaned up temporary zip file: {}", zipFile.getName());
                    }
                });
    }

    /**
     * Maps the final response, either the upload answer or the openFnol answer, to a success event
     * or to an error dialog event.
     */
    private FnolSendResponseEvent parseResponse(final ResponseWrapper response) throws Exception {
        if (response.isSuccess()) {
            return BaseEvent2.createSuccess(FnolSendResponseEvent.class);
        } else {
            return createErrorDialog(response, FnolSendResponseEvent.class);
        }
    }

    /**
     * Only geolocation nodes are changed, and null nodes are skipped. For example, (-99999.0,
     * -99999.0) becomes (0.0, 0.0), while (-99999.0, 12.5) is left as it is.
     */
    private void fixGeolocation(final ClaimRequest claimRequest) {
        if (claimRequest == null) {
            return;
        }
        for (final FormNode node : claimRequest.getNodes()) {
            if (node == null || !"ACT_GEOLOCALIZATION".equals(node.getType())) {
                continue;
            }
            final LocationData location = node.getUserInputs().getGeolocalization();
            // -99999.0 on both coordinates marks a position that was never set
            if (location.getLatitude() == -99999.0 && location.getLongitude() == -99999.0) {
                location.setLatitude(0.0);
                location.setLongitude(0.0);
            }
        }
    }

    /**
     * Compresses each image, skipping those that fail, and zips the results into the cache
     * directory. Returns the zip path, or null when no images were given, no context is available,
     * none compressed, or zipping failed.
     */
    private String zipImages(final List<Uri> uriList) {
        if (uriList == null || uriList.isEmpty()) {
            UpdateWorkflow.log.info("No images to process. Returning null.");
            return null;
        }
        final Context context = AppContext.getContext();
        if (context == null) {
            UpdateWorkflow.log.error("Failed to obtain context. Cannot proceed with zipping images.");
            return null;
        }
        final List<String> compressedImagePaths = new ArrayList<String>();
        for (final Uri uri : uriList) {
            final String compressedImagePath = ImageCompressor.compressImage(context, uri);
            if (compressedImagePath != null) {
                compressedImagePaths.add(compressedImagePath);
            }
        }
        if (compressedImagePaths.isEmpty()) {
            UpdateWorkflow.log.info("All images failed to compress. No zip file will be created.");
            return null;
        }
        final File cacheDir = context.getCacheDir();
        // Every call writes to the same name, images.zip, so an earlier zip at that path is
        // replaced.
        final File zipFile = new File(cacheDir, "images.zip");
        final boolean success = ZipUtils.zipFiles(compressedImagePaths.toArray(new String[0]), zipFile.getAbsolutePath());
        // The compressed copies are deleted only after a successful zip and are left in place on
        // failure.
        if (success) {
            UpdateWorkflow.log.info("Successfully created zip file: {}", zipFile.getAbsolutePath());
            for (final String buffer : compressedImagePaths) {
                final File file = new File(buffer);
                file.delete();
            }
            return zipFile.getAbsolutePath();
        }
        UpdateWorkflow.log.error("Failed to create zip file.");
        return null;
    }

    /**
     * Collects the file URIs of the photos on photo-choosing nodes, dropping null nodes, inputs,
     * photos and URIs. A null claim or node list gives an empty list.
     */
    private List<Uri> extractPhotoUris(final ClaimRequest claimRequest) {
        if (claimRequest == null || claimRequest.getNodes() == null) {
            return (List<Uri>) Collections.EMPTY_LIST;
        }
        return claimRequest.getNodes().stream().filter(Objects::nonNull).filter(node -> {
            final String type = node.getType();
            return "ACT_CHOOSE_PHOTO".equals(type) || "ACT_CHOOSE_PHOTO_ONLY".equals(type);
        }).map(FormNode::getUserInputs).filter(userInput -> userInput != null && userInput.getPhotos() != null).flatMap(userInput -> userInput.getPhotos().stream()).filter(Objects::nonNull).map((Attachment photo) -> photo.getFileUri()).filter(Objects::nonNull).collect(Collectors.toList());
    }

    @Override
    protected Observable<FnolSendResponseEvent> buildUseCaseObservable(final Bundle bundle) {
        // Both data sources must be present. When both are missing, the error names
        // AppDataRepository.
        if (dataSubscriber != null && userDataSubscriber != null) {
            final CardHealthRecord cardHealthRecord = dataSubscriber.restore(null);
            final FlowContext wfContext = cardHealthRecord.getPendingRequest();
            // A missing context or workflow is reported as a failure event, not as a stream error.
            if (wfContext == null || wfContext.getWorkflow() == null) {
                UpdateWorkflow.log.warn("UPDATEWORKFLOWUC: invalid WFContext|WFFlow configuration!");
                final FnolSendResponseEvent evt = BaseEvent2.createFailure(FnolSendResponseEvent.class);
                evt.setMessage("Invalid WFContext or WFFlow configuration.");
                return Observable.just(evt);
            }
            final ClaimRequest claimRequest = ClaimMapper.buildClaim(wfContext);
            // Coordinates are replaced before the claim is serialised and logged, so the logged
            // JSON matches the request that is sent.
            fixGeolocation(claimRequest);
            final String jsonClaim = GsonFactory.createGson(false).toJson(claimRequest);
            UpdateWorkflow.log.info(jsonClaim);
            final String address = cardHealthRecord.getAddress();
            // Photo URIs are read from the same ClaimRequest that is sent, before the request
            // starts.
            final List<Uri> photoUris = extractPhotoUris(claimRequest);
            return session.openFnol(address, claimRequest).flatMap((response) -> this.validateResponse(response)).flatMap((OpenFnolResponse response)
                    -> this.uploadImages(photoUris, address, response)).map((ResponseWrapper wrapper) -> parseResponse(wrapper));
        }
        final String errorMessage = (dataSubscriber == null) ? "AppDataRepository" : "UserDataRepository";
        return Observable.error(new IllegalArgumentException("Error: " + errorMessage + " cannot be null!"));
    }

    /**
     * Only the base repositories are used, and this presenter registers none of its own.
     */
    @Override
    protected void subscribeRepositories() {
        super.subscribeRepositories();
    }

    @Override
    public void unsubscribeRepositories() {
        super.unsubscribeRepositories();
    }
}
