// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The SSO sign-in service (plain stand-in), under {@link #PREFIX}: the JSON calls of the app's SSO
 * client (all POST, answered {"error":{"code","message"},"tgt","alt","ssoHash"}) and a bare sign-in
 * page for the embedded web login, which ends in the sso://redirect_for_mobile_desktop address the
 * app's web view waits for. It accepts any well-formed e-mail with a non-empty password (once the
 * e-mail's password was reset, that one). Asked with method=pass_reset_mobile, beginLogin leads to
 * the password-reset page, whose form sets the e-mail's new password and leads on to sign-in. Error
 * codes, as the app's SSO client maps them: 1 rid missing, 2 rid unknown or expired
 * ("Session [Rid] expired: …"), 12 user not found (bad e-mail or unknown tgt/alt), 13 invalid
 * password (empty), 17 account blocked for a while after repeated failures.
 */
final class SsoRoutes {
    static final String PREFIX = "sso-public-api/";

    static final int OK = 0, RID_MISSING = 1, RID_EXPIRED = 2, USER_NOT_FOUND = 12, INVALID_PASSWORD = 13, BLOCKED = 17;

    private final Sessions sessions;

    SsoRoutes(Sessions sessions) {
        this.sessions = sessions;
    }

    void register(Router router) {
        router.addOpen("POST", PREFIX + "authenticate/login", this::login);
        router.addOpen("POST", PREFIX + "authenticate/pre-login-alt", this::preLoginAlt);
        router.addOpen("POST", PREFIX + "authenticate/login-alt", this::loginAlt);
        router.addOpen("POST", PREFIX + "authenticate/attach-rid", this::attachRid);
        router.addOpen("POST", PREFIX + "push/device", this::pushDevice);
        router.addOpen("GET", PREFIX + "beginLogin", this::loginPage);
        router.addOpen("POST", PREFIX + "beginLogin", this::loginPageSubmit);
        router.addOpen("GET", PREFIX + "password-reset", call -> page("Password reset", call.param("rid", ""), ""));
        router.addOpen("POST", PREFIX + "password-reset", this::passwordResetSubmit);
    }

    static Router.Reply error(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("message", message);
        JsonObject o = new JsonObject();
        o.add("error", err);
        int status = code == RID_MISSING || code == RID_EXPIRED ? 401 : code == BLOCKED ? 423 : 400;
        return Router.Reply.raw(status, Json.GSON.toJson(o), "application/json; charset=utf-8");
    }

    private static Router.Reply signedIn(String tgt, String alt, String hash) {
        JsonObject err = new JsonObject();
        err.addProperty("code", OK);
        err.addProperty("message", "");
        JsonObject o = new JsonObject();
        o.add("error", err);
        if (tgt != null) o.addProperty("tgt", tgt);
        if (alt != null) o.addProperty("alt", alt);
        if (hash != null) o.addProperty("ssoHash", hash);
        return Router.Reply.json(o);
    }

    private static JsonObject part(JsonObject body, String name) {
        JsonObject o = body.has(name) && body.get(name).isJsonObject() ? body.getAsJsonObject(name) : null;
        return o == null ? body : o;
    }

    /** Null when the rid is fine, else the error answer. */
    private Router.Reply checkRid(String rid) {
        if (rid == null || rid.isEmpty()) return error(RID_MISSING, "No rid given");
        if (sessions.rid(rid) == null) return error(RID_EXPIRED, "Session [Rid] expired: " + rid);
        return null;
    }

    /** Checks e-mail and password; null when they pass, else the error answer. */
    private Router.Reply checkCredentials(String login, String password) {
        if (login == null || !Sessions.EMAIL.matcher(login.trim()).matches()) {
            return error(USER_NOT_FOUND, "User not found: " + login);
        }
        if (sessions.isBlocked(login)) return error(BLOCKED, "Account temporarily blocked");
        if (password == null || password.isEmpty() || !sessions.passwordMatches(login, password)) {
            sessions.recordFailure(login);
            return sessions.isBlocked(login) ? error(BLOCKED, "Account temporarily blocked") : error(INVALID_PASSWORD, "Invalid password");
        }
        return null;
    }

    private Router.Reply login(Call call) throws ApiFailure {
        JsonObject data = part(call.jsonObject(), "authenticateData");
        String rid = Json.string(data, "rid");
        Router.Reply bad = checkRid(rid);
        if (bad != null) return bad;
        String login = Json.string(data, "login");
        bad = checkCredentials(login, Json.string(data, "password"));
        if (bad != null) return bad;
        String[] t = sessions.signIn(sessions.rid(rid), login);
        return signedIn(t[0], t[1], sessions.newToken());
    }

    private Router.Reply preLoginAlt(Call call) throws ApiFailure {
        JsonObject data = part(call.jsonObject(), "authenticateData");
        String rid = Json.string(data, "rid");
        Router.Reply bad = checkRid(rid);
        if (bad != null) return bad;
        String[] r = sessions.preLogin(Json.string(data, "alt"));
        if (r == null) return error(USER_NOT_FOUND, "Unknown alternative key");
        if (sessions.isBlocked(r[0])) return error(BLOCKED, "Account temporarily blocked");
        return signedIn(null, r[1], null);
    }

    private Router.Reply loginAlt(Call call) throws ApiFailure {
        JsonObject data = part(call.jsonObject(), "authenticateData");
        String rid = Json.string(data, "rid");
        Router.Reply bad = checkRid(rid);
        if (bad != null) return bad;
        String[] t = sessions.loginAlt(sessions.rid(rid), Json.string(data, "oldAlt"), Json.string(data, "alt"));
        if (t == null) return error(USER_NOT_FOUND, "Unknown alternative key");
        return signedIn(t[0], t[1], sessions.newToken());
    }

    private Router.Reply attachRid(Call call) throws ApiFailure {
        JsonObject body = call.jsonObject();
        String rid = Json.string(body, "rid");
        Router.Reply bad = checkRid(rid);
        if (bad != null) return bad;
        String tgt = Json.string(body, "tgt");
        String user = sessions.userOfTgt(tgt);
        if (user == null) return error(USER_NOT_FOUND, "Unknown ticket");
        sessions.rid(rid).user = user;
        return signedIn(tgt, null, null);
    }

    private Router.Reply pushDevice(Call call) throws ApiFailure {
        JsonObject body = call.jsonObject();
        Router.Reply bad = checkRid(Json.string(body, "rid"));
        if (bad != null) return bad;
        String user = sessions.userOfTgt(Json.string(body, "tgt"));
        if (user == null) return error(USER_NOT_FOUND, "Unknown ticket");
        sessions.setPushToken(user, Json.string(body, "devicePushToken"));
        return Router.Reply.status(204);
    }

    // ---- the bare sign-in page of the embedded web login

    /** The sign-in page; asked with method=pass_reset_mobile (the app's password-reset screen), the reset page. */
    private Router.Reply loginPage(Call call) {
        if ("pass_reset_mobile".equals(call.param("method"))) {
            return Router.Reply.status(302).header("Location", "/" + PREFIX + "password-reset?rid=" + enc(call.param("rid", "")));
        }
        return page(call.param("rid", ""), "");
    }

    /** The reset page's form (rid, login, password): the e-mail's new password, then on to the sign-in page. */
    private Router.Reply passwordResetSubmit(Call call) {
        java.util.Map<String, String> form = Call.parseQuery(call.body);
        String rid = form.getOrDefault("rid", "");
        String login = form.getOrDefault("login", "");
        String password = form.getOrDefault("password", "");
        if (sessions.rid(rid) == null) return page("Password reset", rid, "The reset has expired. Start again.");
        if (!Sessions.EMAIL.matcher(login.trim()).matches() || password.isEmpty()) {
            return page("Password reset", rid, "Give your e-mail and a new password.");
        }
        sessions.setPassword(login, password);
        return Router.Reply.status(302).header("Location", "/" + PREFIX + "beginLogin?rid=" + enc(rid));
    }

    /**
     * The page's own form (rid, login, password), or the app's form sign-in (SsoLoginClient: rid,
     * sso-server, user, password), which is answered with the sign-in JSON in the redirect's
     * sso_credentials parameter, and on failure with a page the client reads: "result_code=9051"
     * when blocked, else an error.
     */
    private Router.Reply loginPageSubmit(Call call) {
        java.util.Map<String, String> form = Call.parseQuery(call.body);
        String rid = form.getOrDefault("rid", "");
        boolean formClient = form.containsKey("sso-server");
        String login = formClient ? form.getOrDefault("user", "") : form.getOrDefault("login", "");
        if (sessions.rid(rid) == null) return page(rid, "The sign-in has expired. Start again.");
        Router.Reply bad = checkCredentials(login, form.get("password"));
        if (bad != null) {
            if (formClient && sessions.isBlocked(login)) return page(rid, "Account blocked (result_code=9051).");
            return page(rid, "Wrong e-mail or password.");
        }
        String[] t = sessions.signIn(sessions.rid(rid), login);
        String hash = sessions.newToken();
        if (formClient) {
            String credentials = new String(signedIn(t[0], t[1], hash).body, StandardCharsets.UTF_8);
            return Router.Reply.status(302).header("Location", "sso://redirect_for_mobile_desktop?sso_credentials=" + enc(credentials));
        }
        String target = "sso://redirect_for_mobile_desktop?rid=" + enc(rid) + "&tgt=" + enc(t[0]) + "&alt=" + enc(t[1])
                + "&ssoHash=" + enc(hash);
        return Router.Reply.status(302).header("Location", target);
    }

    private static Router.Reply page(String rid, String message) {
        return page("Sign in", rid, message);
    }

    /** A page whose form posts e-mail and password (with the rid) to its own address, under its title. */
    private static Router.Reply page(String title, String rid, String message) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<form method=\"post\"><input type=\"hidden\" name=\"rid\" value=\"" + escape(rid) + "\">"
                + (message.isEmpty() ? "<p></p>" : "<p class=\"error\">" + escape(message) + "</p>")
                + "<p><input name=\"login\" type=\"email\" placeholder=\"e-mail\"></p>"
                + "<p><input name=\"password\" type=\"password\" placeholder=\"password\"></p>"
                + "<p><button type=\"submit\">" + title + "</button></p></form></body></html>";
        return Router.Reply.raw(200, html, "text/html; charset=utf-8");
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
