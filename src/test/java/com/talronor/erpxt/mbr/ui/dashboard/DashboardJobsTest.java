/*
 * Robolectric tests that drive the member dashboard and the screens it leads to: the main view
 * with its tiles, the taxes-and-fees list with search and filter, payment details, the main menu,
 * and the accounting office's mail, info, addresses and additional exchange screens. Each test
 * seeds data through JobTest's call requests and builds activities with Robolectric. It then acts
 * on their views and waits with await until the UI, or a later get from the backend, shows the
 * expected result. Started activities are not launched by themselves: a test takes the next
 * started intent from a shadow, builds the target activity from it, and hands results back by hand
 * where a screen expects one. Tests that need data of their own sign in again with their own
 * address, and those that need a working office exchange use signInInvited.
 */
package com.talronor.erpxt.mbr.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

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
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.math.BigDecimal;
import java.time.LocalDate;

import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.mbr.ui.common.filter.MbrFilterActivity;

import com.talronor.erpxt.mbr.R;
import app.generated.res.StringRes;
import app.payment.details.BasePaymentFragment;
import app.resources4.StringIds;
import app.util.math.NumberFormatter;
import exchange.ExchangeInactiveFragment;
import standin.JobTest;

public class DashboardJobsTest extends JobTest {
    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every test starts signed in with this base account.
        signIn("dash@example.com");
    }

    /** Signs another account in, whose company works with the office, as the office's invitation leaves it (exchange active). */
    private void signInInvited(String email) throws Exception {
        // Signs in before saving, so the configuration below is stored for the new account.
        signIn(email);
        // The saved ExchangeSettings mark the exchange active with office id 7. Tests that need a
        // confirmed exchange then post confirmexchange.
        call("PUT", "api2/config/validateandsaveconfiguration", "{\"CompanyInfo\":{\"Name\":\"Dash Sp. z o.o.\",\"Nip\":\"5260250274\"},"
                + "\"ExchangeSettings\":{\"IsActive\":true,\"AccountingOfficeId\":7,\"AccountingOfficeName\":\"Biuro Rachunkowe\"}}");
    }

    @Test
    public void dashboardShowsTilesAndTaxesDue() throws Exception {
        // setup() runs create, start and resume, so the dashboard starts loading at once; its
        // fragment is added later, hence the await.
        MbrMainViewActivity main = Robolectric.buildActivity(MbrMainViewActivity.class).setup().get();
        await(() -> main.getSupportFragmentManager().findFragmentByTag("dashboard_fragment") != null);
        // no office invited this account: the inactive-exchange part; the tiles come from the stand-in's stats
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("dashboard_fragment") instanceof ExchangeInactiveFragment);
        TextView revenue = main.findViewById(R.id.revenueAmount);
        // No invoices are added in this test, so the revenue tile is expected to end on the
        // noRevenue text once loading is done.
        await(() -> main.getString(StringRes.noRevenue).contentEquals(revenue.getText()));
        assertEquals(main.getString(StringRes.noCosts), ((TextView) main.findViewById(R.id.costsAmount)).getText().toString());
    }

    @Test
    public void revenueMonthLabelOpensThePickerAndThePickedMonthShows() throws Exception {
        MbrMainViewActivity main = Robolectric.buildActivity(MbrMainViewActivity.class).setup().get();
        TextView label = main.findViewById(R.id.revenueMonth);
        // Waits for the label text so the tap reaches a loaded tile.
        await(() -> label.length() > 0);
        tap(label);
        androidx.appcompat.app.AlertDialog picker = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.NumberPicker month = picker.findViewById(StringIds.month_picker);
        java.util.Calendar picked = java.util.Calendar.getInstance();
        // The day is set to 1 before the month changes, so a date such as the 31st cannot roll
        // over into the next month.
        picked.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Moves six months away from the picker's current value and wraps at twelve: a shown value
        // of 8 gives (8 + 6) % 12 = 2. The picked month therefore always differs from the starting
        // one, so the label has to change.
        picked.set(java.util.Calendar.MONTH, (month.getValue() + 6) % 12);
        month.setValue(picked.get(java.util.Calendar.MONTH));
        tap(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // The expected label is the picked month's short name in the default locale, upper-cased
        // with the ROOT locale.
        String shown = new java.text.SimpleDateFormat("MMM").format(picked.getTime()).toUpperCase(java.util.Locale.ROOT);
        await(() -> shown.contentEquals(label.getText()));
    }

    @Test
    public void taxesListOpensPaymentDetailsWhosePaidSwitchSavesThePayment() throws Exception {
        // Adds an unpaid 123 payment with no payments against it, so the taxes list has a row to
        // open.
        call("POST", "api2/invoice/add", "{\"GrossTotal\":123,\"Payment\":{\"Total\":123,\"DocumentGrossTotal\":123,"
                + "\"Deadline\":\"2026-12-20T00:00:00\",\"Payments\":[]}}");
        MbrTaxesAndFeesActivity list = Robolectric.buildActivity(MbrTaxesAndFeesActivity.class).setup().get();
        // A date header sits over each payment, so more than one child means the payment row at
        // index 1 is laid out.
        await(() -> list.findViewById(StringIds.recyclerView) != null
                && ((RecyclerView) list.findViewById(StringIds.recyclerView)).getChildCount() > 1);
        ((RecyclerView) list.findViewById(StringIds.recyclerView)).getChildAt(1).performClick();
        // The click only records an intent in the shadow. The details activity is built from that
        // same intent so that it gets the MbrPayment extra.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MbrPaymentDetailsActivity.class.getName(), open.getComponent().getClassName());

        MbrPaymentDetailsActivity details = Robolectric.buildActivity(MbrPaymentDetailsActivity.class, open).setup().get();
        await(() -> !details.getSupportFragmentManager().getFragments().isEmpty());
        BasePaymentFragment f = (BasePaymentFragment) details.getSupportFragmentManager().getFragments().get(0);
        await(() -> f.getView() != null);
        // Turning the paid switch on is expected to save a payment for the whole amount, which the
        // backend then reports as a Difference of 0.
        f.getPaidSwitch().setChecked(true);
        // The payment id is read from the serialized MbrDashboardData that the list put into the
        // intent.
        int id = ((MbrDashboardData) open.getSerializableExtra("MbrPayment")).getPaymentId();
        await(() -> get("api2/payment/getbyid?id=" + id).contains("\"Difference\":0"));
    }

    @Test
    public void taxesListSearchShowsTheMatchingPaymentOnly() throws Exception {
        signIn("taxes-search@example.com");
        // One deadline twenty days back and one twenty days ahead. The search text is the earlier
        // deadline in ISO form.
        LocalDate due = LocalDate.now().minusDays(20);
        call("POST", "api2/invoice/add", "{\"GrossTotal\":123,\"Payment\":{\"Total\":123,\"DocumentGrossTotal\":123,"
                + "\"Deadline\":\"" + due + "T00:00:00\",\"Payments\":[]}}");
        call("POST", "api2/invoice/add", "{\"GrossTotal\":456,\"Payment\":{\"Total\":456,\"DocumentGrossTotal\":456,"
                + "\"Deadline\":\"" + LocalDate.now().plusDays(20) + "T00:00:00\",\"Payments\":[]}}");
        MbrTaxesAndFeesActivity screen = Robolectric.buildActivity(MbrTaxesAndFeesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(StringIds.recyclerView);
        // Four children: two payments, each under its date header.
        await(() -> list.getChildCount() == 4);
        ((com.talronor.erpxt.base.ui.controls.ToolbarSearchEditTextXt) screen.findViewById(StringIds.toolbar_search)).editText().setText(due.toString());
        // After the search, only one header and one row should remain, showing 123 formatted the
        // way the app formats amounts.
        await(() -> list.getChildCount() == 2 && shows(list, NumberFormatter.format(new BigDecimal("123"))));
    }

    @Test
    public void paymentDetailsOfAPaymentDeletedMeanwhileShowTheErrorAndNoDetails() throws Exception {
        signIn("payment-deleted@example.com");
        // Keeps the invoice id from the add response so the invoice can be deleted after the list
        // has been read.
        int invoice = com.google.gson.JsonParser.parseString(call("POST", "api2/invoice/add", "{\"GrossTotal\":123,\"Payment\":{\"Total\":123,"
                + "\"DocumentGrossTotal\":123,\"Deadline\":\"2026-12-20T00:00:00\",\"Payments\":[]}}")).getAsJsonObject().get("Id").getAsInt();
        MbrTaxesAndFeesActivity list = Robolectric.buildActivity(MbrTaxesAndFeesActivity.class).setup().get();
        RecyclerView rows = list.findViewById(StringIds.recyclerView);
        await(() -> rows.getChildCount() > 1);
        rows.getChildAt(1).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        // The invoice is deleted between the list and the details screen, so the details load
        // meets a payment that no longer exists.
        call("DELETE", "api2/invoice/delete?id=" + invoice, null);
        MbrPaymentDetailsActivity details = Robolectric.buildActivity(MbrPaymentDetailsActivity.class, open).setup().get();
        ((Thread) org.robolectric.util.ReflectionHelpers.getField(details, "thread")).join(30000);
        // The line above joins the activity's private loading thread for up to 30 seconds. Idling
        // the main looper then runs whatever that thread posted.
        shadowOf(Looper.getMainLooper()).idle();
        // No fragment added means no details were shown for the deleted payment.
        assertTrue(details.getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void taxesListOverdueFilterShowsTheOverduePaymentOnly() throws Exception {
        signIn("overdue@example.com");
        call("POST", "api2/invoice/add", "{\"GrossTotal\":123,\"Payment\":{\"Total\":123,\"DocumentGrossTotal\":123,"
                + "\"Deadline\":\"" + LocalDate.now().minusDays(20) + "T00:00:00\",\"Payments\":[]}}");
        call("POST", "api2/invoice/add", "{\"GrossTotal\":456,\"Payment\":{\"Total\":456,\"DocumentGrossTotal\":456,"
                + "\"Deadline\":\"" + LocalDate.now().plusDays(20) + "T00:00:00\",\"Payments\":[]}}");
        // The controller is kept, not only the activity, so the screen can be paused and resumed
        // after the filter answers.
        ActivityController<MbrTaxesAndFeesActivity> screen = Robolectric.buildActivity(MbrTaxesAndFeesActivity.class).setup();
        RecyclerView list = screen.get().findViewById(StringIds.recyclerView);
        await(() -> list.getChildCount() == 4); // a date header over each payment
        android.view.Menu menu = ((Toolbar) screen.get().findViewById(StringIds.toolbar)).getMenu();
        assertTrue(menu.findItem(StringRes.MenuFilter).isVisible());
        menu.performIdentifierAction(StringRes.MenuFilter, 0);
        // The filter is started for a result. Its intent is used both to build the filter activity
        // and to route the result back to the list.
        ShadowActivity.IntentForResult opened = shadowOf(screen.get()).getNextStartedActivityForResult();
        MbrFilterActivity filter = Robolectric.buildActivity(MbrFilterActivity.class, opened.intent).setup().get();
        ((OpSpinnerOnEditText<?>) filter.findViewById(app.generated.res.MiscResIds.typeSpinner)).setSelection(3); // overdue
        // Spinner position 3, set just above, is the overdue choice. The result is read only after
        // this back press.
        filter.getOnBackPressedDispatcher().onBackPressed();
        // Robolectric does not deliver the result itself, so the filter's code and intent are
        // handed to the list here.
        shadowOf(screen.get()).receiveResult(opened.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Pausing and resuming takes the list through its resume path, after which the filtered
        // rows are expected.
        screen.pause().resume();
        // Only the payment due twenty days ago may remain: 123 is shown and 456 is not.
        await(() -> list.isShown() && shows(list, NumberFormatter.format(new BigDecimal("123"))) && !shows(list, NumberFormatter.format(new BigDecimal("456"))));
    }

    @Test
    public void mainMenuOpensOfficeInfoAndNoConnectionScreenOpensOfficeMail() throws Exception {
        MbrMainMenuActivity menu = Robolectric.buildActivity(MbrMainMenuActivity.class).setup().get();
        android.widget.ListView items = menu.findViewById(R.id.menu_items);
        // Stays -1 if no menu item has the MainStart action.
        int office = -1;
        // Scans every adapter item and keeps the position of the last one whose action is
        // MainStart.
        for (int i = 0; i < items.getAdapter().getCount(); i++)
            if (((DrawerMenuItem) items.getAdapter().getItem(i)).action == MenuActionToDo.MainStart) office = i;
        shadowOf(items).performItemClick(office);
        // The start is read from the application's shadow rather than the menu activity's.
        assertEquals(AccountingOfficeInfoActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        NoAccountingOfficeConnectionActivity none = Robolectric.buildActivity(NoAccountingOfficeConnectionActivity.class).setup().get();
        // The no-connection screen's cancel button is expected to open the office mail screen.
        none.findViewById(app.generated.res.MiscResIds.cancelButton).performClick();
        assertEquals(AccountingOfficeMailActivity.class.getName(), shadowOf(none).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void officeMailReachesTheBackend() throws Exception {
        signInInvited("office-mail@example.com");
        // Reloads after the invited account's settings are saved, so the mail screen reads the new
        // configuration.
        reloadConfiguration();
        AccountingOfficeMailActivity mail = Robolectric.buildActivity(AccountingOfficeMailActivity.class).setup().get();
        com.talronor.erpxt.base.ui.controls.OpEditText content = mail.findViewById(app.generated.res.MiscResIds.formThirdEdit);
        // The mail body is prefilled with the company tax number saved in signInInvited. Waiting
        // for it makes sure loading has ended before the form is edited.
        await(() -> content.getText().toString().contains("5260250274"));
        ((com.talronor.erpxt.base.ui.controls.OpEditText) mail.findViewById(app.generated.res.MiscResIds.formFirstEdit)).setText("office@example.test");
        // Saving sends the mail; the screen finishing marks the end of the send.
        tap(mail.findViewById(app.generated.res.MiscResIds.formSaveButton));
        await(mail::isFinishing);
        // The server records mails per account, and the recipient entered above must be among
        // them.
        assertTrue(server.sentMails("office-mail@example.com").contains("office@example.test"));
    }

    @Test
    public void officeInfoShowsTheConfirmedOfficeAndOpensItsAddressesAndAdditionalExchange() throws Exception {
        signInInvited("office-info@example.com");
        // Confirms the office exchange, so the info screen shows a confirmed office.
        call("POST", "api2/exchange/confirmexchange", "{}");
        AccountingOfficeInfoActivity info = Robolectric.buildActivity(AccountingOfficeInfoActivity.class).setup().get();
        await(() -> info.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof AccountingOfficeFragment2);
        androidx.fragment.app.Fragment office = info.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // the office has a main phone number only: it is shown and dials
        app.ui.binding.AccountingOfficeDetailBinding card = org.robolectric.util.ReflectionHelpers.getField(office, "viewBinding");
        // The binding is read from the fragment's private viewBinding field.
        assertTrue(card.valueText.isShown());
        tap(card.valueText);
        // Tapping the number starts an intent whose data is a tel: URI with the number as shown.
        assertEquals("tel:+48 12 345 67 89", shadowOf(info).getNextStartedActivity().getDataString());
        // The fragment receives the office details as a serializable argument under office_info.
        assertEquals("Biuro Rachunkowe", ((AccountingOfficeDetails) office.getArguments().getSerializable("office_info")).getName());
        // The first row opens the addresses screen, whose intent is then used to build it.
        tap(office.getView().findViewById(app.generated.res.MiscResIds.officeFirstRow));
        Intent addresses = shadowOf(info).getNextStartedActivity();
        assertEquals(AccountingOfficeAddressesActivity.class.getName(), addresses.getComponent().getClassName());
        android.app.Activity address = Robolectric.buildActivity(AccountingOfficeAddressesActivity.class, addresses).setup().get();
        // The address text is searched for anywhere in the addresses screen's view tree.
        await(() -> shows(address.getWindow().getDecorView(), "31-042 Kraków"));
        office.getView().findViewById(app.generated.res.MiscResIds.officeSecondRow).performClick();
        // The second row opens the additional exchange screen.
        assertEquals(AdditionalExchangeActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void officeAddressesListTheOfficesBranches() throws Exception {
        signInInvited("office-branches@example.com");
        call("POST", "api2/exchange/confirmexchange", "{}");
        AccountingOfficeInfoActivity info = Robolectric.buildActivity(AccountingOfficeInfoActivity.class).setup().get();
        await(() -> info.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof AccountingOfficeFragment2);
        // Takes the office object from the fragment's arguments. The test sets its branches and
        // passes it in a new intent, so the addresses screen reads only this object.
        AccountingOfficeDetails office = (AccountingOfficeDetails) info.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment).getArguments().getSerializable("office_info");
        // A single branch, so the adapter must count exactly one item and show its street.
        office.setBranches(java.util.List.of(new AccountingOfficeDetails.Branch(null, 2, "Kraków", null, null, null, "małopolskie", null, 1, "Długa 5", "31-001")));
        AccountingOfficeAddressesActivity addresses = Robolectric.buildActivity(AccountingOfficeAddressesActivity.class,
                new Intent().putExtra("office_info", office)).setup().get();
        RecyclerView branches = addresses.findViewById(R.id.branches_recycler_view);
        assertEquals(1, branches.getAdapter().getItemCount());
        assertTrue(shows(branches, "Długa 5"));
    }

    /** Stores a sale invoice issued on the day, numbered by the stand-in; answers its id and number. */
    private static com.google.gson.JsonObject addInvoice(java.time.LocalDate day) throws Exception {
        // The response is parsed into a JSON object; callers read Id and Numerator.Number from it.
        return com.google.gson.JsonParser.parseString(call("POST", "api2/invoice/add", "{\"IssueDate\":\"" + day + "T00:00:00\",\"GrossTotal\":10,"
                + "\"Numerator\":{\"IntNumber\":\"#high\"},\"Payment\":{}}")).getAsJsonObject();
    }

    /** Sends the chosen range and answers the question whether to confirm the documents (the dialog's yes or no button). */
    private static void sendAnswering(AdditionalExchangeActivity a, int button, java.util.concurrent.Callable<?> beforeAnswer) throws Exception {
        // Keeps the current latest dialog, so the wait accepts only a new ConfirmDialog and not
        // one left from an earlier send.
        android.app.Dialog before = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(a.findViewById(app.generated.res.MiscResIds.saveButton));
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != before
                && org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof app.dialog3.ConfirmDialog);
        // Runs while the question is open, letting a test change server state between the send and
        // the answer.
        beforeAnswer.call();
        // The button is looked up inside the dialog by the id the caller passes.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void additionalExchangeSendsTheRangesDocumentsToTheOffice() throws Exception {
        signInInvited("office-exchange@example.com");
        call("POST", "api2/exchange/confirmexchange", "{}");
        AdditionalExchangeActivity a = Robolectric.buildActivity(AdditionalExchangeActivity.class).setup().get();
        // The range is last month, from its first to its last day.
        java.time.YearMonth last = java.time.YearMonth.now().minusMonths(1);
        ((com.talronor.erpxt.base.ui.controls.OpDatePicker) a.findViewById(app.generated.res.MiscResIds.startDatePicker)).setValue(java.sql.Date.valueOf(last.atDay(1)));
        ((com.talronor.erpxt.base.ui.controls.OpDatePicker) a.findViewById(app.generated.res.MiscResIds.endDatePicker)).setValue(java.sql.Date.valueOf(last.atEndOfMonth()));
        // "no": the range's documents go unconfirmed, each marked sent
        String unconfirmed = addInvoice(last.atDay(2)).get("Id").getAsString();
        // Answers with the confirmButton id, the no case described above; the callable does
        // nothing.
        sendAnswering(a, R.id.confirmButton, () -> null);
        // The unconfirmed document must still be marked sent.
        await(() -> get("api2/invoice/getbyid?id=" + unconfirmed).contains("\"SentToTrustedExchange\":true"));
        // "yes": the documents not sent yet are confirmed first, then sent
        String confirmed = addInvoice(last.atDay(3)).get("Id").getAsString();
        sendAnswering(a, R.id.cancelButton, () -> null);
        // Two lookaheads require both flags anywhere in the body, in either order; (?s) lets the
        // dot match across line breaks.
        await(() -> get("api2/invoice/getbyid?id=" + confirmed).matches("(?s)(?=.*\"SentToTrustedExchange\":true)(?=.*\"Confirmed\":true).*"));
        // a document of a month closed while the question was open is not confirmed: the screen names it and why, and sends nothing
        com.google.gson.JsonObject refused = addInvoice(last.atDay(4));
        // Closes the period starting on the first of last month while the question is open, so the
        // confirmation meets a closed month.
        sendAnswering(a, R.id.cancelButton, () -> call("POST", "api2/iwdclosingperiod/closeperiod?date=" + last.atDay(1), null));
        // Expects the document number, a colon, and the closed period as year-month, all shown on
        // the screen.
        await(() -> shows(a.getWindow().getDecorView(), refused.getAsJsonObject("Numerator").get("Number").getAsString() + ": The period " + last + " is closed"));
        // The refused document must not be marked sent.
        assertTrue(!get("api2/invoice/getbyid?id=" + refused.get("Id")).contains("\"SentToTrustedExchange\":true"));
    }

    @Test
    public void closingTheShownMonthStoresItClosedAndTheDashboardShowsItSo() throws Exception {
        signInInvited("office-close@example.com");
        call("POST", "api2/exchange/confirmexchange", "{}");
        // loaded under a screen with no loads of its own: a second dashboard's reloads could empty the configuration
        // while this one reads whether the exchange works
        reloadAll(android.app.Activity.class);
        MbrMainViewActivity main = Robolectric.buildActivity(MbrMainViewActivity.class).setup().get();
        // the working exchange's dashboard shows last month, open, with its closing button
        android.view.View close = main.findViewById(R.id.monthClosingButton);
        // Waits for both visibility and a click listener, so the tap lands after the button is
        // wired.
        await(() -> close.isShown() && close.hasOnClickListeners());
        tap(close);
        // The negative answer comes first and must leave the closed periods list empty.
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE));
        assertEquals("[]", get("api2/iwdclosingperiod/getclosedperiods"));
        tap(close);
        tap(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Closed periods are listed by their first day, so last month is matched as YYYY-MM-01T.
        String lastMonth = java.time.YearMonth.now().minusMonths(1) + "-01T";
        await(() -> get("api2/iwdclosingperiod/getclosedperiods").contains(lastMonth));
        TextView state = main.findViewById(R.id.monthClosingDescription);
        // The description switches to the closed text once the dashboard reloads.
        await(() -> main.getString(StringRes.closingPeriodClosed).contentEquals(state.getText()));
        assertTrue(main.findViewById(R.id.closingMonthInfo).isShown());
        // The info line is shown and the closing button is hidden.
        assertTrue(!close.isShown());
    }

    @Test
    public void dashboardConfirmsTheOfficesExchange() throws Exception {
        signInInvited("office-confirm@example.com");
        org.robolectric.android.controller.ActivityController<MbrMainViewActivity> screen = Robolectric.buildActivity(MbrMainViewActivity.class).setup();
        MbrMainViewActivity main = screen.get();
        // An invited account that has not yet confirmed gets the confirm fragment in the dashboard
        // slot.
        await(() -> main.getSupportFragmentManager().findFragmentByTag("dashboard_fragment") instanceof ExchangeConfirmFragment);
        tap(main.findViewById(app.generated.res.MiscResIds.simpleRowActionButton));
        // The action button saves UserConfirmed into the configuration.
        await(() -> get("api2/config/loadconfiguration").contains("\"UserConfirmed\":true"));
        // the screen is built anew (recreate) as the working exchange's dashboard, which lists the taxes due
        await(() -> screen.get().findViewById(R.id.tax_expense_name) != null);
    }
    @Test
    public void dashboardBadgesTheMessagesItemWithAnUnreadOfficeMessage() throws Exception {
        signInInvited("office-unread@example.com");
        call("POST", "api2/exchange/confirmexchange", "{}");
        // Posts one unread message to this account's office before the dashboard opens.
        server.postOfficeMessage("office-unread@example.com", null, "VAT for November", "Please send the invoices.");
        MbrMainViewActivity main = Robolectric.buildActivity(MbrMainViewActivity.class).setup().get();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // the dashboard's refresh counts the unread threads and prepares the menu again
        await(() -> menu.findItem(R.id.messages_item) != null && menu.findItem(R.id.messages_item).getIcon() instanceof android.graphics.drawable.LayerDrawable
                && ((android.graphics.drawable.LayerDrawable) menu.findItem(R.id.messages_item).getIcon()).getDrawable(1) instanceof app.dialog2.UnreadBadgeDrawable);
        // The messages item must also be visible, not only badged.
        assertTrue(menu.findItem(R.id.messages_item).isVisible());
    }

    @Test
    public void officePaymentWithTwoAttachmentsOffersThemInAPicker() throws Exception {
        // Adds a 300 transfer payment for the office. The add response gives the invoice id, and
        // reading that invoice gives its payment id.
        String added = call("POST", "api2/invoice/add", "{\"GrossTotal\":300,\"Payment\":{\"Total\":300,\"DocumentGrossTotal\":300,\"PaymentType\":\"przelew\","
                + "\"Description\":\"Biuro 11/2026\",\"Customer\":{\"Name\":\"Biuro Rachunkowe\"},\"Deadline\":\"2026-12-20T00:00:00\",\"Payments\":[]}}");
        int paymentId = com.google.gson.JsonParser.parseString(get("api2/invoice/getbyid?id="
                + com.google.gson.JsonParser.parseString(added).getAsJsonObject().get("Id").getAsInt())).getAsJsonObject()
                .getAsJsonObject("Payment").get("Id").getAsInt();
        // The dashboard entry is built by hand as an office invoice carrying the payment id and
        // two file ids, not read from the list.
        MbrDashboardData office = new MbrDashboardData(com.talronor.erpxt.base.model.enums.MbrPaymentType.BRInvoice);
        office.setPaymentId(paymentId);
        java.util.HashMap<Integer, String> files = new java.util.HashMap<>();
        // Both files are added with the same base64 content; the map pairs each server file id
        // with its name.
        for (String name : new String[]{"faktura.pdf", "zestawienie.pdf"})
            files.put(com.google.gson.JsonParser.parseString(call("POST", "api2/documentfile/add", "{\"Name\":\"" + name
                    + "\",\"ContentType\":\"application/pdf\",\"Content\":\"JVBERi0xLjQK\"}")).getAsJsonObject().get("Id").getAsInt(), name);
        office.setDocumentFiles(files);
        MbrPaymentDetailsActivity details = Robolectric.buildActivity(MbrPaymentDetailsActivity.class,
                new Intent().putExtra("MbrPayment", office)).setup().get();
        await(() -> !details.getSupportFragmentManager().getFragments().isEmpty()
                && details.getSupportFragmentManager().getFragments().get(0).getView() != null);
        // The media read permission is granted before the attachment picker is used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        TextView attachments = ((app.payment.details.TaxOfficeFragment) details.getSupportFragmentManager().getFragments().get(0))
                .getView().findViewById(R.id.spinner_label);
        // With the two files attached, the label reads the all-attachments title.
        assertEquals(details.getString(StringRes.tax_office_fragment_all_attachment_title), attachments.getText().toString());
        tap(attachments);
        RecyclerView picked = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(app.resources4.StringIds.itemList);
        // The picker lists both files.
        assertEquals(2, picked.getAdapter().getItemCount());
        // the picked file is downloaded and offered to a viewer
        picked.measure(0, 0);
        picked.layout(0, 0, 1000, 1000);
        tap(picked.getChildAt(1));
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The started intent is a chooser; the view intent it wraps is read from EXTRA_INTENT.
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The picked row must show the downloaded file's name, which is the last path segment of
        // the viewed URI.
        assertTrue(shows(picked.getChildAt(1), view.getData().getLastPathSegment()));
    }
}
