// Stand-in for the app's backend: policies, their use cases, workflows and documents, RCA
// suspension with its OTP, and the motor telematics (find my car, geofencing, trips, maintenance).
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

final class PolicyApi {

    private static final String P = "/servizi-my-allianz/security/data/polizze/{v}";
    private static final String T = "/servizi-my-allianz/security/polizze/{v}";
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    /** The app's server date-time form; seconds are always written. */
    static final DateTimeFormatter SERVER_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    private PolicyApi() {
    }

    static void routes(Router r) {
        r.add("GET", P + "/policies/master", true, PolicyApi::policies);
        r.add("GET", P + "/policies/slave", true, PolicyApi::policies);
        r.add("GET", P + "/usecases", true, PolicyApi::usecases);
        r.add("GET", P + "/lockedUsecases", true, PolicyApi::lockedUsecases);
        r.add("GET", P + "/workflow", true, PolicyApi::workflow);
        r.add("GET", P + "/cardHealth", true, c -> withPolicy(c, p -> Json.obj("cards", Json.arr(p, "_cards").deepCopy())));
        r.add("GET", P + "/getKeyDocuments", true, c -> withPolicy(c, p -> Json.arr(p, "_documents").deepCopy()));
        r.add("GET", P + "/policyDeductible", true, c -> withPolicy(c, p -> Json.child(p, "_deductible")));
        r.add("GET", P + "/evolved", true, c -> withPolicy(c, p -> notice(p, "evolved")));
        r.add("GET", P + "/decommissioned", true, c -> withPolicy(c, p -> notice(p, "decommissioned")));
        r.add("GET", P + "/panicbutton", true, PolicyApi::panicButton);
        r.add("GET", P + "/sospensioneRcaDetails", true, PolicyApi::suspensionDetails);
        r.add("POST", P + "/sospensioneRcaOTP", true, PolicyApi::suspensionOtp);
        r.add("POST", P + "/sospensioneRcaActivate", true, PolicyApi::activateSuspension);
        r.add("GET", P + "/telematics/remaining-RTPs", true, c -> withTelematics(c, t -> Json.obj(
                "remainingRTPs", Json.num(t, "remainingRTPs"), "isByAttempt", Json.bool(t, "isByAttempt"))));
        r.add("GET", P + "/telematics/request-rtp-consumed", true, PolicyApi::requestRtp);
        r.add("GET", P + "/telematics/real-time-position", true, c -> withTelematics(c, PolicyApi::polling));
        r.add("GET", T + "/telematics/last-known-position", true, c -> withTelematics(c, t -> {
            JsonObject pos = Json.child(t, "position").deepCopy();
            pos.addProperty("privacy", false);
            return pos;
        }));
        r.add("GET", T + "/telematics/maintenance-status", true, c -> withTelematics(c, t -> Json.child(t, "maintenance")));
        r.add("POST", T + "/telematics/maintenance-status", true, PolicyApi::setMaintenance);
        r.add("GET", T + "/telematics/get-geofencing", true, c -> withTelematics(c, t -> geofence(c, t)));
        r.add("POST", T + "/telematics/activate-geofencing-service", true, PolicyApi::activateGeofencing);
        r.add("POST", T + "/telematics/deactivate-geofencing-service", true, PolicyApi::deactivateGeofencing);
        r.add("GET", T + "/telematics/trips", true, PolicyApi::trips);
        r.add("GET", T + "/telematics/trip-info-details", true, PolicyApi::tripDetails);
        r.add("GET", T + "/getPDFDocument", true, PolicyApi::pdfDocument);
        r.add("GET", "/docs/{name}", false, c -> pdf(c.path.get("name")));
    }

    interface Read {
        JsonElement apply(JsonObject o);
    }

    /** The policy named by policyNumber (or plate) among the data the caller may read. */
    static JsonObject policy(Call c, JsonObject body) {
        long number = body != null ? Json.num(body, "policyNumber") : 0;
        if (number == 0) {
            String q = c.q("policyNumber");
            number = q != null && q.trim().matches("\\d+") ? Long.parseLong(q.trim()) : 0;
        }
        JsonObject owner = c.owner();
        JsonObject p = c.store.policy(owner, number);
        String plate = body != null && Json.str(body, "plate") != null ? Json.str(body, "plate") : c.q("plate");
        return p != null ? p : c.store.policyByPlate(owner, plate);
    }

    static Reply withPolicy(Call c, Read read) {
        JsonObject p = policy(c, null);
        return p == null ? Reply.ko("policy.error.notfound") : Reply.ok(Json.pub(read.apply(p)));
    }

    static Reply withTelematics(Call c, Read read) {
        JsonObject p = policy(c, null);
        JsonObject t = Json.child(p, "_telematics");
        return t == null ? Reply.ko("telematics.error.notfound") : Reply.ok(Json.pub(read.apply(t)));
    }

    /** The groups of policies; for a delegator's data only the contracts delegated to the caller. */
    static Reply policies(Call c) {
        JsonObject owner = c.owner();
        JsonArray groups = new JsonArray();
        List<Long> delegated = owner == c.user ? null : c.store.delegations().stream()
                .filter(d -> Json.str(Store.profile(owner), "npc").equals(Json.str(d, "_delegatorNpc"))
                        && Json.str(Store.profile(c.user), "npc").equals(Json.str(d, "acceptedNpc")))
                .flatMap(d -> Json.objects(Json.arr(d, "_contracts")).stream()).map(k -> Json.num(k, "number"))
                .collect(Collectors.toList());
        for (JsonObject g : Json.objects(Json.arr(owner, "policyGroups"))) {
            JsonObject copy = (JsonObject) Json.pub(g);
            JsonArray policies = new JsonArray();
            Json.objects(copy.getAsJsonArray("policies")).stream()
                    .filter(p -> delegated == null || delegated.contains(Json.num(p, "number"))).forEach(policies::add);
            copy.add("policies", policies);
            if (!policies.isEmpty()) {
                groups.add(copy);
            }
        }
        return Reply.ok(groups).header("MyAz_Plz", c.store.policyToken(c.header("AUTH_TOKEN")));
    }

    private static List<JsonObject> usecasesOf(Call c, JsonObject p, String key) {
        JsonObject catalogue = c.store.data.getAsJsonObject("usecases");
        return Json.arr(p, key).asList().stream().map(id -> catalogue.getAsJsonObject(id.getAsString()))
                .sorted(Comparator.comparingLong(u -> Json.num(u, "usecaseOrder"))).collect(Collectors.toList());
    }

    static Reply usecases(Call c) {
        JsonObject p = policy(c, null);
        return p == null ? Reply.ko("policy.error.notfound") : Reply.ok(Json.array(usecasesOf(c, p, "_usecases")));
    }

    static Reply lockedUsecases(Call c) {
        JsonObject p = policy(c, null);
        if (p == null) {
            return Reply.ko("policy.error.notfound");
        }
        return Reply.ok(Json.obj("lockedUsecasesHeading", c.store.data.get("lockedHeading"),
                "lockedUsecasesList", Json.array(usecasesOf(c, p, "_locked"))));
    }

    /** The flow of a use case the policy offers. */
    static Reply workflow(Call c) {
        JsonObject p = policy(c, null);
        String id = c.q("idUsecase");
        JsonObject flow = Json.child(c.store.data.getAsJsonObject("workflows"), id == null ? "" : id);
        if (p == null || flow == null || !Json.arr(p, "_usecases").contains(new com.google.gson.JsonPrimitive(id))) {
            return Reply.ko("workflow.error.notfound");
        }
        return Reply.ok(flow.deepCopy());
    }

    private static JsonElement notice(JsonObject p, String kind) {
        return Json.bool(p, kind) ? Json.obj("message", Json.str(p, "_" + kind + "Text"), "htmlMessage",
                Json.str(p, "_" + kind + "Html")) : null;
    }

    /** The caller's vehicles with their motor policies, for roadside assistance. */
    static Reply panicButton(Call c) {
        JsonObject owner = c.owner();
        JsonArray vehicles = new JsonArray();
        for (JsonObject p : c.store.policies(owner)) {
            if (Json.str(p, "plate") != null) {
                vehicles.add(Json.obj("npc", c.npc(), "userType", Json.str(Store.profile(c.user), "profile"),
                        "idUsecase", "ASSISTENZA_STRADALE", "policy", Json.pub(p), "isPaidAssistance", false));
            }
        }
        return Reply.ok(Json.obj("loginNpc", Json.str(Store.profile(c.user), "npc"), "vehicleList", vehicles, "scope", "MOTOR"));
    }

    static LocalDate parseDay(String s) {
        if (s == null || s.isBlank()) {
            return null;
        }
        if (s.matches("\\d{9,}")) {
            return Instant.ofEpochMilli(Long.parseLong(s)).atZone(ZoneId.systemDefault()).toLocalDate();
        }
        return s.matches("\\d{4}-\\d{2}-\\d{2}.*") ? LocalDate.parse(s.substring(0, 10)) : LocalDate.parse(s.substring(0, 10), DAY);
    }

    /** What the suspension screens show, from the policy's dates and its current suspension. */
    static Reply suspensionDetails(Call c) {
        JsonObject p = policy(c, null);
        JsonObject s = Json.child(p, "sospensioneRca");
        if (s == null) {
            return Reply.ko("rca.suspension.error.notallowed");
        }
        boolean suspended = Json.num(s, "status") == 1;
        LocalDate today = LocalDate.now();
        String expiry = Json.str(p, "expirationDate");
        return Reply.ok(Json.obj("serviceStartTime", Json.str(p, "effectiveDate"), "serviceEndTime", expiry,
                "daysLeft", Json.num(p, "_suspensionDaysLeft"), "otpEnabled", true, "otpDuration", 300, "renewed", false,
                "linkedPolicies", new JsonArray(), "vehicleType", 1, "lastCancellationDate", Json.str(s, "_lastCancellation"),
                "canEdit", suspended, "canCancel", suspended, "canReactivate", suspended && Json.num(p, "_suspensionDaysLeft") >= 0,
                "minStartDate", today.format(DAY), "maxStartDate", expiry,
                "minEndDate", today.plusDays(1).format(DAY), "maxEndDate", expiry,
                "policyNumber", Json.num(p, "number"), "policyName", Json.str(p, "productName")));
    }

    /**
     * A request to suspend (requestType/suspensionType 1) or reactivate (2) the cover: kept with a new
     * code sent by SMS until sospensioneRcaOTP confirms it; answers its otpToken.
     */
    static Reply activateSuspension(Call c) {
        JsonObject body = c.body();
        JsonObject p = policy(c, body);
        if (p == null || Json.child(p, "sospensioneRca") == null) {
            return Reply.ko("rca.suspension.error.notallowed");
        }
        JsonObject otps = c.user.has("_otps") ? c.user.getAsJsonObject("_otps") : new JsonObject();
        c.user.add("_otps", otps);
        String token = c.store.newId("OTP");
        JsonObject otp = Json.obj("code", c.store.otpCode(), "policyNumber", Json.num(p, "number"),
                "expires", System.currentTimeMillis() + 300_000, "request", body.deepCopy());
        otps.add(token, otp);
        c.store.send(String.valueOf(Json.str(c.user, "phone")), "Codice di conferma sospensione RCA: " + Json.str(otp, "code"));
        return Reply.ok(Json.obj("otpToken", token, "phoneNumber", Json.str(c.user, "phone"),
                "email", Json.str(Store.profile(c.user), "email")));
    }

    /** Checks the code sent for a request and carries the request out. */
    static Reply suspensionOtp(Call c) {
        JsonObject body = c.body();
        JsonObject p = policy(c, body);
        JsonObject s = Json.child(p, "sospensioneRca");
        JsonObject otps = Json.child(c.user, "_otps");
        String token = Json.str(body, "otpToken");
        JsonObject otp = otps == null || token == null ? null : Json.child(otps, token);
        if (s == null || otp == null || Json.num(otp, "policyNumber") != Json.num(p, "number")
                || !String.valueOf(Json.str(otp, "code")).equals(Json.str(body, "otpCode"))
                || Json.num(otp, "expires") < System.currentTimeMillis()) {
            return Reply.ko("otp.error.invalid");
        }
        otps.remove(token);
        JsonObject request = Json.child(otp, "request");
        long type = Json.num(request, "requestType") != 0 ? Json.num(request, "requestType") : Json.num(request, "suspensionType");
        LocalDate today = LocalDate.now();
        if (type == 2) {
            if (Json.num(s, "status") != 1) {
                return Reply.ko("rca.suspension.error.notsuspended");
            }
            LocalDate start = parseDay(Json.str(s, "startDate"));
            p.addProperty("_suspensionDaysLeft", Json.num(p, "_suspensionDaysLeft") - Math.max(0, ChronoUnit.DAYS.between(start, today)));
            s.addProperty("status", 0);
            s.addProperty("endDate", today.format(DAY));
            s.addProperty("_lastCancellation", today.format(DAY));
        } else {
            LocalDate start = parseDay(Json.str(request, "startDate"));
            s.addProperty("status", 1);
            s.addProperty("startDate", (start == null ? today : start).format(DAY));
            LocalDate end = parseDay(Json.str(request, "endDate"));
            s.add("endDate", end == null ? null : Json.el(end.format(DAY)));
            s.add("endHour", request.get("endTime"));
        }
        return Reply.ok(Json.obj("otpToken", token, "daysLeft", Json.num(p, "_suspensionDaysLeft")));
    }

    private static JsonObject polling(JsonObject t) {
        return Json.obj("pollingInterval", 5, "retries", 3, "position", Json.child(t, "position"));
    }

    /** Spends one real-time position request. */
    static Reply requestRtp(Call c) {
        JsonObject t = Json.child(policy(c, null), "_telematics");
        if (t == null) {
            return Reply.ko("telematics.error.notfound");
        }
        if (Json.num(t, "remainingRTPs") <= 0) {
            return Reply.ko("rtp.error.exhausted");
        }
        t.addProperty("remainingRTPs", Json.num(t, "remainingRTPs") - 1);
        return Reply.ok(Json.pub(polling(t)));
    }

    /**
     * The theft notifications on ("ACTIVE") or off for a while ("NOT_ACTIVE", the car is in the
     * garage); code is when the status was set.
     */
    static Reply setMaintenance(Call c) {
        JsonObject body = c.body();
        JsonObject t = Json.child(policy(c, body), "_telematics");
        if (t == null) {
            return Reply.ko("telematics.error.notfound");
        }
        boolean on = "ACTIVE".equalsIgnoreCase(Json.str(body, "status"));
        t.add("maintenance", Json.obj("status", on ? "ACTIVE" : "NOT_ACTIVE", "code", SERVER_TIME.format(LocalDateTime.now().withNano(0))));
        return Reply.ok(Json.child(t, "maintenance").deepCopy());
    }

    /** The zone of the service asked for (active or ended), else the active zone; none gives no data. */
    private static JsonElement geofence(Call c, JsonObject t) {
        JsonObject zone = Json.child(t, "geofence");
        String serviceId = c.q("serviceId");
        boolean asked = zone != null && serviceId != null && serviceId.equals(Json.str(zone, "serviceId"));
        return zone != null && (asked || Json.bool(zone, "active")) ? zone : null;
    }

    static Reply activateGeofencing(Call c) {
        JsonObject body = c.body();
        JsonObject t = Json.child(policy(c, body), "_telematics");
        if (t == null) {
            return Reply.ko("telematics.error.notfound");
        }
        if (Json.num(body, "radius") <= 0 || Json.num(body, "duration") <= 0) {
            return Reply.ko("geofencing.error.data");
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        JsonObject zone = Json.obj("active", true, "serviceId", c.store.newId("GF"), "startDate", PolicyApi.SERVER_TIME.format(now),
                "endDate", PolicyApi.SERVER_TIME.format(now.plusHours(Json.num(body, "duration"))), "duration", Json.num(body, "duration"),
                "entrDenied", Json.bool(body, "entrDenied"), "radius", Json.num(body, "radius"),
                "description", Json.str(body, "description"), "centerLat", body.get("centerLat"),
                "centerLong", body.get("centerLong"), "state", "ACTIVE");
        t.add("geofence", zone);
        return Reply.ok(Json.obj("serviceId", Json.str(zone, "serviceId")));
    }

    static Reply deactivateGeofencing(Call c) {
        JsonObject body = c.body();
        JsonObject zone = Json.child(Json.child(policy(c, body), "_telematics"), "geofence");
        if (zone == null || !Json.bool(zone, "active")) {
            return Reply.ko("geofencing.error.notactive");
        }
        zone.addProperty("active", false);
        zone.addProperty("state", "INACTIVE");
        zone.addProperty("endDate", PolicyApi.SERVER_TIME.format(LocalDateTime.now()));
        return Reply.ok(Json.obj("serviceId", Json.str(zone, "serviceId")));
    }

    /** Trips whose start falls between startDate and endDate (either may be absent), newest first. */
    static Reply trips(Call c) {
        JsonObject t = Json.child(policy(c, null), "_telematics");
        if (t == null) {
            return Reply.ko("telematics.error.notfound");
        }
        LocalDate from = parseDay(c.q("startDate"));
        LocalDate to = parseDay(c.q("endDate"));
        JsonArray trips = new JsonArray();
        Json.objects(Json.arr(t, "trips")).stream().filter(trip -> {
            LocalDate day = parseDay(Json.str(trip, "startDate"));
            return (from == null || !day.isBefore(from)) && (to == null || !day.isAfter(to));
        }).sorted(Comparator.comparing((JsonObject trip) -> Json.str(trip, "startDate")).reversed()).forEach(trip -> {
            JsonObject copy = trip.deepCopy();
            copy.remove("tripPoints");
            trips.add(copy);
        });
        return Reply.ok(Json.obj("trips", trips));
    }

    static Reply tripDetails(Call c) {
        JsonObject t = Json.child(policy(c, null), "_telematics");
        return Json.objects(Json.arr(t == null ? new JsonObject() : t, "trips")).stream()
                .filter(trip -> Json.str(trip, "tripId").equals(c.q("tripId"))).findFirst()
                .map(trip -> Reply.ok(trip.deepCopy())).orElse(Reply.ko("trip.error.notfound"));
    }

    /** The document (or card) of the policy with that key, as a PDF. */
    static Reply pdfDocument(Call c) {
        JsonObject p = policy(c, null);
        List<JsonObject> documents = new ArrayList<>(Json.objects(p == null ? null : Json.arr(p, "_cards")));
        for (JsonObject section : Json.objects(p == null ? null : Json.arr(p, "_documents"))) {
            documents.addAll(Json.objects(Json.arr(section, "documents")));
        }
        for (JsonObject d : documents) {
            if (Json.str(d, "sKeyDocument").equals(c.q("sKeyDocument"))) {
                return pdf(Json.str(d, "nameDocument") + " - polizza " + Json.num(p, "number"));
            }
        }
        return Reply.status(404);
    }

    /** A one-page PDF that shows the title. */
    static Reply pdf(String title) {
        String text = title.replaceAll("[()\\\\]", "");
        String stream = "BT /F1 18 Tf 60 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return new Reply(200, pdf.toString().getBytes(StandardCharsets.ISO_8859_1), "application/pdf");
    }
}
