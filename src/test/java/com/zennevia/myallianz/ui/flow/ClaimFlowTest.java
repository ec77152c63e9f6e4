/*
 * Covers the car claim workflow in two ways: a full Robolectric walk from the policy carousel that
 * leaves the claim at the photo step, resumes its saved draft, sends it and reads the result back
 * from the backend's store and from the claims list; and smaller tests that build workflow JSON by
 * hand, resolve nodes through FlowWorkflow's handlers and check the node views or the mapped claim
 * fields. leaveClaimAtThePhotos and addPhotos are the shared steps of the walk, and the first is
 * public and static so other test classes can call it. The walk needs the location shadow with a
 * fix set before any screen opens, and a sized, natively drawn screen so the place step's map gets
 * a height.
 */
package com.zennevia.myallianz.ui.flow;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import analytics.Analytics2;
import app.claim.AnswerResolver;
import app.claim.ReportStep;
import app.event.BaseEvent2;
import app.event.UiAddressEvent;
import app.home.ClaimsStatusFragmentTest;
import app.mapper.ClaimMapper;
import app.nodeview.NodeViewFactory;
import app.response.LabeledResponse;
import app.session2.FlowContext;
import app.workflow.FlowWorkflow;
import backend.BackendServer;
import com.zennevia.extra.utils.GsonFactory;
import com.zennevia.extra.views.SDDialogActivity;
import com.zennevia.myallianz.AppStart;
import com.zennevia.myallianz.DeviceLocationShadow;
import com.zennevia.myallianz.R;
import com.zennevia.myallianz.TestSession;
import com.zennevia.myallianz.extmodule.model.flow.FlowSessionData;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ActionItem;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.ClaimDetails;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.FlowDefinition;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.QuestionItem;
import com.zennevia.myallianz.ui.flow.view.act.GeolocatorView;
import com.zennevia.myallianz.ui.flow.view.act.NoModuleView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.zip.ZipInputStream;
import javax.imageio.ImageIO;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 16: the car claim workflow of a policy, opened from its use case in the policy carousel,
 * walked node by node; left half way, its draft (kept in the database) is resumed and the claim sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "it-rIT")
public class ClaimFlowTest {

    /**
     * Starts the backend before each test; login and the flows read their data from it.
     */
    @Before
    public void start() throws Exception {
        TestSession.startBackend();
        AppStart.installPlayServices();
    }

    /**
     * Logs out and stops the backend after each test, so no session or draft login carries into
     * the next one.
     */
    @After
    public void stop() {
        TestSession.logOut();
        BackendServer.stop();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "it-rIT-w411dp-h891dp", shadows = DeviceLocationShadow.class)
    public void walksAClaimToTheFnolThroughItsSavedDraft() throws Exception {
        // Set before any screen opens, so the place step finds this fix once permission is
        // allowed; the sent claim's geolocalization must carry these same numbers.
        TestSession.deviceFixAt(45.4642, 9.19);
        Activity main = TestSession.openMain("10000001", "Mario.2026!");
        Activity flow = TestSession.openPolicies(main, "Fiat Panda");
        View screen = flow.getWindow().getDecorView();
        // Leaves the claim at the photo step with Esci, which keeps a draft that the next tap on
        // the use case offers to resume.
        leaveClaimAtThePhotos(flow);

        // Left at the photos (back to the carousel), the claim offers the draft left behind when
        // tapped again, and resumes it at the photos.
        assertTrue(TestSession.texts(screen).toString(), TestSession.tap(screen, "Denuncia un sinistro auto"));
        // The dialog screen comes on top: the flow pauses while it shows and resumes when it closes.
        Intent offer = TestSession.nextScreen(flow, SDDialogActivity.class);
        // The pause is driven by hand before the dialog screen appears, and the resume after it
        // closes, so the flow sees the pause and resume pair a device would give around the
        // dialog.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(flow);
        Activity dialog = TestSession.show(offer);
        TestSession.waitFor(() -> TestSession.find(dialog.getWindow().getDecorView(), "Riprendi") != null);
        TestSession.tap(dialog.getWindow().getDecorView(), "Riprendi");
        TestSession.waitFor(dialog::isFinishing);
        // performResume is not public, so it is reached by reflection; the boolean and reason
        // string must match the parameters the runtime's Activity declares, or the call fails.
        ReflectionHelpers.callInstanceMethod(Activity.class, flow, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, true), ReflectionHelpers.ClassParameter.from(String.class, "resume"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Foto dei danni"));
        // Exactly one draft must be stored for the user after resuming, the same one that was left
        // at the photos.
        assertEquals(1, Analytics2.getInstance().getDatabaseRepository().getUseCaseDrafts("10000001", "10000001").size());
        // Adds one gallery PNG and one camera JPEG, so the claim carries two photos.
        addPhotos(flow);
        TestSession.click(screen.findViewById(R.id.nextarrow));
        // The send button appears only on the summary step reached after the photos.
        TestSession.waitFor(() -> screen.findViewById(R.id.sendButton) != null);
        assertTrue(TestSession.tap(screen, "Invia"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Denuncia inviata"));
        // A height above zero shows the confirmation is laid out, not just present in the view
        // hierarchy.
        assertTrue(TestSession.find(screen, "Denuncia inviata").getHeight() > 0);
        // A sent claim opens no "Sincronizzazione non riuscita" dialog.
        Intent after = TestSession.nextScreen(flow, SDDialogActivity.class);
        // No dialog at all also passes; if one was started, it must not be the sync failure.
        assertTrue(after == null || !TestSession.texts(TestSession.show(after).getWindow().getDecorView())
                .contains("Sincronizzazione non riuscita"));
        // sent, the claim leaves no draft: started again, it asks its first question, with no "Pratica in sospeso"
        flow.onBackPressed();
        // Back from the sent claim returns to the carousel, where the use case tile shows again.
        TestSession.waitFor(() -> TestSession.find(screen, "Denuncia un sinistro auto") != null);
        assertTrue(TestSession.tap(screen, "Denuncia un sinistro auto"));
        // Starting the claim again must open its first question and no dialog screen, which shows
        // sending removed the draft.
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Il veicolo è in grado di circolare?"));
        assertTrue(TestSession.nextScreen(flow, SDDialogActivity.class) == null);

        // The backend keeps each received claim in the user's fnols array; one send must give
        // exactly one.
        JsonArray fnols = BackendServer.store().user("10000001").getAsJsonArray("fnols");
        assertEquals(1, fnols.size());
        assertEquals("Denuncia un sinistro auto",
                fnols.get(0).getAsJsonObject().getAsJsonObject("_request").get("usecaseValue").getAsString());
        // Policy number, scope and plate are never typed; they come from the car policy the claim
        // was started on.
        assertEquals(500100200L, fnols.get(0).getAsJsonObject().getAsJsonObject("_request").get("policyNumber").getAsLong());
        assertEquals("MOTOR", fnols.get(0).getAsJsonObject().getAsJsonObject("_request").get("scope").getAsString());
        assertEquals("GA123BC", fnols.get(0).getAsJsonObject().getAsJsonObject("_request").get("plate").getAsString());
        // the two photos reached the claim in one zip
        JsonArray zips = fnols.get(0).getAsJsonObject().getAsJsonArray("attachments");
        // Both photos travel in a single attachment, a Base64-encoded zip.
        assertEquals(1, zips.size());
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(
                Base64.getDecoder().decode(zips.get(0).getAsJsonObject().get("_data").getAsString())));
        // Three reads in order: the first two must find entries and the third the end of the zip,
        // so it holds exactly two files.
        assertTrue(zip.getNextEntry() != null && zip.getNextEntry() != null && zip.getNextEntry() == null);
        // A newly received claim is stored in the open state.
        assertEquals("APERTA", fnols.get(0).getAsJsonObject().get("state").getAsString());
        // the place step's node carries the device's fix
        JsonObject place = fnols.get(0).getAsJsonObject().getAsJsonObject("_request").getAsJsonArray("nodes").get(0)
                .getAsJsonObject().getAsJsonObject("userInputs").getAsJsonObject("geolocalization");
        // The first node of the request is expected to hold the place step's input, with the fix
        // set at the start of the test.
        assertEquals(45.4642, place.get("latitude").getAsDouble(), 1e-6);
        assertEquals(9.19, place.get("longitude").getAsDouble(), 1e-6);

        // opened from "Segnalazioni", the sent claim shows the two photos sent; only viewed, it offers no "Procedi"
        flow.onBackPressed();
        TestSession.waitFor(() -> TestSession.find(screen, "Denuncia un sinistro auto") != null);
        flow.onBackPressed();
        TestSession.closeFinished();
        // Reuses the claims-list steps of ClaimsStatusFragmentTest on the same main screen.
        View claims = ClaimsStatusFragmentTest.followTheClaims(main);
        assertTrue(TestSession.tap(claims, "Segnalazioni"));
        TestSession.waitFor(() -> TestSession.find(claims, "FN1001") != null);
        assertTrue(TestSession.tap(claims, "FN1001"));
        TestSession.waitFor(() -> TestSession.texts(claims).contains("Foto dei danni"));
        ViewGroup grid = claims.findViewById(R.id.photo_grid);
        // Both thumbnails must have drawables, meaning the two sent photos were loaded back, not
        // only their slots laid out.
        TestSession.waitFor(() -> grid.getChildCount() == 2 && ((ImageView) grid.getChildAt(0).findViewById(R.id.rivPhotoThumbnail)).getDrawable() != null
                && ((ImageView) grid.getChildAt(1).findViewById(R.id.rivPhotoThumbnail)).getDrawable() != null);
        // A sent claim only viewed from the list must not offer to go on.
        assertTrue(TestSession.find(claims, "Procedi") == null);
    }

    /**
     * At the photos, the user adds a PNG the gallery picker gives and a photo the camera app takes
     * (written to the file the app handed it).
     */
    private static void addPhotos(Activity flow) throws Exception {
        // The gallery pick is served from this uri, with a fresh PNG stream on each read.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(picked, () -> new ByteArrayInputStream(png.toByteArray()));
        // as on a phone, the empty uri of the grid's add slot has no content: reading it fails
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(Uri.EMPTY, () -> new InputStream() {
            @Override
            public int read() throws IOException {
                // Opening the empty uri succeeds; the failure comes on the first read of the
                // stream.
                throw new FileNotFoundException("No content provider: " + Uri.EMPTY);
            }
        });
        // Registers an activity for ACTION_IMAGE_CAPTURE so the camera intent resolves to
        // something the flow can start.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Clears earlier started activities so the next intent read is the gallery picker.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        TestSession.click(flow.findViewById(R.id.galleryButton));
        TestSession.idle(5);
        // Answers the gallery picker with RESULT_OK and the registered uri.
        TestSession.returnFromOtherApp(flow, shadowOf(flow).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // the camera asks for its permission first; allowed, a second tap opens it
        TestSession.click(flow.findViewById(R.id.cameraButton));
        TestSession.allowPermissions(flow);
        // Only this second tap, made after the permission is granted, starts the camera intent
        // read below.
        TestSession.click(flow.findViewById(R.id.cameraButton));
        TestSession.idle(5);
        Intent shot = shadowOf(flow).getNextStartedActivity();
        // The camera intent carries its output uri in EXTRA_OUTPUT; an 80 by 60 JPEG is written
        // there, as a camera app would.
        try (OutputStream out = flow.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        // RESULT_OK comes with no data, since the photo is read from the file the app handed out.
        TestSession.returnFromOtherApp(flow, shot, Activity.RESULT_OK, null);
    }

    /** Each node type of the workflows, mapped by the workflow's handler, builds its own view. */
    @Test
    public void eachNodeTypeBuildsItsView() {
        // Types starting with QUE_ become questions and the rest actions, so both handler kinds
        // are checked.
        String[] types = {"ACT_FNOL", "ACT_CHOOSE_PHOTO", "ACT_CHOOSE_PHOTO_ONLY", "ACT_ASSISTENCE",
                "ACT_ASSISTENCE_EMAIL", "ACT_FINE", "ACT_GEOLOCATOR", "ACT_GEOLOCALIZATION", "ACT_COVERAGE", "ACT_CHECKLIST",
                "ACT_TESTIMONE", "ACT_EMERGENZA_ESTERO", "ACT_LINK_WEBVIEW", "ACT_NO_MODULO_CAI",
                "ACT_EMAIL_CON_SCHERMATA", "QUE_DOMANDA_SI_NO", "QUE_DOMANDA_NORMALE",
                "QUE_DOMANDA_HTML", "QUE_DOMANDA_NUMERO_VEICOLI"};
        StringBuilder actions = new StringBuilder();
        StringBuilder questions = new StringBuilder();
        // Keys start at 1 to match keyStart; for example key 5 takes types[4],
        // ACT_ASSISTENCE_EMAIL, and each node's only answer leads to key 1.
        for (int key = 1; key <= types.length; key++) {
            String type = types[key - 1];
            StringBuilder to = type.startsWith("QUE_") ? questions : actions;
            // A comma goes before every entry but the first in its builder, so each array stays
            // valid JSON.
            to.append(to.length() > 0 ? "," : "").append("{\"key\":").append(key).append(",\"type\":\"").append(type)
                    .append("\",\"id\":\"").append(type).append("\",\"sTitleUsecase\":\"Passo\",\"sTitleSummary\":\"Passo\"")
                    .append(",\"sQuestion\":\"Domanda?\",\"answers\":[{\"ord\":1,\"text\":\"Sì\",\"to\":1,\"value\":\"S\"}]}");
        }
        // The same text is parsed by Gson for the items and by FlowWorkflow for the context, so
        // both see the same nodes.
        String json = "{\"Data\":{\"keyStart\":1,\"actions\":[" + actions + "],\"questions\":[" + questions
                + "],\"usecases\":[],\"links\":[]}}";
        FlowDefinition definition = GsonFactory.createGson(false).fromJson(json, LabeledResponse.class).getData();
        FlowContext context = FlowWorkflow.create(json, "node_types.ser");
        // A plain FragmentActivity set up by Robolectric and given the app theme hosts the node
        // views; the theme is set before any view is built.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        List<String> failed = new ArrayList<>();
        for (ActionItem item : definition.getActions()) {
            // Actions resolve through the flow handler for their type, and questions below through
            // the variable handler.
            check(activity, item.getType(), context.getFlowHandler(item.getType()).resolve(context, item, false), failed);
        }
        for (QuestionItem item : definition.getQuestions()) {
            check(activity, item.getType(), context.getVariableHandler(item.getType()).resolve(context, item, false), failed);
        }
        // Failures are collected rather than asserted one by one, so the message names every type
        // without a view.
        assertTrue("no view for " + failed, failed.isEmpty());
    }

    private static void check(FragmentActivity activity, String type, FlowSessionData data, List<String> failed) {
        View view = NodeViewFactory.createNodeView(activity, type, data, true);
        // Both a null view and the NoModuleView fallback count as no view for the type.
        if (view == null || view instanceof NoModuleView) {
            failed.add(type);
        }
    }

    /** The summary of a garage picked on the map keeps its postal code apart from its province. */
    @Test
    public void pickedGarageSummaryKeepsItsZipCode() {
        // A workflow with a single geolocator action at key 1, enough to resolve its node.
        String json = "{\"Data\":{\"keyStart\":1,\"actions\":[{\"key\":1,\"type\":\"ACT_GEOLOCATOR\",\"id\":\"G\"}],"
                + "\"questions\":[],\"usecases\":[],\"links\":[]}}";
        ActionItem item = GsonFactory.createGson(false).fromJson(json, LabeledResponse.class).getData().getActions().get(0);
        FlowContext context = FlowWorkflow.create(json, "garage.ser");
        // The stored answer for key 1 is a garage summary with province MI and postal code 20121
        // as separate arguments.
        context.putUserInput(1, AnswerResolver.forUnknown(ReportStep.ofSummaryDetails(45.46, 9.19, "Officina Rossi",
                "Via Roma 1", "Milano", "MI", "20121", "02 123456", "Carrozzeria", null, null, null, null, null, null, 1.5)));
        // Resolving with true builds the node from the stored answer; Gson then turns it into a
        // tree so sZipCodeValue can be read.
        Object node = context.getFlowHandler("ACT_GEOLOCATOR").resolve(context, item, true).getNode();
        // The postal code must come back as 20121, not merged into the province.
        assertEquals("20121", GsonFactory.createGson(false).toJsonTree(node).getAsJsonObject().get("sZipCodeValue").getAsString());
    }

    /** The garage the geolocator answers with keeps each of its fields for the step's answer. */
    @Test
    public void geolocatorGarageKeepsEachField() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // The view is built straight on the themed activity, with no flow around it.
        GeolocatorView view = new GeolocatorView(activity);
        UiAddressEvent garage = BaseEvent2.create(UiAddressEvent.class);
        garage.setDescription("Officina Rossi");
        garage.setStreet("Via Roma 1");
        garage.setMunicipality("Milano");
        garage.setProvince("MI");
        garage.setPostalCode("20121");
        garage.setPhone("02 123456");
        garage.setType("CARROZZERIA");
        garage.setUuid("U1");
        garage.setCode("C1");
        garage.setFax("02 654321");
        garage.setEmail("officina@example.com");
        garage.setFacebook("fb/rossi");
        // The event is fed as a network response; the joined string checks all twelve fields in
        // order, so a shifted field shows up in the failure message.
        view.onConsumeNetworkActGeolocatorResponseEvent(garage);
        assertEquals("Officina Rossi|Via Roma 1|Milano|MI|20121|02 123456|CARROZZERIA|U1|C1|02 654321|officina@example.com|fb/rossi",
                String.join("|", view.getNameValue(), view.getAddressValue(), view.getCityValue(), view.getProvinceValue(),
                        view.getZipCodeValue(), view.getPhoneNoValue(), view.getTypeValue(), view.getUUIDValue(),
                        view.getCodeValue(), view.getFaxValue(), view.getEmailValue(), view.getWebfbValue()));
    }

    /** The answers of the form without CAI reach the claim each in its own field. */
    @Test
    public void formWithoutCaiKeepsEachAnswerInTheClaim() {
        // A single form-without-CAI action, flagged to appear in the summary.
        String json = "{\"Data\":{\"keyStart\":1,\"actions\":[{\"key\":1,\"type\":\"ACT_NO_MODULO_CAI\",\"id\":\"C\","
                + "\"bInSummary\":true}],\"questions\":[],\"usecases\":[],\"links\":[]}}";
        FlowContext context = FlowWorkflow.create(json, "cai.ser");
        // These context values are set before the claim is mapped; the test reads only the form's
        // answers.
        context.putValue(11, 500100200L);
        context.putValue(14, 1L);
        context.putValue(15, 1L);
        context.putUserInput(1, AnswerResolver.forUnknown(ReportStep.ofVehicle("Nessun ferito", "Paraurti rotto",
                "500100999", "Tamponamento in coda", "Nessuna")));
        // buildClaim maps the whole context; the first node's userInputs must hold the form, whose
        // injuries and material damages are the first two arguments given to ofVehicle.
        ClaimDetails cai = ClaimMapper.buildClaim(context).getNodes().get(0).getUserInputs().getNoModuloCai();
        assertEquals("Nessun ferito", cai.getInjuries());
        assertEquals("Paraurti rotto", cai.getMaterialDamages());
    }

    /** From the carousel, starts a car claim, walks it to the photos and goes back to the carousel. */
    public static void leaveClaimAtThePhotos(Activity flow) throws Exception {
        View screen = flow.getWindow().getDecorView();
        TestSession.waitFor(() -> TestSession.find(screen, "Denuncia un sinistro auto") != null);
        assertTrue(TestSession.tap(screen, "Denuncia un sinistro auto"));
        // Answering Sì to the first question leads to the place step; No leads to the tow truck,
        // as AssistanceFlowTest shows.
        TestSession.waitFor(() -> TestSession.find(screen, "Sì") != null);
        TestSession.tap(screen, "Sì");
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Dove è successo?"));
        // the place step asks for the device's location; allowed, it shows it on its map
        TestSession.allowPermissions(flow);
        View map = screen.findViewById(R.id.geolocalization_map);
        // isShown and a positive height need the caller's sized, natively drawn configuration.
        assertTrue(map.isShown() && map.getHeight() > 0);
        assertTrue(TestSession.tap(screen, "Procedi"));
        TestSession.waitFor(() -> TestSession.texts(screen).contains("Foto dei danni"));
        // back asks first; "Esci" leaves and keeps the claim's draft
        flow.onBackPressed();
        // The back press opens a dialog first; the wait then confirms the carousel tile is shown
        // again.
        TestSession.answerDialog(flow, "Esci");
        TestSession.waitFor(() -> TestSession.find(screen, "Denuncia un sinistro auto") != null);
    }
}
