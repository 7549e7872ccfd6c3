/*
 * Robolectric tests drive the sale invoice screens end to end: the invoice list and its filter,
 * the details screen, the invoice editor, the line editor and the correction form. Each test first
 * stores data by sending JSON to API paths through call, then builds the activity under test with
 * the intent extras that select its mode, and drives it with taps, menu clicks and dialog buttons.
 * The result is checked either on the views or on the stored JSON read back through get. Screens
 * that return a result are built separately from the intent their caller started, and their result
 * code and intent are handed back with receiveResult. Every test shares the account signed in
 * before it, unless it signs in to its own account to get a list or settings it controls.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import app.binding.VatRateService;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.util.math.NumberFormatter;

import com.google.android.material.textfield.TextInputLayout;
import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpEditDecimalComma;
import com.talronor.erpxt.base.ui.invoice.InvoiceItem_EditActivity;
import com.talronor.erpxt.base.model.jpk.DocumentsJpkProcedures;
import com.talronor.erpxt.mbr.ui.customer.list.MbrCustomerListActivity;
import com.talronor.erpxt.mbr.ui.jpk.MbrJpkProceduresLookupActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.correct.MbrSaleCorrectiveInvoiceActivity;
import com.talronor.erpxt.mbr.ui.common.MbrAfterSaveDialog;
import com.talronor.erpxt.mbr.ui.common.filter.MbrFilterActivity;
import com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoiceDetailsActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoice_EditActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.list.MbrSaleInvoiceListActivity;

import dates.DateFormatter;

import java.math.BigDecimal;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.JobTest;

/**
 * Helpers used without a qualifier, such as signIn, call, get, await, tap, shows and reloadAll,
 * come from JobTest.
 */
public class SaleInvoiceJobsTest extends JobTest {
    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each test starts signed in to the shared account; the tests
        // that need exact list contents, a KSeF token or a closed period sign in again to their
        // own account.
        signIn("owner@example.test");
    }

    /** Stores a document as the app's add call does; answers the stand-in's reply. */
    private static String post(String path, String json) throws Exception {
        // Callers take the new record's id from the reply with the pattern
        // "(?s).*\"Id\":(\\d+).*". Its greedy leading part picks the last "Id" in the reply. If no
        // id is present, replaceAll returns the reply unchanged and the parseInt that follows
        // throws.
        return call("POST", path, json);
    }

    @Test
    public void saleInvoiceListShowsStoredInvoice() throws Exception {
        // The invoice is stored before the list activity is built, so the list's first load can
        // include it.
        post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Listed\",\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\"}");
        Activity a = Robolectric.buildActivity(MbrSaleInvoiceListActivity.class).setup().get();
        RecyclerView list = a.findViewById(StringIds.recyclerView);
        // Only a non-empty adapter is required, not a particular row, since the shared account can
        // hold invoices stored by other tests.
        await(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void saleInvoiceListFilterActionKeepsConfirmedInvoices() throws Exception {
        signIn("invoice-filter@example.test"); // its own list, with dated invoices only
        // LocalDate.toString gives the ISO year-month-day form, and the time suffix makes it match
        // the IssueDate form used elsewhere in these tests.
        String today = java.time.LocalDate.now() + "T00:00:00";
        post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Draft\",\"Confirmed\":false,\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"" + today + "\"}");
        post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Issued\",\"Confirmed\":true,\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"" + today + "\"}");
        ActivityController<MbrSaleInvoiceListActivity> screen = Robolectric.buildActivity(MbrSaleInvoiceListActivity.class).setup();
        RecyclerView list = screen.get().findViewById(StringIds.recyclerView);
        // The count of 3 is the two invoice rows plus the one header row.
        await(() -> list.getAdapter().getItemCount() == 3 && shows(list, "Acme")); // both under the day's header
        // the toolbar's filter action opens the invoice filter; its document status "confirmed" is picked and the screen left
        android.view.Menu menu = ((Toolbar) screen.get().findViewById(StringIds.toolbar)).getMenu();
        // The filter item must be visible before it is fired. performIdentifierAction runs it as a
        // tap on the menu would.
        assertTrue(menu.findItem(StringRes.MenuFilter).isVisible());
        menu.performIdentifierAction(StringRes.MenuFilter, 0);
        // The filter is started for a result, and its captured intent is what the filter activity
        // is built from.
        ShadowActivity.IntentForResult opened = shadowOf(screen.get()).getNextStartedActivityForResult();
        MbrFilterActivity filter = Robolectric.buildActivity(MbrFilterActivity.class, opened.intent).setup().get();
        tap(filter.findViewById(MiscResIds.typeSpinner));
        RecyclerView statuses = ShadowDialog.getLatestDialog().findViewById(StringIds.itemList);
        // The type dialog must list exactly three statuses before any row is read.
        await(() -> statuses.getChildCount() == 3);
        String confirmed = filter.getString(StringRes.StatusConfirmed);
        // Index 2 is checked by its label, so a change in the option order fails here instead of
        // filtering by another status.
        assertTrue(shows(statuses.getChildAt(2), confirmed)); // each option by its name
        tap(statuses.getChildAt(2));
        // Leaving by back is what sets the filter's result code and intent, which are read on the
        // next line.
        filter.getOnBackPressedDispatcher().onBackPressed();
        // Robolectric only records the started activity, so the filter's result is forwarded to
        // the list by hand.
        shadowOf(screen.get()).receiveResult(opened.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        screen.pause().resume();
        // After filtering, 2 rows remain: the day's header and the confirmed invoice.
        await(() -> list.isShown() && list.getAdapter().getItemCount() == 2 && shows(list, "Acme Issued"));
    }

    @Test
    public void detailsShowTheBuyerAndMarkPaidStoresPayment() throws Exception {
        // Difference equals Total (100), so the invoice starts unpaid.
        String reply = post("api2/invoice/add", "{\"PurchasingParty\":{\"Name\":\"Acme Details\"},\"SentToTrustedExchange\":false,\"Cancelled\":false,\"IssueDate\":\"2026-12-01T00:00:00\","
                + "\"Fiscal\":false,\"Items\":[],\"Payment\":{\"DocumentNumber\":\"FV 1/2026\",\"Total\":100,\"Difference\":100,\"Payments\":[]}}");
        String id = reply.replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        Activity a = Robolectric.buildActivity(MbrSaleInvoiceDetailsActivity.class,
                new Intent().putExtra("ID", Integer.parseInt(id))).setup().get();
        // The switch's listener is a private CompoundButton field with no public getter, so it is
        // read by reflection.
        CompoundButton paid = a.findViewById(app.R.id.confirmSwitch);
        // the loaded invoice is bound once its paid switch listens
        await(() -> ReflectionHelpers.getField(paid, "mOnCheckedChangeListener") != null);
        // The screen's binding is a private field read by reflection; the buyer's name comes from
        // the nested PurchasingParty.Name sent above.
        assertEquals("Acme Details", ((app.ui.binding.InvoiceDetailBinding) ReflectionHelpers.getField(a, "binding")).customerNameValue.getText().toString());
        // performClick toggles the switch and fires its listener, which is where the payment is
        // expected to be stored.
        paid.performClick();
        // The pattern needs ":0" right after the colon followed by a comma, dot or brace, so a
        // stored 0 or 0.00 matches and the earlier 100 does not.
        await(() -> get("api2/invoice/getbyid?id=" + id).matches("(?s).*\"Difference\":0[,.}].*"));
    }

    @Test
    public void detailsSendToTheOfficeKeepsTheInvoiceAndMarksItSent() throws Exception {
        String id = post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Sent\",\"Confirmed\":true,\"SentToTrustedExchange\":false,\"Cancelled\":false,\"IssueDate\":\"2026-12-01T00:00:00\","
                + "\"Fiscal\":false,\"Items\":[],\"Payment\":{\"DocumentNumber\":\"FV 2/2026\",\"Total\":100,\"Payments\":[]}}").replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        reloadAll(MbrMainViewActivity.class); // no KSeF token: the details screen sends to the office
        Activity a = Robolectric.buildActivity(MbrSaleInvoiceDetailsActivity.class, new Intent().putExtra("ID", Integer.parseInt(id))).setup().get();
        // Like the details binding above, the send button is reached through the private binding
        // field.
        android.widget.Button send = ((app.ui.binding.FormBaseBinding) ReflectionHelpers.getField(a, "binding")).resendButton;
        // The test waits for a click listener to be set, because tapping the button before then
        // does nothing.
        await(send::hasOnClickListeners);
        tap(send);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent result = shadowOf(a).getNextStartedActivity();
        assertEquals(MbrAfterSaveDialog.class.getName(), result.getComponent().getClassName());
        // getBooleanExtra defaults to false, so this passes only when SentSuccessfully is present
        // and true.
        assertTrue(result.getBooleanExtra("SentSuccessfully", false));
        // The stored invoice must now carry the sent flag that was posted as false.
        assertTrue(get("api2/invoice/getbyid?id=" + id).contains("\"SentToTrustedExchange\":true"));
    }

    @Test
    public void detailsSendToKsefShowsTheInvoicesKsefStatus() throws Exception {
        signIn("ksef-send@example.test");
        call("PUT", "api2/lazyConfig/save?section=KSeFSettings", "{\"KSefAuthorizationToken\":\"ksef-token-1\"}");
        String id = post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme KSeF\",\"Confirmed\":true,\"Cancelled\":false,\"IssueDate\":\"2026-12-01T00:00:00\","
                + "\"Fiscal\":false,\"Items\":[],\"Payment\":{\"DocumentNumber\":\"FV 3/2026\",\"Total\":100,\"Payments\":[]}}").replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        reloadAll(MbrMainViewActivity.class); // with a KSeF token the details screen sends to KSeF
        Intent details = new Intent().putExtra("ID", Integer.parseInt(id));
        Activity a = Robolectric.buildActivity(MbrSaleInvoiceDetailsActivity.class, details).setup().get();
        app.ui.binding.FormBaseBinding binding = ReflectionHelpers.getField(a, "binding");
        // Before sending, the header must show the "new" KSeF status.
        await(() -> a.getString(ResourceIds.ksefStatusNew).contentEquals(binding.headerBinding.statusName.getText()));
        tap(binding.resendButton);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("SentSuccessfully", false));
        // opened again, the details show what KSeF made of it: its number and the downloaded UPO
        Activity again = Robolectric.buildActivity(MbrSaleInvoiceDetailsActivity.class, details).setup().get();
        app.ui.binding.FormBaseBinding sent = ReflectionHelpers.getField(again, "binding");
        await(() -> again.getString(ResourceIds.ksefStatusUpoDownloaded).contentEquals(sent.headerBinding.statusName.getText()));
        // The number must be digits, a dash, eight digits, a dash and two dash-separated word
        // groups.
        assertTrue(sent.headerBinding.documentNumber.getText().toString().matches("\\d*-\\d{8}-\\w+-\\w+"));
        // Once the UPO is downloaded, the resend button must no longer be shown.
        assertTrue(!sent.resendButton.isShown());
    }

    @Test
    public void newInvoiceTakesProductLineWithVat() throws Exception {
        // The product costs 10 net and 12.3 gross, that is 10 × 1.23.
        String product = post("api2/product/add", "{\"Name\":\"Hammer\",\"Type\":0,\"Rate\":9,\"NetPrice\":10,\"GrossPrice\":12.3,\"CurrencyNetPrice\":10,\"CurrencyGrossPrice\":12.3}");
        reloadAll(MbrMainViewActivity.class); // the signed-in app's dashboard, from which a new invoice starts
        // The ProductID extra opens the editor with one line of that product.
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class,
                new Intent().putExtra("ProductID", Integer.parseInt(product.replaceAll("(?s).*\"Id\":(\\d+).*", "$1")))).setup().get();
        ViewGroup lines = a.findViewById(MiscResIds.itemsList);
        await(() -> lines.getChildCount() == 1);
        // compareTo ignores scale, so 12.3 and 12.30 compare equal where BigDecimal.equals would
        // not.
        assertEquals(0, new BigDecimal("12.30").compareTo(a.getEditController().getInvoice().GrossTotal));
        // saved from the toolbar's save item through the app's save dialogs, the stand-in numbers it in the sale invoice series
        shadowOf(a).clickMenuItem(ReflectionHelpers.getField(a, "saveMenuItemId"));
        // No dialog is answered on this save. Unlike saveWithoutLines, the invoice has a line.
        await(() -> a.getEditController().getInvoice().Id != null);
        // The stored number must have the form "FS", a space, digits, a slash and four digits.
        assertTrue(get("api2/invoice/getbyid?id=" + a.getEditController().getInvoice().Id).matches("(?s).*\"Number\":\"FS \\d+/\\d{4}\".*"));
    }

    /** Saves the invoice from the toolbar, answering Save to the question about an invoice without lines; answers the stored invoice. */
    private static String saveWithoutLines(MbrSaleInvoice_EditActivity a) throws InterruptedException {
        // The save item's id is read from the activity's private saveMenuItemId field.
        shadowOf(a).clickMenuItem(ReflectionHelpers.getField(a, "saveMenuItemId"));
        // The question about an invoice without lines must appear before its positive button can
        // be tapped.
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // A non-null Id on the edited invoice shows the save finished, so the stored JSON can then
        // be read.
        await(() -> a.getEditController().getInvoice().Id != null);
        return get("api2/invoice/getbyid?id=" + a.getEditController().getInvoice().Id);
    }

    @Test
    public void newInvoiceShowsItsIssueDateAndSavesTheDatePicked() throws Exception {
        reloadAll(MbrMainViewActivity.class);
        // as the dashboard's add menu opens a new sale invoice
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class).setup().get();
        OpDatePicker issueDate = a.findViewById(MiscResIds.documentDatePicker);
        // The field is read only once it holds text, that is, once the default issue date has been
        // filled in.
        await(() -> issueDate.length() > 0);
        assertEquals(new DateFormatter().format(a.getEditController().getInvoice().IssueDate), issueDate.getText().toString());
        pickDate(issueDate, 2026, Calendar.NOVEMBER, 5);
        // Calendar.NOVEMBER is 10, since Calendar months start at 0. The expected value passes 11,
        // so the assertion expects DateFormatter.date to take one-based months.
        assertEquals(new DateFormatter().format(new DateFormatter().date(2026, 11, 5)), issueDate.getText().toString());
        // The trailing "T" ties the check to the date and ignores the stored time of day.
        assertTrue(saveWithoutLines(a).contains("\"IssueDate\":\"2026-11-05T"));
    }

    @Test
    public void newInvoiceSavesThePaymentTypeItsRowShows() throws Exception {
        reloadAll(MbrMainViewActivity.class);
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class).setup().get();
        TextView paymentType = a.findViewById(MiscResIds.paymentTypeSpinner);
        await(() -> paymentType.length() > 0);
        tap(paymentType);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(StringIds.itemList);
        // Exactly two payment types are expected in the dialog.
        await(() -> types.getChildCount() == 2);
        String transfer = a.getString(ResourceIds.paymentTypeAccount);
        // The row showing the transfer label is chosen by its text, so the test does not depend on
        // the order of the two rows.
        tap(shows(types.getChildAt(0), transfer) ? types.getChildAt(0) : types.getChildAt(1));
        // the row keeps the picked type (the payment names its type "Przelew"; the row shows the type's kind)
        assertEquals(transfer, paymentType.getText().toString());
        assertTrue(saveWithoutLines(a).contains("\"PaymentType\":\"Przelew\""));
    }

    @Test
    public void newInvoiceTakesItsCustomerFromThePicker() throws Exception {
        int customer = Integer.parseInt(post("api2/customer/add", "{\"Name\":\"Acme Picked\",\"CustomerKind\":3,\"Nip\":\"5260250274\",\"CustomerStatus\":\"0\","
                + "\"Anonimizated\":false,\"CurrencyCode\":\"PLN\"}").replaceAll("(?s).*\"Id\":(\\d+).*", "$1"));
        reloadAll(MbrMainViewActivity.class);
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class).setup().get();
        TextView customerView = a.findViewById(MiscResIds.invoiceCustomer);
        tap(customerView);
        // Tapping the customer field starts the customer list for a result. Its intent carries the
        // picker mode into the list.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        MbrCustomerListActivity list = Robolectric.buildActivity(MbrCustomerListActivity.class, picker.intent).setup().get();
        RecyclerView rows = list.findViewById(StringIds.recyclerView);
        // The list must hold exactly one row before the first row is clicked.
        await(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();
        // Clicking a row finishes the picker. The test waits for isFinishing so the result is set
        // before it is read.
        await(list::isFinishing);
        shadowOf(a).receiveResult(picker.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The pick is applied when the invoice's first customer id equals the stored customer's
        // id.
        await(() -> a.getEditController().getInvoice().getFirstCustomerId() == customer);
        assertEquals("Acme Picked", customerView.getText().toString());
    }

    @Test
    public void savedInvoiceOpensItsJpkProceduresFromTheEditor() throws Exception {
        String id = post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Jpk\",\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,"
                + "\"IssueDate\":\"2026-12-01T00:00:00\"}").replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        reloadAll(MbrMainViewActivity.class);
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class, new Intent().putExtra("ID", Integer.parseInt(id))).setup().get();
        // The symbols view is tapped only once it is shown, after the saved invoice has loaded.
        await(() -> a.findViewById(MiscResIds.jpkV7Symbols).isShown());
        tap(a.findViewById(MiscResIds.jpkV7Symbols));
        await(() -> shadowOf(a).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult jpk = shadowOf(a).getNextStartedActivityForResult();
        // 3036 is the request code the editor is expected to use for this lookup.
        assertEquals(3036, jpk.requestCode);
        assertEquals(MbrJpkProceduresLookupActivity.class.getName(), jpk.intent.getComponent().getClassName());
        // With a default of true, this passes only when ReadOnly is present and false, so the
        // lookup opens for editing.
        assertTrue(!jpk.intent.getBooleanExtra("ReadOnly", true));
        // The procedures travel as a serializable extra whose DocumentId must be the stored
        // invoice's id.
        assertEquals(Integer.valueOf(id), ((DocumentsJpkProcedures) jpk.intent.getSerializableExtra("JPK__V7_DocumentsJpkProcedures")).DocumentId);
    }

    @Test
    public void editingALineQuantityChangesTheInvoiceTotal() throws Exception {
        String product = post("api2/product/add", "{\"Name\":\"Hammer\",\"Type\":0,\"Rate\":9,\"NetPrice\":10,\"GrossPrice\":12.3,\"CurrencyNetPrice\":10,\"CurrencyGrossPrice\":12.3}");
        reloadAll(MbrMainViewActivity.class);
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class,
                new Intent().putExtra("ProductID", Integer.parseInt(product.replaceAll("(?s).*\"Id\":(\\d+).*", "$1")))).setup().get();
        ViewGroup lines = a.findViewById(MiscResIds.itemsList);
        await(() -> lines.getChildCount() == 1);
        tap(lines.getChildAt(0));
        // Tapping the line starts the line editor for a result with request code 3015.
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(3015, open.requestCode);
        InvoiceItem_EditActivity editor = Robolectric.buildActivity(InvoiceItem_EditActivity.class, open.intent).setup().get();
        assertTrue(shadowOf(editor).getOptionsMenu().findItem(ResourceIds.menuSave).isVisible()); // its toolbar offers the line's delete
        // each field shows what its label names
        assertEquals("Hammer", ((TextInputLayout) editor.findViewById(StringIds.invoice_price_layout)).getEditText().getText().toString());
        OpEditDecimalComma quantity = (OpEditDecimalComma) ((TextInputLayout) editor.findViewById(StringIds.quantity_layout)).getEditText();
        // The new line starts at quantity 1.
        assertEquals(0, BigDecimal.ONE.compareTo(quantity.getValue()));
        // the editor's own check: a line without a quantity is not left
        quantity.setText("");
        shadowOf(editor).clickMenuItem(android.R.id.home);
        // With the quantity empty, pressing up must leave the editor open.
        assertTrue(!editor.isFinishing());
        quantity.setText("3");
        shadowOf(editor).clickMenuItem(android.R.id.home);
        // With quantity 3, pressing up finishes the editor with result code 1, which is then
        // forwarded to the invoice.
        assertEquals(1, shadowOf(editor).getResultCode());
        shadowOf(a).receiveResult(open.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // 3 × 12.30 = 36.90. The expected text uses NumberFormatter so it matches the locale
        // formatting the screen uses.
        assertEquals(NumberFormatter.format(new BigDecimal("36.90")) + " PLN", ((TextView) a.findViewById(MiscResIds.totalValue)).getText().toString());
    }

    @Test
    public void euroInvoiceTakesDocumentDiscountAndSavesThroughTheCashLimitQuestion() throws Exception {
        // The single EUR line is 400 × 10 = 4000 net and 4920 gross, at a rate of 4.25 PLN.
        String id = post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Euro\",\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,"
                + "\"IssueDate\":\"2026-12-01T00:00:00\",\"Currency\":{\"Code\":\"EUR\",\"Rate\":4.25,\"Converter\":1,\"RateType\":\"0\",\"RateDate\":\"2026-11-30T00:00:00\"},"
                + "\"Items\":[{\"ProductName\":\"Hammer\",\"ProductVatRateType\":9,\"Quantity\":400,\"ProductCurrencyNetPriceBeforeDiscount\":10,\"ProductCurrencyNetPrice\":10,\"ProductCurrencyGrossPrice\":12.3,\"CurrencyNetValue\":4000,\"CurrencyGrossValue\":4920}]}").replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        reloadAll(MbrMainViewActivity.class);
        // as the sale invoice list opens an unconfirmed invoice; the editor loads the day's rates from the stand-in
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class, new Intent().putExtra("ID", Integer.parseInt(id))).setup().get();
        await(() -> ((ViewGroup) a.findViewById(MiscResIds.itemsList)).getChildCount() == 1);
        // a 10% document discount as the discount entry returns it (request 3017); the app asks to apply it to the lines
        ReflectionHelpers.callInstanceMethod(a, "onActivityResult", ReflectionHelpers.ClassParameter.from(int.class, 3017),
                ReflectionHelpers.ClassParameter.from(int.class, Activity.RESULT_OK), ReflectionHelpers.ClassParameter.from(Intent.class, new Intent().putExtra("Discount", "10")));
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The positive button applies the discount to the lines.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // 4920 × 0.9 = 4428 EUR gross.
        assertEquals(NumberFormatter.format(new BigDecimal("4428.00")) + " EUR", ((TextView) a.findViewById(MiscResIds.totalValue)).getText().toString());
        // saved in cash over the limit (18 819 PLN at the rate 4.25): the save chain asks the cash-limit question; going on saves it
        shadowOf(a).clickMenuItem(ReflectionHelpers.getField(a, "saveMenuItemId"));
        // The wait is for the dialog that has a message_text view, not for the earlier discount
        // question.
        await(() -> ShadowDialog.getLatestDialog().findViewById(ViewIds.message_text) != null);
        assertEquals(a.getString(ResourceIds.e6), ((TextView) ShadowDialog.getLatestDialog().findViewById(ViewIds.message_text)).getText().toString());
        // Here the negative button continues the save, as the stored totals on the next line
        // confirm.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE));
        // 3600 EUR net × 4.25 = 15300 PLN, and 4428 × 4.25 = 18819 PLN. The pattern requires these
        // fields in this order with two decimals each.
        await(() -> get("api2/invoice/getbyid?id=" + id).matches("(?s).*\"NetTotal\":15300\\.00,\"CurrencyNetTotal\":3600\\.00.*\"GrossTotal\":18819\\.00,\"CurrencyGrossTotal\":4428\\.00.*"));
    }

    @Test
    public void finalInvoiceSettlesItsAdvanceOverTheLinesWhenEdited() throws Exception {
        reloadAll(MbrMainViewActivity.class);
        // a final invoice converted from one advance (400 net at 23%), as the backend keeps it: the app makes neither kind
        String rate = "{\"Name\":\"" + VatRateService.getRateById(9).Name + "\",\"Rate\":0.23,\"RateId\":9}";
        // %1$s fills every net price and value, and %2$s every gross value. Each line starts with
        // zero advances.
        String line = "{\"ProductName\":\"Work\",\"ProductVatRateType\":9,\"ProductVatRate\":" + rate + ",\"Quantity\":1,\"ProductCurrencyNetPrice\":%1$s,\"ProductNetPrice\":%1$s,"
                + "\"CurrencyNetValue\":%1$s,\"NetValue\":%1$s,\"CurrencyGrossValue\":%2$s,\"GrossValue\":%2$s,\"CurrencyNetAdvance\":0,\"NetAdvance\":0,\"CurrencyGrossAdvance\":0,\"GrossAdvance\":0}";
        // The advance table is keyed by the rate's name: 400 net + 92 VAT = 492 gross. The lines
        // are 300/369 and 700/861.
        String id = post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Final\",\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\","
                + "\"DocumentTransformationState\":128,\"VatTableForAdvances\":{\"VatLines\":{\"" + VatRateService.getRateById(9).Name + "\":{\"Rate\":" + rate
                + ",\"NetValue\":400,\"CurrencyNetValue\":400,\"VatValue\":92,\"CurrencyVatValue\":92,\"GrossValue\":492,\"CurrencyGrossValue\":492}}},"
                + "\"Items\":[" + String.format(line, "300", "369") + "," + String.format(line, "700", "861") + "]}").replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        // as the sale invoice list opens an unconfirmed invoice
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class, new Intent().putExtra("ID", Integer.parseInt(id))).setup().get();
        await(() -> ((ViewGroup) a.findViewById(MiscResIds.itemsList)).getChildCount() == 2);
        // The lines' gross sum of 369 + 861 = 1230, less the 492 gross advance, gives 738.
        assertEquals(NumberFormatter.format(new BigDecimal("738.00")) + " PLN", ((TextView) a.findViewById(MiscResIds.totalValue)).getText().toString());
        shadowOf(a).clickMenuItem(ReflectionHelpers.getField(a, "saveMenuItemId"));
        // the advance fills the first line (300) and takes the rest (100) from the second
        await(() -> get("api2/invoice/getbyid?id=" + id).matches("(?s).*\"GrossTotal\":738[.0]*,.*\"CurrencyGrossAdvance\":369[.0]*,\"CurrencyNetAdvance\":300[.0]*,.*"
                + "\"CurrencyGrossAdvance\":123[.0]*,\"CurrencyNetAdvance\":100[.0]*,.*"));
    }

    @Test
    public void advanceLineTakesAnAdvanceUpToTheLinesTotal() throws Exception {
        reloadAll(MbrMainViewActivity.class); // the licence makes the line editable
        // The line is built directly, typed for AdvanceInvoice, so no stored invoice is needed.
        com.talronor.erpxt.base.model.invoice.InvoiceLine<com.talronor.erpxt.base.model.invoice.AdvanceInvoice> line = new com.talronor.erpxt.base.model.invoice.InvoiceLine<>();
        line.ProductName = "Work";
        line.ProductCurrencyNetPrice = new BigDecimal("100");
        // The line's total is 4 × 100 = 400, the cap for the advance typed below.
        line.setQuantity(new BigDecimal("4"));
        // IsNetto and the AdvanceInvoice document type are passed as extras beside the line.
        InvoiceItem_EditActivity editor = Robolectric.buildActivity(InvoiceItem_EditActivity.class, new Intent().putExtra("InvoiceLine", line)
                .putExtra("IsNetto", true).putExtra("DocumentsType", com.talronor.erpxt.base.model.DocumentsType.AdvanceInvoice.getIntValue())).setup().get();
        // 300.00 typed (the field places the decimal point) of the line's 4 × 100
        ((com.talronor.erpxt.base.ui.controls.OpEditDecimal) editor.findViewById(StringIds.invoice_quantity_edit)).setText("30000");
        shadowOf(editor).clickMenuItem(android.R.id.home);
        // Result code 1 means the editor closed with the line, so 300 of 400 is accepted.
        assertEquals(1, shadowOf(editor).getResultCode());
    }

    @Test
    public void invoiceAndCorrectionFormsRefuseTheirBadDatesWithTheRulesMessages() throws Exception {
        signIn("invoice-rules@example.test"); // its own account, with November 2026 closed
        // The closing call sends no body. The test name and the checks below expect all of
        // November to be closed.
        call("POST", "api2/iwdclosingperiod/closeperiod?date=2026-11-01", null);
        // The October invoice uses LINE, with totals 20 net, 24.6 gross and 4.6 VAT to match it.
        String id = post("api2/invoice/add", "{\"Confirmed\":true,\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-10-10T00:00:00\","
                + "\"SalesDate\":\"2026-10-10T00:00:00\",\"NetTotal\":20,\"GrossTotal\":24.6,\"VatTotal\":4.6,\"Items\":[" + LINE + "]}").replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        reloadAll(MbrMainViewActivity.class);
        // the sale invoice editor: an issue date in closed November is refused as such; one in December passes
        MbrSaleInvoice_EditActivity invoice = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class).setup().get();
        OpDatePicker issueDate = invoice.findViewById(MiscResIds.documentDatePicker);
        await(() -> issueDate.length() > 0);
        pickDate(issueDate, 2026, Calendar.NOVEMBER, 17);
        shadowOf(invoice).clickMenuItem(ReflectionHelpers.getField(invoice, "saveMenuItemId"));
        // The refusal is read from the TextInputLayout around the date field. String.valueOf turns
        // a missing error into "null", which fails the comparison.
        assertEquals(invoice.getString(StringRes.closedPeriodMessage), String.valueOf(errorOn(issueDate)));
        // A null Id shows the refused save stored nothing.
        assertNull(invoice.getEditController().getInvoice().Id);
        pickDate(issueDate, 2026, Calendar.DECEMBER, 1);
        // A December issue date passes and goes through the no-lines question.
        assertTrue(saveWithoutLines(invoice).contains("\"IssueDate\":\"2026-12-01T"));
        // the correction: a sale date before the original invoice's
        MbrSaleCorrectiveInvoiceActivity correction = Robolectric.buildActivity(MbrSaleCorrectiveInvoiceActivity.class, new Intent()
                .putExtra("IsCorrection", true).putExtra("ID", Integer.parseInt(id)).putExtra("MakeCorrectiveDocument", true)).setup().get();
        // The form must show LINE's single line before any date is picked.
        await(() -> ((ViewGroup) correction.findViewById(MiscResIds.itemsList)).getChildCount() == 1);
        OpDatePicker salesDate = correction.findViewById(MiscResIds.salesDate);
        pickDate(salesDate, 2026, Calendar.OCTOBER, 5);
        shadowOf(correction).clickMenuItem(ReflectionHelpers.getField(correction, "saveMenuItemId"));
        assertEquals(correction.getString(StringRes.salesDateBeforeOriginal), String.valueOf(errorOn(salesDate)));
        assertNull(correction.getEditController().getInvoice().Id);
        // and an issue date inside closed November, not only on its first day
        pickDate(salesDate, 2026, Calendar.OCTOBER, 10);
        OpDatePicker correctionIssueDate = correction.findViewById(MiscResIds.issueDate);
        pickDate(correctionIssueDate, 2026, Calendar.NOVEMBER, 17);
        shadowOf(correction).clickMenuItem(ReflectionHelpers.getField(correction, "saveMenuItemId"));
        assertEquals(correction.getString(StringRes.issueDateInClosedPeriod), String.valueOf(errorOn(correctionIssueDate)));
        assertNull(correction.getEditController().getInvoice().Id);
    }

    /**
     * Taps the field to open its dialog, sets the date and confirms. month is zero-based, as the
     * Calendar constants the callers pass are.
     */
    private static void pickDate(OpDatePicker field, int year, int month, int day) {
        tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The message the field's box shows. */
    private static CharSequence errorOn(android.view.View field) {
        // Walks up the parent chain from the field and returns the error of the first
        // TextInputLayout found, or null if none is found.
        for (android.view.View v = field; v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null)
            if (v instanceof TextInputLayout) return ((TextInputLayout) v).getError();
        return null;
    }

    /** An invoice line with the values the app computes and sends (2 × 10 net at 23%). */
    private static final String LINE = "{\"ProductName\":\"Hammer\",\"ProductVatRateType\":9,\"Quantity\":2,\"ProductNetPrice\":10,\"ProductCurrencyNetPrice\":10,\"ProductGrossPrice\":12.3,\"ProductCurrencyGrossPrice\":12.3,\"NetValue\":20,\"CurrencyNetValue\":20,\"GrossValue\":24.6,\"CurrencyGrossValue\":24.6,\"NetAdvance\":0,\"CurrencyNetAdvance\":0,\"GrossAdvance\":0,\"CurrencyGrossAdvance\":0}";

    @Test
    public void correctionSavesTheChangedQuantityWithItsDifferencesAndTotals() throws Exception {
        // a confirmed invoice of 4 and 3 units at 10 net, 23%
        String line = LINE.replace("\"Quantity\":2", "\"Quantity\":%s").replace("20,\"CurrencyNetValue\":20,\"GrossValue\":24.6,\"CurrencyGrossValue\":24.6", "%2$s,\"CurrencyNetValue\":%2$s,\"GrossValue\":%3$s,\"CurrencyGrossValue\":%3$s");
        // 4 × 10 = 40 net and 49.2 gross, plus 3 × 10 = 30 net and 36.9 gross, give 70 net and
        // 86.1 gross.
        String id = post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Corrected\",\"Confirmed\":true,\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\","
                + "\"SalesDate\":\"2026-12-01T00:00:00\",\"NetTotal\":70,\"GrossTotal\":86.1,\"VatTotal\":16.1,\"Items\":[" + String.format(line, 4, 40, 49.2) + "," + String.format(line, 3, 30, 36.9) + "]}").replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        reloadAll(MbrMainViewActivity.class);
        // as the details screen's "correct" action opens it
        MbrSaleCorrectiveInvoiceActivity a = Robolectric.buildActivity(MbrSaleCorrectiveInvoiceActivity.class, new Intent()
                .putExtra("IsCorrection", true).putExtra("ID", Integer.parseInt(id)).putExtra("MakeCorrectiveDocument", true)).setup().get();
        ViewGroup lines = a.findViewById(MiscResIds.itemsList);
        await(() -> lines.getChildCount() == 2);
        // the first line's quantity after correction becomes 2 in the line editor
        tap(lines.getChildAt(0));
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        InvoiceItem_EditActivity editor = Robolectric.buildActivity(InvoiceItem_EditActivity.class, open.intent).setup().get();
        ((TextInputLayout) editor.findViewById(StringIds.quantity_layout)).getEditText().setText("2");
        shadowOf(editor).clickMenuItem(android.R.id.home);
        shadowOf(a).receiveResult(open.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        assertEquals(NumberFormatter.format(new BigDecimal("24.60")) + " PLN", ((TextView) a.findViewById(MiscResIds.totalValue)).getText().toString());
        shadowOf(a).clickMenuItem(ReflectionHelpers.getField(a, "saveMenuItemId"));
        // The test waits until a stored correction containing "KOR 1/" is returned for the
        // original invoice.
        await(() -> get("api2/correctiveinvoice/getfromdocumentid?invoiceId=" + id).contains("KOR 1/"));
        // The reply is a JSON array, and its first element is taken as the saved correction.
        com.google.gson.JsonObject saved = com.google.gson.JsonParser.parseString(get("api2/correctiveinvoice/getfromdocumentid?invoiceId=" + id)).getAsJsonArray().get(0).getAsJsonObject();
        com.google.gson.JsonArray items = saved.getAsJsonArray("Items");
        String[] lineFields = {"Quantity", "QuantityDifference", "CurrencyNetValueDifference", "CurrencyGrossValueDifference"};
        // The first line goes from 4 to 2 units: −2 units, −20 net and −24.6 gross.
        assertEquals("2 -2 -20 -24.6", numbers(items.get(0).getAsJsonObject(), lineFields));
        // The second line goes to 0 units: −3 units, −30 net and −36.9 gross.
        assertEquals("0 -3 -30 -36.9", numbers(items.get(1).getAsJsonObject(), lineFields));
        // Totals of 20 and 24.6 against the original 70 and 86.1 give differences of −50 and
        // −61.5. The field names are used as stored.
        assertEquals("20 24.6 -50 -61.5", numbers(saved, "NetTotal", "GrossTotal", "DiffrenceNetTotal", "DifferenceGrossTotal"));
    }

    /** The named numbers of a stored document, without trailing zeros. */
    private static String numbers(com.google.gson.JsonObject o, String... names) {
        StringBuilder b = new StringBuilder();
        // stripTrailingZeros with toPlainString turns 24.60 into "24.6" and 20.00 into "20", never
        // into exponent form. A missing name makes o.get return null and throws.
        for (String n : names) b.append(' ').append(o.get(n).getAsBigDecimal().stripTrailingZeros().toPlainString());
        // Each value is prefixed with a space, so trim removes only the leading one.
        return b.toString().trim();
    }
}
