/*
 * Robolectric tests of event targeting and of Parcel round trips for several event classes.
 * setClass sets a target, and matchesClass and isTargetedTo check it. linkToRequest and bind carry
 * the request's target over to a response. Each parcel test fills an event and sends it through
 * throughParcel, which writes it, rewinds and rebuilds it with the class's CREATOR. The test then
 * checks that target, status and payload survived.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.PollingSettings;
import com.zennevia.myallianz.extmodule.model.network.dataobjects.RequestContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A response reaches the screen that posted its request, also after a trip through a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class EventRoutingTest {

    /**
     * An empty class used only as a target identity.
     */
    static class RequestingScreen {
    }

    /**
     * A second identity, checked to show that a target does not match any class.
     */
    static class OtherScreen {
    }

    @Test
    public void responseBoundToRequestIsTargetedToTheRequester() {
        TextEvent2 request = new TextEvent2("npc");
        request.setClass(RequestingScreen.class);
        TextNetworkEvent response = BaseEvent2.create(TextNetworkEvent.class);
        // A response made by create() carries no target until it is linked to a request.
        assertFalse(response.matchesClass(RequestingScreen.class));

        BaseEvent2.linkToRequest(request, response);

        // After linking, the response matches the class the request named, and no other.
        assertTrue(response.matchesClass(RequestingScreen.class));
        assertTrue(response.isTargetedTo(RequestingScreen.class));
        assertFalse(response.matchesClass(OtherScreen.class));
        assertTrue(response.isSuccess());
        // createFailure gives an event that isSuccess rejects, in contrast to the linked response.
        assertFalse(BaseEvent2.createFailure(TextNetworkEvent.class).isSuccess());
    }

    @Test
    public void parcelKeepsTargetStatusAndPayload() {
        TextNetworkEvent event = BaseEvent2.create(TextNetworkEvent.class);
        event.setClass(RequestingScreen.class);
        event.setText("hello");

        TextNetworkEvent copy = throughParcel(event, TextNetworkEvent.CREATOR);

        assertTrue(copy.matchesClass(RequestingScreen.class));
        assertFalse(copy.matchesClass(OtherScreen.class));
        // Besides the target, the copy must still pass isValid after the round trip.
        assertTrue(copy.isValid());
        assertEquals("hello", copy.getText());
    }

    @Test
    public void textEventParcelKeepsTargetTagAndStatus() {
        TextEvent event = BaseEvent2.create(TextEvent.class);
        event.setClass(RequestingScreen.class);
        event.setTag("videos");
        event.setText("Tutorial");

        TextEvent copy = throughParcel(event, TextEvent.CREATOR);

        assertTrue(copy.matchesClass(RequestingScreen.class));
        // The tag must survive the parcel along with the target and status.
        assertTrue(copy.hasTag("videos"));
        assertTrue(copy.isSuccess());
        assertEquals("Tutorial", copy.getText());
    }

    @Test
    public void objectEventParcelKeepsTargetAndPollingSettings() {
        ObjectEvent event = BaseEvent2.create(ObjectEvent.class);
        event.setClass(RequestingScreen.class);
        // Gson fills PollingSettings, including the nested position, so the parcel must carry the
        // nested object as well.
        event.setDetail(new Gson().fromJson("{\"pollingInterval\":30,\"retries\":3,"
                + "\"position\":{\"latitude\":48.1,\"longitude\":11.5,\"reverseGeocoding\":\"Via Roma 1\"}}",
                PollingSettings.class));

        ObjectEvent copy = throughParcel(event, ObjectEvent.CREATOR);

        assertTrue(copy.matchesClass(RequestingScreen.class));
        assertTrue(copy.isSuccess());
        assertEquals(30, copy.getDetail().getPollingInterval());
        assertEquals(3, copy.getDetail().getRetries());
        // A delta of 0 demands exact equality; 11.5 is exactly representable as a double.
        assertEquals(11.5, copy.getDetail().getPosition().getLongitude(), 0);
        assertEquals("Via Roma 1", copy.getDetail().getPosition().getReverseGeocoding());
    }

    @Test
    public void detailEvent3ParcelKeepsTargetAndPollingSettings() {
        DetailEvent3 event = BaseEvent2.create(DetailEvent3.class);
        event.setClass(RequestingScreen.class);
        // Only pollingInterval is set, the smallest PollingSettings that still shows the payload
        // survives.
        event.setDetail(new Gson().fromJson("{\"pollingInterval\":30}", PollingSettings.class));

        DetailEvent3 copy = throughParcel(event, DetailEvent3.CREATOR);

        assertTrue(copy.matchesClass(RequestingScreen.class));
        assertEquals(30, copy.getDetail().getPollingInterval());
    }

    @Test
    public void payloadEventParcelKeepsTargetAndRequestContext() {
        RequestContext context = new RequestContext();
        context.setToken("zone-token");
        // Both token and status are set so the check covers a string and a number inside the
        // payload.
        context.setStatus(2);
        PayloadEvent event = BaseEvent2.create(PayloadEvent.class);
        event.setClass(RequestingScreen.class);
        event.setPayload(context);

        PayloadEvent copy = throughParcel(event, PayloadEvent.CREATOR);

        assertTrue(copy.matchesClass(RequestingScreen.class));
        assertTrue(copy.isSuccess());
        assertEquals("zone-token", copy.getPayload().getToken());
        assertEquals(2, copy.getPayload().getStatus());
    }

    @Test
    public void timestampEventParcelKeepsDraftIdAndCode() {
        // The constructor takes 42L and 5, which getTimestamp and getCode must return after the
        // round trip.
        TimestampEvent event = new TimestampEvent(42L, 5);
        event.setClass(RequestingScreen.class);

        TimestampEvent copy = throughParcel(event, TimestampEvent.CREATOR);

        assertTrue(copy.matchesClass(RequestingScreen.class));
        assertEquals(42L, copy.getTimestamp());
        assertEquals(5, copy.getCode());
    }

    /** The e-commerce form's privacy download names its screen by target name; the answer goes there. */
    @Test
    public void pdfDownloadAnswerGoesToTheTargetName() {
        PdfDownloadRequest request = new PdfDownloadRequest();
        request.setTargetName(RequestingScreen.class.getName());
        NamedCodeEvent response = BaseEvent2.create(NamedCodeEvent.class);

        // bind passes the request's target name to the response, which isTargetName then compares
        // as a string.
        BaseEvent2.bind(request, response);

        assertTrue(response.isTargetName(RequestingScreen.class.getName()));
    }

    /** The event written to a parcel and read back by its creator, as it travels between components. */
    private static <T> T throughParcel(Parcelable event, Parcelable.Creator<T> creator) {
        // The Parcel comes from the platform pool and is returned by recycle below.
        Parcel parcel = Parcel.obtain();
        event.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data. Without rewinding, the creator would
        // read past the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Recycling happens after the copy is built, so the copy no longer needs the parcel.
        parcel.recycle();
        return copy;
    }
}
