package com.talronor.erpxt.mbr.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.talronor.erpxt.base.model.MbrDashboardData;
import com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees.MbrPaymentDetailsActivity;
import com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees.listdata.MbrTaxesAndFeesActivity;

import app.dialog2.DrawerMenuItem;
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo;
import com.talronor.erpxt.mbr.ui.ksef.NoAccountingOfficeConnectionActivity;
import com.talronor.erpxt.mbr.ui.menu.MbrMainMenuActivity;
import com.talronor.erpxt.mbr.ui.menu.accountingoffice.AccountingOfficeAddressesActivity;
import com.talronor.erpxt.mbr.ui.menu.accountingoffice.AccountingOfficeFragment2;
import com.talronor.erpxt.mbr.ui.menu.accountingoffice.AccountingOfficeInfoActivity;
import com.talronor.erpxt.mbr.ui.menu.accountingoffice.AdditionalExchangeActivity;
import com.talronor.erpxt.mbr.ui.dashboard.fragments.ExchangeConfirmFragment;
import com.talronor.erpxt.base.model.AccountingOfficeDetails;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.activity.BaseApplication;
import com.talronor.erpxt.mbr.R;
import app.generated.res.StringRes;
import app.payment.details.BasePaymentFragment;
import app.resources4.StringIds;
import exchange.ExchangeInactiveFragment;
import standin.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {
    private static BackendStandIn server;
    private String token;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendStandIn.start(0);
        System.setProperty("mbr.server.url", server.baseUrl());
        System.setProperty("mbr.sso.url", server.ssoBaseUrl());
    }

    /** What the manifest's FirebaseInitProvider does on a device (Robolectric starts no providers). */
    @Before
    public void signIn() {
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).isEmpty()) FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        token = server.openSession("dash@example.com");
        BaseApplication.setSessionToken(token);
    }

    /** Signs another account in, whose company works with the office, as the office's invitation leaves it (exchange active). */
    private void signInInvited(String email) throws IOException {
        token = server.openSession(email);
        BaseApplication.setSessionToken(token);
        call("PUT", "api2/config/validateandsaveconfiguration", "{\"CompanyInfo\":{\"Name\":\"Dash Sp. z o.o.\",\"Nip\":\"5260250274\"},"
                + "\"ExchangeSettings\":{\"IsActive\":true,\"AccountingOfficeId\":7,\"AccountingOfficeName\":\"Biuro Rachunkowe\"}}");
    }

    /** A call to the stand-in as the signed-in account; answers the body. */
    private String call(String method, String path, String json) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "ARMOR " + token);
        if (json != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until the background calls answered and cond holds. */
    private static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 200 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(cond.getAsBoolean());
    }

    @Test
    public void dashboardShowsTilesAndTaxesDue() throws Exception {
        MbrMainViewActivity main = Robolectric.buildActivity(MbrMainViewActivity.class).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("dashboard_fragment") != null);
        // no office invited this account: the inactive-exchange part; the tiles come from the stand-in's stats
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dashboard_fragment") instanceof ExchangeInactiveFragment);
        TextView revenue = main.findViewById(R.id.revenueAmount);
        await(() -> main.getString(StringRes.noRevenue).contentEquals(revenue.getText()));
        assertEquals(main.getString(StringRes.noCosts), ((TextView) main.findViewById(R.id.costsAmount)).getText().toString());
    }

    @Test
    public void taxesListOpensPaymentDetailsWhosePaidSwitchSavesThePayment() throws Exception {
        call("POST", "api2/invoice/add", "{\"GrossTotal\":123,\"Payment\":{\"Total\":123,\"DocumentGrossTotal\":123,"
                + "\"Deadline\":\"2026-12-20T00:00:00\",\"Payments\":[]}}");
        MbrTaxesAndFeesActivity list = Robolectric.buildActivity(MbrTaxesAndFeesActivity.class).setup().get();
        await(() -> list.findViewById(StringIds.recyclerView) != null
                && ((RecyclerView) list.findViewById(StringIds.recyclerView)).getChildCount() > 1);
        ((RecyclerView) list.findViewById(StringIds.recyclerView)).getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MbrPaymentDetailsActivity.class.getName(), open.getComponent().getClassName());

        MbrPaymentDetailsActivity details = Robolectric.buildActivity(MbrPaymentDetailsActivity.class, open).setup().get();
        await(() -> !details.getSupportFragmentManager().getFragments().isEmpty());
        BasePaymentFragment f = (BasePaymentFragment) details.getSupportFragmentManager().getFragments().get(0);
        await(() -> f.getView() != null);
        f.getPaidSwitch().setChecked(true);
        int id = ((MbrDashboardData) open.getSerializableExtra("MbrPayment")).getPaymentId();
        await(() -> {
            try {
                return call("GET", "api2/payment/getbyid?id=" + id, null).contains("\"Difference\":0");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void mainMenuOpensOfficeInfoAndNoConnectionScreenOpensOfficeMail() throws Exception {
        MbrMainMenuActivity menu = Robolectric.buildActivity(MbrMainMenuActivity.class).setup().get();
        android.widget.ListView items = menu.findViewById(R.id.menu_items);
        int office = -1;
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((DrawerMenuItem) items.getAdapter().getItem(i)).action == MenuActionToDo.MainStart) office = i;
        shadowOf(items).performItemClick(office);
        assertEquals(AccountingOfficeInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        NoAccountingOfficeConnectionActivity none = Robolectric.buildActivity(NoAccountingOfficeConnectionActivity.class).setup().get();
        none.findViewById(app.generated.res.MiscResIds.cancelButton).performClick();
        assertEquals(AccountingOfficeMailActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void officeMailReachesTheBackend() throws Exception {
        signInInvited("office-mail@example.com");
        Robolectric.buildActivity(android.app.Activity.class).setup();
        app.session.AppState.reloadConfigurationSync();
        AccountingOfficeMailActivity mail = Robolectric.buildActivity(AccountingOfficeMailActivity.class).setup().get();
        com.talronor.erpxt.base.ui.controls.OpEditText content = mail.findViewById(app.generated.res.MiscResIds.formThirdEdit);
        await(() -> content.getText().toString().contains("5260250274"));
        ((com.talronor.erpxt.base.ui.controls.OpEditText) mail.findViewById(app.generated.res.MiscResIds.formFirstEdit)).setText("office@example.test");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the button takes one tap a second (device uptime)
        mail.findViewById(app.generated.res.MiscResIds.formSaveButton).performClick();
        await(mail::isFinishing);
        assertTrue(server.sentMails("office-mail@example.com").contains("office@example.test"));
    }

    @Test
    public void officeInfoShowsTheConfirmedOfficeAndOpensItsAddressesAndAdditionalExchange() throws Exception {
        signInInvited("office-info@example.com");
        call("POST", "api2/exchange/confirmexchange", "{}");
        AccountingOfficeInfoActivity info = Robolectric.buildActivity(AccountingOfficeInfoActivity.class).setup().get();
        await(() -> info.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof AccountingOfficeFragment2);
        androidx.fragment.app.Fragment office = info.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        assertEquals("Biuro Rachunkowe", ((AccountingOfficeDetails) office.getArguments().getSerializable("office_info")).getName());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the rows take one tap a second (device uptime)
        office.getView().findViewById(app.generated.res.MiscResIds.officeFirstRow).performClick();
        Intent addresses = shadowOf(info).getNextStartedActivity();
        assertEquals(AccountingOfficeAddressesActivity.class.getName(), addresses.getComponent().getClassName());
        Robolectric.buildActivity(AccountingOfficeAddressesActivity.class, addresses).setup();
        office.getView().findViewById(app.generated.res.MiscResIds.officeSecondRow).performClick();
        assertEquals(AdditionalExchangeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void additionalExchangeSendsTheRangesDocumentsToTheOffice() throws Exception {
        signInInvited("office-exchange@example.com");
        call("POST", "api2/exchange/confirmexchange", "{}");
        AdditionalExchangeActivity a = Robolectric.buildActivity(AdditionalExchangeActivity.class).setup().get();
        String day = new java.text.SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(
                ((com.talronor.erpxt.base.ui.controls.OpDatePicker) a.findViewById(app.generated.res.MiscResIds.startDatePicker)).getValue());
        call("POST", "api2/invoice/add", "{\"IssueDate\":\"" + day + "\",\"GrossTotal\":10,\"Payment\":{}}");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the button takes one tap a second (device uptime)
        a.findViewById(app.generated.res.MiscResIds.saveButton).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog3.ConfirmDialog);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick(); // "no": send unconfirmed
        await(() -> {
            try {
                return call("GET", "api2/config/loadconfiguration", null).contains("LastExportDate"); // set once documents went
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void dashboardConfirmsTheOfficesExchange() throws Exception {
        signInInvited("office-confirm@example.com");
        MbrMainViewActivity main = Robolectric.buildActivity(MbrMainViewActivity.class).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("dashboard_fragment") instanceof ExchangeConfirmFragment);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the button takes one tap a second (device uptime)
        main.findViewById(app.generated.res.MiscResIds.simpleRowActionButton).performClick();
        await(() -> {
            try {
                return call("GET", "api2/config/loadconfiguration", null).contains("\"UserConfirmed\":true");
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }
}
