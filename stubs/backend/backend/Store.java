// Stand-in for the app's backend: the in-memory store, seeded from stubs/backend/seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Users with their policies, agenda, claims, delegations…; catalogues (errors, scopes, services,
 * emergency numbers…); sessions; and an outbox of the SMS and e-mails the backend "sends".
 * Members whose names start with "_" are the store's own and never reach the app.
 */
public final class Store {

    final JsonObject data;
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> policyTokens = new HashMap<>();
    private final Map<String, Long> keptAlive = new HashMap<>();
    private final List<String[]> outbox = new ArrayList<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final SecureRandom random = new SecureRandom();

    private Store(JsonObject data) {
        this.data = data;
    }

    static Store load() throws IOException {
        File seed = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        return new Store(JsonParser.parseString(Files.readString(seed.toPath(), StandardCharsets.UTF_8)).getAsJsonObject());
    }

    List<JsonObject> users() {
        return Json.objects(Json.arr(data, "users"));
    }

    JsonObject userByNpc(String npc) {
        return users().stream().filter(u -> npc != null && npc.equals(Json.str(profile(u), "npc"))).findFirst().orElse(null);
    }

    /** By customer number, e-mail or fiscal code, as the login form takes any of them. */
    JsonObject userByLogin(String id) {
        JsonObject p;
        for (JsonObject u : users()) {
            p = profile(u);
            for (String key : new String[]{"npc", "email", "fiscalCode"}) {
                if (id != null && id.trim().equalsIgnoreCase(Json.str(p, key))) {
                    return u;
                }
            }
        }
        return null;
    }

    /** A copy of the user record for a login id (customer number, e-mail or fiscal code), or null: for tests that look at what the app wrote. */
    public JsonObject user(String id) {
        JsonObject u = userByLogin(id);
        return u == null ? null : u.deepCopy();
    }

    /** The live user record for a login id, for tests that put in what another flow (e.g. roadside assistance) writes. */
    public JsonObject record(String id) {
        return userByLogin(id);
    }

    static JsonObject profile(JsonObject user) {
        return Json.child(user, "profile");
    }

    /** Opens a session: the AUTH_TOKEN later calls carry, and the MyAz_Plz token of its policies. */
    String login(JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, Json.str(profile(user), "npc"));
        policyTokens.put(token, Long.toHexString(random.nextLong()));
        return token;
    }

    JsonObject session(String token) {
        return token == null ? null : userByNpc(sessions.get(token));
    }

    /** A keep-alive: the time of the session's last sign of life. */
    void keepAlive(String token) {
        keptAlive.put(token, System.currentTimeMillis());
    }

    /** Whether a session of the customer number was kept alive. */
    public boolean keptAlive(String npc) {
        return keptAlive.keySet().stream().anyMatch(t -> npc.equals(sessions.get(t)));
    }

    String policyToken(String token) {
        return policyTokens.get(token);
    }

    boolean policyTokenOk(String token, String plz) {
        return plz.equals(policyTokens.get(token));
    }

    public List<JsonObject> delegations() {
        return Json.objects(Json.arr(data, "delegations"));
    }

    /** True when npc has an accepted delegation to user. */
    boolean delegatorOf(JsonObject user, String npc) {
        String me = Json.str(profile(user), "npc");
        return delegations().stream().anyMatch(d -> npc.equals(Json.str(d, "_delegatorNpc"))
                && me.equals(Json.str(d, "acceptedNpc")));
    }

    List<JsonObject> policies(JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        Json.objects(Json.arr(user, "policyGroups")).forEach(g -> list.addAll(Json.objects(Json.arr(g, "policies"))));
        return list;
    }

    JsonObject policy(JsonObject user, long number) {
        return policies(user).stream().filter(p -> Json.num(p, "number") == number).findFirst().orElse(null);
    }

    JsonObject policyByPlate(JsonObject user, String plate) {
        return policies(user).stream().filter(p -> plate != null && plate.equalsIgnoreCase(Json.str(p, "plate"))).findFirst().orElse(null);
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    String otpCode() {
        return String.format("%06d", random.nextInt(1_000_000));
    }

    /** "Sends" an SMS or e-mail: kept in the outbox and printed. */
    void send(String to, String text) {
        outbox.add(new String[]{to, text});
        System.out.println("[backend] to " + to + ": " + text);
    }

    /** The last message sent to an address or phone number, or null. */
    public String lastMessageTo(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--) {
            if (outbox.get(i)[0].equalsIgnoreCase(to)) {
                return outbox.get(i)[1];
            }
        }
        return null;
    }

    JsonArray catalogue(String key) {
        return Json.arr(data, key);
    }

    /** The devices registered with the push engine (PNE), as its users list holds them. */
    public List<JsonObject> pneDevices() {
        return Json.objects(Json.arr(Json.child(data, "pne"), "devices"));
    }

    /** Adds a country that lists no emergency numbers (no "emergencyNumbers" key) to the list GET getEmergencyNumbers answers with. */
    public void addCountryWithoutNumbers(String description, String iso2, String iso3) {
        catalogue("emergencyNumbers").add(Json.obj("description", description, "iso2", iso2, "iso3", iso3));
    }

    /** Sets the system alert GET /system answers with; a null message clears it. */
    public void setSystemAlert(String message, boolean blocking) {
        data.add("systemAlert", message == null ? null : Json.obj("message", message, "format", "text", "blocking", blocking));
    }
}
