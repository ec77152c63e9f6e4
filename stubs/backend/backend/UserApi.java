// Stand-in for the app's backend: login, registration, credentials, profile data and delegations.
package backend;

import backend.BackendServer.Call;
import backend.BackendServer.Reply;
import backend.BackendServer.Router;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.stream.Collectors;

final class UserApi {

    private static final String U = "/servizi-my-allianz-user/{v}";
    private static final String US = "/servizi-my-allianz-user/security/data/{v}";
    private static final String D = "/servizi-my-allianz/security/data/{v}";

    private UserApi() {
    }

    static void routes(Router r) {
        r.add("POST", U + "/user/login", false, UserApi::login);
        r.add("POST", U + "/user/master", false, UserApi::registerMaster);
        r.add("POST", U + "/user/slave", false, UserApi::registerSlave);
        r.add("POST", U + "/passwordRecovery", false, UserApi::recoverPassword);
        r.add("GET", U + "/otp", false, UserApi::validateOtp);
        r.add("POST", US + "/user/password", true, UserApi::changePassword);
        r.add("POST", US + "/user/upgrade", true, UserApi::upgrade);
        r.add("POST", US + "/user/hetero/old", true, UserApi::heteroOld);
        r.add("POST", US + "/user/hetero/new", true, UserApi::heteroNew);
        r.add("POST", US + "/user/fusion", true, UserApi::fusion);
        r.add("GET", US + "/popups/userPopUps", true, UserApi::popups);
        r.add("GET", US + "/delegation/delegates", true, UserApi::delegates);
        r.add("GET", US + "/delegation/delegators", true, UserApi::delegators);
        r.add("GET", US + "/delegation/contracts", true, UserApi::contracts);
        r.add("POST", US + "/delegation", true, UserApi::createDelegation);
        r.add("POST", US + "/delegation/otp", true, UserApi::acceptDelegation);
        r.add("DELETE", US + "/delegation", true, UserApi::deleteDelegation);
        r.add("GET", "/servizi-my-allianz-user/security/{v}/delegation/keepAlive", true, c -> {
            c.store.keepAlive(c.header("AUTH_TOKEN"));
            return Reply.ok();
        });
        r.add("GET", D + "/consensi", true, c -> Reply.ok(Json.pub(Json.arr(c.owner(), "consents"))));
        r.add("POST", D + "/consensi", true, UserApi::updateConsent);
        r.add("GET", D + "/digitalflag", true, c -> Reply.ok(Json.pub(Json.child(c.owner(), "digitalFlag"))));
        r.add("POST", D + "/digitalflag", true, UserApi::updateDigitalFlag);
        r.add("POST", D + "/digitalflag/validation", true, UserApi::resendValidation);
        r.add("POST", D + "/phone", true, UserApi::updatePhone);
    }

    private static String loginId(JsonObject body) {
        for (String key : new String[]{"npc", "username", "email"}) {
            if (Json.str(body, key) != null) {
                return Json.str(body, key);
            }
        }
        return null;
    }

    /** Checks the password; the user record comes back with the session token in "token". */
    static Reply login(Call c) {
        JsonObject body = c.body();
        JsonObject user = c.store.userByLogin(loginId(body));
        if (user == null || !Json.str(user, "password").equals(Json.str(body, "password"))) {
            return Reply.ko("login.error.credentials");
        }
        JsonObject profile = (JsonObject) Json.pub(Store.profile(user));
        profile.addProperty("token", c.store.login(user));
        profile.addProperty("passwordMustChange", Json.bool(user, "passwordMustChange"));
        profile.add("delegators", delegatorsOf(c.store, Json.str(profile, "npc")));
        JsonArray data = new JsonArray();
        data.add(profile);
        // the user's other profiles (e.g. a business one), each with a session of its own
        for (JsonElement npc : user.has("_profiles") ? user.getAsJsonArray("_profiles") : new JsonArray()) {
            JsonObject other = (JsonObject) Json.pub(Store.profile(c.store.userByNpc(npc.getAsString())));
            other.addProperty("token", c.store.login(c.store.userByNpc(npc.getAsString())));
            other.add("delegators", delegatorsOf(c.store, npc.getAsString()));
            data.add(other);
        }
        return Reply.ok(data);
    }

    static Reply registerMaster(Call c) {
        JsonObject body = c.body();
        String fiscalCode = Json.str(body, "fiscalCode");
        if (fiscalCode == null || Json.str(body, "email") == null) {
            return Reply.ko("registration.error.data");
        }
        if (c.store.userByLogin(fiscalCode) != null || c.store.userByLogin(Json.str(body, "email")) != null) {
            return Reply.ko("registration.error.registered");
        }
        JsonObject customer = customer(c.store, fiscalCode, Json.str(Json.child(body, "contract"), "number"));
        newUser(c.store, "MASTER", Json.str(body, "email"), fiscalCode, Json.str(body, "password"),
                Json.str(customer, "firstName"), Json.str(customer, "lastName"));
        return Reply.ok();
    }

    /** The customer without an account yet whom the backend knows by that fiscal code or policy number, or null. */
    private static JsonObject customer(Store store, String fiscalCode, String policy) {
        return Json.objects(store.catalogue("customers")).stream().filter(k -> fiscalCode.equalsIgnoreCase(Json.str(k, "fiscalCode"))
                || Json.arr(k, "policies").asList().stream().anyMatch(n -> n.getAsString().equals(policy))).findFirst().orElse(null);
    }

    static Reply registerSlave(Call c) {
        JsonObject body = c.body();
        String email = Json.str(body, "email");
        if (email == null || c.store.userByLogin(email) != null) {
            return Reply.ko("registration.error.registered");
        }
        List<JsonObject> invitations = c.store.delegations().stream().filter(d -> email.equalsIgnoreCase(Json.str(d, "invitationMail"))
                && Json.str(d, "acceptedNpc") == null).collect(Collectors.toList());
        // the invitee's name as the inviter gave it (the invitation's description): first name, then last name
        String given = invitations.isEmpty() ? null : Json.str(invitations.get(0), "delegationDescription");
        String[] name = given == null ? new String[]{null} : given.trim().split("\\s+", 2);
        newUser(c.store, "SLAVE", email, null, Json.str(body, "password"), name[0], name.length > 1 ? name[1] : null);
        // The invitee now has an account: the invitations pending for this address (whose code the
        // invitation path checked before offering the form) become active for it, as GET /otp does
        // for an invitee who already had one.
        String npc = Json.str(Store.profile(c.store.userByLogin(email)), "npc");
        invitations.forEach(d -> d.addProperty("acceptedNpc", npc));
        return Reply.ok();
    }

    /**
     * A new user with the name the backend knows and the home flags of a fresh account, all off;
     * without a chosen password a temporary one is mailed and must be changed.
     */
    private static void newUser(Store store, String profileType, String email, String fiscalCode, String password,
                                String firstName, String lastName) {
        JsonObject user = Json.obj("profile", Json.obj("npc", store.newId("9"), "firstName", firstName, "lastName", lastName,
                "email", email, "fiscalCode", fiscalCode, "profile", profileType, "active", true, "login", true, "physical", true),
                "password", password, "home", Json.obj("lithium", Json.obj("splash", false, "url", null, "policies", false,
                        "geolocator", null), "upliftPromo1", Json.obj("active", false, "url", null),
                        "concorsoTAC", Json.obj("active", false, "url", null)));
        if (password == null) {
            user.addProperty("password", store.newId("Tmp!"));
            user.addProperty("passwordMustChange", true);
            store.send(email, "Password temporanea: " + Json.str(user, "password"));
        }
        store.catalogue("users").add(user);
    }

    static Reply recoverPassword(Call c) {
        JsonObject body = c.body();
        JsonObject user = c.store.userByLogin(Json.str(body, "fiscalCode"));
        if (user == null) {
            user = c.store.userByLogin(Json.str(body, "email"));
        }
        if (user == null) {
            return Reply.ko("recovery.error.notfound");
        }
        user.addProperty("password", c.store.newId("Tmp!"));
        user.addProperty("passwordMustChange", true);
        c.store.send(Json.str(Store.profile(user), "email"), "Password temporanea: " + Json.str(user, "password"));
        return Reply.ok();
    }

    static Reply changePassword(Call c) {
        JsonObject body = c.body();
        String newPassword = Json.str(body, "newPassword");
        if (!Json.str(c.user, "password").equals(Json.str(body, "oldPassword"))) {
            return Reply.ko("password.error.old");
        }
        if (newPassword == null || newPassword.length() < 8 || newPassword.equals(Json.str(body, "oldPassword"))) {
            return Reply.ko("password.error.rules");
        }
        c.user.addProperty("password", newPassword);
        c.user.addProperty("passwordMustChange", false);
        return Reply.ok();
    }

    /** A linked (slave) user becomes a customer (master) with the fiscal code of the contract holder. */
    static Reply upgrade(Call c) {
        JsonObject body = c.body();
        if (Json.str(body, "fiscalCode") == null) {
            return Reply.ko("upgrade.error.data");
        }
        Store.profile(c.user).addProperty("profile", "MASTER");
        Store.profile(c.user).addProperty("fiscalCode", Json.str(body, "fiscalCode").toUpperCase());
        return Reply.ok();
    }

    /**
     * Another account of the caller, proved by its login id and password (policyNumber and
     * reservedAccountNumber, as the app names them), is merged into the caller's: its policies
     * move over.
     */
    static Reply heteroOld(Call c) {
        JsonObject body = c.body();
        JsonObject other = otherAccount(c, Json.str(body, "policyNumber"), Json.str(body, "reservedAccountNumber"));
        if (other == null) {
            return Reply.ko("login.error.credentials");
        }
        movePolicies(other, c.user);
        return Reply.ok();
    }

    /**
     * A policy of the caller's held by another account, named by its number (policyNumber) and,
     * if given, the holder's fiscal code or VAT number (reservedAccountNumber), moves to the caller.
     */
    static Reply heteroNew(Call c) {
        JsonObject body = c.body();
        String taxCode = Json.str(body, "reservedAccountNumber");
        for (JsonObject holder : c.store.users()) {
            JsonObject policy = holder == c.user ? null : c.store.policy(holder, Long.parseLong(Json.str(body, "policyNumber")));
            if (policy != null && (taxCode == null || taxCode.isEmpty() || taxCode.equalsIgnoreCase(Json.str(Store.profile(holder), "fiscalCode")))) {
                for (JsonObject g : Json.objects(Json.arr(holder, "policyGroups"))) {
                    if (Json.arr(g, "policies").remove(policy)) {
                        groupOf(c.user, g).getAsJsonArray("policies").add(policy);
                    }
                }
                return Reply.ok();
            }
        }
        return Reply.ko("policy.error.notfound");
    }

    /**
     * Merges another account into the caller's, proved by its login id (role) and password
     * (companyCode): its policies move over; fusionType names the two profiles merged (caller's,
     * then the other's).
     */
    static Reply fusion(Call c) {
        JsonObject body = c.body();
        JsonObject other = otherAccount(c, Json.str(body, "role"), Json.str(body, "companyCode"));
        if (other == null) {
            return Reply.ko("login.error.credentials");
        }
        movePolicies(other, c.user);
        return Reply.ok(Json.obj("fusionType", Json.str(Store.profile(c.user), "profile") + "_" + Json.str(Store.profile(other), "profile")));
    }

    /** The account with that login id and password, if it is not the caller's own. */
    private static JsonObject otherAccount(Call c, String loginId, String password) {
        JsonObject other = c.store.userByLogin(loginId);
        return other == null || other == c.user || !Json.str(other, "password").equals(password) ? null : other;
    }

    private static void movePolicies(JsonObject from, JsonObject to) {
        for (JsonObject g : Json.objects(Json.arr(from, "policyGroups"))) {
            groupOf(to, g).getAsJsonArray("policies").addAll(Json.arr(g, "policies"));
        }
        from.add("policyGroups", new JsonArray());
    }

    /** The user's policy group of the same kind as g, added (empty) if he has none. */
    private static JsonObject groupOf(JsonObject user, JsonObject g) {
        for (JsonObject mine : Json.objects(Json.arr(user, "policyGroups"))) {
            if (Json.str(mine, "id").equals(Json.str(g, "id"))) {
                return mine;
            }
        }
        JsonObject group = Json.obj("id", Json.str(g, "id"), "description", Json.str(g, "description"), "policies", new JsonArray());
        Json.arr(user, "policyGroups").add(group);
        return group;
    }

    static Reply popups(Call c) {
        String name = c.q("popupname");
        List<JsonObject> list = Json.objects(Json.arr(c.user, "popups")).stream()
                .filter(p -> name == null || name.equals(Json.str(p, "name"))).collect(Collectors.toList());
        return Reply.ok(Json.obj("popupList", Json.pub(Json.array(list))));
    }

    private static JsonObject person(Store store, JsonObject delegation) {
        JsonObject p = Store.profile(store.userByNpc(Json.str(delegation, "_delegatorNpc")));
        return Json.obj("firstName", Json.str(p, "firstName"), "lastName", Json.str(p, "lastName"),
                "npc", Json.str(p, "npc"), "idOtp", Json.num(delegation, "idOtp"));
    }

    private static JsonArray delegatorsOf(Store store, String npc) {
        List<JsonObject> list = store.delegations().stream().filter(d -> npc.equals(Json.str(d, "acceptedNpc")))
                .map(d -> person(store, d)).collect(Collectors.toList());
        return Json.array(list);
    }

    /** The delegations the user gave, with their invitation codes. */
    static Reply delegates(Call c) {
        String npc = c.npc();
        return Reply.ok(Json.pub(Json.array(c.store.delegations().stream()
                .filter(d -> npc.equals(Json.str(d, "_delegatorNpc"))).collect(Collectors.toList()))));
    }

    /** The people who delegated to the user, beside the envelope's result as "Persons". */
    static Reply delegators(Call c) {
        JsonObject o = Json.obj("WsResult", Json.obj("result", "OK"));
        o.add("Persons", delegatorsOf(c.store, Json.str(Store.profile(c.user), "npc")));
        return Reply.json(o);
    }

    /** The contracts a delegation covers, or (idotp 0) the ones the user can delegate. */
    static Reply contracts(Call c) {
        long idOtp = c.ql("idotp");
        if (idOtp != 0) {
            JsonObject d = delegation(c.store, idOtp);
            return d == null ? Reply.ko("delegation.error.notfound") : Reply.ok(Json.arr(d, "_contracts").deepCopy());
        }
        return Reply.ok(contractsOf(c.store, c.owner()));
    }

    static JsonArray contractsOf(Store store, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonObject g : Json.objects(Json.arr(user, "policyGroups"))) {
            for (JsonObject p : Json.objects(Json.arr(g, "policies"))) {
                list.add(Json.obj("companyCode", Json.num(p, "companyCode"), "keyEa", p.get("keyEa"), "number",
                        Json.num(p, "number"), "ramoCode", Json.str(p, "ramoCode"), "contractScope", Json.str(g, "id")));
            }
        }
        return list;
    }

    private static JsonObject delegation(Store store, long idOtp) {
        return store.delegations().stream().filter(d -> Json.num(d, "idOtp") == idOtp).findFirst().orElse(null);
    }

    /**
     * A new delegation (or a new name and contracts for an existing one); the invitee gets the code by e-mail.
     * The answer carries the result as Successful and the first contract as ContractInfo.
     */
    static Reply createDelegation(Call c) {
        JsonObject request = c.body();
        JsonObject body = Json.child(request, "delegationData");
        JsonArray contracts = request.has("delegateContracts") && request.get("delegateContracts").isJsonArray()
                ? request.getAsJsonArray("delegateContracts") : new JsonArray();
        if (contracts.isEmpty()) {
            return Reply.ko("delegation.error.nocontracts");
        }
        JsonObject d = delegation(c.store, Json.num(body, "idOtp"));
        if (d == null) {
            d = Json.obj("idOtp", Long.parseLong(c.store.newId("")), "otpCode", c.store.otpCode(),
                    "delegationDescription", Json.str(body, "delegationDescription"),
                    "invitationMail", Json.str(body, "invitationEmail"), "acceptedNpc", null,
                    "_delegatorNpc", Json.str(Store.profile(c.user), "npc"));
            c.store.catalogue("delegations").add(d);
            c.store.send(Json.str(body, "invitationEmail"), "Codice delega: " + Json.str(d, "otpCode"));
        }
        d.addProperty("delegationDescription", Json.str(body, "delegationDescription"));
        d.add("_contracts", contracts.deepCopy());
        JsonObject o = (JsonObject) Json.pub(d);
        o.add("WsResult", Json.obj("result", "OK"));
        o.addProperty("Successful", true);
        o.add("ContractInfo", contracts.get(0).deepCopy());
        return Reply.json(o);
    }

    private static JsonObject pending(Store store, String code) {
        return store.delegations().stream().filter(d -> code != null && code.equals(Json.str(d, "otpCode"))
                && Json.str(d, "acceptedNpc") == null).findFirst().orElse(null);
    }

    /**
     * Checks an invitation code (typed or from a QR code) and activates the linked profile for the
     * registered user the invitation was mailed to; answers who is delegating.
     */
    static Reply validateOtp(Call c) {
        JsonObject d = pending(c.store, c.q("otp"));
        if (d == null) {
            return Reply.ko("otp.error.invalid");
        }
        JsonObject invitee = c.store.userByLogin(Json.str(d, "invitationMail"));
        if (invitee != null && !Json.str(Store.profile(invitee), "npc").equals(Json.str(d, "_delegatorNpc"))) {
            d.addProperty("acceptedNpc", Json.str(Store.profile(invitee), "npc"));
        }
        return Reply.ok(person(c.store, d));
    }

    /** The caller accepts an invitation by its code and becomes the delegate. */
    static Reply acceptDelegation(Call c) {
        JsonObject d = pending(c.store, Json.str(c.body(), "otp"));
        if (d == null || Json.str(Store.profile(c.user), "npc").equals(Json.str(d, "_delegatorNpc"))) {
            return Reply.ko("otp.error.invalid");
        }
        d.addProperty("acceptedNpc", Json.str(Store.profile(c.user), "npc"));
        return Reply.ok(person(c.store, d));
    }

    /** Either side may end a delegation. */
    static Reply deleteDelegation(Call c) {
        JsonObject d = delegation(c.store, Json.num(c.body(), "idOtp"));
        String me = Json.str(Store.profile(c.user), "npc");
        if (d == null || !(me.equals(Json.str(d, "_delegatorNpc")) || me.equals(Json.str(d, "acceptedNpc")))) {
            return Reply.ko("delegation.error.notfound");
        }
        c.store.catalogue("delegations").remove(d);
        return Reply.ok(Json.obj("idOtp", Json.num(d, "idOtp")));
    }

    static Reply updateConsent(Call c) {
        JsonObject consent = Json.child(c.body(), "consenso");
        if (consent == null) {
            return Reply.ko("consent.error.data");
        }
        for (JsonObject existing : Json.objects(Json.arr(c.owner(), "consents"))) {
            if (Json.str(existing, "id").equals(Json.str(consent, "id"))) {
                existing.addProperty("value", Json.bool(consent, "value"));
                return Reply.ok();
            }
        }
        return Reply.ko("consent.error.unknown");
    }

    /** Paperless on or off; switching on (or changing the address) mails a validation link. */
    static Reply updateDigitalFlag(Call c) {
        JsonObject body = c.body();
        JsonObject flag = Json.child(c.owner(), "digitalFlag");
        boolean active = Json.bool(body, "active");
        String email = Json.str(body, "email");
        if (active && (email == null || !email.contains("@"))) {
            return Reply.ko("digitalflag.error.email");
        }
        flag.addProperty("status", active ? 1 : 0);
        if (active) {
            JsonArray emails = new JsonArray();
            emails.add(Json.obj("email", email, "primary", true, "editable", true, "warning", "digitalflag.warning.validate", "sortKey", 1));
            flag.add("emails", emails);
            c.store.send(email, "Conferma il tuo indirizzo per la corrispondenza digitale");
        }
        return Reply.ok(Json.pub(flag));
    }

    static Reply resendValidation(Call c) {
        List<JsonObject> emails = Json.objects(Json.arr(Json.child(c.owner(), "digitalFlag"), "emails"));
        if (emails.isEmpty()) {
            return Reply.ko("digitalflag.error.email");
        }
        c.store.send(Json.str(emails.get(0), "email"), "Conferma il tuo indirizzo per la corrispondenza digitale");
        return Reply.ok();
    }

    static Reply updatePhone(Call c) {
        String phone = Json.str(c.body(), "telefono");
        if (phone == null || !phone.replaceAll("[ +]", "").matches("\\d{6,15}")) {
            return Reply.ko("phone.error.format");
        }
        c.user.addProperty("phone", phone);
        return Reply.ok();
    }

}
