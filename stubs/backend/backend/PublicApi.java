// Stand-in for the app's backend: calls made without a session (start checks, catalogues, fiscal
// code, birthplaces) and the other hosts: push engine (PNE), geolocator, route and technical report.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zennevia.extra.utils.AesEncryptor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class PublicApi {

    private static final String U = "/servizi-my-allianz-user/{v}";
    private static final String M = "/servizi-my-allianz/{v}";
    /** The map tiles: the style (background colour, feature styles) and its version, which names the tileset. */
    private static final String TILES = "/map-tiles";
    private static final String TILE_STYLE = "1";
    private static final String PNE = "/push-notification-engine";
    /** Average speed for travel times, km/h. */
    static final double AVERAGE_SPEED = 50;

    private PublicApi() {
    }

    static void routes(Router r) {
        r.add("GET", U + "/system", false, c -> Reply.ok(Json.obj("systemAlert", c.store.data.get("systemAlert"))));
        r.add("GET", U + "/checkVersion", false, PublicApi::checkVersion);
        r.add("GET", U + "/tutorial", false, c -> Reply.ok(Json.obj("tutorialItemList", c.store.catalogue("tutorial").deepCopy())));
        // the error table travels beside WsResult under "Errors", where the app's ErrorsResponse reads it
        r.add("GET", U + "/errors", false, c -> Reply.json(Json.obj("WsResult", Json.obj("result", "OK"),
                "Errors", Json.obj("errorsList", c.store.catalogue("errors").deepCopy()))));
        r.add("GET", U + "/scopes", false, c -> Reply.ok(Json.obj("scopesList", c.store.catalogue("scopes").deepCopy())));
        r.add("GET", M + "/getEmergencyNumbers", false, c -> Reply.ok(Json.obj("countries", c.store.catalogue("emergencyNumbers").deepCopy())));
        r.add("GET", M + "/international_codes", false, c -> Reply.ok(c.store.catalogue("internationalCodes").deepCopy()));
        r.add("GET", M + "/getBirthplace", false, PublicApi::birthplaces);
        r.add("GET", M + "/generateFiscalCode", false, PublicApi::fiscalCode);
        r.add("GET", M + "/sendNumeroContrattoViaMail", false, PublicApi::policyNumberByMail);
        r.add("POST", PNE + "/users/Allianz/{app}", false, PublicApi::pneRegister);
        r.add("PUT", PNE + "/users/token/Allianz/{app}/oldDeviceToken/{old}", false, PublicApi::pneChangeToken);
        r.add("PUT", PNE + "/users/modify/Allianz/{app}/accountId/{account}", false, PublicApi::pneModify);
        r.add("DELETE", PNE + "/users/Allianz/{app}/accountIdC/{enc}/deviceToken/{token}", false, PublicApi::pneDelete);
        r.add("GET", PNE + "/search/isPushActive/Allianz/{app}/{account}/{token}", false, c ->
                device(c, c.path.get("account"), c.path.get("token")) != null ? base("OK", 0, "active") : base("KO", 1, "not registered"));
        r.add("GET", PNE + "/search/sent/Allianz/{app}/accountId/{account}", false, PublicApi::pneSent);
        r.add("PUT", PNE + "/mobilenotification/Allianz/{app}", false, c -> pneStatus(c, Json.str(c.body(), "sendId"), Json.str(c.body(), "status")));
        r.add("PUT", PNE + "/mobilenotification/feedback/Allianz/{app}/{sendId}/{status}/{token}", false,
                c -> pneStatus(c, c.path.get("sendId"), c.path.get("status")));
        r.add("GET", PNE + "/search/icons/{company}/{app}/category/{category}", false, PublicApi::categoryIcon);
        r.add("GET", "/rest/json/detail/{type}/{id}/{lat}/{lon}", false, PublicApi::places);
        r.add("POST", "/xroute/rs/XRoute/calculateRoute", false, PublicApi::route);
        r.add("GET", TILES + "/styles.json", false, c -> Reply.json(Json.obj("b", "rgb(242,239,233)", "s", new JsonArray(), "timestamp", TILE_STYLE)));
        r.add("GET", TILES + "/tile/{tileset}/{x}/{y}/{z}", false, PublicApi::tile);
        r.add("POST", "/sh-message-tracker/trackee", false, c -> {
            c.store.catalogue("technicalReports").add(c.body());
            return Reply.status(200);
        });
    }

    /**
     * A plain map tile: the style's background and no features. The tile must be of the style's
     * tileset and lie inside the grid of its zoom.
     */
    static Reply tile(Call c) {
        if (!("ts_" + TILE_STYLE).equals(c.path.get("tileset"))) {
            return Reply.status(404);
        }
        int x = Integer.parseInt(c.path.get("x"));
        int y = Integer.parseInt(c.path.get("y"));
        int z = Integer.parseInt(c.path.get("z"));
        if (z < 0 || z > 30 || x < 0 || y < 0 || x >= (1 << z) || y >= (1 << z)) {
            return Reply.status(404);
        }
        return Reply.json(Json.obj("e", "", "t", new JsonArray()));
    }

    static double haversineKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double minutes(double km) {
        return km / AVERAGE_SPEED * 60;
    }

    private static int[] version(String v) {
        String[] parts = v.replaceAll("[^0-9.]", "").split("\\.");
        int[] n = new int[3];
        for (int i = 0; i < Math.min(3, parts.length); i++) {
            n[i] = parts[i].isEmpty() ? 0 : Integer.parseInt(parts[i]);
        }
        return n;
    }

    private static boolean older(String a, String b) {
        int[] x = version(a);
        int[] y = version(b);
        for (int i = 0; i < 3; i++) {
            if (x[i] != y[i]) {
                return x[i] < y[i];
            }
        }
        return false;
    }

    /** An update is offered below the latest version and forced below the minimum one. */
    static Reply checkVersion(Call c) {
        JsonObject v = Json.child(Json.child(c.store.data, "appVersion"), c.q("os") == null ? "android" : c.q("os").toLowerCase());
        String current = c.q("version");
        if (v == null || current == null) {
            return Reply.ko("version.error.data");
        }
        boolean update = older(current, Json.str(v, "latest"));
        return Reply.ok(Json.obj("updateAvailable", update, "forceUpdate", older(current, Json.str(v, "minimum")),
                "updateMessage", update ? Json.str(v, "message") : null, "urlStore", Json.str(v, "urlStore")));
    }

    static Reply birthplaces(Call c) {
        String part = c.q("birthplacePartialDescr");
        if (part == null || part.trim().length() < 2) {
            return Reply.ko("birthplace.error.short");
        }
        List<JsonObject> list = Json.objects(c.store.catalogue("birthplaces")).stream()
                .filter(b -> Json.str(b, "birthplaceName").toLowerCase().startsWith(part.trim().toLowerCase()))
                .collect(Collectors.toList());
        return Reply.ok(Json.pub(Json.array(list)));
    }

    /** Computed from the inputs; the birthplace code is looked up by name when not given. */
    static Reply fiscalCode(Call c) {
        String place = c.q("birthplaceCode");
        if (place == null && c.q("birthplaceName") != null) {
            place = Json.objects(c.store.catalogue("birthplaces")).stream()
                    .filter(b -> Json.str(b, "birthplaceName").equalsIgnoreCase(c.q("birthplaceName").trim()))
                    .map(b -> Json.str(b, "birthplaceCode")).findFirst().orElse(null);
        }
        LocalDate birth;
        try {
            // The app sends the day (dd/MM/yyyy) percent-encoded once more than the other values.
            birth = PolicyApi.parseDay(java.net.URLDecoder.decode(c.q("birthdate"), java.nio.charset.StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            birth = null;
        }
        if (c.q("lastName") == null || c.q("firstName") == null || birth == null || place == null || !place.matches("[A-Za-z]\\d{3}")
                || !("M".equalsIgnoreCase(c.q("gender")) || "F".equalsIgnoreCase(c.q("gender")))) {
            return Reply.ko("fiscalcode.error.data");
        }
        return Reply.ok(Json.el(FiscalCode.compute(c.q("lastName"), c.q("firstName"), birth, c.q("gender"), place)));
    }

    /** Mails the customer the numbers of the policies held under that fiscal code. */
    static Reply policyNumberByMail(Call c) {
        JsonObject user = c.store.userByLogin(c.q("cf"));
        if (user == null || c.store.policies(user).isEmpty()) {
            return Reply.ko("user.error.notfound");
        }
        String email = Json.str(Store.profile(user), "email");
        c.store.send(email, "I tuoi numeri di polizza: " + c.store.policies(user).stream()
                .map(p -> String.valueOf(Json.num(p, "number"))).collect(Collectors.joining(", ")));
        return Reply.ok(Json.obj("indirizzoEmail", email, "emailVerificata", true));
    }

    private static Reply base(String result, int code, String desc) {
        return Reply.json(Json.obj("result", result, "resultCode", code, "resultDesc", desc));
    }

    private static JsonObject device(Call c, String account, String token) {
        return Json.objects(Json.arr(Json.child(c.store.data, "pne"), "devices")).stream()
                .filter(d -> (account == null || account.equals(Json.str(d, "accountId")) || account.equals(Json.str(d, "accountIdC")))
                        && token.equals(Json.str(d, "deviceToken"))).findFirst().orElse(null);
    }

    static Reply pneRegister(Call c) {
        JsonObject body = c.body();
        if (Json.str(body, "deviceToken") == null || Json.str(body, "accountId") == null) {
            return base("KO", 400, "deviceToken and accountId required");
        }
        JsonObject d = device(c, Json.str(body, "accountId"), Json.str(body, "deviceToken"));
        if (d == null) {
            d = new JsonObject();
            Json.arr(Json.child(c.store.data, "pne"), "devices").add(d);
        }
        Json.merge(d, body);
        d.addProperty("appId", c.path.get("app"));
        return base("OK", 0, "registered");
    }

    static Reply pneChangeToken(Call c) {
        JsonObject d = device(c, null, c.path.get("old"));
        String token = Json.str(c.body(), "deviceToken");
        if (d == null || token == null) {
            return base("KO", 404, "device not found");
        }
        d.addProperty("deviceToken", token);
        return base("OK", 0, "token changed");
    }

    static Reply pneModify(Call c) {
        List<JsonObject> devices = Json.objects(Json.arr(Json.child(c.store.data, "pne"), "devices")).stream()
                .filter(d -> c.path.get("account").equals(Json.str(d, "accountId"))).collect(Collectors.toList());
        devices.forEach(d -> Json.merge(d, c.body()));
        return devices.isEmpty() ? base("KO", 404, "account not found") : base("OK", 0, "modified");
    }

    static Reply pneDelete(Call c) {
        JsonObject d = device(c, c.path.get("enc"), c.path.get("token"));
        if (d == null) {
            return new Reply(404, BackendServer.GSON.toJson(Json.obj("result", "KO", "resultCode", 404, "resultDesc", "device not found"))
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8), "application/json");
        }
        Json.arr(Json.child(c.store.data, "pne"), "devices").remove(d);
        return base("OK", 0, "deleted");
    }

    /** The notifications sent to the account, optionally only those since the "data" day. */
    static Reply pneSent(Call c) {
        JsonObject user = c.store.userByNpc(c.path.get("account"));
        if (user == null) {
            user = pneAccount(c.store, c.path.get("account"));
        }
        LocalDate since;
        try {
            since = PolicyApi.parseDay(c.q("data"));
        } catch (RuntimeException e) {
            since = null;
        }
        long from = since == null ? 0 : since.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<JsonObject> list = user == null ? new ArrayList<>() : Json.objects(Json.arr(user, "notifications")).stream()
                .filter(n -> Json.num(n, "insertDate") >= from)
                .sorted(Comparator.comparingLong((JsonObject n) -> Json.num(n, "insertDate")).reversed()).collect(Collectors.toList());
        JsonObject reply = Json.obj("result", "OK", "resultCode", 0, "resultDesc", "");
        reply.add("searchResult", Json.pub(Json.array(list)));
        return Reply.json(reply);
    }

    /**
     * The user whose login name (e-mail or customer number, as the user logged in), encrypted as the
     * app sends it (AesEncryptor), is the PNE account id.
     */
    private static JsonObject pneAccount(Store store, String account) {
        return store.users().stream().filter(u -> Stream.of("email", "npc").map(k -> Json.str(Store.profile(u), k))
                .anyMatch(id -> id != null && account.equals(AesEncryptor.encryptUrlSafe(id)))).findFirst().orElse(null);
    }

    /** Delivery/read receipts: the notification's status changes. */
    static Reply pneStatus(Call c, String sendId, String status) {
        for (JsonObject u : c.store.users()) {
            for (JsonObject n : Json.objects(Json.arr(u, "notifications"))) {
                if (Json.str(n, "sendId").equals(sendId)) {
                    n.addProperty("notificationStatus", status);
                    return base("OK", 0, status);
                }
            }
        }
        return base("KO", 404, "sendId not found");
    }

    /** A notification category's icon: a disc in the category's colour. */
    static Reply categoryIcon(Call c) throws IOException {
        int category = Integer.parseInt(c.path.get("category"));
        BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = icon.createGraphics();
        g.setColor(Color.getHSBColor((category * 0.15f) % 1, 0.6f, 0.8f));
        g.fillOval(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(icon, "png", png);
        return new Reply(200, png.toByteArray(), "image/png");
    }

    /** Places of a type (e.g. body shops) nearest to the point first, with their distance in km. */
    static Reply places(Call c) {
        double lat = Double.parseDouble(c.path.get("lat").replace(',', '.'));
        double lon = Double.parseDouble(c.path.get("lon").replace(',', '.'));
        List<JsonObject> list = Json.objects(c.store.catalogue("places")).stream()
                .filter(p -> c.path.get("type").equalsIgnoreCase(Json.str(p, "tipo")) || c.path.get("id").equals(Json.str(p, "uuid")))
                .map(p -> {
                    JsonObject copy = p.deepCopy();
                    copy.addProperty("dist", Math.round(haversineKm(lat, lon, p.get("lat").getAsDouble(), p.get("lng").getAsDouble()) * 10) / 10.0);
                    return copy;
                }).sorted(Comparator.comparingDouble(p -> p.get("dist").getAsDouble())).limit(20).collect(Collectors.toList());
        JsonObject reply = Json.obj("status", "OK");
        reply.add("response", Json.array(list));
        return Reply.json(reply);
    }

    /** Collects the {x: longitude, y: latitude} points of the request in order. */
    private static void points(JsonElement e, List<double[]> out) {
        if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(x -> points(x, out));
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("x") && o.has("y") && o.get("x").isJsonPrimitive() && o.get("y").isJsonPrimitive()) {
                out.add(new double[]{o.get("y").getAsDouble(), o.get("x").getAsDouble()});
            } else {
                o.entrySet().forEach(m -> points(m.getValue(), out));
            }
        }
    }

    /** Distance (m) and time (s) along the waypoints: haversine legs at the average speed. */
    static Reply route(Call c) {
        List<double[]> pts = new ArrayList<>();
        points(c.body().has("waypoints") ? c.body().get("waypoints") : new JsonArray(), pts);
        if (pts.size() < 2) {
            return Reply.status(400);
        }
        // Unlike a routing service, which follows the road network, this sums straight
        // great-circle legs between consecutive waypoints, so the distance is never longer than a
        // road route would give; for example, two points 10 km apart give 10000 m and, at 50 km/h,
        // 720 s.
        double km = 0;
        for (int i = 1; i < pts.size(); i++) {
            km += haversineKm(pts.get(i - 1)[0], pts.get(i - 1)[1], pts.get(i)[0], pts.get(i)[1]);
        }
        return Reply.json(Json.obj("info", Json.obj("distance", Math.round(km * 1000), "time", Math.round(minutes(km) * 60))));
    }
}
