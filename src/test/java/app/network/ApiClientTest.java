/*
 * Runs ApiClient against local HTTP servers on loopback ports chosen by the OS, pointing it there
 * through the mbr.server.url and mbr.sso.url system properties. One test stores a customer through
 * a signed-in session and reads it back. The other answers every request with 401 to watch the
 * client turn to its token refresh path. Each test clears the properties in finally so later tests
 * don't inherit these URLs.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.talronor.erpxt.base.model.AddUpdateResponse;
import com.talronor.erpxt.base.model.customer.Customer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.BaseApplication;
import com.talronor.erpxt.mbr.ui.login.StartActivityMbr;
import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** The app calls its backend from a screen: the session's sign-in client belongs to the current one. */
    @Before
    public void openScreen() {
        // A device always has an ANDROID_ID; Robolectric's settings start without one.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
        // setup() takes the activity through create, start and resume before each test.
        Robolectric.buildActivity(StartActivityMbr.class).setup();
    }

    @Test
    public void customerStoredThroughApiClientReadsBack() throws Exception {
        // Port 0 lets the OS pick a free port; baseUrl and ssoBaseUrl report the one chosen.
        BackendStandIn server = BackendStandIn.start(0);
        System.setProperty("mbr.server.url", server.baseUrl());
        System.setProperty("mbr.sso.url", server.ssoBaseUrl());
        try {
            // The session token is set before the first API call, so that call goes out signed in.
            BaseApplication.setSessionToken(server.openSession("owner@firm.example"));
            ApiClient client = new ApiClient(60, server.baseUrl());
            Customer customer = new Customer();
            customer.Name = "Lakeside Bakery";
            // The Id returned by add is what the read-back uses to find the stored record.
            AddUpdateResponse saved = client.getCustomerApi().add(customer).execute().body();
            assertEquals("Lakeside Bakery", client.getCustomerApi().getById(saved.Id).execute().body().Name);
        } finally {
            System.clearProperty("mbr.server.url");
            System.clearProperty("mbr.sso.url");
            server.stop();
        }
    }

    @Test
    public void unauthorizedAnswerStartsTokenRefresh() throws Exception {
        // Answers 401 to everything and notes the paths asked for.
        List<String> paths = new CopyOnWriteArrayList<>();
        // Handler runs on the server's threads while the test reads paths from its own, hence the
        // CopyOnWriteArrayList above.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", ex -> {
            paths.add(ex.getRequestURI().getPath());
            // A length of -1 sends the 401 with no body.
            ex.sendResponseHeaders(401, -1);
            ex.close();
        });
        server.start();
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("mbr.server.url", baseUrl);
        System.setProperty("mbr.sso.url", baseUrl);
        try {
            ApiClient client = new ApiClient(60, baseUrl);
            client.getCustomerApi().getById(1).execute();
            client.getCustomerApi().getById(1).execute();
            // The first call goes out as asked; its 401 sends the next one through the refresh.
            assertEquals("/api2/customer/getbyid", paths.get(0));
            // indexOf > 0 requires the refresh path to appear, though not as the first request;
            // the message lists every path if it is missing.
            assertTrue(paths.toString(), paths.indexOf("/api2/tenantadministration/GetSSORidForMobile/") > 0);
        } finally {
            System.clearProperty("mbr.server.url");
            System.clearProperty("mbr.sso.url");
            server.stop(0);
        }
    }
}
