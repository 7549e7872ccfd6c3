/*
 * Runs the SSO client against a BackendStandIn server. Before each test the server starts and the
 * mbr.sso.url system property is pointed at its SSO base URL; after each test the property is
 * cleared and the server stopped. A rid fetched over plain HTTP from the server feeds the sign-in,
 * refresh, attach and push registration calls. A port with nothing listening shows how a failed
 * connection surfaces.
 */
package sso.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import com.talronor.comarchcloudconnector.exceptions.InvalidPasswordException;
import com.talronor.comarchcloudconnector.exceptions.ResponseException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.util.Scanner;

import api.error.ApiErrorResponse;
import standin.BackendStandIn;

/** The SSO client's calls against the stand-in's SSO service (base URL from mbr.sso.url). */
@RunWith(RobolectricTestRunner.class)
public class SsoClientStandInTest {
    private BackendStandIn server;

    @Before
    public void start() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty("mbr.sso.url", server.ssoBaseUrl());
    }

    @After
    public void stop() {
        // The property is cleared before the server stops, so no later test built without it
        // reaches this stopped server.
        System.clearProperty("mbr.sso.url");
        server.stop();
    }

    private JSONObject newRid() throws Exception {
        // POSTs to the rid endpoint. setDoOutput with an at-once closed output stream sends the
        // request with an empty body.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api2/tenantadministration/GetSSORidForMobile").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().close();
        try (InputStream in = c.getInputStream()) {
            // The \A delimiter matches only at the start of input, so next returns the whole
            // response as one token, which is parsed as JSON.
            return new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
    }

    @Test
    public void signsInRefreshesAttachesAndRegistersPush() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SsoClient client = SsoFactory.newClient(context);
        String rid = newRid().getString("rid");

        // The rid is handed over as a supplier, so the client reads it only when a call needs it.
        ApiErrorResponse login = client.loginWithPassword("anna@example.com", "secret", () -> rid, context);
        assertFalse(login.getTarget().isEmpty());

        ApiErrorResponse refreshed = client.refreshSession(() -> rid, login.getAlternative(), context);
        assertEquals(0, refreshed.getErrorCode());
        // Refreshing with the alternative from sign-in must succeed with code 0 and return a
        // different alternative, not echo the old one.
        assertNotEquals(login.getAlternative(), refreshed.getAlternative());

        assertEquals(0, client.attachRid(() -> rid, refreshed.getTarget()).getErrorCode());
        assertTrue(client.registerPushToken(rid, refreshed.getTarget(), "push-1"));

        try {
            // An empty password must throw InvalidPasswordException; if the call returns normally,
            // fail ends the test.
            client.loginWithPassword("anna@example.com", "", () -> rid, context);
            fail();
        } catch (InvalidPasswordException expected) {
        }
    }

    @Test
    public void signInThatCannotConnectFailsInsteadOfReturningAnEmptySession() throws Exception {
        int closedPort;
        // Binding a ServerSocket to port 0 and closing it at once yields a local port with nothing
        // listening, so the sign-in's connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("mbr.sso.url", "http://127.0.0.1:" + closedPort + "/");
        Context context = RuntimeEnvironment.getApplication();
        try {
            SsoFactory.newClient(context).loginWithPassword("anna@example.com", "secret", () -> "rid-1", context);
            fail();
        } catch (ResponseException expected) {
            // The refused connection must surface as a ResponseException with error code -1, not
            // as a returned session with empty fields.
            assertEquals(-1, expected.getErrorCode());
        }
    }

    @Test
    public void formSignInReturnsTheSessionFromTheRedirect() throws Exception {
        JSONObject rid = newRid();
        // requestTmplToken takes the rid and its redirect_url. The string it returns must parse
        // through ApiErrorResponse with error code 0 and a non-empty target.
        String ticket = SsoFactory.newClient(RuntimeEnvironment.getApplication())
                .requestTmplToken("anna@example.com", "secret", rid.getString("rid"), rid.getString("redirect_url"));
        ApiErrorResponse session = new ApiErrorResponse(ticket);
        assertEquals(0, session.getErrorCode());
        assertFalse(session.getTarget().isEmpty());
    }
}
