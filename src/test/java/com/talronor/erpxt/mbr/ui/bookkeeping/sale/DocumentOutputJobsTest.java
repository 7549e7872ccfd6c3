package com.talronor.erpxt.mbr.ui.bookkeeping.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.model.enums.OcrStatus;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrVatSaleBookDetailsActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrVatSaleBook_OcrVerifyActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.list.MbrVatPurchaseBookListActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.talmeren.MbrInvoiceTalmeRenListActivity;
import com.talronor.erpxt.mbr.ui.common.MbrEmailDocumentActivity;
import com.talronor.erpxt.mbr.ui.common.MbrPrintDocumentActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.resources4.ResourceIds;
import standin.JobTest;

/** Jobs 26-30: print and e-mail a document, the VAT books and OCR. */
public class DocumentOutputJobsTest extends JobTest {
    /** Signs in as an account with its company data saved, and loads the configuration as the app does after sign-in. */
    @Before
    public void signIn() throws Exception {
        signIn(true);
    }

    private void signIn(boolean invoicingInMbr) throws Exception {
        signIn(invoicingInMbr ? "docs@example.test" : "books@example.test");
        com.google.gson.JsonObject cfg = com.google.gson.JsonParser.parseString(call("GET", "api2/config/loadconfiguration", null)).getAsJsonObject();
        com.google.gson.JsonObject company = cfg.has("CompanyInfo") && cfg.get("CompanyInfo").isJsonObject() ? cfg.getAsJsonObject("CompanyInfo") : new com.google.gson.JsonObject();
        company.addProperty("Nip", "5260250274");
        company.addProperty("InvoicingInMBR", invoicingInMbr);
        cfg.add("CompanyInfo", company);
        call("PUT", "api2/config/validateandsaveconfiguration", cfg.toString());
        reloadConfiguration();
    }

    /** A confirmed invoice stored as the app's add call sends it; answers it as the app reads it. */
    private static Invoice seedInvoice(String buyer) throws Exception {
        String r = call("POST", "api2/invoice/add", "{\"PurchasingPartyName\":\"" + buyer + "\",\"Number\":7,\"FullNumber\":\"FV/7/2026\","
                + "\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\",\"GrossTotal\":123}");
        int id = com.google.gson.JsonParser.parseString(r).getAsJsonObject().get("Id").getAsInt();
        return CallSyncExecutor.executeSync(BaseApplication.getSessionState().getInvoiceApi().getById(id));
    }

    /** A confirmed invoice of one 23% line; answers the id of the VAT sale-book entry the stand-in made of it. */
    private static int seedSaleBookEntry(String buyer) throws Exception {
        String r = call("POST", "api2/invoice/add", "{\"Confirmed\":true,\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,"
                + "\"Numerator\":{\"IntNumber\":\"#high\"},\"IssueDate\":\"2026-12-01T00:00:00\",\"SalesDate\":\"2026-12-01T00:00:00\","
                + "\"PurchasingParty\":{\"Name\":\"" + buyer + "\",\"Nip\":\"5260250274\"},\"Currency\":{\"Code\":\"PLN\"},"
                + "\"Payment\":{\"Total\":123,\"DocumentGrossTotal\":123,\"Deadline\":\"2026-12-15T00:00:00\",\"PaymentType\":\"Przelew\",\"Payments\":[]},"
                + "\"Items\":[{\"ProductVatRate\":{\"Name\":\"23%\",\"Value\":23},\"NetValue\":100,\"GrossValue\":123,\"CurrencyNetValue\":100,\"CurrencyGrossValue\":123}]}");
        int id = com.google.gson.JsonParser.parseString(r).getAsJsonObject().get("Id").getAsInt();
        call("POST", "api2/vatsalebook/getvatsalebookwithpaymentlistdata", "{}");
        return com.google.gson.JsonParser.parseString(call("GET", "api2/invoice/getbyid?id=" + id, null)).getAsJsonObject().get("InternalSaleBookId").getAsInt();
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

    @Test
    public void emailDocumentSendsItsPrintout() throws Exception {
        Invoice invoice = seedInvoice("Acme Mail");
        MbrEmailDocumentActivity a = Robolectric.buildActivity(MbrEmailDocumentActivity.class, new Intent()
                .putExtra("PrintDocumentType", PrintDocumentType.toInteger(invoice.getPrintoutDocumentType()))
                .putExtra("Document", invoice).putExtra("EmailRecipients", "")).setup().get();
        OpEditText subject = a.findViewById(com.talronor.erpxt.mbr.R.id.form_second_edit);
        await(() -> subject.getText().toString().startsWith("Dokument od "));
        ((OpEditText) a.findViewById(com.talronor.erpxt.mbr.R.id.form_first_edit)).setText("buyer@example.test");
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
        assertEquals(1, ((android.view.ViewGroup) a.findViewById(app.generated.res.MiscResIds.summaryLayout)).getChildCount());
        assertTrue(((android.widget.TextView) a.findViewById(app.generated.res.MiscResIds.titleText)).getText().toString().startsWith("123"));
    }

    @Test
    public void ocrVerifyOfSaleBookEntrySavesItVerified() throws Exception {
        int id = seedSaleBookEntry("Acme Verify");
        MbrVatSaleBook_OcrVerifyActivity a = Robolectric.buildActivity(MbrVatSaleBook_OcrVerifyActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        OpEditText buyer = a.findViewById(app.R.id.sbook_customer_name_input);
        await(() -> "Acme Verify".contentEquals(buyer.getText()));
        tap(a.findViewById(app.R.id.sbook_verify_button));
        await(() -> saleBookEntry(id).OcrStatus == OcrStatus.Verified);
    }

    private static com.talronor.erpxt.base.model.talmeren.VATSaleBook saleBookEntry(int id) {
        return sync(BaseApplication.getSessionState().getAccountingBookApi().getVatSaleBook(id));
    }

    @Test
    public void addDocumentForOcrStopsAtTheOcrLimitMessage() throws Exception {
        MbrVatPurchaseBookListActivity a = Robolectric.buildActivity(MbrVatPurchaseBookListActivity.class).setup().get();
        await(() -> a.findViewById(com.talronor.erpxt.mbr.R.id.fab) != null && a.findViewById(com.talronor.erpxt.mbr.R.id.fab).hasOnClickListeners());
        a.findViewById(com.talronor.erpxt.mbr.R.id.fab).performClick();
        // the stand-in's OCR package is "none bought": the app's limit message, and no scan/file choice
        await(() -> a.findViewById(com.talronor.erpxt.mbr.R.id.snackbar_text) != null);
        assertTrue(((android.widget.TextView) a.findViewById(com.talronor.erpxt.mbr.R.id.snackbar_text)).getText().toString()
                .contains(a.getString(app.generated.res.StringRes.LimitExceededPurchaseMessage)));
        assertEquals(null, org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }

    @Test
    public void documentsTabListsTheSaleBookAndOpensAnEntry() throws Exception {
        signIn(false); // the office keeps the books: the documents tab shows the VAT sale book
        int id = seedSaleBookEntry("Acme Docs Tab");
        MbrInvoiceTalmeRenListActivity a = Robolectric.buildActivity(MbrInvoiceTalmeRenListActivity.class).setup().get();
        await(() -> a.findViewById(app.resources4.StringIds.recyclerView) != null
                && ((androidx.recyclerview.widget.RecyclerView) a.findViewById(app.resources4.StringIds.recyclerView)).getChildCount() > 1);
        ((androidx.recyclerview.widget.RecyclerView) a.findViewById(app.resources4.StringIds.recyclerView)).getChildAt(1).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(MbrVatSaleBookDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getIntExtra("ID", -1));
    }
}
