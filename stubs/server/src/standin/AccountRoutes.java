// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.OffsetDateTime;

/**
 * The account's own endpoints (app/api2 AccountApi, TenantApi, UserApi, AgreementApi, VersionApi):
 * registration and status, logout, user data, agreements, groups and the app version verdict.
 * An account is an e-mail address; it exists once it has signed in or registered. Licence answers
 * are those of {@link Accounts}: nothing here grants a licence, and no promo code is known.
 */
final class AccountRoutes {
    /** Codes of the app's AccountStatus (sent as strings, as its @SerializedName values). */
    static final String CREATED = "0", EXISTS = "1", PROMO_CODE_INVALID = "6", ERROR = "7";
    /**
     * The lowest app versionCode the stand-in still accepts: a fixed value shipped here, since
     * the real server's release table can't be had. Lower codes get VersionStatus 1 (replace it).
     */
    static final int LOWEST_SUPPORTED_VERSION_CODE = 1;
    /**
     * The agreements an account is asked to sign: a fixed table shipped here (the real texts
     * can't be had). Categories as the app's UserAgreementCategory: 0 regulations, 1 data
     * processing agreement, 2 personal data processing (these three required), 3 commercial
     * information (optional).
     */
    private static final String[][] AGREEMENTS = {
            {"0", "Regulamin usługi"},
            {"1", "Umowa powierzenia przetwarzania danych"},
            {"2", "Zgoda na przetwarzanie danych osobowych"},
            {"3", "Zgoda na otrzymywanie informacji handlowych"},
    };

    private final Sessions sessions;

    AccountRoutes(Sessions sessions) {
        this.sessions = sessions;
    }

    void register(Router router) {
        // account (registration and status work before a session exists)
        router.addOpen("POST", "api2/account/createaccountwithtags", call -> Router.Reply.json(new JsonPrimitive(create(call, false))));
        router.addOpen("POST", "api2/account/createaccountwithpromocode", call -> Router.Reply.json(new JsonPrimitive(create(call, true))));
        router.addOpen("GET", "api2/account/getaccountstatus", call -> Router.Reply.json(new JsonPrimitive(create(call, false))));
        router.add("POST", "api2/account/logout", call -> {
            String auth = call.header("Authorization");
            sessions.close(auth.trim().substring(6).trim());
            return Router.Reply.status(200);
        });
        router.add("POST", "api2/account/finishwork", call -> {
            call.tenant.putSingle("finishwork", Json.now());
            return Router.Reply.status(204);
        });
        // no paid period extends an account that has paid for nothing: it expires when it was created
        router.add("GET", "api2/account/getaccountexpirationdate", call -> Router.Reply.json(call.tenant.created));
        router.add("POST", "api2/account/changeusersystemtoxt", call -> {
            call.tenant.putSingle("usersystem", new JsonPrimitive("XT"));
            return Router.Reply.status(204);
        });
        router.add("POST", "api2/account/markusertodelete", call -> {
            JsonElement marked = call.tenant.single("markedtodelete");
            if (marked == null || marked.isJsonNull()) {
                marked = Json.now();
                call.tenant.putSingle("markedtodelete", marked);
            }
            return Router.Reply.json(marked);
        });

        // tenant administration
        router.add("GET", "api2/tenantadministration/authenticatetmpl", call -> Router.Reply.json(Accounts.licenseInfo()));
        router.add("GET", "api2/tenantadministration/authenticatewithgroup", call -> {
            group(call, call.param("groupId"));
            return Router.Reply.json(JsonNull.INSTANCE); // refused, as authenticate (BackendRoutes)
        });
        router.addOpen("GET", "api2/tenantadministration/isssologinavailable",
                call -> Router.Reply.json(new JsonPrimitive(isEmail(call.param("userName")))));
        // true when the name is already taken by an account
        router.addOpen("GET", "api2/tenantadministration/checkusername",
                call -> Router.Reply.json(new JsonPrimitive(sessions.hasTenant(call.param("userName")))));
        router.addOpen("POST", "api2/tenantadministration/activateaccount", call -> {
            String email = call.param("email");
            if (!isEmail(email)) throw ApiFailure.badRequest("Invalid e-mail address: " + email);
            sessions.tenant(email).putSingle("activated", Json.now());
            return Router.Reply.json(new JsonObject());
        });
        // the login reminder is kept, not mailed
        router.addOpen("POST", "api2/tenantadministration/senduserlogin", call -> {
            String login = call.param("login");
            if (!sessions.hasTenant(login)) throw ApiFailure.notFound("No account " + login);
            sessions.tenant(login).collection("sentmail").add(Json.obj("Recipients", Sessions.key(login), "Subject", "Login"));
            return Router.Reply.json(new JsonObject());
        });
        router.add("GET", "api2/tenantadministration/isgroupcoderequired",
                call -> Router.Reply.json(new JsonPrimitive(call.tenant.collection("group").size() > 1)));
        router.add("POST", "api2/tenantadministration/verifygroupcode", call -> {
            group(call, call.param("groupCode"));
            return Router.Reply.json(new JsonObject());
        });
        router.add("GET", "api2/tenantadministration/getgroups", call -> Router.Reply.json(call.tenant.collection("group").all()));

        // user
        router.add("GET", "api2/user/getuserinfo", call -> Router.Reply.json(userInfo(call.tenant)));
        router.add("PUT", "api2/user/saveuserinfo", call -> {
            JsonObject info = call.jsonObject();
            // the licence, the account's name and its ids are the backend's, never the app's
            for (String f : new String[]{"License", "Name", "Mail", "Id", "TenantId", "ClientId", "AccountId", "IsAdmin", "IsMBR"}) {
                info.remove(f);
            }
            call.tenant.putSingle("userinfo", info);
            return Router.Reply.json(new JsonObject());
        });
        router.add("GET", "api2/user/isnipunique", this::isNipUnique);
        router.add("GET", "api2/user/getclientmap", call -> {
            JsonObject map = new JsonObject();
            map.addProperty(companyName(call.tenant), clientId(call.tenant));
            return Router.Reply.json(map);
        });

        // agreements
        router.add("GET", "api2/agreement/getall", call -> Router.Reply.json(agreements()));
        router.add("POST", "api2/agreement/submit", this::submitAgreements);
        // signs every agreement of the table at once (already signed ones keep their time)
        router.add("POST", "api2/agreement/acceptall", call -> {
            JsonObject signed = call.tenant.singleObject("agreements");
            for (String[] a : AGREEMENTS) {
                if (!signed.has("agreement-" + a[0])) signed.add("agreement-" + a[0], new JsonPrimitive(OffsetDateTime.now().format(Json.DATE_OUT)));
            }
            call.tenant.putSingle("agreements", signed);
            return Router.Reply.json(new JsonPrimitive(requiredSigned(call.tenant)));
        });
        // whether required agreements are still to be signed: the app keeps the answer as its splash flag, which holds
        // back adding from the lists until the agreements screen has cleared it
        router.add("GET", "api2/agreement/checkstatus", call -> Router.Reply.json(new JsonPrimitive(!requiredSigned(call.tenant))));

        // app version
        router.addOpen("GET", "api2/version/getversionstatus", AccountRoutes::versionStatus);
        router.addOpen("GET", "api2/version/getversionstatuswhenbusy", AccountRoutes::versionStatus);
    }

    private static boolean isEmail(String s) {
        return s != null && Sessions.EMAIL.matcher(s.trim()).matches();
    }

    /**
     * Makes the account when it doesn't exist yet: AccountCreated, or AccountExists. A promo
     * code is never valid here (none is known), so that registration is refused.
     */
    private String create(Call call, boolean withPromoCode) {
        String email = call.param("email");
        if (!isEmail(email)) return ERROR;
        if (sessions.hasTenant(email)) return EXISTS;
        if (withPromoCode) return PROMO_CODE_INVALID;
        Tenant t = sessions.tenant(email);
        JsonObject reg = new JsonObject();
        for (String f : new String[]{"firstName", "lastName", "tags"}) {
            String v = call.param(f);
            // AccountCreator sends "\"\"" for a name it doesn't know
            reg.addProperty(f, v == null || v.equals("\"\"") ? "" : v);
        }
        t.putSingle("registration", reg);
        return CREATED;
    }

    private static void group(Call call, String groupId) throws ApiFailure {
        for (JsonObject g : call.tenant.collection("group").all()) {
            if (groupId != null && groupId.equals(Json.string(g, "GroupId"))) return;
        }
        throw ApiFailure.notFound("No group " + groupId);
    }

    /** The number of the account among all accounts of the stand-in (1, 2, …). */
    private int clientId(Tenant t) {
        return sessions.tenants().indexOf(t) + 1;
    }

    private static String companyName(Tenant t) {
        JsonElement ci = t.singleObject("configuration").get("CompanyInfo");
        String name = ci != null && ci.isJsonObject() ? Json.string(ci.getAsJsonObject(), "Name") : null;
        return name == null || name.trim().isEmpty() ? t.userName : name;
    }

    private JsonObject userInfo(Tenant t) {
        JsonObject reg = t.singleObject("registration");
        String full = (Json.string(reg, "firstName") == null ? "" : Json.string(reg, "firstName")) + " "
                + (Json.string(reg, "lastName") == null ? "" : Json.string(reg, "lastName"));
        JsonObject o = new JsonObject();
        o.addProperty("Id", clientId(t));
        o.addProperty("Name", t.userName);
        o.addProperty("Mail", t.userName);
        o.addProperty("FullName", full.trim());
        o.addProperty("TenantName", t.userName);
        o.addProperty("TenantId", clientId(t));
        o.addProperty("ClientId", clientId(t));
        o.addProperty("AccountId", clientId(t));
        o.addProperty("IsActive", true);
        o.addProperty("IsAdmin", true);
        o.addProperty("IsAuditor", false);
        o.addProperty("IsMBR", true);
        o.addProperty("IsRemoved", t.single("markedtodelete") != null);
        o.addProperty("HasManyAccounts", false);
        o.addProperty("IsDefaultAccount", true);
        o.addProperty("UtmSource", Json.string(reg, "tags"));
        for (java.util.Map.Entry<String, JsonElement> e : t.singleObject("userinfo").entrySet()) o.add(e.getKey(), e.getValue());
        o.add("License", Accounts.licenseInfo());
        return o;
    }

    /** True when no other account has saved that NIP in its company data. */
    private Router.Reply isNipUnique(Call call) throws ApiFailure {
        String nip = call.param("nip");
        String digits = nip == null ? "" : nip.replaceAll("[^0-9]", "");
        if (!Validation.isNip(digits)) throw ApiFailure.badRequest("Invalid NIP: " + nip);
        for (Tenant t : sessions.tenants()) {
            if (t == call.tenant) continue;
            JsonElement ci = t.singleObject("configuration").get("CompanyInfo");
            String other = ci != null && ci.isJsonObject() ? Json.string(ci.getAsJsonObject(), "Nip") : null;
            if (other != null && digits.equals(other.replaceAll("[^0-9]", ""))) return Router.Reply.json(new JsonPrimitive(false));
        }
        return Router.Reply.json(new JsonPrimitive(true));
    }

    /** The agreements of the table, as the app's ExternalUserAgreement. */
    private static JsonArray agreements() {
        JsonArray out = new JsonArray();
        for (String[] a : AGREEMENTS) {
            JsonObject o = new JsonObject();
            o.addProperty("AgreementType", a[0]);
            o.addProperty("MainAgreementType", Integer.parseInt(a[0]));
            o.addProperty("Language", "pl");
            o.addProperty("Content", a[1]);
            o.addProperty("AgreementId", "agreement-" + a[0]);
            o.addProperty("AgreementVersionId", "agreement-" + a[0] + "-v1");
            o.addProperty("IsPublished", true);
            o.add("ApprovalDeadline", JsonNull.INSTANCE);
            o.add("Documents", new JsonArray());
            out.add(o);
        }
        return out;
    }

    /** Stores the agreements sent (by AgreementId, with the time of signing); true when all required ones are signed. */
    private Router.Reply submitAgreements(Call call) throws ApiFailure {
        JsonElement body = call.json();
        if (!body.isJsonArray()) throw ApiFailure.badRequest("A list of agreements is expected");
        JsonObject signed = call.tenant.singleObject("agreements");
        for (JsonElement e : body.getAsJsonArray()) {
            String id = e.isJsonObject() ? Json.string(e.getAsJsonObject(), "AgreementId") : null;
            if (id == null) throw ApiFailure.badRequest("An agreement without AgreementId");
            boolean known = false;
            for (String[] a : AGREEMENTS) known |= id.equals("agreement-" + a[0]);
            if (!known) throw ApiFailure.notFound("No agreement " + id);
            signed.add(id, new JsonPrimitive(OffsetDateTime.now().format(Json.DATE_OUT)));
        }
        call.tenant.putSingle("agreements", signed);
        return Router.Reply.json(new JsonPrimitive(requiredSigned(call.tenant)));
    }

    private static boolean requiredSigned(Tenant t) {
        JsonObject signed = t.singleObject("agreements");
        return signed.has("agreement-0") && signed.has("agreement-1") && signed.has("agreement-2");
    }

    private static Router.Reply versionStatus(Call call) throws ApiFailure {
        String code = call.param("versionCode");
        int versionCode;
        try {
            versionCode = Integer.parseInt(code == null ? "" : code.trim());
        } catch (NumberFormatException e) {
            throw ApiFailure.badRequest("versionCode is not a number: " + code);
        }
        return Router.Reply.json(Json.obj("VersionStatus", versionCode < LOWEST_SUPPORTED_VERSION_CODE ? 1 : 0));
    }
}
