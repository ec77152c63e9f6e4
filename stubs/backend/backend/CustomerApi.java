// Stand-in for the app's backend: home, agenda, claims (FNOL) and assistance, tow-truck tracking,
// services, agencies, videos and payment tickets of the logged-in customer.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

final class CustomerApi {

    private static final String D = "/servizi-my-allianz/security/data/{v}";
    private static final String S = "/servizi-my-allianz/security/{v}";

    private CustomerApi() {
    }

    static void routes(Router r) {
        r.add("GET", D + "/home", true, CustomerApi::home);
        r.add("GET", D + "/scadenziario", true, CustomerApi::agenda);
        r.add("POST", D + "/scadenziario", true, c -> saveEvent(c, null));
        r.add("POST", D + "/scadenziario/{eventId}", true, c -> saveEvent(c, c.path.get("eventId")));
        r.add("DELETE", D + "/scadenziario/{eventId}", true, CustomerApi::deleteEvent);
        r.add("GET", D + "/rca", false, CustomerApi::rcaCheck);
        r.add("GET", D + "/incidents", true, c -> Reply.ok(Json.pub(Json.arr(c.owner(), "incidents"))));
        r.add("GET", D + "/incident-detail", true, CustomerApi::incidentDetail);
        r.add("GET", D + "/allianzpay/ticketCliente", true, c -> Reply.ok(Json.pub(Json.arr(c.owner(), "tickets"))));
        r.add("POST", D + "/open_fnol", true, CustomerApi::openFnol);
        r.add("POST", S + "/upload_fnol", true, CustomerApi::uploadFnol);
        r.add("GET", S + "/get_fnol_list", true, CustomerApi::fnolList);
        r.add("GET", "/servizi-clienti/security/{v}/get_fnol_image", false, CustomerApi::fnolImage);
        r.add("GET", S + "/get_fnol_workflow_data", true, c -> fnol(c, c.q("IdFnol")) == null ? Reply.ko("fnol.error.notfound")
                : Reply.ok(Json.child(fnol(c, c.q("IdFnol")), "_request").deepCopy()));
        r.add("POST", D + "/createAssistence", true, CustomerApi::createAssistance);
        r.add("POST", S + "/createAssistenceSendMail", true, CustomerApi::assistanceMail);
        r.add("POST", D + "/send_email_action", true, CustomerApi::sendEmail);
        r.add("GET", S + "/list_services", true, c -> Reply.ok(c.store.catalogue("services").deepCopy()));
        r.add("GET", S + "/agency_info", true, CustomerApi::agency);
        r.add("GET", S + "/playlist_video", true, c -> Reply.ok(c.store.catalogue("videos").deepCopy()));
        r.add("GET", S + "/get-list-tracking-truck", true, c -> Reply.ok(Json.obj("trackings",
                Json.pub(Json.array(Json.objects(Json.arr(c.owner(), "trackings")).stream().map(t -> advance(c.store, t)).toList())))));
        r.add("GET", "/servizi-my-allianz/{v}/get-tracking-truck", true, CustomerApi::towTracking);
    }

    /** The home flags; the RCA suspension entry shows when a policy allows suspension. */
    static Reply home(Call c) {
        JsonObject owner = c.owner();
        JsonObject home = Json.child(owner, "home").deepCopy();
        boolean suspendable = c.store.policies(owner).stream().anyMatch(p -> Json.child(p, "sospensioneRca") != null);
        home.add("sospensioneRca", Json.obj("active", suspendable));
        return Reply.ok(home);
    }

    /** The vehicles of the motor policies and the user's events. */
    static Reply agenda(Call c) {
        JsonObject owner = c.owner();
        JsonArray vehicles = new JsonArray();
        c.store.policies(owner).stream().filter(p -> Json.str(p, "plate") != null).forEach(p ->
                vehicles.add(Json.obj("targa", Json.str(p, "plate"), "modello", Json.str(Json.child(p, "_vehicle"), "modelloNome"))));
        return Reply.ok(Json.obj("veicoli", vehicles, "eventi", Json.pub(Json.arr(owner, "agenda"))));
    }

    private static JsonObject event(JsonObject owner, String id) {
        return Json.objects(Json.arr(owner, "agenda")).stream().filter(e -> Json.str(e, "id").equals(id)).findFirst().orElse(null);
    }

    /** Adds an event (id null) or changes one the user may edit. */
    static Reply saveEvent(Call c, String id) {
        JsonObject body = c.body();
        JsonObject evento = Json.child(body, "evento") != null ? Json.child(body, "evento") : body;
        if (Json.str(evento, "titolo") == null || PolicyApi.parseDay(Json.str(evento, "dataInizio")) == null) {
            return Reply.ko("agenda.error.data");
        }
        JsonObject owner = c.owner();
        JsonObject e = id == null ? Json.obj("id", c.store.newId("EV"), "modificabile", true) : event(owner, id);
        if (e == null) {
            return Reply.ko("agenda.error.notfound");
        }
        if (!Json.bool(e, "modificabile")) {
            return Reply.ko("agenda.error.readonly");
        }
        Json.merge(e, evento);
        e.remove("npc");
        if (id == null) {
            Json.arr(owner, "agenda").add(e);
        }
        return Reply.ok();
    }

    static Reply deleteEvent(Call c) {
        JsonObject owner = c.owner();
        JsonObject e = event(owner, c.path.get("eventId"));
        if (e == null || !Json.bool(e, "modificabile")) {
            return Reply.ko(e == null ? "agenda.error.notfound" : "agenda.error.readonly");
        }
        Json.arr(owner, "agenda").remove(e);
        return Reply.ok();
    }

    /**
     * Whether a plate is insured (its policy not yet expired), and with what vehicle data, across
     * all customers' motor policies. Open without a session: the login screen offers the check.
     */
    static Reply rcaCheck(Call c) {
        for (JsonObject u : c.store.users()) {
            JsonObject p = c.store.policyByPlate(u, c.q("plate"));
            if (p != null && Json.child(p, "_vehicle") != null) {
                JsonObject vehicle = Json.child(p, "_vehicle").deepCopy();
                LocalDate end = PolicyApi.parseDay(Json.str(p, "expirationDate"));
                vehicle.addProperty("assicurato", String.valueOf(end == null || !end.isBefore(LocalDate.now())));
                return Reply.ok(vehicle);
            }
        }
        return Reply.ko("rca.error.notinsured");
    }

    static Reply incidentDetail(Call c) {
        for (JsonObject i : Json.objects(Json.arr(c.owner(), "incidents"))) {
            if (Json.str(i, "incident").equals(c.q("incident"))) {
                return Reply.ok(Json.obj("policyNumber", Json.num(i, "policyNumber"), "companyCode", Json.num(i, "companyCode"),
                        "agencyCode", Json.num(i, "_agencyCode"), "incident", Long.parseLong(Json.str(i, "incident")),
                        "steps", Json.arr(i, "_steps").deepCopy()));
            }
        }
        return Reply.ko("incident.error.notfound");
    }

    private static JsonObject fnol(Call c, String id) {
        return Json.objects(Json.arr(c.owner(), "fnols")).stream().filter(f -> Json.str(f, "IdFnol").equals(id)).findFirst().orElse(null);
    }

    /** Files a claim from the workflow's answers; photos follow through upload_fnol. */
    static Reply openFnol(Call c) {
        JsonObject claim = Json.child(c.body(), "Data");
        if (claim == null || c.store.policy(c.owner(), Json.num(claim, "policyNumber")) == null) {
            return Reply.ko("fnol.error.policy");
        }
        JsonObject f = Json.obj("IdFnol", c.store.newId("FN"), "state", claim.has("hasAttachments") && Json.num(claim, "hasAttachments") > 0
                ? "IN_ATTESA_ALLEGATI" : "APERTA", "date", PolicyApi.SERVER_TIME.format(LocalDateTime.now()), "_request", claim.deepCopy(),
                "attachments", new JsonArray());
        Json.arr(c.owner(), "fnols").add(f);
        return Reply.ok(Json.obj("ClaimId", Json.str(f, "IdFnol")));
    }

    /** The parts of a multipart body: name to {filename, value/size}. */
    static JsonObject parts(Call c) {
        JsonObject parts = new JsonObject();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(String.valueOf(c.header("Content-Type")));
        if (!b.find()) {
            return parts;
        }
        String body = new String(c.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(b.group(1)))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (split < 0 || !name.find()) {
                continue;
            }
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, split));
            parts.add(name.group(1), file.find() ? Json.obj("filename", file.group(1), "size", content.length(),
                    "data", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)))
                    : Json.obj("value", new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8)));
        }
        return parts;
    }

    static Reply uploadFnol(Call c) {
        JsonObject parts = parts(c);
        JsonObject f = fnol(c, Json.str(Json.child(parts, "ID_FNOL"), "value"));
        JsonObject file = Json.child(parts, "allegato");
        if (f == null || file == null || Json.num(file, "size") == 0) {
            return Reply.ko("fnol.error.upload");
        }
        Json.arr(f, "attachments").add(Json.obj("fileName", Json.str(file, "filename"), "ord", Json.arr(f, "attachments").size() + 1,
                "_data", Json.str(file, "data")));
        f.addProperty("state", "APERTA");
        return Reply.ok();
    }

    /** A photo of a claim: the entry named FileName in the zips uploaded for it. */
    static Reply fnolImage(Call c) throws IOException {
        for (JsonObject u : c.store.users()) {
            for (JsonObject f : Json.objects(Json.arr(u, "fnols"))) {
                if (!Json.str(f, "IdFnol").equals(c.q("IdFnol"))) {
                    continue;
                }
                for (JsonObject a : Json.objects(Json.arr(f, "attachments"))) {
                    try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(Json.str(a, "_data"))))) {
                        for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                            if (e.getName().equals(c.q("FileName")) || e.getName().endsWith("/" + c.q("FileName"))) {
                                return new Reply(200, zip.readAllBytes(), e.getName().toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg");
                            }
                        }
                    }
                }
            }
        }
        return Reply.status(404);
    }

    /** The claims filed from the app, newest first. */
    static Reply fnolList(Call c) {
        JsonArray list = new JsonArray();
        Json.objects(Json.arr(c.owner(), "fnols")).stream().sorted(Comparator.comparing((JsonObject f) -> Json.str(f, "IdFnol")).reversed())
                .forEach(f -> list.add(Json.obj("name", Json.str(Json.child(f, "_request"), "usecaseValue"), "draftId", Json.str(f, "IdFnol"),
                        "noticeDate", Json.str(f, "date"), "top", false, "claimType", Json.str(Json.child(f, "_request"), "scope"),
                        "state", Json.str(f, "state"))));
        return Reply.ok(list);
    }

    /**
     * Roadside assistance: opens a tow-truck dossier for the policy's vehicle and sends the nearest
     * tow company from the event's position.
     */
    static Reply createAssistance(Call c) {
        JsonObject body = c.body();
        JsonObject p = c.store.policy(c.owner(), Json.num(body, "policyNumber"));
        if (p == null || Json.str(p, "plate") == null || !body.has("latitude") || body.get("latitude").isJsonNull()) {
            return Reply.ko("assistance.error.data");
        }
        double lat = body.get("latitude").getAsDouble();
        double lon = body.get("longitude").getAsDouble();
        JsonObject truck = Json.objects(c.store.catalogue("towCompanies")).stream().min(Comparator.comparingDouble(t ->
                PublicApi.haversineKm(lat, lon, t.get("lat").getAsDouble(), t.get("lon").getAsDouble()))).orElseThrow();
        JsonObject dossier = Json.obj("idDossier", c.store.newId("DS"), "idAssignment", c.store.newId("AS"),
                "numPolicy", Json.num(p, "number"), "model", Json.str(Json.child(p, "_vehicle"), "modelloNome"),
                "plate", Json.str(p, "plate"), "state", "CA_AVVIO_DOSSIER", "_lat", lat, "_lon", lon,
                "_address", Json.str(body, "address"), "_truck", truck.deepCopy(), "_created", System.currentTimeMillis());
        Json.arr(c.owner(), "trackings").add(dossier);
        return Reply.ok(Json.obj("idDossier", Json.str(dossier, "idDossier")));
    }

    /** Moves a dossier on: assigned, then the truck drives at the average speed, then arrives. */
    static JsonObject advance(Store store, JsonObject d) {
        if (!d.has("_created")) {
            return d;
        }
        JsonObject truck = Json.child(d, "_truck");
        double km = PublicApi.haversineKm(truck.get("lat").getAsDouble(), truck.get("lon").getAsDouble(),
                d.get("_lat").getAsDouble(), d.get("_lon").getAsDouble());
        double minutes = (System.currentTimeMillis() - Json.num(d, "_created")) / 60000.0;
        double eta = PublicApi.minutes(km) + 1;
        d.addProperty("state", minutes < 1 ? "CA_AVVIO_DOSSIER" : minutes < eta ? "CA_ARRIVO" : "CA_ARRIVATO");
        d.addProperty("_eta", Math.max(0, (int) Math.ceil(eta - minutes)));
        d.addProperty("_progress", Math.min(1, Math.max(0, (minutes - 1) / (eta - 1))));
        return d;
    }

    static Reply towTracking(Call c) {
        for (JsonObject d : Json.objects(Json.arr(c.owner(), "trackings"))) {
            if (Json.str(d, "idDossier").equals(c.q("idDossier")) || (c.q("idDossier") == null && Json.str(d, "plate").equalsIgnoreCase(c.q("plate")))) {
                advance(c.store, d);
                JsonObject truck = Json.child(d, "_truck");
                double f = d.get("_progress").getAsDouble();
                double lat = truck.get("lat").getAsDouble() + f * (d.get("_lat").getAsDouble() - truck.get("lat").getAsDouble());
                double lon = truck.get("lon").getAsDouble() + f * (d.get("_lon").getAsDouble() - truck.get("lon").getAsDouble());
                JsonArray events = new JsonArray();
                events.add(Json.obj("order", 1, "creationDate", PolicyApi.SERVER_TIME.format(LocalDateTime.now()), "eventPosY", lat, "eventPosX", lon));
                return Reply.ok(Json.obj("eventPosY", d.get("_lat"), "eventPosX", d.get("_lon"), "eventAddress", Json.str(d, "_address"),
                        "numPolicy", Json.num(d, "numPolicy"), "state", Json.str(d, "state"), "truckerCompany", Json.str(truck, "name"),
                        "estimatedTime", Json.num(d, "_eta"), "model", Json.str(d, "model"), "events", events));
            }
        }
        return Reply.ko("tracking.error.notfound");
    }

    /**
     * Assistance request by e-mail (part DATA) with the photos zipped (part allegato): kept with the
     * customer's requests, with the names of the photos, and mailed to the agency of the policy.
     */
    static Reply assistanceMail(Call c) throws IOException {
        JsonObject parts = parts(c);
        String data = Json.str(Json.child(parts, "DATA"), "value");
        JsonObject request = data == null ? null : JsonParser.parseString(data).getAsJsonObject();
        JsonObject p = request == null ? null : c.store.policy(c.owner(), Json.num(request, "policyNumber"));
        if (p == null || Json.str(request, "eventId") == null) {
            return Reply.ko("assistance.error.data");
        }
        JsonArray photos = new JsonArray();
        JsonObject zip = Json.child(parts, "allegato");
        if (zip != null) {
            try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(Json.str(zip, "data"))))) {
                for (ZipEntry e = in.getNextEntry(); e != null; e = in.getNextEntry()) {
                    photos.add(e.getName());
                }
            }
        }
        Json.arr(c.owner(), "assistanceRequests").add(Json.obj("idRequest", c.store.newId("AR"), "eventId", Json.str(request, "eventId"),
                "policyNumber", Json.num(p, "number"), "photos", photos, "_request", request));
        Json.objects(c.store.catalogue("agencies")).stream().filter(a -> Json.num(a, "codAgenzia") == Json.num(p, "agencyCode")).findFirst()
                .ifPresent(a -> c.store.send(Json.str(a, "email"), "Richiesta di assistenza " + Json.str(request, "eventId") + " per la polizza "
                        + Json.num(p, "number") + " di " + Json.str(Store.profile(c.owner()), "npc") + ", foto: " + photos.size()));
        return Reply.ok();
    }

    /**
     * The e-mail action of a workflow step (role: the step's id): the customer's documents mailed
     * to the chosen addresses (emails), a copy to the customer when sendCopy; kept with the
     * customer's e-mail actions.
     */
    static Reply sendEmail(Call c) {
        JsonObject body = c.body();
        if (Json.str(body, "role") == null) {
            return Reply.ko("email.error.action");
        }
        JsonObject profile = Store.profile(c.owner());
        String text = Json.str(profile, "firstName") + " " + Json.str(profile, "lastName") + " ti invia i documenti della sua polizza";
        for (JsonObject to : Json.objects(body.has("emails") && body.get("emails").isJsonArray() ? body.getAsJsonArray("emails") : null)) {
            c.store.send(Json.str(to, "email"), text);
        }
        if (Json.bool(body, "sendCopy")) {
            c.store.send(Json.str(profile, "email"), "Copia: " + text);
        }
        Json.arr(c.owner(), "emailActions").add(body.deepCopy());
        return Reply.ok();
    }

    static Reply agency(Call c) {
        return Json.objects(c.store.catalogue("agencies")).stream()
                .filter(a -> String.valueOf(Json.num(a, "codComp")).equals(c.q("CodCompagnia"))
                        && String.valueOf(Json.num(a, "codAgenzia")).equals(c.q("CodAgenzia")))
                .findFirst().map(a -> Reply.ok(a.deepCopy())).orElse(Reply.ko("agency.error.notfound"));
    }
}
