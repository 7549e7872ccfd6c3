/*
 * Covers printing and e-mailing documents, VAT sale-book entries, the OCR flows of both books, and
 * the purchase-book list. A @Before hook signs in to an account with InvoicingInMBR on before
 * every test. Some tests then sign in again to their own account, and the static email field
 * remembers the latest account so ocrPurchaseEntry and the OCR document lookups use it. Data is
 * seeded through the backend's JSON endpoints with hand-built bodies. Each screen is then built
 * from the extras its caller passes and driven until it starts the next activity, finishes, or
 * shows the expected rows.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.model.enums.OcrStatus;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoiceDetailsActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrVatSaleBookDetailsActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrVatSaleBook_OcrVerifyActivity;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.form.MbrVatPurchaseBook_OcrVerifyActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.list.MbrVatPurchaseBookListActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.list.MbrVatPurchaseBookListFragment;
import com.talronor.erpxt.mbr.ui.common.filter.MbrFilterActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.talmeren.MbrInvoiceTalmeRenListActivity;
import com.talronor.erpxt.mbr.ui.common.MbrEmailDocumentActivity;
import com.talronor.erpxt.mbr.ui.common.MbrPrintDocumentActivity;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.resources4.ResourceIds;
import app.resources4.StringIds;
import app.talmeren.list.MbrPurchaseInvoiceBag;
import standin.JobTest;

/** Print and e-mail a document, the VAT books and OCR. */
public class DocumentOutputJobsTest extends JobTest {
    /** Signs in as an account with its company data saved, and loads the configuration as the app does after sign-in. */
    @Before
    public void signIn() throws Exception {
        // Passing true picks the account that invoices in MBR.
        signIn(true);
    }

    private void signIn(boolean invoicingInMbr) throws Exception {
        // Each flag value maps to one fixed account, so a second call with the same flag signs in
        // to the same account again.
        signIn(invoicingInMbr ? "docs@example.test" : "books@example.test", invoicingInMbr);
    }

    /**
     * The field is static so the static helpers can reach it. Every sign-in sets it, so it names
     * the most recent account.
     */
    private static String email;

    private void signIn(String account, boolean invoicingInMbr) throws Exception {
        signIn(email = account);
        // Starts from the saved configuration so only the NIP and InvoicingInMBR change. When
        // CompanyInfo is missing or is not a JSON object, a new one is used.
        com.google.gson.JsonObject cfg = com.google.gson.JsonParser.parseString(call("GET", "api2/config/loadconfiguration", null)).getAsJsonObject();
        com.google.gson.JsonObject company = cfg.has("CompanyInfo") && cfg.get("CompanyInfo").isJsonObject() ? cfg.getAsJsonObject("CompanyInfo") : new com.google.gson.JsonObject();
        company.addProperty("Nip", "5260250274");
        company.addProperty("InvoicingInMBR", invoicingInMbr);
        cfg.add("CompanyInfo", company);
        call("PUT", "api2/config/validateandsaveconfiguration", cfg.toString());
        reloadConfiguration();
        // Clears the purchase-book filter remembered under the list screen's simple class name, so
        // a filter left by an earlier test cannot hide rows.
        new MbrPurchaseInvoiceBag(MbrVatPurchaseBookListActivity.class.getSimpleName(), false).clearFilter(); // kept with the app's settings
    }

    /** A confirmed invoice stored as the app's add call sends it; answers it as the app reads it. */
    private static Invoice seedInvoice(String buyer) throws Exception {
        String r = call("POST", "api2/invoice/add", "{\"PurchasingPartyName\":\"" + buyer + "\",\"Number\":7,\"FullNumber\":\"FV/7/2026\","
                + "\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\",\"GrossTotal\":123}");
        // The add call replies with JSON holding the new Id. The invoice is then read back through
        // the app's API, so the test holds it as the app's Invoice type.
        int id = com.google.gson.JsonParser.parseString(r).getAsJsonObject().get("Id").getAsInt();
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getInvoiceApi().getById(id));
    }

    /** A confirmed invoice of one 23% line; answers the id of the VAT sale-book entry the stand-in made of it. */
    private static int seedSaleBookEntry(String buyer) throws Exception {
        // The single line is 100 net at 23%, so 23 VAT and 123 gross, matching the payment total
        // of 123.
        String r = call("POST", "api2/invoice/add", "{\"Confirmed\":true,\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,"
                + "\"Numerator\":{\"IntNumber\":\"#high\"},\"IssueDate\":\"2026-12-01T00:00:00\",\"SalesDate\":\"2026-12-01T00:00:00\","
                + "\"PurchasingParty\":{\"Name\":\"" + buyer + "\",\"Nip\":\"5260250274\"},\"Currency\":{\"Code\":\"PLN\"},"
                + "\"Payment\":{\"Total\":123,\"DocumentGrossTotal\":123,\"Deadline\":\"2026-12-15T00:00:00\",\"PaymentType\":\"Przelew\",\"Payments\":[]},"
                + "\"Items\":[{\"ProductVatRate\":{\"Name\":\"23%\",\"Value\":23},\"NetValue\":100,\"GrossValue\":123,\"CurrencyNetValue\":100,\"CurrencyGrossValue\":123}]}");
        int id = com.google.gson.JsonParser.parseString(r).getAsJsonObject().get("Id").getAsInt();
        // The sale-book list call is made before InternalSaleBookId is read from the invoice; that
        // field gives the entry's id.
        call("POST", "api2/vatsalebook/getvatsalebookwithpaymentlistdata", "{}");
        return com.google.gson.JsonParser.parseString(call("GET", "api2/invoice/getbyid?id=" + id, null)).getAsJsonObject().get("InternalSaleBookId").getAsInt();
    }

    @Test
    public void printDocumentOpensItsPdf() throws Exception {
        Invoice invoice = seedInvoice("Acme Print");
        MbrPrintDocumentActivity a = Robolectric.buildActivity(MbrPrintDocumentActivity.class,
                new Intent().putExtra("Document", invoice)).setup().get();
        // Printing starts a chooser, whose EXTRA_INTENT is the view intent for the PDF.
        shadowOf(a).clickMenuItem(ResourceIds.print);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // The authority is the app's file provider. The last path segment names the file under
        // printouts in the cache directory.
        assertEquals("com.talronor.erpxt.mbr.provider", view.getData().getAuthority());
        java.io.File pdf = new java.io.File(a.getCacheDir(), "printouts/" + view.getData().getLastPathSegment());
        // ISO-8859-1 maps each byte to one character, so the %PDF header can be checked as text.
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), StandardCharsets.ISO_8859_1).startsWith("%PDF"));
    }

    /** An invoice line of 10 net at 23%, as the app computes and sends it. */
    private static String line(String name, int quantity) {
        // Net is 10 per unit, and gross is net times 1.23 in BigDecimal: quantity 2 gives 20 and
        // 24.60, and quantity 3 gives 30 and 36.90.
        String net = String.valueOf(10 * quantity), gross = new java.math.BigDecimal(net).multiply(new java.math.BigDecimal("1.23")).toPlainString();
        return "{\"ProductName\":\"" + name + "\",\"ProductVatRateType\":9,\"ProductVatRate\":{\"Name\":\"23%\",\"Rate\":0.23},\"Quantity\":" + quantity
                + ",\"ProductUnitOfMeasurment\":\"szt\",\"ProductNetPrice\":10,\"ProductCurrencyNetPrice\":10,\"NetValue\":" + net + ",\"CurrencyNetValue\":" + net
                + ",\"GrossValue\":" + gross + ",\"CurrencyGrossValue\":" + gross + "}";
    }

    /** A confirmed two-line invoice to Acme Printed, as the app stores it; answers its id. */
    private static int addTwoLineInvoice() throws Exception {
        // The header totals agree with the two lines: 20 + 30 = 50 net, 4.60 + 6.90 = 11.50 VAT,
        // and 24.60 + 36.90 = 61.50 gross.
        String r = call("POST", "api2/invoice/add", "{\"Confirmed\":true,\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,"
                + "\"Numerator\":{\"IntNumber\":\"#high\"},\"IssueDate\":\"2026-12-01T00:00:00\",\"SalesDate\":\"2026-12-01T00:00:00\","
                + "\"PurchasingParty\":{\"Name\":\"Acme Printed\",\"Nip\":\"5260250274\",\"Street\":\"Prosta\",\"BuildingNumber\":\"5\",\"PostalCode\":\"00-001\",\"City\":\"Warszawa\"},"
                + "\"Currency\":{\"Code\":\"PLN\",\"Rate\":1,\"Converter\":1},\"NetTotal\":50,\"CurrencyNetTotal\":50,\"VatTotal\":11.5,\"CurrencyVatTotal\":11.5,"
                + "\"GrossTotal\":61.5,\"CurrencyGrossTotal\":61.5,\"Payment\":{\"Total\":61.5,\"DocumentGrossTotal\":61.5,\"Deadline\":\"2026-12-15T00:00:00\","
                + "\"PaymentType\":\"Przelew\",\"Payments\":[]},\"Items\":[" + line("Papier", 2) + "," + line("Toner", 3) + "]}");
        return com.google.gson.JsonParser.parseString(r).getAsJsonObject().get("Id").getAsInt();
    }

    @Test
    public void printoutOfATwoLineInvoiceHoldsItsLinesAndTotals() throws Exception {
        int id = addTwoLineInvoice();
        // the invoice's details → Print → the first printout offered → Confirm
        MbrSaleInvoiceDetailsActivity a = Robolectric.buildActivity(MbrSaleInvoiceDetailsActivity.class, new Intent().putExtra("ID", id)).setup().get();
        // The screen's private binding is read by reflection, so the printout can be compared with
        // the totals exactly as the screen shows them.
        app.ui.binding.InvoiceDetailBinding shown = ReflectionHelpers.getField(a, "binding");
        // The gross total ending in " PLN" shows that the invoice has been loaded into the screen.
        await(() -> shown.grossTotalValue.getText().toString().endsWith(" PLN"));
        tap(a.findViewById(res.R.id.custom_more_menu));
        // The actions are children of the latest dialog's recycler, so they are read only after it
        // has laid out at least one.
        RecyclerView actions = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(StringIds.recyclerView);
        await(() -> actions.getChildCount() > 0);
        actions.getChildAt(0).performClick();
        await(() -> a.getSupportFragmentManager().findFragmentByTag("InputDialogFragment") != null);
        androidx.fragment.app.DialogFragment printouts = (androidx.fragment.app.DialogFragment) a.getSupportFragmentManager().findFragmentByTag("InputDialogFragment");
        await(() -> printouts.getDialog() != null && printouts.getDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) printouts.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the printout dialog starts the same kind of chooser as the print screen's
        // menu.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent view = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        java.io.File pdf = new java.io.File(a.getCacheDir(), "printouts/" + view.getData().getLastPathSegment());
        // The PDF library's resource loader is set up with the activity before a document is
        // loaded.
        com.tom_roush.pdfbox.android.PDFBoxResourceLoader.init(a);
        String text;
        try (com.tom_roush.pdfbox.pdmodel.PDDocument doc = com.tom_roush.pdfbox.pdmodel.PDDocument.load(pdf)) {
            text = new com.tom_roush.pdfbox.text.PDFTextStripper().getText(doc);
        }
        // Each expected string must appear in the extracted text. The totals are taken from the
        // details screen so their number formatting matches, and a failure message includes the
        // whole text.
        for (String held : new String[]{"Acme Printed", "Papier", "Toner", "Net total: " + shown.netTotalValue.getText(),
                "VAT total: " + shown.vatTotalValue.getText(), "Gross total: " + shown.grossTotalValue.getText()}) {
            assertTrue(held + " in\n" + text, text.contains(held));
        }
    }

    @Test
    public void printoutDialogRecreatedWithItsScreenClosesInsteadOfCrashing() throws Exception {
        ActivityController<MbrSaleInvoiceDetailsActivity> screen = Robolectric.buildActivity(MbrSaleInvoiceDetailsActivity.class,
                new Intent().putExtra("ID", addTwoLineInvoice())).setup();
        app.ui.binding.InvoiceDetailBinding shown = ReflectionHelpers.getField(screen.get(), "binding");
        await(() -> shown.grossTotalValue.getText().toString().endsWith(" PLN"));
        tap(screen.get().findViewById(res.R.id.custom_more_menu));
        RecyclerView actions = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(StringIds.recyclerView);
        await(() -> actions.getChildCount() > 0);
        actions.getChildAt(0).performClick();
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("InputDialogFragment") != null);
        // recreate destroys and rebuilds the activity while the printout dialog fragment is
        // attached. Once the looper is idle, no fragment with that tag may remain.
        screen.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("InputDialogFragment"));
    }

    @Test
    public void emailDocumentSendsItsPrintout() throws Exception {
        Invoice invoice = seedInvoice("Acme Mail");
        MbrEmailDocumentActivity a = Robolectric.buildActivity(MbrEmailDocumentActivity.class, new Intent()
                .putExtra("PrintDocumentType", PrintDocumentType.toInteger(invoice.getPrintoutDocumentType()))
                .putExtra("Document", invoice).putExtra("EmailRecipients", "")).setup().get();
        OpEditText subject = a.findViewById(com.talronor.erpxt.mbr.R.id.form_second_edit);
        // The subject is filled in on load, so its prefix shows the screen is ready before the
        // recipient is typed.
        await(() -> subject.getText().toString().startsWith("Dokument od "));
        ((OpEditText) a.findViewById(app.generated.res.MiscResIds.formFirstEdit)).setText("buyer@example.test");
        // The screen finishing with RESULT_OK after the save item is clicked marks a successful
        // send.
        shadowOf(a).clickMenuItem(com.talronor.erpxt.base.R.string.saveMenuItem);
        await(a::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void saleBookEntryShowsItsLinesAndTotals() throws Exception {
        int id = seedSaleBookEntry("Acme Book");
        MbrVatSaleBookDetailsActivity a = Robolectric.buildActivity(MbrVatSaleBookDetailsActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        android.widget.TextView buyer = a.findViewById(app.generated.res.MiscResIds.referenceText);
        await(() -> "Acme Book".contentEquals(buyer.getText()));
        // A single child in the summary layout matches the single VAT rate of the seeded line, and
        // the title starts with the 123 gross.
        assertEquals(1, ((android.view.ViewGroup) a.findViewById(app.generated.res.MiscResIds.summaryLayout)).getChildCount());
        assertTrue(((android.widget.TextView) a.findViewById(app.generated.res.MiscResIds.titleText)).getText().toString().startsWith("123"));
    }

    @Test
    public void saleBookEntrySendsItsDocumentToTheOffice() throws Exception {
        int id = seedSaleBookEntry("Acme Resend");
        MbrVatSaleBookDetailsActivity a = Robolectric.buildActivity(MbrVatSaleBookDetailsActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        // The button is reached through the private viewBinding field. The wait on
        // hasOnClickListeners holds the tap until a listener is attached.
        android.widget.Button send = ((app.ui.binding.PaymentDetailsScreenBinding) ReflectionHelpers.getField(a, "viewBinding")).resendDocumentButton;
        await(send::hasOnClickListeners);
        tap(send);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The started activity receives SentSuccessfully as true. The entry then has a sent date,
        // and its source invoice reads SentToTrustedExchange true.
        assertTrue(shadowOf(a).getNextStartedActivity().getBooleanExtra("SentSuccessfully", false));
        com.talronor.erpxt.base.model.talmeren.VATSaleBook entry = saleBookEntry(id);
        assertTrue(entry.TrustedExchangeSentDate != null);
        assertTrue(get("api2/invoice/getbyid?id=" + entry.SourceDocumentId).contains("\"SentToTrustedExchange\":true"));
    }

    @Test
    public void ocrVerifyOfSaleBookEntrySavesItVerified() throws Exception {
        int id = seedSaleBookEntry("Acme Verify");
        MbrVatSaleBook_OcrVerifyActivity a = Robolectric.buildActivity(MbrVatSaleBook_OcrVerifyActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        OpEditText buyer = a.findViewById(app.R.id.sbook_customer_name_input);
        // The buyer name appearing in the form shows the entry has loaded before verify is tapped.
        await(() -> "Acme Verify".contentEquals(buyer.getText()));
        tap(a.findViewById(app.R.id.sbook_verify_button));
        await(() -> saleBookEntry(id).OcrStatus == OcrStatus.Verified);
    }

    private static com.talronor.erpxt.base.model.talmeren.VATSaleBook saleBookEntry(int id) {
        // Reads the entry through the app's accounting book API.
        return sync(BaseApplication.getSessionState().getAccountingBookApi().getVatSaleBook(id));
    }

    @Test
    public void addDocumentForOcrStopsAtTheOcrLimitMessage() throws Exception {
        MbrVatPurchaseBookListActivity a = Robolectric.buildActivity(MbrVatPurchaseBookListActivity.class).setup().get();
        // the list's first load has ended, and so has the configuration's reload: until it brings the company NIP, the add button only reloads the list
        await(() -> a.findViewById(com.talronor.erpxt.mbr.R.id.fab) != null && a.findViewById(com.talronor.erpxt.mbr.R.id.fab).hasOnClickListeners()
                && a.findViewById(com.talronor.erpxt.mbr.R.id.progress_bar).getVisibility() == View.GONE && app.session.AppState.hasCompanyNip());
        a.findViewById(com.talronor.erpxt.mbr.R.id.fab).performClick();
        // the stand-in's OCR package is "none bought": the app's limit message, and no scan/file choice
        await(() -> a.findViewById(com.talronor.erpxt.mbr.R.id.snackbar_text) != null);
        // The snackbar text only has to contain the limit message, so other wording around it is
        // allowed.
        assertTrue(((android.widget.TextView) a.findViewById(com.talronor.erpxt.mbr.R.id.snackbar_text)).getText().toString()
                .contains(a.getString(app.generated.res.StringRes.LimitExceededPurchaseMessage)));
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void documentsTabListsTheSaleBookAndOpensAnEntry() throws Exception {
        // The @Before sign-in has already run; this call signs in again, to the other account,
        // with InvoicingInMBR off.
        signIn(false); // the office keeps the books: the documents tab shows the VAT sale book
        int id = seedSaleBookEntry("Acme Docs Tab");
        MbrInvoiceTalmeRenListActivity a = Robolectric.buildActivity(MbrInvoiceTalmeRenListActivity.class).setup().get();
        await(() -> a.findViewById(app.resources4.StringIds.recyclerView) != null
                && ((androidx.recyclerview.widget.RecyclerView) a.findViewById(app.resources4.StringIds.recyclerView)).getChildCount() > 1);
        ((androidx.recyclerview.widget.RecyclerView) a.findViewById(app.resources4.StringIds.recyclerView)).getChildAt(1).performClick();
        // The row tapped was child index 1, the first after index 0. The started intent must open
        // the details screen with the seeded entry's id.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MbrVatSaleBookDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("ID", -1));
    }

    /** A purchase-book entry as OCR makes it of a scan issued today (no source document); answers its id. */
    private static int ocrPurchaseEntry(String seller, Integer corrected) {
        // The literal T00:00:00 gives today at midnight, in the same form the add calls use.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(new java.util.Date());
        // A null corrected id is written as the JSON literal null, while a number is what the
        // filter test relies on to tell a correction apart. The number is FZ/ followed by the
        // seller, which the verify test reads back.
        return server.postOcrEntry(email, false, "{\"Customer\":{\"Name\":\"" + seller + "\"},\"IssueDate\":\"" + today
                + "\",\"SaleDate\":\"" + today + "\",\"Number\":\"FZ/" + seller + "\",\"GrossTotal\":123,\"CorrectedDocIdNum\":" + corrected + "}");
    }

    /** The purchase book's row showing the text. */
    private static View row(RecyclerView rows, String text) {
        // Only laid-out children are searched, so a row scrolled out of view is not found; the
        // result is null when no row shows the text.
        for (int i = 0; i < rows.getChildCount(); i++) if (shows(rows.getChildAt(i), text)) return rows.getChildAt(i);
        return null;
    }

    @Test
    public void purchaseBookFilterKeepsCorrections() throws Exception {
        signIn("filter@example.test", true);
        // One plain entry and one with a corrected id, both dated today, so the corrections-only
        // filter has something to exclude.
        ocrPurchaseEntry("Acme Original", null);
        ocrPurchaseEntry("Acme Correction", 5);
        ActivityController<MbrVatPurchaseBookListActivity> list = Robolectric.buildActivity(MbrVatPurchaseBookListActivity.class).setup();
        MbrVatPurchaseBookListActivity a = list.get();
        RecyclerView rows = a.findViewById(StringIds.recyclerView);
        // both entries under their date's header (the screen's toolbar, add button and footer leave room to lay out one)
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3 && shows(rows, "Acme"));
        // the filter panel's hook (FilterPanel calls it on a tap)
        ((MbrVatPurchaseBookListFragment) a.getSupportFragmentManager().getFragments().get(0)).openFilterDialog();
        // The list starts the filter for a result. That request's intent both builds the filter
        // screen and is passed to receiveResult.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        MbrFilterActivity filter = Robolectric.buildActivity(MbrFilterActivity.class, open).setup().get();
        // the kind: corrections only
        ((OpSpinnerOnEditText<?>) filter.findViewById(app.generated.res.MiscResIds.country)).setBindingKeyValue(-1);
        // Back goes through the dispatcher. The assertion confirms the filter is finishing before
        // its result code and intent are taken.
        filter.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(filter.isFinishing());
        shadowOf(a).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Pausing and resuming puts the list through onResume after the result has arrived.
        list.pause().resume();
        await(() -> shows(rows, "Acme Correction") && !shows(rows, "Acme Original"));
    }

    @Test
    public void purchaseBookDeletesAnOcrEntry() throws Exception {
        signIn("delete@example.test", true);
        int id = ocrPurchaseEntry("Acme Scanned", null);
        MbrVatPurchaseBookListActivity a = Robolectric.buildActivity(MbrVatPurchaseBookListActivity.class).setup().get();
        RecyclerView rows = a.findViewById(StringIds.recyclerView);
        await(() -> row(rows, "Acme Scanned") != null);
        // A long press starts selection, which is what makes the delete item visible on the
        // toolbar.
        row(rows, "Acme Scanned").performLongClick();
        // the selection's delete action on the list's toolbar, then "yes"
        Menu menu = ((Toolbar) a.findViewById(StringIds.toolbar)).getMenu();
        assertTrue(menu.findItem(StringIds.delete).isVisible());
        menu.performIdentifierAction(StringIds.delete, 0);
        // Idling the looper lets the confirmation dialog appear before its positive button is
        // clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The entry counts as deleted once the backend's get-by-id reply is empty.
        await(() -> get("api2/vatpurchasebook/getbyid?id=" + id).isEmpty());
    }

    @Test
    public void purchaseOcrEntryOpensInItsVerifyScreen() throws Exception {
        signIn("verify@example.test", true);
        int id = ocrPurchaseEntry("Acme Verify Purchase", null);
        MbrVatPurchaseBookListActivity a = Robolectric.buildActivity(MbrVatPurchaseBookListActivity.class).setup().get();
        RecyclerView rows = a.findViewById(StringIds.recyclerView);
        await(() -> row(rows, "Acme Verify Purchase") != null);
        tap(row(rows, "Acme Verify Purchase"));
        Intent open = shadowOf(a).getNextStartedActivity();
        // The tapped row must start an activity carrying the entry's id. The verify screen is then
        // built from that same intent.
        assertEquals(id, open.getIntExtra("ID", -1));
        MbrVatPurchaseBook_OcrVerifyActivity verify = Robolectric.buildActivity(MbrVatPurchaseBook_OcrVerifyActivity.class, open).setup().get();
        OpEditText number = verify.findViewById(app.R.id.pbook_number_input);
        await(() -> "FZ/Acme Verify Purchase".contentEquals(number.getText()));
    }

    @Test
    public void scannedPdfGoesToOcr() throws Exception {
        // behind the OCR limit check: the dashboard opens the documents with the scan's PDF for the purchase book
        java.io.File pdf = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "scan-1.pdf");
        // A minimal PDF header and end marker are written; the same bytes are expected back after
        // base64 decoding.
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.ISO_8859_1));
        Robolectric.buildActivity(MbrInvoiceTalmeRenListActivity.class, new Intent()
                .putExtra("PDFDocumentPath", pdf.getPath()).putExtra("OpenPurchaseTab", true)).setup();
        // Waits until the backend's OCR documents for the current account mention the file name.
        await(() -> server.ocrDocuments(email).contains("scan-1.pdf"));
        com.google.gson.JsonObject sent = com.google.gson.JsonParser.parseString(server.ocrDocuments(email)).getAsJsonArray().get(0).getAsJsonObject();
        // SaleBook false shows that the scan went to the purchase book, as OpenPurchaseTab asks.
        assertEquals(false, sent.get("SaleBook").getAsBoolean());
        // The MIME decoder accepts base64 split over lines, and the decoded bytes must equal
        // exactly what was written.
        assertEquals("%PDF-1.4\n%%EOF\n", new String(java.util.Base64.getMimeDecoder().decode(sent.get("Content").getAsString()), StandardCharsets.ISO_8859_1));
        // the OCR dialog shows the file's row and, once done, the summary row (no package: an error)
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The rows are checked only once the dialog's action button is enabled.
        await(() -> dialog.findViewById(StringIds.action_button).isEnabled());
        android.widget.ListView rows = dialog.findViewById(StringIds.item_list);
        assertTrue(shows(rows, "scan-1.pdf"));
        assertTrue(shows(rows, dialog.getContext().getString(ResourceIds.errorTitle)));
    }
}
