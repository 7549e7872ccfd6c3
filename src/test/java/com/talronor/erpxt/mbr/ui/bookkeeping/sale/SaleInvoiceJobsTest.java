package com.talronor.erpxt.mbr.ui.bookkeeping.sale;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.resources4.StringIds;

import app.activity.BaseApplication;

import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoiceDetailsActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.list.MbrSaleInvoiceListActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class SaleInvoiceJobsTest {
    private static BackendStandIn server;
    private static String token;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty("mbr.server.url", server.baseUrl());
        System.setProperty("mbr.sso.url", server.ssoBaseUrl());
        token = server.openSession("owner@example.test");
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** Stores a document as the app's add call does; answers the stand-in's reply. */
    private static String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "ARMOR " + token);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void saleInvoiceListShowsStoredInvoice() throws Exception {
        post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Listed\",\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\"}");
        BaseApplication.setSessionToken(token);
        Activity a = Robolectric.buildActivity(MbrSaleInvoiceListActivity.class).setup().get();
        settle();
        RecyclerView list = a.findViewById(StringIds.recyclerView);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
