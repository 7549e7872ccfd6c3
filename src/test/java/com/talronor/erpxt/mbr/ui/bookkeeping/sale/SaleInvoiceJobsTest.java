package com.talronor.erpxt.mbr.ui.bookkeeping.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import app.generated.res.MiscResIds;
import app.resources4.StringIds;

import com.talronor.erpxt.mbr.ui.bookkeeping.correct.MbrSaleCorrectiveInvoiceActivity;
import com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoiceDetailsActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoice_EditActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.list.MbrSaleInvoiceListActivity;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import standin.JobTest;

public class SaleInvoiceJobsTest extends JobTest {
    @Before
    public void signIn() throws Exception {
        signIn("owner@example.test");
    }

    /** Stores a document as the app's add call does; answers the stand-in's reply. */
    private static String post(String path, String json) throws Exception {
        return call("POST", path, json);
    }

    @Test
    public void saleInvoiceListShowsStoredInvoice() throws Exception {
        post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Listed\",\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,\"IssueDate\":\"2026-12-01T00:00:00\"}");
        Activity a = Robolectric.buildActivity(MbrSaleInvoiceListActivity.class).setup().get();
        RecyclerView list = a.findViewById(StringIds.recyclerView);
        await(() -> list.getAdapter().getItemCount() > 0);
    }

    @Test
    public void detailsMarkPaidStoresPayment() throws Exception {
        String reply = post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Details\",\"SentToTrustedExchange\":false,\"Cancelled\":false,"
                + "\"Fiscal\":false,\"Items\":[],\"Payment\":{\"DocumentNumber\":\"FV 1/2026\",\"Total\":100,\"Difference\":100,\"Payments\":[]}}");
        String id = reply.replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        Activity a = Robolectric.buildActivity(MbrSaleInvoiceDetailsActivity.class,
                new Intent().putExtra("ID", Integer.parseInt(id))).setup().get();
        CompoundButton paid = a.findViewById(app.R.id.confirmSwitch);
        // the loaded invoice is bound once its paid switch listens
        await(() -> ReflectionHelpers.getField(paid, "mOnCheckedChangeListener") != null);
        paid.performClick();
        await(() -> get("api2/invoice/getbyid?id=" + id).matches("(?s).*\"Difference\":0[,.}].*"));
    }

    @Test
    public void newInvoiceTakesProductLineWithVat() throws Exception {
        String product = post("api2/product/add", "{\"Name\":\"Hammer\",\"Type\":0,\"Rate\":9,\"NetPrice\":10,\"GrossPrice\":12.3,\"CurrencyNetPrice\":10,\"CurrencyGrossPrice\":12.3}");
        reloadAll(MbrMainViewActivity.class); // the signed-in app's dashboard, from which a new invoice starts
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class,
                new Intent().putExtra("ProductID", Integer.parseInt(product.replaceAll("(?s).*\"Id\":(\\d+).*", "$1")))).setup().get();
        ViewGroup lines = a.findViewById(MiscResIds.itemsList);
        await(() -> lines.getChildCount() == 1);
        assertEquals(0, new BigDecimal("12.30").compareTo(a.getEditController().getInvoice().GrossTotal));
        // job 22: saved from the toolbar's save item through the app's save dialogs, the stand-in numbers it in the sale invoice series
        shadowOf(a).clickMenuItem(ReflectionHelpers.getField(a, "saveMenuItemId"));
        await(() -> a.getEditController().getInvoice().Id != null);
        assertTrue(get("api2/invoice/getbyid?id=" + a.getEditController().getInvoice().Id).matches("(?s).*\"Number\":\"FS \\d+/\\d{4}\".*"));
    }

    /** An invoice line with the values the app computes and sends (2 × 10 net at 23%). */
    private static final String LINE = "{\"ProductName\":\"Hammer\",\"ProductVatRateType\":9,\"Quantity\":2,\"ProductNetPrice\":10,\"ProductCurrencyNetPrice\":10,\"ProductGrossPrice\":12.3,\"ProductCurrencyGrossPrice\":12.3,\"NetValue\":20,\"CurrencyNetValue\":20,\"GrossValue\":24.6,\"CurrencyGrossValue\":24.6,\"NetAdvance\":0,\"CurrencyNetAdvance\":0,\"GrossAdvance\":0,\"CurrencyGrossAdvance\":0}";

    @Test
    public void correctionOfInvoiceStartsWithItsLines() throws Exception {
        String reply = post("api2/invoice/add", "{\"PurchasingPartyName\":\"Acme Corrected\",\"SentToTrustedExchange\":false,\"Cancelled\":false,\"Fiscal\":false,"
                + "\"IssueDate\":\"2026-12-01T00:00:00\",\"NetTotal\":20,\"GrossTotal\":24.6,\"VatTotal\":4.6,\"Items\":[" + LINE + "]}");
        String id = reply.replaceAll("(?s).*\"Id\":(\\d+).*", "$1");
        reloadAll(MbrMainViewActivity.class);
        // as the details screen's "correct" action opens it
        MbrSaleCorrectiveInvoiceActivity a = Robolectric.buildActivity(MbrSaleCorrectiveInvoiceActivity.class, new Intent()
                .putExtra("IsCorrection", true).putExtra("ID", Integer.parseInt(id)).putExtra("MakeCorrectiveDocument", true)).setup().get();
        ViewGroup lines = a.findViewById(MiscResIds.itemsList);
        await(() -> lines.getChildCount() == 1);
    }
}
