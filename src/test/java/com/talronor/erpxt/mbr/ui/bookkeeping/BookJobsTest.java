/*
 * Covers bookkeeping screens for a company whose books the office keeps: JPK procedure selection
 * for a document and for a customer, the revenue book list and its filter, and showing and picking
 * IWD categories. Each test signs in to its own new account through the local signIn, which saves
 * the office configuration and reloads it before any screen opens. Data is then seeded through the
 * backend's invoice endpoint. The screens are driven by waiting on list contents and results, not
 * on timing.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.talronor.erpxt.base.model.accounting_office.IwdCategory;
import com.talronor.erpxt.base.ui.bookkeping.TalmeRenListFilterActivity;
import com.talronor.erpxt.base.model.jpk.DocumentsJpkProcedures;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoiceDetailsActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.talmeren.MbrInvoiceTalmeRenListActivity;
import com.talronor.erpxt.mbr.ui.jpk.MbrJpkProceduresLookupActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.activity.BaseApplication;
import app.api.CallSyncExecutor;
import app.resources4.StringIds;
import app.ui.grid.DateRangeText;
import res.R;
import standin.JobTest;

/** JPK procedures of a document, the revenue and expense book list and its filter, IWD categories. */
public class BookJobsTest extends JobTest {
    /**
     * Signs in to a new account whose company keeps its books with the office (exchange active, its
     * categories in use) and loads its configuration and user data as the app does after sign-in,
     * while a screen is open.
     */
    protected static void signIn(String email) throws Exception {
        // Being static with the same parameter, this method hides JobTest.signIn for the tests of
        // this class, which call it unqualified.
        JobTest.signIn(email);
        call("PUT", "api2/config/validateandsaveconfiguration", "{\"CompanyInfo\":{\"Name\":\"Books Sp. z o.o.\","
                + "\"InvoicingInMBR\":false,\"UseTrustedExchangeCategories\":true},\"ExchangeSettings\":{\"IsActive\":true}}");
        reloadConfiguration();
    }

    /** Stores a confirmed sale invoice issued on the first day of this month; answers its id. */
    private static int addInvoice(String party, Integer categoryId) throws Exception {
        // Zero months back means the first day of the current month.
        return addInvoice(party, categoryId, 0);
    }

    /** Stores a confirmed sale invoice issued monthsBack months before this one; answers its id. */
    private static int addInvoice(String party, Integer categoryId, int monthsBack) throws Exception {
        // The quoted T and the plain 00:00:00 are written literally, so only the date part varies:
        // yyyy-MM-dd followed by T00:00:00.
        String issued = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(DateRangeText.getMonthStart(monthsBack));
        // Party and category are concatenated into the JSON text; a null categoryId is written as
        // the JSON literal null.
        return JsonParser.parseString(call("POST", "api2/invoice/add", "{\"PurchasingParty\":{\"Name\":\"" + party
                + "\"},\"PurchasingPartyName\":\"" + party + "\",\"Numerator\":{\"IntNumber\":\"#high\"},\"Payment\":{},\"Confirmed\":true,\"Cancelled\":false,\"Fiscal\":false,"
                + "\"SentToTrustedExchange\":false,\"IssueDate\":\"" + issued + "\",\"CategoryId\":" + categoryId + "}"))
                .getAsJsonObject().get("Id").getAsInt();
    }

    @Test
    public void revenueBookListShowsConfirmedInvoice() throws Exception {
        signIn("book-list@example.com");
        addInvoice("Acme Booked", null);
        MbrInvoiceTalmeRenListActivity a = Robolectric.buildActivity(MbrInvoiceTalmeRenListActivity.class).setup().get();
        // The recycler or its adapter may still be missing on early checks, so each is tested
        // before the item count.
        await(() -> a.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter() != null
                && ((RecyclerView) a.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
    }

    @Test
    public void revenueBookFilterPicksPreviousMonth() throws Exception {
        signIn("book-filter@example.com");
        addInvoice("Acme Now", null, 0);
        // One invoice is issued this month and one a month earlier, so the filter's effect shows
        // in which buyer's row is listed.
        addInvoice("Acme Before", null, 1);
        ActivityController<MbrInvoiceTalmeRenListActivity> list = Robolectric.buildActivity(MbrInvoiceTalmeRenListActivity.class).setup();
        MbrInvoiceTalmeRenListActivity a = list.get();
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        // a new filter starts on this month: its header and entry
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && shows(rows, "Acme Now"));
        a.findViewById(StringIds.filterPanelItemText).performClick();
        // The list starts the filter for a result. That request's intent both builds the filter
        // screen and later identifies the result handed back.
        Intent open = shadowOf(a).getNextStartedActivityForResult().intent;
        TalmeRenListFilterActivity filter = Robolectric.buildActivity(TalmeRenListFilterActivity.class, open).setup().get();
        ((Spinner) filter.findViewById(R.id.categorySpinner)).setSelection(1);
        // Idling after selecting position 1 of the category spinner lets its selection callback
        // run before the screen is left.
        shadowOf(Looper.getMainLooper()).idle();
        // Leaving with back produces the filter's result code and intent. receiveResult delivers
        // them to the list as a returning activity would.
        filter.onBackPressed();
        shadowOf(a).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Pausing and resuming puts the list through onResume after the new filter has arrived.
        // The wait then expects only the earlier month's invoice beside its header.
        list.pause().resume();
        await(() -> rows.getAdapter().getItemCount() == 2 && shows(rows, "Acme Before") && !shows(rows, "Acme Now"));
    }

    @Test
    public void invoiceDetailsShowIwdCategory() throws Exception {
        signIn("iwd@example.com");
        IwdCategory category = null;
        // Takes the first category with Type 0 that is not General; the null check keeps later
        // matches from replacing it. The backend must offer at least one such category.
        for (IwdCategory c : CallSyncExecutor.executeSync(BaseApplication.getSessionState().getIwdCategoryApi().getAll())) {
            if (c.Type == 0 && !c.General && category == null) category = c;
        }
        int id = addInvoice("Acme Category", category.Id);
        MbrSaleInvoiceDetailsActivity a = Robolectric.buildActivity(MbrSaleInvoiceDetailsActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        String code = category.Code;
        // The text must equal the category's Code exactly.
        await(() -> a.findViewById(R.id.iwd_category_text) != null
                && code.equals(((TextView) a.findViewById(R.id.iwd_category_text)).getText().toString()));
    }

    @Test
    public void officeCategoryPickerHandsBackThePickedCategory() throws Exception {
        signIn("iwd-picker@example.com");
        IwdCategory category = null;
        for (IwdCategory c : CallSyncExecutor.executeSync(BaseApplication.getSessionState().getIwdCategoryApi().getAll())) {
            if (c.Type == 0 && !c.General && category == null) category = c;
        }
        String code = category.Code;
        // A one-element array holds the result, because the anonymous callback can capture only
        // effectively final locals.
        IwdCategory[] picked = new IwdCategory[1];
        // as the customer form opens it for the sale category
        dialogs.CategoryPickerDialog picker = new dialogs.CategoryPickerDialog(
                Robolectric.buildActivity(com.talronor.erpxt.base.ui.base.activities.OpBaseActivity.class).setup().get(),
                new app.iwd.category.IwdCategoriesDataController(), com.talronor.erpxt.base.model.accounting_office.IwdCategoryType.Sales, null,
                new app.support.AbstractResultCallback<IwdCategory>() {
                    @Override public void accepted(IwdCategory value) { picked[0] = value; }
                });
        // The dialog's views exist only once it is shown, so show comes before the recycler is
        // looked up on it.
        picker.show();
        picker.loadCategories();
        RecyclerView rows = picker.findViewById(app.resources4.ViewIds.entries_recycler);
        await(() -> rows.getAdapter() != null && shows(rows, code));
        // Clicks the first laid-out row showing the code, and stops as soon as the callback has
        // filled picked[0].
        for (int i = 0; picked[0] == null && i < rows.getChildCount(); i++) if (shows(rows.getChildAt(i), code)) rows.getChildAt(i).performClick();
        // Ids are compared, so the callback may hand back a different IwdCategory object for the
        // same category.
        assertEquals(category.Id, picked[0].Id);
    }

    private static ArrayList<DocumentsJpkProcedures> storedProcedures(int documentId) {
        // The filter expression is built as text, for example DocumentId eq 41.
        return sync(BaseApplication.getSessionState().getDocumentsJpkProcedureApi().getAll("DocumentId eq " + documentId));
    }

    @Test
    public void documentGetsGtuCode() throws Exception {
        signIn("jpk@example.com");
        DocumentsJpkProcedures procedures = new DocumentsJpkProcedures();
        // No document with id 41 is created. The id only ties the saved procedures to what
        // storedProcedures reads back.
        procedures.DocumentId = 41;
        // The extras JpkEditorLauncher.openForDocument puts for a sale document without markings.
        MbrJpkProceduresLookupActivity a = Robolectric.buildActivity(MbrJpkProceduresLookupActivity.class, new Intent()
                .putExtra("ReadOnly", false).putExtra("JPK_V7_SellingDocument", true)
                .putExtra("JPK_V7_PurchasingDocument", false).putExtra("JPK__V7_DocumentsJpkProcedures", procedures)
                .putExtra("JPK_V7_DocumentDate", System.currentTimeMillis())).setup().get();
        RecyclerView rows = a.findViewById(StringIds.listRecycler);
        // More than 15 items are needed before position 15 can be scrolled to and checked.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 15);
        // header, 13 procedures, header, GTU_01
        rows.scrollToPosition(15);
        // Scrolling first binds position 15, because a RecyclerView keeps view holders only for
        // rows in or near view.
        await(() -> rows.findViewHolderForAdapterPosition(15) != null);
        View gtu = rows.findViewHolderForAdapterPosition(15).itemView;
        assertEquals("GTU_01", ((TextView) gtu.findViewById(R.id.selection_item_name)).getText().toString());
        gtu.performClick();
        // Tapping the row adds its symbol to the summary text.
        assertEquals("GTU_01", ((TextView) a.findViewById(R.id.symbols_text)).getText().toString());
        // On this screen, deleteButton is the control that stores the selection. After the tap,
        // the screen finishes and exactly one procedure set holding GTU_01 is saved for document
        // 41.
        a.findViewById(StringIds.deleteButton).performClick();
        await(a::isFinishing);
        await(() -> storedProcedures(41).size() == 1);
        assertEquals("GTU_01", storedProcedures(41).get(0).JpkProcedures.get(0).Symbol);
    }

    @Test
    public void customerGtuCodeGoesBackOnLeaving() throws Exception {
        signIn("jpk-customer@example.com");
        // The extras MbrCustomer_EditActivity.openJpkLookup puts: no document, so no save button; leaving hands the symbols back.
        MbrJpkProceduresLookupActivity a = Robolectric.buildActivity(MbrJpkProceduresLookupActivity.class, new Intent()
                .putExtra("ReadOnly", false).putExtra("JPK_V7_Customer", true)
                .putStringArrayListExtra("JPK_V7_Symbols", new ArrayList<>())).setup().get();
        RecyclerView rows = a.findViewById(StringIds.listRecycler);
        // More than one item is awaited because the row that gets clicked sits at position 1.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 1);
        assertFalse(a.findViewById(StringIds.deleteButton).isShown());
        await(() -> rows.findViewHolderForAdapterPosition(1) != null);
        View first = rows.findViewHolderForAdapterPosition(1).itemView;
        String symbol = ((TextView) first.findViewById(R.id.selection_item_name)).getText().toString();
        first.performClick();
        a.onBackPressed();
        // A result code of 1 is Activity.RESULT_FIRST_USER, not RESULT_OK (-1). The intent carries
        // only the one tapped symbol under JPK_V7_Symbols.
        assertEquals(1, shadowOf(a).getResultCode());
        assertEquals(java.util.Collections.singletonList(symbol), shadowOf(a).getResultIntent().getStringArrayListExtra("JPK_V7_Symbols"));
    }
}
