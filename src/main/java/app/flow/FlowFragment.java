/*
 * Runs a step-by-step workflow screen inside FlowActivity. User answers become ReportStep
 * payloads, AnswerResolver wraps them in a UserInput, and they are posted on the EventBus as
 * ItemData addressed to this class; successful PayloadData responses then redraw the current step
 * through FlowViewDelegate. Most work happens in @Subscribe handlers for view events, dialog
 * button events and network responses, so shared boolean flags carry state between them. Leaving
 * goes through isBackPressHandled, which either asks for confirmation or forwards pendingFlowEvent
 * and closes. onResume runs deferred work (refresh timer, returns from other activities,
 * pendingEvent), so handlers set those flags before the host resumes.
 */
package app.flow;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.session2.UserInput;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.snackbar.Snackbar;
import com.zennevia.extra.ResultStatus;
import com.zennevia.extra.utils.AesEncryptor;
import com.zennevia.extra.utils.AppStoreUtils;
import com.zennevia.extra.utils.DeviceUtils;
import com.zennevia.extra.utils.TextFormatUtils;
import com.zennevia.extra.utils.Validators;
import com.zennevia.extra.views.InputDialogFragment;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.extra.views.SDDialogFragment;
import com.zennevia.extra.views.SortOptionsDialogFragment;
import com.zennevia.myallianz.MainApplication;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.extmodule.model.flow.AnalyticsPropertyHolder;
import com.zennevia.myallianz.extmodule.model.flow.AnswerItem;
import com.zennevia.myallianz.extmodule.model.flow.FlowHeader;
import com.zennevia.myallianz.extmodule.model.flow.FlowNodeBase;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.flow.FlowStep;
import com.zennevia.myallianz.extmodule.model.flow.FlowTextNode;
import com.zennevia.myallianz.extmodule.model.flow.SingleTextView;
import com.zennevia.myallianz.ui.FenlaTorWithObuActivity;
import com.zennevia.myallianz.ui.FenlaTorWithRtpActivity;
import com.zennevia.myallianz.ui.FlowActivity;
import com.zennevia.myallianz.ui.GeofencingActivity;
import com.zennevia.myallianz.ui.NoConnectivityActivity;
import com.zennevia.myallianz.ui.PDFViewerActivity;
import com.zennevia.myallianz.ui.MeldeTorActivity;
import com.zennevia.myallianz.ui.TripsActivity;
import com.zennevia.myallianz.ui.flow.view.NavigationBarView;
import com.zennevia.myallianz.ui.flow.view.PhotoView;
import com.zennevia.myallianz.ui.flow.view.RoundButton;
import com.zennevia.myallianz.ui.flow.view.WorkflowButton;
import com.zennevia.myallianz.ui.flow.view.act.AssistanceEmailView;
import com.zennevia.myallianz.ui.flow.view.act.AssistanceView;
import com.zennevia.myallianz.ui.flow.view.act.CaiFormView;
import com.zennevia.myallianz.ui.flow.view.act.ChoosePhotoView;
import com.zennevia.myallianz.ui.flow.view.act.ChoosePhotoView3;
import com.zennevia.myallianz.ui.flow.view.act.CoverageView2;
import com.zennevia.myallianz.ui.flow.view.act.EmailResultView;
import com.zennevia.myallianz.ui.flow.view.act.EmailSchermataView;
import com.zennevia.myallianz.ui.flow.view.act.FnolView;
import com.zennevia.myallianz.ui.flow.view.act.GeolocalizationView;
import com.zennevia.myallianz.ui.flow.view.act.GeolocatorView;
import com.zennevia.myallianz.ui.flow.view.act.ShareProductActionView;
import com.zennevia.myallianz.ui.flow.view.act.TestimoneLayout;
import com.zennevia.myallianz.ui.flow.view.act.MaintenanceNoticeView;
import com.zennevia.myallianz.ui.flow.view.que.VehicleCountQuestionView;
import com.zennevia.myallianz.ui.home.view.AgentBannerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.databinding.PlainBase;

import eventbus.EventBus;

import app.event.BaseEvent;
import app.event.ClassEvent2;
import app.event.ComponentEvent;
import app.event.ContextMarkerEvent;
import app.event.CoverageConfirmEvent;
import app.event.EmptyContextEvent2;
import app.event.EmptyRequestEvent;
import app.event.FlagContextEvent;
import app.event.FlagDataEvent2;
import app.event.IntentEvent;
import app.event.ItemData;
import app.event.ItemTagUiEvent;
import app.event.LocationCountryEvent;
import app.event.LocationRequestEvent;
import app.event.NamedValueEvent;
import app.event.NetworkTargetEvent;
import app.event.NetworkWorkflowResponseEvent;
import app.event.PayloadData;
import app.event.ReloadFlowEvent;
import app.event.ShareContractEvent;
import app.event.SummaryEvent;
import app.event.TagUiEvent;
import app.event.UiEventQuote;
import app.event.UriEvent;
import app.event.ValueDataEvent;

import app.uievent.AssistanceOpenEvent;
import app.uievent.AssistanceRequestEvent;
import app.uievent.EmailNavigationEvent;
import app.email.EmailRequest;
import app.email.EmailResponse;
import app.uievent.EmailSchemataRequestEvent;
import form.FieldRequestEvent;
import form.FieldSelectedEvent;
import app.event.PdfDownloadEvent;
import app.uievent.StartModalActivityEvent;

import subscription.Subscribe;

import app.ui.BaseAccordionFragment;

import app.model3.AgentData;
import app.model3.CountryList;
import app.model3.Policy;

import app.util.Pair2;

import app.pickers.DatePickerFragment;
import app.pickers.TimePickerFragment;

import app.claim.AnswerResolver;
import app.claim.CoverageItem;
import app.claim.ReportStep;

import analytics.Analytics2;

import navigation.NavigationManager;

import screens.AnalyticsEvents;

import app.base.ui.BaseMyAllianzActivity;
import app.base.ui.SlidableActivity;

import core.DialogHost;

import rx.support.RxCallables;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Also acts as the callback for its own input dialogs and the country selector, so results from
 * those dialogs come back through onInputConfirmed and onOptionSelected rather than through the
 * bus.
 */
public class FlowFragment extends BaseAccordionFragment implements InputDialogFragment.InputCallback, SortOptionsDialogFragment.OnSortOptionSelectedListener {

    private static final Logger LOG = LoggerFactory.getLogger(FlowFragment.class);

    /**
     * Set by onCreateView and unbound in onDestroy.
     */
    private PlainBase binding;

    /**
     * Created in onViewCreated from the fragment's root view. It owns the view for the current
     * step; getView() is what the payload builders and validators inspect, and each lifecycle
     * callback is forwarded to it.
     */
    private FlowViewDelegate lifecycleDelegate;

    /**
     * Fallback title taken from the Policy entry, used by applyWorkflowStep when the step header
     * has no title of its own.
     */
    private String title;

    /**
     * Taken from the app data response and sent encrypted with the workflow-complete analytics
     * event when non-empty.
     */
    private String workflowName;

    /**
     * Policy start time; it seeds every ValueDataEvent stored in pendingFlowEvent.
     */
    private long startTime;

    /**
     * Set when isBackPressHandled shows the exit dialog. onConsumeSDDialogFragmentEvent only
     * treats an event with no matching owner as that dialog's answer while this is true, and
     * clears it after one answer.
     */
    private boolean backConfirmShown = false;
    private boolean canGoBack = true;
    /**
     * True once the server reports the workflow complete or the step's button leads to the
     * homepage; after that, back no longer prompts and pendingFlowEvent is forwarded.
     */
    private boolean workflowFinished = false;
    /**
     * When true and the workflow is unfinished, back shows the exit confirmation instead of
     * leaving. It starts as a copy of autoAdvance and is cleared whenever the fragment must leave
     * without asking.
     */
    private boolean exitPrompt = true;
    /**
     * Parsed from Policy.getAutoAdvance(); when false, pendingFlowEvent is forwarded on exit even
     * if the workflow is unfinished.
     */
    private boolean autoAdvance = true;
    /**
     * Set before opening an external activity or store page; the next onResume clears it and
     * either closes a finished flow or refreshes the workflow.
     */
    private boolean returningFromActivity = false;
    /**
     * Set when a PDF opened externally during a back navigation; the next onResume clears it and
     * repeats the back tap on the navigation bar.
     */
    private boolean downloadPending = false;
    /**
     * True after the last navigation answer was a back step. It makes a step that delegate does
     * not show trigger another back tap, and decides how a PDF return is handled.
     */
    private boolean confirmMode = false;

    /**
     * Set by the homepage workflow button so the next back press ends the flow through finishFlow
     * instead of the default back handling.
     */
    private boolean closeAfterAction = false;

    private ValueDataEvent pendingFlowEvent;

    /**
     * Event held until the next onResume. A ValueDataEvent here also closes the flow; any other
     * event is just posted.
     */
    private BaseEvent pendingEvent;

    /**
     * Analytics data of the latest successful step, replaced on each update; both tracking methods
     * do nothing while it is null.
     */
    private AnalyticsPropertyHolder workflow;

    /**
     * Handle of the ten-minute refresh timer started in onResume and disposed in onPause.
     */
    private Disposable disposable;



    /**
     * Picks the step header's title when present and non-empty, otherwise keeps the stored Policy
     * title. A null session or header also falls back to that title.
     */
    private void applyWorkflowStep(FlowSessionData session) {
        // Check session data and set the title accordingly
        String newTitle = this.title;
        if (session != null) {
            FlowHeader flowHeader = session.getHeader();
            if (flowHeader != null && !TextUtils.isEmpty(flowHeader.getTitle())) {
                newTitle = flowHeader.getTitle();
            }
        }

        setTitle2(newTitle);
        setHostRes(2);
    }


    /**
     * Returns null while isActive() is false, so the cast is only attempted on an attached host.
     */
    private FlowActivity getHostActivity() {
        if (isActive()) {
            return (FlowActivity) getActivity();
        }
        return null;
    }

    /**
     * Sends an "assistance" screen view whose extras are integer-keyed pairs; key 6 holds the
     * on/off state string picked from the flag. The product type is normalised through
     * productTypeToKey before being added under key 18. Nothing is tracked before the first
     * workflow update has set workflow.
     */
    private void showTheftNotification(boolean isTheftEnabled) {
        if (workflow != null) {
            String assType = String.valueOf(1);
            String flowIdentifier = workflow.getFlowId();
            String state = isTheftEnabled ? "la_notifica_furto_è_attiva" : "la_notifica_furto_è_disattiva";

            List<Pair2<Integer, String>> extras = new ArrayList<>();
            extras.add(Pair2.of(1, flowIdentifier));
            extras.add(Pair2.of(2, "assistance"));
            extras.add(Pair2.of(3, assType));
            extras.add(Pair2.of(5, TextFormatUtils.joinWithDash(flowIdentifier, "assistance", assType)));
            extras.add(Pair2.of(6, state));

            String productType = workflow.getProductType();
            productType = TextFormatUtils.productTypeToKey(productType);
            extras.add(Pair2.of(10, workflow.getTrackingCode()));
            extras.add(Pair2.of(18, productType));

            Analytics2.getInstance().getTracker().trackScreenView("assistance", extras, null);
        }
    }

    /**
     * Shows the loading overlay first; it is hidden again when the EmailResponse owned by this
     * class arrives, which also refreshes the workflow.
     */
    private void sendEmailRequest(String email) {
        getHostActivity().showLoading();

        EmailRequest event = new EmailRequest();
        event.setEmailAddress(email);
        event.setClass(FlowFragment.class);

        EventBus.post(event);
    }

    /**
     * When the host bypasses the main fragment, the load request is not posted here;
     * onConsumeDataSaveSelectedUseCaseResponseEvent posts the same ClassEvent2 later.
     */
    @Override
    public void onFirstLoad() {
        super.onFirstLoad();

        if (!getHostActivity().isBypassFlowMainFragment()) {
            EventBus.post(ClassEvent2.forClass(getClass()));
        }
    }

    /**
     * Clears flagsReady and applies five flags; onRefresh sets flagsReady again only once all five
     * (1, 7, 10, 16, 3) are present.
     */
    @Override
    public void onReady() {
        flagsReady = false;
        applyFlag(1);
        applyFlag(7);
        applyFlag(10);
        applyFlag(16);
        applyFlag(3);
    }

    /**
     * The marker event is posted only when permission check 6 passes; otherwise nothing is sent.
     */
    private void requestContactsPermission() {
        if (!getHostActivity().checkPermission(6)) {
            return;
        }

        EventBus.post(new ContextMarkerEvent());
    }
    /**
     * Copies a picked gallery image into the app's external Pictures directory and returns a
     * FileProvider URI for the copy. The copy is always named img_<currentTimeMillis>.jpg whatever
     * its source format. Any null step (context, data URI, input stream, directory) or an
     * IOException logs and returns null, which onActivityResult treats as a failed pick.
     */
    private Uri copyImageToAppStorage(Intent data) {
        Context context = getHostActivity();
        if (context == null || data.getData() == null) {
            LOG.error("Context or data URI is null, cannot proceed.");
            return null;
        }

        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(data.getData());
            if (inputStream == null) {
                LOG.error("InputStream is null, cannot proceed with file copy.");
                return null;
            }

            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (externalFilesDir == null) {
                LOG.error("External files directory is null, cannot proceed.");
                return null;
            }

            String imageFileName = "img_" + System.currentTimeMillis() + ".jpg";
            File destFile = new File(externalFilesDir, imageFileName);

            // Creates the Pictures directory if it is missing, so the FileOutputStream below can
            // open the new file.
            if (!destFile.getParentFile().exists()) {
                destFile.getParentFile().mkdirs();
            }

            // Streams the image in 1024-byte chunks until read() returns -1. The
            // try-with-resources closes the output stream, and the finally block below closes the
            // input stream on every path.
            try (FileOutputStream outputStream = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[1024];
                int length;
                while ((length = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, length);
                }
            }

            // The authority string must match a FileProvider declared in the app manifest;
            // getUriForFile throws IllegalArgumentException otherwise.
            return FileProvider.getUriForFile(context, "it.allianz.allianznow.fileprovider", destFile);
        } catch (IOException e) {
            LOG.error("Error copying file from gallery", e);
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    LOG.error("Error closing InputStream", e);
                }
            }
        }
    }
    /**
     * Location is requested only with permission 4. On Android Q and later, check 11 must also
     * pass; without it nothing is posted.
     */
    private void requestLocationPermission() {
        if (!getHostActivity().checkPermission(4)) {
            return;
        }

        if (DeviceUtils.isAtLeastQ()) {
            if (getHostActivity().checkPermission(11)) {
                EventBus.post(new LocationRequestEvent());
            }
        } else {
            EventBus.post(new LocationRequestEvent());
        }
    }

    /**
     * Used when ResultStatus reports failure; it still needs permission 4 but posts
     * EmptyContextEvent2 instead of a location request.
     */
    private void requestLocationFallback() {
        if (!getHostActivity().checkPermission(4)) {
            return;
        }

        EventBus.post(new EmptyContextEvent2());
    }

    /**
     * Builds the country check for a text node from response values 26, 19 and 12 (plate, policy
     * number and fiscal code setters). Country is ITALIA only when the service country code is
     * "it" in any case, otherwise ESTERO. The debug setting isForceForeignLocation always
     * overrides it to ESTERO and shows a warning toast.
     */
    private void startLocationCheck(PayloadData event, FlowTextNode textNode) {
        String text = textNode.getText();

        String targa = event.getResponse().getValue(26, String.class);
        String ns_pol = event.getResponse().getValue(19, String.class);
        String cf_cont = event.getResponse().getValue(12, String.class);

        LocationCountryEvent locationCheck = new LocationCountryEvent();
        locationCheck.setClass(getClass());
        locationCheck.setPlate(targa);
        locationCheck.setPolicyNumber(ns_pol);
        locationCheck.setText(text);

        String country = "ESTERO";
        if ("it".equalsIgnoreCase(DeviceUtils.getCountryCodeForService(MainApplication.getInstance(), true, true))) {
            country = "ITALIA";
        }
        if (MainApplication.getSettings().isForceForeignLocation()) {
            getHostActivity().showToast("WARN: Force foreign location enabled!");
            country = "ESTERO";
        }

        locationCheck.setCountry(country);
        locationCheck.setFiscalCode(cf_cont);

        EventBus.post(locationCheck);
    }

    /**
     * Runs for steps that delegate does not show. After a back answer (confirmMode) it presses
     * back again on the navigation bar, so a back step keeps moving past hidden nodes. Otherwise
     * only the bonus-drive and email node ids act, and any other id does nothing.
     */
    private void handleNavigationBarTap(FlowSessionData event) {
        if (event != null && event.getNode() != null) {
            if (confirmMode) {
                NavigationBarView navigation_bar = getHostActivity().findViewById(R.id.navigation_bar);
                if (navigation_bar != null) {
                    navigation_bar.clickBack();
                }
            } else {
                String nodeIdentifier = event.getNode().getNodeIdentifier();
                if ("ACT_COLLEGAMENTO_APP_BONUS_DRIVE".equals(nodeIdentifier)) {
                    openBonusDriveApp();
                } else if ("ACT_EMAIL".equals(nodeIdentifier)) {
                    sendEmailRequest(((SingleTextView) event.getNode()).getValue());
                }
            }
        }
    }

    /**
     * Any value other than "1" or "true" in any case, including null, turns autoAdvance off. For
     * example "TRUE" gives true and "yes" gives false, and exitPrompt copies the result. A null
     * policy leaves both flags as they were but still builds pendingFlowEvent and posts the
     * request.
     */
    private void applyAppData(Policy event) {
        if (event != null) {
            autoAdvance = "1".equals(event.getAutoAdvance()) || "true".equalsIgnoreCase(event.getAutoAdvance());
            exitPrompt = autoAdvance;
        }

        // pendingFlowEvent carries the draft's id and is addressed to FlowActivity. It is
        // posted later on back, on modal start, or on a successful workflow retrieval.
        pendingFlowEvent = new ValueDataEvent(startTime);
        pendingFlowEvent.setClass(FlowActivity.class);

        ItemData appData = new ItemData();
        appData.setClass(getClass());

        EventBus.post(appData);
    }

    /**
     * Despite its name this shows the take-photo/select-photo chooser. Its owner is the event's
     * class name or PhotoView, so button 2 (camera) or 3 (gallery) comes back through the
     * PhotoView branch of onConsumeSDDialogFragmentEvent.
     */
    private void showPhotoDeleteDialog(PhotoView.PhotoClickEvent event) {
        getHostActivity().hideLoadingOverlayIfShown();
        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, "SDDialogFragment.NO_TITLE", null, event != null ? event.getView() : null, getString(R.string.take_photo_option), getString(R.string.chooser_select_photo_title), R.drawable.ic_photo_camera, R.drawable.ic_photo_gallery, event != null ? event.getClassName() : PhotoView.class.getName(), false);
    }

    /**
     * Reads the current step view and packs its fields into a ReportStep, choosing the factory by
     * the view's runtime type. A missing view or an unmatched type yields ReportStep.empty(). The
     * geolocalization date becomes epoch milliseconds, or 0 when no date is set.
     */
    private ReportStep buildFormPayload(NavigationBarView.NavigationEvent navigationEvent) {
        ReportStep note = ReportStep.empty();
        View currentView = this.lifecycleDelegate.getView();
        if (currentView != null) {
            if (currentView instanceof GeolocalizationView) {
                GeolocalizationView geolocalizationView = (GeolocalizationView) currentView;
                double latitude = geolocalizationView.getLatitude();
                double longitude = geolocalizationView.getLongitude();
                String eventoAga = geolocalizationView.getEventoAga();
                Date date = geolocalizationView.getDate();
                long longDate = 0;
                if (date != null) {
                    longDate = date.getTime();
                }
                String addressValue = geolocalizationView.getAddressValue();
                String phone = geolocalizationView.getPhoneNoValue();
                String noteValue = geolocalizationView.getNoteValue();
                boolean showTT = geolocalizationView.isTimeVisible();
                boolean showRC = geolocalizationView.isBoxNoteVisible();
                boolean showInfoSign = geolocalizationView.isTelephoneVisible();
                return ReportStep.ofCoordinates(latitude, longitude, addressValue, phone, noteValue, longDate, eventoAga, showInfoSign, showRC, showTT);
            } else if (currentView instanceof ChoosePhotoView3) {
                ChoosePhotoView3 choosePhotoView = (ChoosePhotoView3) currentView;
                return ReportStep.ofPhotos(choosePhotoView.getPhotoUriList());
            }
            else if (currentView instanceof ChoosePhotoView) {
                ChoosePhotoView choosePhotoView = (ChoosePhotoView) currentView;
                return ReportStep.ofPhotos(choosePhotoView.getPhotoUriList());
            } else if (currentView instanceof CaiFormView) {
                CaiFormView caiCard = (CaiFormView) currentView;
                return ReportStep.ofVehicle(caiCard.getPersoneFeriteValueText(),
                        caiCard.getDanniMaterialiValueText(),
                        caiCard.getNumeroPolizzaControparteValueText(),
                        caiCard.getDescrizioneCircostanValueText(),
                        caiCard.getSegnalazioneInterventoAutoritaValueText());
            } else if (currentView instanceof TestimoneLayout) {
                TestimoneLayout nodeTestimonePlugin = (TestimoneLayout) currentView;
                return ReportStep.ofReport(nodeTestimonePlugin.getNodeTestimoneInput());
            } else if (currentView instanceof CoverageView2) {
                // The coverage payload carries the entered items together with the vehicle limit
                // from getMaxNumbersOfVehicle.
                CoverageView2 coverageCard = (CoverageView2) currentView;
                return ReportStep.ofItems(coverageCard.getCoverageInputList(), coverageCard.getMaxNumbersOfVehicle());
            } else if (currentView instanceof EmailSchermataView) {
                EmailSchermataView emailSchemataView = (EmailSchermataView) currentView;
                boolean showOtherEmails = emailSchemataView.isSelectionConfirmed();
                boolean isCustom = emailSchemataView.isCustomEmailsEnabled();
                boolean isConcat = emailSchemataView.isMergedEmailsEnabled();
                FlowStep currentUserEmail = emailSchemataView.getCurrentUserEmail();
                FlowStep masterUserEmail = emailSchemataView.getMasterUserEmail();
                return ReportStep.ofFlows(isCustom, isConcat, showOtherEmails, emailSchemataView.getSelectedCustomEmails(), emailSchemataView.getSelectedPhoneEmails(), emailSchemataView.getSelectedMergedEmails(), currentUserEmail, masterUserEmail);
            } else if (currentView instanceof GeolocatorView) {
                GeolocatorView geolocatorView = (GeolocatorView) currentView;
                String nome = geolocatorView.getNameValue();
                String indirizzo = geolocatorView.getAddressValue();
                String citta = geolocatorView.getCityValue();
                String provincia = geolocatorView.getProvinceValue();
                String cap = geolocatorView.getZipCodeValue();
                String tel = geolocatorView.getPhoneNoValue();
                String tipo = geolocatorView.getTypeValue();
                String cod_puc = geolocatorView.getUUIDValue();
                String cod_off = geolocatorView.getCodeValue();
                String fax = geolocatorView.getFaxValue();
                String email = geolocatorView.getEmailValue();
                String web = geolocatorView.getWebValue();
                String web_fb = geolocatorView.getWebfbValue();
                double dist = geolocatorView.getDistValue();
                double latitudine = geolocatorView.getLatitude();
                double longitudine = geolocatorView.getLongitude();
                ReportStep report = ReportStep.ofSummaryDetails(latitudine, longitudine, nome, indirizzo, citta, provincia, cap, tel, tipo, cod_puc, cod_off, fax, email, web, web_fb, dist);
                return report;
            }
        }
        return note;
    }

    /**
     * True selects the camera and false the gallery; each path opens only if its permission checks
     * pass, otherwise nothing happens.
     */
    private void handlePhotoPick(boolean cameraVisibleVisually) {
        if (cameraVisibleVisually) {
            if (hasPhotoPermissions()) {
                openCameraCapture();
            }
        } else if (canUseGallery()) {
            openGalleryPicker();
        }
    }

    /**
     * Sets returningFromActivity so the workflow is refreshed, or a finished flow closed, when the
     * user comes back from the store.
     */
    private void openBonusDriveApp() {
        returningFromActivity = true;

        AppStoreUtils.openBonusDriveStore(getContext());
    }

    /**
     * Returns null when the view, the event or its answer object is missing.
     * AnswerResolver.forUnknown then receives that null. The answer value is turned into a string
     * with String.valueOf.
     */
    private ReportStep buildAnswerPayload(RoundButton.AnswerEvent event) {
        View currentView = this.lifecycleDelegate.getView();
        if (!(currentView == null || event == null || event.getAnswerObject() == null)) {
            AnswerItem entry = event.getAnswerObject();
            if (currentView instanceof VehicleCountQuestionView) {
                return ReportStep.ofNamedItemChecked(entry.getCode(), String.valueOf(entry.getValue()), entry.getLabel(), entry.getType());
            }
            return ReportStep.ofNamedItem(entry.getCode(), String.valueOf(entry.getValue()), entry.getLabel(), entry.getType());
        }
        return null;
    }

    /**
     * Sends a "workflow_completo" custom event with the flow id as category and the version as a
     * string. The workflow name is added under key 8 only when non-empty and only in encrypted
     * URL-safe form.
     */
    private void trackWorkflowCompleted() {
        if (this.workflow != null) {
            String flowId = this.workflow.getFlowId();
            String version = String.valueOf(this.workflow.getVersion());
            String assType = this.workflow.getProductType();
            assType = TextFormatUtils.productTypeToKey(assType);

            List<Pair2<Integer, String>> extras = new ArrayList<>();
            extras.add(Pair2.of(6, "riepilogo_segnalazione"));

            if (!TextUtils.isEmpty(this.workflowName)) {
                extras.add(Pair2.of(8, AesEncryptor.encryptUrlSafe(this.workflowName)));
            }
            extras.add(Pair2.of(10, this.workflow.getTrackingCode()));
            extras.add(Pair2.of(18, assType));

            Analytics2.getInstance().getTracker().trackCustomEvent(flowId, "workflow_completo", version, extras, null);
        }
    }

    /**
     * Camera capture needs both checks 3 and 2 to pass.
     */
    public boolean hasPhotoPermissions() {
        return getHostActivity().checkPermission(3) && getHostActivity().checkPermission(2);
    }

    /**
     * Trace: with exitPrompt true and workflowFinished false, the exit dialog opens and back is
     * consumed. Otherwise pendingFlowEvent is posted if the flow is finished or autoAdvance is
     * off. A pending homepage close then ends the flow through finishFlow, and any other case
     * falls back to the base class.
     */
    @Override
    public boolean isBackPressHandled() {
        if (exitPrompt && !workflowFinished) {
            SDDialogActivity.showCancelableDialog(getHostActivity(), -1, getString(R.string.confirm_exit_flow), null, null, getString(R.string.close_upload_document_dialog_title), getString(R.string.cancel_upload_document_dialog_title), true);
            backConfirmShown = true;
            return true;
        } else {
            if (pendingFlowEvent != null) {
                if ((workflowFinished || !autoAdvance)) {
                    EventBus.post(pendingFlowEvent);
                }
            }

            if (closeAfterAction) {
                getHostActivity().finishFlow();
                return true;
            }

            return super.isBackPressHandled();
        }
    }

    /**
     * Request code 2 comes from the coverage entry dialog and 1 from the field request dialog; the
     * entered value map is forwarded to the matching view. Other codes are ignored.
     */
    @Override
    public void onInputConfirmed(InputDialogFragment dialog, CharSequence qty, Map<String, Object> value) {
        if (dialog.getRequestCode() == 2) {
            CoverageView2.ExtraDataEvent event = new CoverageView2.ExtraDataEvent(value);
            EventBus.post(event);
        } else if (dialog.getRequestCode() == 1) {
            FieldSelectedEvent event = new FieldSelectedEvent(value);
            EventBus.post(event);
        }
    }

    @Override
    public void onInputNegative(InputDialogFragment dialog) {
    }

    protected boolean canUseGallery() {
        return getHostActivity().checkPermission(5);
    }

    @Override
    public void onRefresh() {
        flagsReady = hasFlag(1) && hasFlag(7) && hasFlag(10) && hasFlag(16) && hasFlag(3);
    }

    /**
     * Only RESULT_OK for request 101 is handled; camera and gallery share that code and are told
     * apart below.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                Uri uri;

                // Controlla se data è nullo o se l'azione è "IMAGE_CAPTURE" (dalla fotocamera)
                if (data == null || data.getData() == null || (data.getAction() != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(data.getAction()))) {
                    // Se data è nullo o l'azione è "IMAGE_CAPTURE", significa che la foto è stata scattata
                    uri = photoUri;
                } else {
                    // Se data non è nullo e non è un'azione di "IMAGE_CAPTURE", l'immagine proviene dalla galleria
                    uri = copyImageToAppStorage(data);
                }

                // The new file is announced to the media scanner, then the URI goes out as a
                // UriEvent for the photo views to pick up.
                if (uri != null) {
                    // Scansiona la nuova immagine per renderla visibile nella galleria
                    getHostActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));

                    // Invia l'URI tramite EventBus
                    UriEvent event = new UriEvent(uri);
                    EventBus.post(event);
                } else {
                    LOG.error("Failed to get a valid image URI.");
                }
            }
        }
    }
    @Override
    public void onCancel(DialogInterface dialog) {
    }

    /**
     * Builds the text input dialog from the request's settings with request code 1, so the
     * confirmed value comes back through onInputConfirmed as a FieldSelectedEvent.
     */
    @Subscribe
    public void onConsumeFieldSelectedRequestEvent(FieldRequestEvent event) {
        InputDialogFragment.InputDialogBuilder builder = new InputDialogFragment.InputDialogBuilder(getHostActivity());
        builder.setWatchChanges(event.isWatchChanges());
        builder.setRequestCode(1);
        builder.setTitle(null);
        builder.setRegex(event.getRegex());
        builder.setHint(String.valueOf(event.getHint()));
        builder.setPreFilledText(event.getPreFilledText());
        builder.setFlags(event.getFlags());
        builder.setInputType(event.getInputType());
        builder.setCallback(this);
        builder.showDialog();
    }

    /**
     * Reuses the input dialog for a coverage entry with request code 2: the entry's code, title,
     * subtitle, count and status fill the regex, hint, prefilled text, flags and input type.
     */
    @Subscribe
    public void onConsumeFieldSelectedRequestEvent(CoverageView2.CoverageEntry event) {
        InputDialogFragment.InputDialogBuilder builder = new InputDialogFragment.InputDialogBuilder(getHostActivity());
        builder.setWatchChanges(false);
        builder.setRequestCode(2);
        builder.setTitle(null);
        builder.setRegex(event.getCode());
        builder.setHint(String.valueOf(event.getTitle()));
        builder.setPreFilledText(event.getSubtitle());
        builder.setFlags(event.getCount());
        builder.setInputType(event.getStatus());
        builder.setCallback(this);
        builder.showDialog();
    }

    /**
     * A round answer button submits the step at once; the payload may be null when
     * buildAnswerPayload finds nothing to send.
     */
    @Subscribe
    public void onConsumeAnswerButtonEvent(RoundButton.AnswerEvent event) {
        UserInput answer = AnswerResolver.forUnknown(buildAnswerPayload(event));
        ItemData answerEvent = new ItemData(answer);
        answerEvent.setClass(getClass());
        EventBus.post(answerEvent);
    }

    /**
     * Only responses owned by this class are handled. title and startTime must be set before
     * applyAppData, because it builds pendingFlowEvent from startTime.
     */
    @Subscribe
    public void onConsumeAppDataResponseEvent(ComponentEvent event) {
        if (event.isOwnedBy(getClass())) {
            workflowName = event.getResponse().getWorkflowName();

            // Entry policy.
            AgentData entry = event.getResponse().getBilling();
            Policy policy = null;

            if (entry instanceof Policy) {
                policy = (Policy) entry;
            }

            // Policy entry found.
            if (policy != null) {
                title = policy.getTitle();
                startTime = policy.getStartTime();
                applyAppData(policy);
            }

            // No policy entry.
            else {
                // exitPrompt is cleared first so the back press below leaves without showing the
                // exit confirmation.
                exitPrompt = false;

                String errorMessage = MainApplication.getSettings().getGenericErrorMessage();

                if (getHostActivity().isBypassFlowMainFragment()) {
                    // In bypass mode the screen closes only when the snackbar times out; a swipe
                    // or other dismissal keeps it open.
                    getHostActivity().showSnackBar2(errorMessage, null, null, new Snackbar.Callback() {
                        @Override public void onDismissed(Snackbar snackbar, int event) {
                            if (event == DISMISS_EVENT_TIMEOUT) {
                                getHostActivity().onBackPressed();
                            }
                        }

                        @Override public void onShown(Snackbar snackbar) {
                        }
                    }, -1);
                } else {
                    getHostActivity().showError(errorMessage);
                    getHostActivity().onBackPressed();
                }
            }
        }
    }
    /**
     * GPS status events that match GeolocatorView are left to that view; for others a disabled GPS
     * shows an error dialog.
     */
    @Subscribe
    public void onConsumeContextGPSStatusEvent(FlagContextEvent event) {
        if (!event.matchesClass(GeolocatorView.class)) {
            if (!event.isFlag()) {
                // GPS disabled.
                SDDialogActivity.showErrorDialog(getHostActivity(), getResources().getString(R.string.gps_not_available_title), getResources().getString(R.string.gps_not_available_message), -1);
            }
        }
    }

    /**
     * Opens the date picker for the event's calendar; the date it reports arrives as
     * DateSelectedEvent below, which opens the time picker, so date and time are picked in
     * sequence.
     */
    @Subscribe
    public void onConsumeDataPickerCallEvent(DatePickerFragment.CalendarEvent event) {
        DatePickerFragment calendar = DatePickerFragment.newInstance(event.getCalendar(), true, false);
        calendar.show(getHostActivity().getSupportFragmentManager(), "datePicker");
    }

    @Subscribe
    public void onConsumeDataPickerSetEvent(DatePickerFragment.DateSelectedEvent event) {
        TimePickerFragment calendar = TimePickerFragment.newInstance(event.getCalendar());
        calendar.show(getHostActivity().getSupportFragmentManager(), "timePicker");
    }

    @Subscribe
    public void onConsumeDataRetrieveUserShareProtectionDisclaimerResponseEvent(FlagDataEvent2 event) {
        if (isActive() && event.isOwnedBy(FlowFragment.class)) {
            getHostActivity().animateAgentBannerOut();

            // The condition reduces to success and flag both true; any other combination, failure
            // included, goes to the not-owner disclaimer.
            if (event.isSuccess() && (!event.isSuccess() || event.isFlag())) {
                NavigationManager.goTo(getHostActivity(), AnalyticsEvents.SHARE_DISCLAIMER_OWNER);
            } else {
                NavigationManager.goTo(getHostActivity(), AnalyticsEvents.SHARE_DISCLAIMER_NOT_OWNER);
            }
        }
    }

    /**
     * In bypass mode the summary fills the agent banner with its agency image URL cleared. The
     * load request is posted here in every active case, which is the deferred half of onFirstLoad.
     */
    @Subscribe
    public void onConsumeDataSaveSelectedUseCaseResponseEvent(SummaryEvent event) {
        if (isActive()) {
            getHostActivity().hideLoadingOverlayIfShown();

            if (getHostActivity().isBypassFlowMainFragment() && event.getSummary() != null) {
                AgentBannerView agentBanner = getHostActivity().getAgentBanner();
                if (agentBanner != null) {
                    event.getSummary().setAgencyImageUrl(null);
                    agentBanner.setAgentItem(event.getSummary());
                    agentBanner.adjustImageMargins();

                    setHostToolbarVisible(true);
                }
            }

            EventBus.post(ClassEvent2.forClass(getClass()));
        }
    }

    /**
     * Central step update. On success it stores analytics, then either starts the location check
     * for a text node, closes on request, or applies the new step. The first two cases return
     * early, so canGoBack and workflowFinished keep their old values. On failure only the generic
     * error is shown.
     */
    @Subscribe
    public void onConsumeDataUpdateWorkflowResponseEvent(PayloadData event) {
        // Update on success.
        if (event.isSuccess()) {
            FlowSessionData data = event.getResponse().getFlow();
            if (data != null) {
                workflow = data.getAnalytics();
                FlowNodeBase node = data.getNode();
                if (node instanceof FlowTextNode) {
                    getHostActivity().showLoading();
                    startLocationCheck(event, (FlowTextNode) node);

                    return;
                } else if (event.shouldClose()) {
                    getHostActivity().onBackPressed();

                    return;
                }

                applyWorkflowStep(data);

                // Shown steps are redrawn by delegate; hidden ones go to handleNavigationBarTap,
                // which may press back again or run the node's action.
                if (lifecycleDelegate.shouldShow(data)) {
                    lifecycleDelegate.refresh(data);
                } else {
                    handleNavigationBarTap(data);
                }
            }

            canGoBack = event.getResponse().getWorkflow().hasPrevious();

            // A step whose button is a homepage button counts as finished even when the server
            // workflow is not yet complete.
            boolean outroCard = (data != null) && (data.getButton() != null) && data.getButton().isHomepage();
            workflowFinished = (event.getResponse().getWorkflow().isComplete()) || outroCard;

            if (event.getResponse().getWorkflow().isComplete()) {
                trackWorkflowCompleted();
            }
        }

        // Show error message on failure.
        else {
            LOG.warn("Couldn't load update ui cause workflow error : {}", event.getErrorMessage());
            getHostActivity().showError(MainApplication.getSettings().getGenericErrorMessage());
        }
    }

    /**
     * A successful status requests the real location, and a failed one posts the fallback context
     * event; both still need their permission checks.
     */
    @Subscribe
    public void onConsumeLocationPermissionRequestEvent(ResultStatus event) {
        if (event.success) {
            requestLocationPermission();
        } else {
            requestLocationFallback();
        }
    }

    /**
     * Back from a step holding unsaved data first asks for confirmation and stops; the dialog's
     * confirm answer later posts the back answer. Forward is validated first: the geolocalization
     * step needs a valid phone when required. The coverage step needs at least one item when a
     * vehicle is required and no more than getMaxNumbersOfVehicle. For example, with a limit of 2,
     * three items show the vehicle-count error.
     */
    @Subscribe
    public void onConsumeNavigationBarViewEventEvent(NavigationBarView.NavigationEvent event) {
        if (event.isBack()) {
            if (lifecycleDelegate.getView() instanceof ChoosePhotoView3) {
                ChoosePhotoView3 choosePhotoView = (ChoosePhotoView3) lifecycleDelegate.getView();
                List<Uri> photoUri = choosePhotoView.getPhotoUriList();
                if (photoUri != null && !photoUri.isEmpty()) {
                    SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, getString(R.string.dialog_default_title), getString(R.string.selected_file_delete_desc), null, getString(R.string.CAI_liability_dialog_positive_button), getString(R.string.dialog_negative_button), 0, 0, ChoosePhotoView3.class.getName(), true);
                    return;
                }
            }
            if (lifecycleDelegate.getView() instanceof ChoosePhotoView) {
                ChoosePhotoView choosePhotoView = (ChoosePhotoView) lifecycleDelegate.getView();
                List<Uri> photoUri = choosePhotoView.getPhotoUriList();
                if (photoUri != null && !photoUri.isEmpty()) {
                    SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, getString(R.string.dialog_default_title), getString(R.string.selected_file_delete_desc), null, getString(R.string.CAI_liability_dialog_positive_button), getString(R.string.dialog_negative_button), 0, 0, ChoosePhotoView.class.getName(), true);
                    return;
                }
            } else if (lifecycleDelegate.getView() instanceof TestimoneLayout) {
                TestimoneLayout view = (TestimoneLayout) lifecycleDelegate.getView();
                if (view.getNodeTestimoneInput().hasParticipants()) {
                    SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, getString(R.string.dialog_default_title), getString(R.string.form_delete_confirm_dialog_message), null, getString(R.string.CAI_liability_dialog_positive_button), getString(R.string.dialog_negative_button), 0, 0, TestimoneLayout.class.getName(), true);
                    return;
                }
            } else if (lifecycleDelegate.getView() instanceof CaiFormView) {
                CaiFormView caiCard = (CaiFormView) lifecycleDelegate.getView();
                if (caiCard.hasAnyValue()) {
                    SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, getString(R.string.dialog_default_title), getString(R.string.form_close_confirm_dialog_message), null, getString(R.string.CAI_liability_dialog_positive_button), getString(R.string.dialog_negative_button), 0, 0, CaiFormView.class.getName(), true);
                    return;
                }
            } else if (lifecycleDelegate.getView() instanceof CoverageView2) {
                CoverageView2 coverageView = (CoverageView2) lifecycleDelegate.getView();
                List<CoverageItem> inputList = coverageView.getCoverageInputList();
                if (inputList != null && !inputList.isEmpty()) {
                    SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, getString(R.string.dialog_default_title), getString(R.string.form_close_confirm_dialog_message), null, getString(R.string.CAI_liability_dialog_positive_button), getString(R.string.dialog_negative_button), 0, 0, CoverageView2.BACK_ACTION_KEY, true);
                    return;
                }
            }
        } else {
            // Controllo geolocalizzazione prima di andare al successivo
            if (lifecycleDelegate.getView() instanceof GeolocalizationView) {
                ReportStep payload = buildFormPayload(null);
                if (payload != null) {
                    boolean showPhoneConfirmation = payload.isPhoneRequired();
                    String phoneNo = payload.getPhone();
                    if (showPhoneConfirmation && !Validators.isValidPhoneNumber(phoneNo)) {
                        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, getString(R.string.incomplete_form), getString(R.string.checklist_phone_number_desc), null, null, null, 0, 0, CoverageView2.class.getName(), true);
                        return;
                    }
                }
            }

            if (lifecycleDelegate.getView() instanceof CoverageView2) {
                CoverageView2 coverageView = (CoverageView2) lifecycleDelegate.getView();
                List<CoverageItem> coverageItems = coverageView.getCoverageInputList();
                boolean showVehicleErrorMessage = coverageView.isVehicleRequired();
                int minNumVehicle = coverageView.getMaxNumbersOfVehicle();
                int size = coverageItems != null ? coverageItems.size() : 0;

                if (showVehicleErrorMessage && size == 0) {
                    SDDialogActivity.showSimpleDialog(getHostActivity(), getString(R.string.some_fields_are_wrong), getString(R.string.rca_activation_missing_vehicle));
                    return;
                }
                else if (size > minNumVehicle) {
                    SDDialogActivity.showSimpleDialog(getHostActivity(), getString(R.string.some_fields_are_wrong), getString(R.string.rca_activation_number_vehicle));
                    return;
                }
            }
        }

        // Back is sent as a "none" answer and sets confirmMode, so hidden steps keep going back.
        // Forward is a "yes" answer that carries the skip-next flag as its selected state.
        ReportStep payload = buildFormPayload(event);

        UserInput answer = null;
        if (event.isBack()) {
            answer = AnswerResolver.forNone(payload);

            confirmMode = true;
        } else {
            answer = AnswerResolver.forYes(payload);
            answer.setSelected(event.isSkipNext());

            confirmMode = false;
        }

        ItemData answerEvent = new ItemData(answer);
        answerEvent.setClass(getClass());
        EventBus.post(answerEvent);
    }

    /**
     * A failed download opens the no-connectivity screen when offline, otherwise an error dialog
     * owned by "PDF_DOCUMENT_ERROR_OWNER". Its button 1 or 3 later posts a back answer.
     */
    @Subscribe
    public void onConsumeNetworkDownloadPDFDocumentResponseEvent(PdfDownloadEvent event) {
        if (event.isSuccess()) {
            if (event.isOpenedExternally()) {
                // confirmMode decides what happens on return from the viewer: a back tap
                // through downloadPending, or a workflow refresh through returningFromActivity. It
                // is cleared here so the back tap is not repeated.
                if (confirmMode) {
                    confirmMode = false;
                    downloadPending = true;
                } else {
                    returningFromActivity = true;
                }
            }

            // The overlay is hidden before the viewer starts, whether or not the file was opened
            // externally.
            getHostActivity().hideLoadingOverlayIfShown();

            PDFViewerActivity.launchWithFileAndTitle(getHostActivity(), event.getFilePath(), event.getTitle(), false);
        } else {
            getHostActivity().hideLoadingOverlayIfShown();

            if (!DeviceUtils.isNetworkConnected(getHostActivity())) {
                NoConnectivityActivity.launch(getHostActivity(), getHostActivity().getTitle(), null, null);
            } else {
                SDDialogActivity.showErrorDialogForOwner(getHostActivity(), getString(R.string.dialog_default_title), getString(R.string.download_document_failure), event.getErrorCode(), "PDF_DOCUMENT_ERROR_OWNER");
            }
        }
    }

    /**
     * Only failures are handled here; successful responses are ignored by this fragment.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveRcaDetailsResponseEvent(NetworkTargetEvent event) {
        // Update UI on failure.
        if (!event.isSuccess()) {
            SDDialogActivity.showErrorDialogCancelable(getHostActivity(), getString(R.string.rca_error_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails());
        }
    }

    /**
     * On success the stored pendingFlowEvent is posted before the new load request, so the flow
     * event goes out first. The failure dialog uses getActivity() directly.
     */
    @Subscribe
    public void onConsumeNetworkRetrieveWorkflowResponseEvent(NetworkWorkflowResponseEvent event) {
        if (event.isOwnedBy(FlowFragment.class)) {
            getHostActivity().hideLoadingOverlayIfShown();

            if (event.isSuccess()) {
                if (pendingFlowEvent != null) {
                    EventBus.post(pendingFlowEvent);
                }

                EventBus.post(ClassEvent2.forClass(getClass()));
            } else {
                getHostActivity().hideLoadingOverlayIfShown();
                SDDialogActivity.showErrorDialogCancelable(getActivity(), getString(R.string.dialog_default_title), event.getErrorMessage(), event.getErrorCode(), event.getErrorDetails());
            }
        }
    }

    /**
     * Action 0 opens the photo chooser on ChoosePhotoView3 and the gallery on ChoosePhotoView.
     * Actions 100 and 101 go straight to camera or gallery when permitted, and other action types
     * are ignored.
     */
    @Subscribe
    public void onConsumePhotoViewEvent(PhotoView.PhotoClickEvent event) {
        if (event.getActionType() == 0) {
            if (lifecycleDelegate.getView() instanceof ChoosePhotoView3) {
                showPhotoDeleteDialog(event);
            } else if (lifecycleDelegate.getView() instanceof ChoosePhotoView) {
                handlePhotoPick(false);
            }
        } else if (event.getActionType() == 100) {
            if (hasPhotoPermissions()) openCameraCapture();
        } else if (event.getActionType() == 101) {
            if (canUseGallery()) openGalleryPicker();
        }

    }
    @Subscribe
    public void onConsumeReadContactsPermission(EmailSchermataView.EmailContextEvent event) {
        requestContactsPermission();
    }

    /**
     * Routes dialog button events by owner. Button 2 confirms, and 3 and 1 dismiss where they are
     * handled. Confirmed back-with-data dialogs post a "none" answer through a main-thread
     * Handler, so the answer goes out in a later message rather than during this handler.
     */
    @Subscribe
    public void onConsumeSDDialogFragmentEvent(SDDialogFragment.ButtonClickEvent event) {
        if (event.isOwnedBy(PhotoView.class)) {
            if (event.getButtonType() == 2) {
                handlePhotoPick(true);

            } else if (event.getButtonType() == 3) {
                handlePhotoPick(false);
            }
        }
        else if (event.isOwnedBy(ChoosePhotoView3.class) || event.isOwnedBy(ChoosePhotoView.class)) {
            if (event.getButtonType() == 2) {
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));
            }
        }

        else if (event.isOwnedBy(ShareProductActionView.class)) {
            if (event.getButtonType() == 2) {
                FlowActivity flowActivity = getHostActivity();
                View handle = flowActivity != null ? flowActivity.findViewById(R.id.bottom_modal_handle) : null;
                // Confirming on the share action opens MeldeTorActivity with a slide from the
                // bottom modal handle; the handle view may be null.
                SlidableActivity.startWithSlide(flowActivity, MeldeTorActivity.class, null, handle, 5, true);
            }
        }
        else if (event.matchesClassName(CoverageView2.CLASS_TAG)) {
            if (event.getButtonType() == 2) {
                // Confirming the coverage dialog only posts CoverageConfirmEvent; the coverage
                // view handles the rest.
                EventBus.post(new CoverageConfirmEvent());
            }

        }
        else if (event.matchesClassName("PDF_DOCUMENT_ERROR_OWNER")) {
            if (event.getButtonType() == 1 || event.getButtonType() == 3) {
                // Cancel
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));
            }
        } else if (event.matchesClassName(CoverageView2.BACK_ACTION_KEY)) {
            if (event.getButtonType() == 2) {
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));
            }
        }
        else if (event.isOwnedBy(AssistanceView.class)) {
            if (event.getButtonType() == 2) {
                // Confirming leave-for-assistance posts the open event in a later message, tagged
                // with the view class that asked.
                new Handler(Looper.myLooper()).post(() -> {
                    AssistanceOpenEvent event1 = new AssistanceOpenEvent();
                    event1.setClass(AssistanceView.class);
                    EventBus.post(event1);
                });
            } else if (event.getButtonType() == 3 || event.getButtonType() == 1) {
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));
            }
        } else if (event.isOwnedBy(AssistanceEmailView.class)) {
            if (event.getButtonType() == 2) {
                new Handler(Looper.myLooper()).post(() -> {
                    AssistanceOpenEvent event1 = new AssistanceOpenEvent();
                    event1.setClass(AssistanceEmailView.class);
                    EventBus.post(event1);
                });
            } else if (event.getButtonType() == 3 || event.getButtonType() == 1) {
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));
            }
        } else if (event.isOwnedBy(EmailResultView.class)) {
            if (event.getButtonType() == 2) {
                new Handler(Looper.myLooper()).post(() -> {
                    EventBus.post(new EmailNavigationEvent());
                });
            } else if (event.getButtonType() == 3 || event.getButtonType() == 1) {
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));
            }
        } else if (event.isOwnedBy(EmailSchermataView.class)) {
            if (event.getButtonType() == 2) {
                new Handler(Looper.myLooper()).post(() -> {
                    EventBus.post(new EmailNavigationEvent());
                });
            } else if (event.getButtonType() == 3 || event.getButtonType() == 1) {
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));
            }
        }
        else if (event.isOwnedBy(FnolView.class)) {
            if (event.getButtonType() == 2) {
                getHostActivity().showLoading();

                // Forward event.
                ReloadFlowEvent flow = new ReloadFlowEvent();
                flow.setClass(FlowFragment.class);

                // The reload event is not posted here; onResume posts it after the dialog activity
                // has closed and the fragment resumes.
                pendingEvent = flow;
            }
        }  else if (event.isOwnedBy(TestimoneLayout.class)) {
            if (event.getButtonType() == 2){
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));}
        } else if (event.isOwnedBy(CaiFormView.class)) {
            if (event.getButtonType() == 2){
                UserInput answer = AnswerResolver.forNone(ReportStep.empty());
                ItemData answerEvent = new ItemData(answer);
                answerEvent.setClass(getClass());
                new Handler(Looper.getMainLooper()).post(() -> EventBus.post(answerEvent));
            }
        } else if (event.matchesClassName("ADOBE_READER_NOT_INSTALLED_OWNER")) {
            // Button 2 opens the store page and marks returningFromActivity; button 3 opens the
            // viewer without a file.
            int buttonIndex = event.getButtonType();
            if (buttonIndex == 2) {
                openAdobeReader();
            } else if (buttonIndex == 3) {
                PDFViewerActivity.launch(getHostActivity(), false);
            }
        } else if (event.matchesClassName("NO_PDF_APPS_FOUND_OWNER")) {
            // Controlla quale pulsante è stato cliccato
            if (event.getButtonType() == 2) {
                openAdobeReader();
            }
        }

        else {
            if (!backConfirmShown) {
                LOG.warn("[onConsumeSDDialogFragmentEvent] NO MATCHING OWNER FOUND, doing nothing.");
                return;
            }

            backConfirmShown = false;

            if (event.getButtonType() == 3) { // Cancel
                // Cancel moves pendingFlowEvent into pendingEvent; onResume then posts it, clears
                // exitPrompt and presses back. Nothing happens if pendingFlowEvent is still null.
                pendingEvent = pendingFlowEvent;
            } else if (event.getButtonType() == 2) { // Confirm
                // Confirm clears exitPrompt so this back press goes through the non-prompting path
                // of isBackPressHandled.
                exitPrompt = false;
                getHostActivity().onBackPressed();
            }
        }
    }

    private void openAdobeReader() {
        returningFromActivity = true;
        AppStoreUtils.openAdobeReaderStore(getContext());
    }


    @Subscribe
    public void onConsumeShareContractEvent(ShareProductActionView.ShareProductEvent event) {
        ShareContractEvent event2 = new ShareContractEvent();
        event2.setClass(FlowFragment.class);

        EventBus.post(event2);
    }
    /**
     * Asks before leaving for assistance. The event's owner tag becomes the dialog owner, so the
     * answer returns to the AssistanceView or AssistanceEmailView branch above.
     */
    @Subscribe
    public void onConsumeUIActAssistenceRequestEvent(AssistanceRequestEvent event) {
        final String title = getString(R.string.warning_leave_document);
        final String message = getString(R.string.assistance_leave_dialog_message);
        final String confirmButton = getString(R.string.CAI_liability_dialog_positive_button);
        final String cancelButton = getString(R.string.dialog_negative_button);

        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, title, message, null, confirmButton, cancelButton, 0, 0, event.getOwnerTag(), true);
    }

    @Subscribe
    public void onConsumeUIActEmailConSchemataRequestEvent(EmailSchemataRequestEvent event) {
        final String title = getString(R.string.leave_schemata);
        final String message = getString(R.string.leave_schemata_message);
        final String confirmButton = getString(R.string.CAI_liability_dialog_positive_button);
        final String cancelButton = getString(R.string.dialog_negative_button);

        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, title, message, null, confirmButton, cancelButton, 0, 0, event.getOwnerTag(), true);
    }

    @Subscribe
    public void onConsumeUIFlowForwardIntentEvent(IntentEvent event) {
        getHostActivity().startActivity(event.getIntent());
    }

    /**
     * Offers a retry when claim sync fails. The FnolView owner's confirm shows loading and queues
     * a ReloadFlowEvent for the next resume.
     */
    @Subscribe
    public void onConsumeUIOpenFNOLEvent(FnolView.OpenEvent event) {
        getHostActivity().hideLoadingOverlayIfShown();

        String title = getString(R.string.claim_synch_error_title);
        String message = getString(R.string.claim_synch_error_message);
        String positiveButtonTitle = getString(R.string.save_document_dialog_confirm_title);
        String negativeButtonTitle = getString(R.string.dialog_negative_button);

        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, title, message, null, positiveButtonTitle, negativeButtonTitle, 0, 0, event != null ? (event.getOwnerTag()) : FnolView.class.getName(), false);
    }

    /**
     * Vehicles without data are ignored; otherwise plate and model fill the removal message, and
     * the dialog answer is routed by the event's class name.
     */
    @Subscribe
    public void onConsumeUIRcaRemoveVehicleClickEvent(UiEventQuote event) {
        CoverageItem vehicle = event.getQuote();
        if (vehicle != null) {
            Object[] addressTokens = new Object[]{vehicle.getPlate(), vehicle.getModel()};

            final String title = getString(R.string.rca_activation_remove_vehicle);
            final String message = getString(R.string.rca_activation_remove_message, addressTokens);
            final String confirmButton = getString(R.string.action_done);
            final String cancelButton = getString(R.string.dialog_negative_button);

            SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, title, message, null, confirmButton, cancelButton, 0, 0, event.getClassName(), true);
        }
    }

    /**
     * Builds a single-choice list from the country entries, preselects the current country when
     * one is given, and reports the pick through onOptionSelected.
     */
    public void onConsumeUIShowCountrySelectorRequestEvent(ItemTagUiEvent event) {
        CountryList countries = event.getItem();
        CountryList.Country selected = event.getTag();

        SortOptionsDialogFragment.SortOptionsBuilder builder = new SortOptionsDialogFragment.SortOptionsBuilder((DialogHost) getActivity());
        builder.setTitle(null);
        int sizeC = countries.getCountries().size();
        List<SortOptionsDialogFragment.SortOption> uiOptions = new ArrayList<>(sizeC);
        for (int i = 0; i < sizeC; i++) {
            uiOptions.add(countries.getCountries().get(i));
        }
        builder.setOptions(uiOptions);
        if (selected != null) {
            builder.setSelectedIndex(CountryList.indexOf(countries.getCountries(), selected));
        }
        builder.setListener(this);
        builder.showDialog();
    }

    @Override
    public void onOptionSelected(DialogInterface dialog, int which, SortOptionsDialogFragment.SortOption option) {
        // The chosen option is cast to CountryList.Country, which holds because the list was
        // filled only with countries, and it is posted in a later main-thread message.
        new Handler(Looper.getMainLooper()).post(() -> {
            EventBus.post(new TagUiEvent((CountryList.Country) option));
        });
    }

    @Subscribe
    public void onConsumeUIShowErrorDialogEvent(NamedValueEvent event) {
        SDDialogActivity.showErrorDialogCancelable(getHostActivity(), event.getName(), event.getValue(), event.getCount(), event.isEnabled());
    }

    /**
     * Forwards pendingFlowEvent under the same rule as isBackPressHandled, starts the activity
     * matched by name in any case, then always finishes the flow. This holds even for an empty or
     * unknown name and for the temporary theft-notification id, which starts nothing.
     */
    @Subscribe
    public void onConsumeUIStartModalActivityEvent(StartModalActivityEvent event) {
        String activity = event.getActivityName();
        if (!TextUtils.isEmpty(activity)) {
            // Forward pending event if required.
            if (pendingFlowEvent != null) {
                if ((workflowFinished || !autoAdvance)) {
                    EventBus.post(pendingFlowEvent);
                }
            }

            // Start activity.
            if ("ACT_TROVA_LA_MIA_AUTO".equalsIgnoreCase(activity)) {
                FenlaTorWithRtpActivity.launch(getHostActivity());
            } else if ("ACT_LISTA_VIAGGI".equalsIgnoreCase(activity)) {
                TripsActivity.start(getHostActivity());
            } else if ("ACT_GEOFENCING".equalsIgnoreCase(activity)) {
                GeofencingActivity.launch(getHostActivity());
            } else if ("ACT_GEOLOCAL_OBU".equalsIgnoreCase(activity)) {
                getHostActivity().clearExitTransition();
                BaseMyAllianzActivity.startActivity4(getHostActivity(), FenlaTorWithObuActivity.class);
            } else if ("ACT_DISABILITAZIONE_TEMPORANEA_NOTIFICA_FURTO".equalsIgnoreCase(activity)) {
            }
        }

        // Finally close this flow.
        getHostActivity().finishFlow();
    }

    /**
     * Tracks the theft-notification screen view, then asks for confirmation with title and message
     * matching the requested state; the answer returns to the event's class name.
     */
    @Subscribe
    public void onConsumeUITheftNotificationConfirmationPromptEvent(MaintenanceNoticeView.LoadingStateEvent event) {
        getHostActivity().hideLoadingOverlayIfShown();

        boolean isTheftEnabled = event.isActive();

        showTheftNotification(isTheftEnabled);

        String title = isTheftEnabled ? getString(R.string.theft_notification_activate_title) : getString(R.string.theft_notification_disable_title);
        String message = isTheftEnabled ? getString(R.string.theft_notification_activate_message) : getString(R.string.theft_notification_disable_message);
        String buttonTitle = getString(R.string.action_ok);
        String cancelButtonTitle = getString(R.string.dialog_negative_button);
        SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, title, message, null, buttonTitle, cancelButtonTitle, 0, 0, event.getClassName(), false);
    }

    /**
     * Applies the same phone and vehicle-count checks as a forward navigation before submitting. A
     * homepage button instead sets closeAfterAction and presses back, which still shows the exit
     * dialog while exitPrompt is on and the flow is unfinished.
     */
    @Subscribe
    public void onConsumeWorkflowButtonEvent(WorkflowButton.ButtonClickEvent event) {

        if (lifecycleDelegate.getView() instanceof GeolocalizationView) {
            ReportStep payload = buildFormPayload(null);
            if (payload != null) {
                boolean showPhoneConfirmation = payload.isPhoneRequired();
                String phoneNo = payload.getPhone();
                if (showPhoneConfirmation && !Validators.isValidPhoneNumber(phoneNo)) {
                    SDDialogActivity.showDialogWithEventOwner(getHostActivity(), -1, getString(R.string.incomplete_form), getString(R.string.checklist_phone_number_desc), null, null, null, 0, 0, CoverageView2.class.getName(), true);
                    return;
                }
            }
        }

        if (lifecycleDelegate.getView() instanceof CoverageView2) {
            CoverageView2 coverageView = (CoverageView2) lifecycleDelegate.getView();
            List<CoverageItem> coverageItems = coverageView.getCoverageInputList();
            boolean showVehicleErrorMessage = coverageView.isVehicleRequired();
            int minNumVehicle = coverageView.getMaxNumbersOfVehicle();
            int size = coverageItems != null ? coverageItems.size() : 0;

            if (showVehicleErrorMessage && size == 0) {
                SDDialogActivity.showSimpleDialog(getHostActivity(), getString(R.string.some_fields_are_wrong), getString(R.string.rca_activation_missing_vehicle));
                return;
            } else if (size > minNumVehicle) {
                SDDialogActivity.showSimpleDialog(getHostActivity(), getString(R.string.some_fields_are_wrong), getString(R.string.rca_activation_number_vehicle));
                return;
            }
        }

        if (!event.isGoToHomepage()) {
            confirmMode = false;
            // Clears confirmMode so a hidden next step is not treated as part of a back
            // navigation.
            UserInput answer = AnswerResolver.forYes(buildFormPayload(null));

            ItemData answerEvent = new ItemData(answer);
            answerEvent.setClass(getClass());

            EventBus.post(answerEvent);
        } else {
            closeAfterAction = true;
            getHostActivity().onBackPressed();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (lifecycleDelegate != null) {
            lifecycleDelegate.onLowMemory();
        }
    }

    /**
     * Inflates the data-bound layout and keeps the binding so onDestroy can unbind it.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return (binding = (PlainBase) DataBindingUtil.inflate(inflater, R.layout.plain_base_second, parent, false)).getRoot();
    }

    @Override public void onDestroy() {
        super.onDestroy();

        if (lifecycleDelegate != null) {
            lifecycleDelegate.onDestroy();
        }

        if (binding != null) {
            binding.unbind();
        }
    }

    /**
     * Selecting a point of interest submits the geolocator payload at once, without waiting for a
     * navigation tap.
     */
    @Subscribe
    public void onGeolocatorPOISelected(GeolocatorView.GeolocatorLoadedEvent event) {
        UserInput answer = AnswerResolver.forYes(buildFormPayload(null));

        ItemData answerEvent = new ItemData(answer);
        answerEvent.setClass(getClass());

        EventBus.post(answerEvent);
    }

    /**
     * An email response addressed to this fragment hides the overlay shown by sendEmailRequest and
     * reloads the current step.
     */
    @Subscribe
    public void onNetworkWorkflowActEmailResponseEvent(EmailResponse event) {
        if (isActive() && event.isOwnedBy(FlowFragment.class)) {
            getHostActivity().hideLoadingOverlayIfShown();

            refreshWorkflow();
        }
    }

    /**
     * Disposing here stops refresh posts while the fragment is paused; onResume creates a new
     * timer each time.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Stop refresh timer.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

        if (lifecycleDelegate != null) {
            lifecycleDelegate.onPause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        if (getHostActivity().isAgentBannerVisible()) {
            getHostActivity().animateAgentBannerIn();
        }

        // Post a refresh event every 10 minutes.
        final EmptyRequestEvent refreshEvent = EmptyRequestEvent.create();

        // Observable.interval first emits after one full period, so the first refresh comes ten
        // minutes after resume. Every tick posts the same refresh event instance, and connect()
        // starts the timer and returns the handle kept in disposable.
        disposable = Observable.interval(10, TimeUnit.MINUTES, RxCallables.getSingleScheduler())
                .map(sequence -> {
                    EventBus.post(refreshEvent);
                    return Boolean.TRUE;
                })
                .subscribeOn(RxCallables.getSingleScheduler())
                .publish()
                .connect();

        setHostToggle(true);
        setHostValue(R.drawable.ic_ml_close_24dp);

        setHostRes(2);

        if (lifecycleDelegate != null) {
            lifecycleDelegate.onResume();
        }

        // Coming back from an external activity: a finished flow rebuilds pendingFlowEvent and
        // presses back, which posts it and leaves because workflowFinished skips the exit prompt.
        // An unfinished flow reloads the current step instead.
        if (returningFromActivity) {
            returningFromActivity = false;

            if (workflowFinished) {
                pendingFlowEvent = new ValueDataEvent(startTime);
                pendingFlowEvent.setClass(FlowActivity.class);

                getHostActivity().onBackPressed();
            } else {
                refreshWorkflow();
            }
        }
        // Repeats the back tap that was interrupted by opening a PDF during a back navigation.
        if (downloadPending) {
            downloadPending = false;

            NavigationBarView navigation_bar = getHostActivity().findViewById(R.id.navigation_bar);
            if (navigation_bar != null) {
                navigation_bar.clickBack();
            }
        }

        // Forward pending event if available.
        if (pendingEvent != null) {
            // A pending flow event also closes the flow.
            if (pendingEvent instanceof ValueDataEvent) {
                EventBus.post(pendingEvent);
                pendingEvent = null;

                // exitPrompt is cleared after posting so the following back press closes without
                // asking again.
                exitPrompt = false;

                getHostActivity().onBackPressed();
            }

            else {
                EventBus.post(pendingEvent);
                pendingEvent = null;
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();

        if (lifecycleDelegate != null) {
            lifecycleDelegate.onStart();
        }
    }
    @Override
    public void onStop() {
        super.onStop();

        if (lifecycleDelegate != null) {
            lifecycleDelegate.onStop();
        }
    }
    /**
     * delegate must exist before onResume, which forwards lifecycle calls to it and may refresh
     * the workflow.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lifecycleDelegate = new FlowViewDelegate((ViewGroup) view, null);
        lifecycleDelegate.onCreate(savedInstanceState);

        if (getHostActivity().isAgentBannerVisible()) {
            setHostToolbarVisible(true);
        }
    }
    /**
     * Reloads the current step by submitting an empty "yes" answer.
     */
    public void refreshWorkflow() {
        UserInput answer = AnswerResolver.forYes(ReportStep.empty());
        ItemData answerEvent = new ItemData(answer);
        answerEvent.setClass(getClass());

        EventBus.post(answerEvent);
    }

    // Function to open the gallery for selecting an image
    public void openGalleryPicker() {
        // Offers a content chooser for any image type, with the media store pick intent added as
        // an extra choice; the result arrives in onActivityResult under request code 101.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");

        Intent takePictureIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        takePictureIntent.setType("image/*");

        Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.chooser_select_photo_title));
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{takePictureIntent});

        startActivityForResult(chooserIntent, 101);
    }

    // URI della foto scattata con la fotocamera
    private Uri photoUri;

    // Function to open the camera for capturing an image
    public void openCameraCapture() {
        // Creates an empty target file named img_<currentTimeMillis>.jpg in the app Pictures
        // directory and passes its FileProvider URI to the camera as EXTRA_OUTPUT. Any missing
        // context, directory or URI only logs and returns.
        Context context = getHostActivity();
        if (context == null) {
            LOG.error("Activity is null, cannot proceed.");
            return;
        }

        File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (externalFilesDir == null) {
            LOG.error("External files directory is null: cannot proceed");
            return;
        }

        if (!externalFilesDir.exists()) {
            externalFilesDir.mkdirs();
        }

        String imageFileName = "img_" + System.currentTimeMillis() + ".jpg";
        File photoFile = new File(externalFilesDir, imageFileName);
        // A file with the same millisecond name is removed so the camera writes into a fresh file.
        if (photoFile.exists()) {
            photoFile.delete();
        }

        Context appContext = MainApplication.getInstance().getApplicationContext();
        if (appContext == null) {
            LOG.error("Application context is null, cannot proceed.");
            return;
        }

        photoUri = FileProvider.getUriForFile(appContext, "it.allianz.allianznow.fileprovider", photoFile);
        if (photoUri == null) {
            LOG.error("FileProvider URI is null, cannot proceed.");
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

        // When no app can handle the capture intent, only a warning is logged and the user sees no
        // response.
        if (takePictureIntent.resolveActivity(context.getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 101);
        } else {
            LOG.warn("No application found to handle the camera intent.");
        }
    }
}
