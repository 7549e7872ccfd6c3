// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * Sign-in state of the stand-in. The SSO part hands out a rid (a sign-in attempt), a tgt (the
 * signed-in SSO session), an alt (the key for signing in again without a password, replaced on
 * every use) and an ssoHash. The backend part turns a verified rid + tgt into an ARMOR token, sent
 * back in the response headers "ARMOR-Status: on" and "ARMOR: token"; every other backend call
 * must carry "Authorization: ARMOR token". Each e-mail address is its own account with its own
 * data.
 */
final class Sessions {
    static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** Failed password sign-ins in a row after which an account is blocked for a while. */
    static final int FAILURES_BEFORE_BLOCK = 5;
    static final long BLOCK_MILLIS = 15 * 60 * 1000L;

    /** A signed-in backend session. */
    static final class Session {
        final String token;
        final String userName;
        final Tenant tenant;

        Session(String token, String userName, Tenant tenant) {
            this.token = token;
            this.userName = userName;
            this.tenant = tenant;
        }
    }

    /** A sign-in attempt; email is the address the app named, user the one that signed in. */
    static final class Rid {
        final String rid;
        final String email;
        String user;
        long created = System.currentTimeMillis();

        Rid(String rid, String email) {
            this.rid = rid;
            this.email = email;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Rid> rids = new ConcurrentHashMap<>();
    /** tgt → user */
    private final Map<String, String> tgts = new ConcurrentHashMap<>();
    /** alt → user; a pre-login turns an alt into a fresh one kept in pendingAlts */
    private final Map<String, String> alts = new ConcurrentHashMap<>();
    private final Map<String, String> pendingAlts = new ConcurrentHashMap<>();
    private final Map<String, Session> armor = new ConcurrentHashMap<>();
    private final Map<String, Tenant> tenants = new HashMap<>();
    private final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private final Map<String, Long> blockedUntil = new ConcurrentHashMap<>();
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** e-mail → the password a password reset set; an address never reset signs in with any non-empty password */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    /** rid lifetime: a rid older than this is expired */
    long ridLifetimeMillis = 60 * 60 * 1000L;

    String newToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    Rid newRid(String email) {
        Rid r = new Rid(newToken(), email == null ? "" : email);
        rids.put(r.rid, r);
        return r;
    }

    /** The rid, or null when unknown or expired. */
    Rid rid(String rid) {
        if (rid == null) return null;
        Rid r = rids.get(rid);
        if (r != null && System.currentTimeMillis() - r.created > ridLifetimeMillis) {
            rids.remove(rid);
            return null;
        }
        return r;
    }

    static String key(String email) {
        return email.trim().toLowerCase();
    }

    boolean isBlocked(String email) {
        Long until = blockedUntil.get(key(email));
        return until != null && until > System.currentTimeMillis();
    }

    void recordFailure(String email) {
        int n = failures.merge(key(email), 1, Integer::sum);
        if (n >= FAILURES_BEFORE_BLOCK) {
            blockedUntil.put(key(email), System.currentTimeMillis() + BLOCK_MILLIS);
            failures.remove(key(email));
        }
    }

    void setPassword(String email, String password) {
        passwords.put(key(email), password);
    }

    /** Whether the password signs the e-mail in: the one a reset set, else any. */
    boolean passwordMatches(String email, String password) {
        String set = passwords.get(key(email));
        return set == null || set.equals(password);
    }

    /** Signs a user in on a rid: a new tgt and alt. */
    String[] signIn(Rid rid, String email) {
        failures.remove(key(email));
        rid.user = key(email);
        String tgt = newToken();
        String alt = newToken();
        tgts.put(tgt, rid.user);
        alts.put(alt, rid.user);
        return new String[]{tgt, alt};
    }

    String userOfTgt(String tgt) {
        return tgt == null ? null : tgts.get(tgt);
    }

    /** Pre-login with an alt: the user, and a fresh alt to sign in with; null when unknown. */
    String[] preLogin(String alt) {
        String user = alt == null ? null : alts.get(alt);
        if (user == null) return null;
        String next = newToken();
        pendingAlts.put(next, alt);
        return new String[]{user, next};
    }

    /** Sign-in with the alt from pre-login (the old alt is used up); null when they don't match. */
    String[] loginAlt(Rid rid, String oldAlt, String alt) {
        String old = alt == null ? null : pendingAlts.get(alt);
        if (old == null || !old.equals(oldAlt)) return null;
        String user = alts.remove(oldAlt);
        pendingAlts.remove(alt);
        if (user == null) return null;
        rid.user = user;
        String tgt = newToken();
        tgts.put(tgt, user);
        alts.put(alt, user);
        return new String[]{tgt, alt};
    }

    void setPushToken(String user, String token) {
        pushTokens.put(user, token);
    }

    synchronized Tenant tenant(String user) {
        return tenants.computeIfAbsent(key(user), Tenant::new);
    }

    Session openSession(String user) {
        Session s = new Session(newToken(), user, tenant(user));
        armor.put(s.token, s);
        return s;
    }

    /** True when an account with that e-mail has been made (by sign-in or registration). */
    synchronized boolean hasTenant(String user) {
        return user != null && tenants.containsKey(key(user));
    }

    synchronized java.util.List<Tenant> tenants() {
        return new java.util.ArrayList<>(tenants.values());
    }

    /** Ends one backend session (logout). */
    void close(String token) {
        if (token != null) armor.remove(token);
    }

    Session session(String authorization) {
        if (authorization == null) return null;
        String a = authorization.trim();
        if (!a.regionMatches(true, 0, "ARMOR ", 0, 6)) return null;
        return armor.get(a.substring(6).trim());
    }

    void closeAll() {
        armor.clear();
    }
}
