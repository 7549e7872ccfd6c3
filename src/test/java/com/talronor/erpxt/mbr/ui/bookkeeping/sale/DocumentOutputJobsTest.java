package com.talronor.erpxt.mbr.ui.bookkeeping.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.FirebaseApp;
import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.mbr.ui.common.MbrPrintDocumentActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.resources4.ResourceIds;
import app.session.AppState;
import standin.BackendStandIn;

/** Jobs 26-30: print and e-mail a document, the VAT books and OCR. */
@RunWith(RobolectricTestRunner.class)
public class DocumentOutputJobsTest {
    private static BackendStandIn server;
    private static String token;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty("mbr.server.url", server.baseUrl());
        System.setProperty("mbr.sso.url", server.ssoBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Signs in and loads the configuration as the app does after sign-in. */
    @Before
    public void signIn() throws Exception {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric");
        token = server.openSession("docs@example.test");
        BaseApplication.setSessionToken(token);
        Robolectric.buildActivity(android.app.Activity.class).create(); // backend calls run for the current activity
        AppState.reloadConfigurationSync();
    }

    private static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Calls the stand-in as the signed-in account; answers the body. */
    private static String call(String method, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "ARMOR " + token);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** A confirmed invoice stored as the app's add call sends it; answers it as the app reads it. */
    private static Invoice seedInvoice(String buyer) throws Exception {
        String r = call("POST", "api2/invoice/add", "{\"PurchasingPartyName\":\"" + buyer + "\",\"Number\":7,\"FullNumber\":\"FV/7/2026\","
                + "\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\",\"GrossTotal\":123}");
        int id = com.google.gson.JsonParser.parseString(r).getAsJsonObject().get("Id").getAsInt();
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getInvoiceApi().getById(id));
    }

    @Test
    public void printDocumentOpensItsPdf() throws Exception {
        Invoice invoice = seedInvoice("Acme Print");
        MbrPrintDocumentActivity a = Robolectric.buildActivity(MbrPrintDocumentActivity.class,
                new Intent().putExtra("Document", invoice)).setup().get();
        shadowOf(a).clickMenuItem(ResourceIds.print);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals("com.talronor.erpxt.mbr.provider", view.getData().getAuthority());
        java.io.File pdf = new java.io.File(a.getCacheDir(), "printouts/" + view.getData().getLastPathSegment());
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }
}
