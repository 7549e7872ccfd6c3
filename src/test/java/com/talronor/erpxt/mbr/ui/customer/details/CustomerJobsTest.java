/*
 * Robolectric tests that drive the customer screens against the test server reached through call.
 * Each test signs in or opens a session, seeds customers with JSON posts, and builds real
 * activities. Because the screens load and save in the background, results are polled with await
 * rather than asserted at once. Flows that span several screens are chained by hand: an activity's
 * next started-for-result intent builds the following activity, and each finished activity's
 * result is passed back to its caller with receiveResult. A few helpers locate the list fragment's
 * RecyclerView and flatten its rows into text.
 */
package com.talronor.erpxt.mbr.ui.customer.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.enums.CustomerKind;
import app.customer.lookup.CustomerLookupContract;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoice_EditActivity;
import com.talronor.erpxt.mbr.ui.common.MbrAfterSaveDialog;
import com.talronor.erpxt.mbr.ui.customer.list.MbrCustomerListActivity;
import com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity;
import com.talronor.erpxt.mbr.ui.customer.list.MbrCustomerListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import app.activity.BaseApplication;
import res.R;
import standin.JobTest;

/** The customer list shows the account's customers; add and edit a customer; pick one for a document. */
public class CustomerJobsTest extends JobTest {
    /**
     * Posts a customer with the given name and reads the Id field of the JSON reply as the new
     * customer's id. If the reply has no Id, get returns null and getAsInt throws, so the test
     * fails at setup.
     */
    private static int addCustomer(String name) throws Exception {
        return com.google.gson.JsonParser.parseString(call("POST", "api2/customer/add", "{\"Name\":\"" + name + "\",\"CustomerKind\":3,\"Nip\":\"5260250274\",\"Anonimizated\":false,\"CurrencyCode\":\"PLN\"}")).getAsJsonObject().get("Id").getAsInt();
    }

    /**
     * Adds a customer through the form, checks that the server stored the name, then reopens it by
     * id, renames it and waits for the server to hold the new name.
     */
    @Test
    public void addAndEditCustomer() throws Exception {
        signIn("cust-edit@example.com");
        MbrCustomer_EditActivity add = Robolectric.buildActivity(MbrCustomer_EditActivity.class,
                new Intent().putExtra("CustomerKindFilter", 3)).setup().get();
        // getModel stays null until the form has loaded, and the steps below read and change that
        // model, so they must not run earlier.
        await(() -> add.getModel() != null);
        add.nameEdit.setText("Acme Sp. z o.o.");
        add.findViewById(R.id.customer_edit_activity_btn_save_customer).performClick();
        // The save finishes in the background, and a positive Id marks the moment the server has
        // assigned one. Only then is the id read and checked against the server through get.
        await(() -> add.getModel().Id != null && add.getModel().Id > 0);
        int id = add.getModel().Id;
        assertEquals("Acme Sp. z o.o.", get(id).Name);

        // Passing the ID extra instead of CustomerKindFilter makes the form load that customer
        // rather than start blank.
        MbrCustomer_EditActivity edit = Robolectric.buildActivity(MbrCustomer_EditActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        await(() -> edit.getModel() != null);
        assertEquals("Acme Sp. z o.o.", edit.nameEdit.getText().toString());
        edit.nameEdit.setText("Acme S.A.");
        edit.findViewById(R.id.customer_edit_activity_btn_save_customer).performClick();
        // Saving is asynchronous, so the server copy is polled until it carries the new name.
        await(() -> "Acme S.A.".equals(get(id).Name));
    }

    /** A customer of the account, which the stand-in's registers (business, VAT payers) answer for its NIP. */
    private static int addRegistered(String name, String nip) throws Exception {
        // Same post as addCustomer, plus the status, VAT payer flag and one address. The register
        // test expects exactly these address fields to be copied into the form.
        return com.google.gson.JsonParser.parseString(call("POST", "api2/customer/add", "{\"Name\":\"" + name + "\",\"CustomerKind\":3,\"Nip\":\"" + nip
                + "\",\"CustomerStatus\":\"0\",\"VatActiveTaxpayer\":\"1\",\"Anonimizated\":false,\"CurrencyCode\":\"PLN\","
                + "\"Addresses\":[{\"Street\":\"Polna\",\"BuildingNumber\":\"5\",\"PostalCode\":\"80-001\",\"City\":\"Gdynia\"}]}"))
                .getAsJsonObject().get("Id").getAsInt();
    }

    @Test
    public void taxNumberTypedIntoTheFormIsLookedUpInTheRegister() throws Exception {
        signIn("cust-register@example.com");
        addRegistered("Registered Sp. z o.o.", "5260250274");
        reloadAll(com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity.class); // the signed-in app, whose licence makes the form editable
        MbrCustomer_EditActivity add = Robolectric.buildActivity(MbrCustomer_EditActivity.class,
                new Intent().putExtra("CustomerKindFilter", 3)).setup().get();
        await(() -> add.getModel() != null);
        // a number the register has no entry for: the field shows the register's answer
        add.nipEdit.setText("1234563218");
        // The lookup answers asynchronously, so the test waits until the NIP field's layout shows
        // the not-existing status text.
        await(() -> shows(add.findViewById(R.id.contact_nip_layout), add.getString(app.resources4.ResourceIds.notExistingStatus)));

        // This NIP equals the one seeded in the previous steps, so the register answer fills the
        // form. The name is awaited as the sign that the answer was applied. The address fields
        // are then checked without waiting, so they must be filled in the same step as the name.
        add.nipEdit.setText("5260250274");
        await(() -> "Registered Sp. z o.o.".equals(add.nameEdit.getText().toString()));
        assertEquals("Polna", add.streetEdit.getText().toString());
        assertEquals("80-001", add.postalCodeEdit.getText().toString());
        assertEquals("Gdynia", add.cityEdit.getText().toString());
    }

    @Test
    public void existingCustomerShowsItsVatPayerStatus() throws Exception {
        signIn("cust-vat@example.com");
        int id = addRegistered("Vat Payer S.A.", "5260250274");
        MbrCustomer_EditActivity edit = Robolectric.buildActivity(MbrCustomer_EditActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        // Reads the activity's private field named thread by reflection. If that field is renamed,
        // the test breaks at run time, not at compile time.
        await(() -> edit.getModel() != null);
        // the register's answer has come: the screen's last background call (its VAT payer check) has ended
        await(() -> !((Thread) org.robolectric.util.ReflectionHelpers.getField(edit, "thread")).isAlive());
        // The background thread has ended, but the UI updates it posted still sit on the main
        // looper. Idling runs them before the switch is inspected.
        shadowOf(Looper.getMainLooper()).idle();
        // isShown is true only when the switch and every ancestor are visible, so this checks both
        // that the switch is displayed and that it is on.
        assertTrue(edit.vatActiveTaxpayerSwitch.isShown() && edit.vatActiveTaxpayerSwitch.isChecked());
        // the VAT payer register answered
        assertTrue(!shows(edit.getWindow().getDecorView(), edit.getString(app.resources4.ResourceIds.vatStatusCheckFailed)));
    }

    @Test
    public void vatPayersTypedAccountIsCheckedAgainstTheWhiteList() throws Exception {
        signIn("cust-whitelist@example.com");
        // Seeds the customer directly, with a default payment type, and keeps its id. The form is
        // later opened for this customer and waits for the bank account field to appear.
        int id = com.google.gson.JsonParser.parseString(call("POST", "api2/customer/add", "{\"Name\":\"White Sp. z o.o.\",\"CustomerKind\":3,"
                + "\"Nip\":\"5260250274\",\"CustomerStatus\":\"0\",\"VatActiveTaxpayer\":\"1\",\"Anonimizated\":false,\"CurrencyCode\":\"PLN\","
                + "\"DefaultPaymentType\":{\"Name\":\"Przelew\",\"Type\":\"1\"}}")).getAsJsonObject().get("Id").getAsInt();
        reloadAll(com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity.class); // the signed-in app, whose licence makes the form editable
        MbrCustomer_EditActivity edit = Robolectric.buildActivity(MbrCustomer_EditActivity.class,
                new Intent().putExtra("ID", id)).setup().get();
        // Typing is only possible once the model has loaded and the bank account field is on
        // screen, so both conditions are awaited together.
        await(() -> edit.getModel() != null && edit.bankAccountNumberEdit.isShown());
        // an account the customer's register entry lacks (the stand-in's white list is the customer's own accounts)
        edit.bankAccountNumberEdit.setText("61 1090 1014 0000 0712 1981 2874");
        // The message is searched for across the whole window, so it counts wherever the form
        // places it.
        await(() -> shows(edit.getWindow().getDecorView(), edit.getString(R.string.whiteBookAccountNotFound)));
    }

    @Test
    public void customerFormShowsTheOfficeCategories() throws Exception {
        // Saves a company configuration that turns on the office's categories. reloadConfiguration
        // then makes the app pick it up before the form opens.
        signIn("cust-categories@example.com");
        // the company keeps its books with the office and uses the office's categories
        call("PUT", "api2/config/validateandsaveconfiguration", "{\"CompanyInfo\":{\"Name\":\"Books Sp. z o.o.\","
                + "\"InvoicingInMBR\":false,\"UseTrustedExchangeCategories\":true},\"ExchangeSettings\":{\"IsActive\":true}}");
        reloadConfiguration();
        MbrCustomer_EditActivity add = Robolectric.buildActivity(MbrCustomer_EditActivity.class,
                new Intent().putExtra("CustomerKindFilter", 3)).setup().get();
        // Passes once the existing-data section is visible and the revenue category field has
        // non-empty text.
        await(() -> add.findViewById(R.id.customer_edit_activity_existing_data).isShown()
                && ((android.widget.TextView) add.findViewById(R.id.category_revenue)).getText().length() > 0);
    }

    /**
     * Without the tests' step behind the licence check, the stand-in's expired licence makes the customer list
     * read-only: it offers no add button, and a customer form opened anyway takes no typing (its name field takes no
     * focus).
     */
    @Test
    public void expiredLicenceOffersNoAddAndLeavesTheFormReadOnly() throws Exception {
        // Opens a session on the server directly and stores its token in the token field, instead
        // of going through signIn.
        BaseApplication.setSessionToken(token = server.openSession("cust-unpaid@example.com"));
        BaseApplication.resetSessionState(); // a session that signIn did not set up
        addCustomer("Delta");
        reloadAll(android.app.Activity.class);
        MbrCustomerListActivity list = Robolectric.buildActivity(MbrCustomerListActivity.class).setup().get();
        // Exactly one row, the seeded customer, proves the list has loaded before the add button
        // is checked.
        await(() -> listOf(list).getChildCount() == 1);
        assertFalse(list.findViewById(R.id.fab).isShown());
        MbrCustomer_EditActivity add = Robolectric.buildActivity(MbrCustomer_EditActivity.class,
                new Intent().putExtra("CustomerKindFilter", 3)).setup().get();
        await(() -> add.getModel() != null);
        // A name field that cannot take focus is how the test detects a read-only form.
        assertFalse(add.nameEdit.isFocusable());
    }

    /**
     * Blocks on the session's customer API until it returns the customer. Each call asks the
     * server again, so awaits that poll it see later saves.
     */
    private static Customer get(int id) {
        return sync(BaseApplication.getSessionState().getCustomerApi().getById(id));
    }

    /**
     * Returns null if the fragment's view has no RecyclerView. Callers then fail on first use,
     * which inside await means the condition throws.
     */
    private static RecyclerView listOf(MbrCustomerListActivity activity) {
        return (RecyclerView) findRecycler(fragmentOf(activity).requireView());
    }

    /**
     * Returns the first customer list fragment among the activity's fragments. It throws
     * AssertionError if that fragment has not been added yet.
     */
    private static MbrCustomerListFragment fragmentOf(MbrCustomerListActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MbrCustomerListFragment) return (MbrCustomerListFragment) f;
        }
        throw new AssertionError("no list fragment");
    }

    /**
     * Depth-first, pre-order search that returns the first RecyclerView found, or null. A view
     * that is itself a RecyclerView is returned without looking at its children.
     */
    private static View findRecycler(View v) {
        if (v instanceof RecyclerView) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }

    @Test
    public void listShowsCustomers() throws Exception {
        signIn("cust-list@example.com");
        addCustomer("Alpha");
        addCustomer("Beta");
        MbrCustomerListActivity list = Robolectric.buildActivity(MbrCustomerListActivity.class).setup().get();
        // Counting the adapter's items rather than child views checks the data even for rows that
        // are not laid out.
        await(() -> listOf(list).getAdapter() != null && listOf(list).getAdapter().getItemCount() == 2);
    }

    @Test
    public void listDeletesSelectedCustomer() throws Exception {
        signIn("cust-delete@example.com");
        addCustomer("Gamma");
        MbrCustomerListActivity list = Robolectric.buildActivity(MbrCustomerListActivity.class).setup().get();
        await(() -> listOf(list).getChildCount() == 1);
        // A long click on the first row starts selection, which makes the delete action appear on
        // the list's toolbar.
        listOf(list).getChildAt(0).performLongClick();
        // the selection's delete action on the list's toolbar
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) list.findViewById(app.resources4.StringIds.toolbar)).getMenu();
        assertTrue(menu.findItem(app.resources4.StringIds.delete).isVisible());
        menu.performIdentifierAction(app.resources4.StringIds.delete, 0);
        // Lets the confirmation dialog be created before getLatestAlertDialog looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls the server's summary list until it reports zero customers. call is wrapped so that
        // its checked exception escapes the condition as an unchecked one.
        await(() -> {
            try {
                return call("POST", "api2/customerwithcurrency/getcustomerwithcurrencysummarylistdata", "").contains("\"Count\":0");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** The texts the list's rows show, top to bottom. */
    private static String shown(View v) {
        // A TextView (including subclasses such as buttons) yields its text followed by a
        // separator. For example, rows holding "Alpha" and "Beta" give "Alpha|Beta|".
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder out = new StringBuilder();
        // Non-groups fail the loop condition at once, so any other view adds nothing. Group
        // children are visited in child order, which keeps the rows top to bottom.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
            out.append(shown(((android.view.ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    @Test
    public void listSearchesAndSortsByTheFilterScreen() throws Exception {
        signIn("cust-search@example.com");
        addCustomer("Alpha Tools");
        addCustomer("Beta Foods");
        addCustomer("Alpine Wood");
        org.robolectric.android.controller.ActivityController<MbrCustomerListActivity> screen = Robolectric.buildActivity(MbrCustomerListActivity.class).setup();
        MbrCustomerListActivity list = screen.get();
        // Seeing Beta Foods shows that the unfiltered list has loaded before the search is typed.
        await(() -> shown(listOf(list)).contains("Beta Foods"));
        ((com.talronor.erpxt.base.ui.controls.ToolbarSearchEditTextXt) list.findViewById(app.resources4.StringIds.toolbar_search)).editText().setText("alp");
        await(() -> shown(listOf(list)).contains("Alpine Wood") && shown(listOf(list)).contains("Alpha Tools") && !shown(listOf(list)).contains("Beta Foods"));

        // Opens the filter screen from the search toolbar's menu. The activity it starts for
        // result is captured by the shadow and built by hand.
        fragmentOf(list).getSearchHelper().toolbar().getMenu().performIdentifierAction(app.generated.res.StringRes.MenuFilter, 0);
        org.robolectric.shadows.ShadowActivity.IntentForResult opened = shadowOf(list).getNextStartedActivityForResult();
        com.talronor.erpxt.mbr.ui.common.filter.MbrFilterActivity filter = Robolectric.buildActivity(
                com.talronor.erpxt.mbr.ui.common.filter.MbrFilterActivity.class, opened.intent).setup().get();
        ((android.widget.RadioButton) filter.findViewById(app.generated.res.MiscResIds.radioSecondOption)).setChecked(true); // by name, Z to A
        // Pressing back is what makes the filter screen set its result and finish, as the next
        // assertion checks.
        filter.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(filter.isFinishing());
        // The filter's result has to be handed to the list manually, because these separately
        // built activities are not linked.
        shadowOf(list).receiveResult(opened.intent, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // Pausing and resuming the list is the step this test uses to have it show rows in the new
        // order.
        screen.pause().resume();
        // The regex accepts the three names only in Z to A order: Beta Foods, then Alpine Wood,
        // then Alpha Tools.
        await(() -> shown(listOf(list)).matches(".*Beta Foods.*Alpine Wood.*Alpha Tools.*"));
    }

    @Test
    public void lookupReturnsPickedCustomerToTheDocument() throws Exception {
        signIn("cust-lookup@example.com");
        int id = addCustomer("Delta");
        // Builds the picker intent for a purchaser through the same contract that later parses the
        // list's result. The tapped row's id must survive that round trip.
        Intent open = new CustomerLookupContract().createIntent(RuntimeEnvironment.getApplication(), CustomerKind.Purchaser);
        MbrCustomerListActivity list = Robolectric.buildActivity(MbrCustomerListActivity.class, open).setup().get();
        await(() -> listOf(list).getChildCount() == 1);
        listOf(list).getChildAt(0).performClick();
        await(list::isFinishing);
        assertEquals(id, new CustomerLookupContract().parseResult(shadowOf(list).getResultCode(),
                shadowOf(list).getResultIntent()).getCustomerId());
    }

    @Test
    public void customerAddedFromThePickerBecomesTheInvoicesCustomer() throws Exception {
        signIn("cust-picker-add@example.com");
        call("PUT", "api2/config/validateandsaveconfiguration", "{\"CompanyInfo\":{\"Name\":\"Sales Sp. z o.o.\",\"Nip\":\"5260250274\"}}");
        reloadAll(MbrMainViewActivity.class); // the company's NIP lets the picker add
        documentLimitsAllow(); // the after-save dialog's action runs behind the document limit check
        MbrSaleInvoice_EditActivity a = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class).setup().get();
        TextView customerView = a.findViewById(MiscResIds.invoiceCustomer);
        // Tapping the invoice's customer field starts the list as a picker for result.
        tap(customerView);
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        MbrCustomerListActivity list = Robolectric.buildActivity(MbrCustomerListActivity.class, picker.intent).setup().get();
        // not on the list: the search shows the add-new row
        ((com.talronor.erpxt.base.ui.controls.ToolbarSearchEditTextXt) list.findViewById(app.resources4.StringIds.toolbar_search)).editText().setText("Acme Added");
        RecyclerView rows = list.findViewById(app.resources4.StringIds.recyclerView);
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).findViewById(res.R.id.simple_button) != null);
        tap(rows.getChildAt(0).findViewById(res.R.id.simple_button));
        ShadowActivity.IntentForResult form = shadowOf(list).getNextStartedActivityForResult();
        MbrCustomer_EditActivity add = Robolectric.buildActivity(MbrCustomer_EditActivity.class, form.intent).setup().get();
        await(() -> add.getModel() != null);
        add.nameEdit.setText("Acme Added");
        add.findViewById(R.id.customer_edit_activity_btn_save_customer).performClick();
        // A finished save starts the after-save dialog for result. Its appearance marks the end of
        // the save.
        await(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult afterSave = shadowOf(add).getNextStartedActivityForResult();
        MbrAfterSaveDialog dialog = Robolectric.buildActivity(MbrAfterSaveDialog.class, afterSave.intent).setup().get();
        tap(dialog.findViewById(MiscResIds.primaryButton)); // back to the list
        // Results are passed back innermost first: dialog to form, form to list, list to invoice.
        // Each step uses the result of the activity that finished just before.
        shadowOf(add).receiveResult(afterSave.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        await(add::isFinishing);
        shadowOf(list).receiveResult(form.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        await(list::isFinishing);
        shadowOf(a).receiveResult(picker.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        // The invoice's customer field shows the new customer's name once the picker's result has
        // been applied.
        await(() -> "Acme Added".equals(customerView.getText().toString()));
    }
}
