/*
 * Drives the product screens against the server: listing and deleting, adding and editing in the
 * product editor, attaching a photo from a file, filtering the list by kind, choosing or typing a
 * product in the sale-invoice lookup, and editing an invoice line. Products are created by API
 * calls before a screen opens, and results are checked by reading the account's stored products
 * back with storedProductsOrNull and storedName. open builds the editor, waits until its entity
 * has loaded and returns a binding over its layout, so each editor test starts from a loaded form.
 */
package com.talronor.erpxt.mbr.ui.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.talronor.erpxt.mbr.ui.product.details.MbrProduct_EditActivity;

import com.talronor.erpxt.base.model.invoice.Invoice;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.ui.invoice.InvoiceItem_EditActivity;
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.form.MbrSaleInvoice_EditActivity;
import com.talronor.erpxt.mbr.ui.product.lookup.MbrInvoiceItemDetailsActivity;
import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import app.resources4.StringIds;
import app.support.ChangeType;
import com.talronor.erpxt.mbr.ui.product.list.ProductListFragment;
import standin.JobTest;
import viewbinding.ProductEditBinding;

public class ProductJobsTest extends JobTest {
    /**
     * JUnit removes this folder after each test; it holds the photo file picked in
     * photoFromFileIsStoredWithProduct.
     */
    @org.junit.Rule
    public org.junit.rules.TemporaryFolder temp = new org.junit.rules.TemporaryFolder();

    /** The account's products as the stand-in holds them. */
    private JsonArray storedProductsOrNull() {
        // An empty response body yields null instead of an array, so each caller checks for null
        // before reading its size or elements.
        String all = get("api2/product/getproductsummary");
        return all.isEmpty() ? null : JsonParser.parseString(all).getAsJsonArray();
    }

    @Test
    public void productListShowsAndDeletesProduct() throws Exception {
        signIn("list-product@example.com");
        // The product is added through the API before the list screen is built, so the list's
        // first load can include it.
        call("POST", "api2/product/add", "{\"Name\":\"Hammer\",\"Type\":0}");
        com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity list = Robolectric.buildActivity(
                com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity.class).setup().get();
        ProductListFragment fragment = (ProductListFragment) list.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = list.findViewById(StringIds.recyclerView);
        // Waits until the last row is a group with children, so the name view exists before it is
        // read.
        await(() -> rows.getChildCount() > 0 && rows.getChildAt(rows.getChildCount() - 1) instanceof ViewGroup
                && ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildCount() > 0);
        ViewGroup row = (ViewGroup) rows.getChildAt(rows.getChildCount() - 1);
        // The row's first child is the text view holding the product name.
        assertEquals("Hammer", ((TextView) row.getChildAt(0)).getText().toString());

        // A long press starts selection, which must make the toolbar's delete action visible.
        row.performLongClick();
        // the selection's delete action on the list's toolbar
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) list.findViewById(app.resources4.StringIds.toolbar)).getMenu();
        assertTrue(menu.findItem(app.resources4.StringIds.delete).isVisible());
        menu.performIdentifierAction(app.resources4.StringIds.delete, 0);
        // Idling lets the confirmation dialog show; its positive button confirms the delete.
        shadowOf(Looper.getMainLooper()).idle();
        (ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Null means an empty response, so the wait needs an array that is present and empty.
        await(() -> storedProductsOrNull() != null && storedProductsOrNull().size() == 0);
    }

    private String storedName() {
        JsonArray all = storedProductsOrNull();
        // Returns a name only when exactly one product is stored; with none, two or more, or an
        // empty response it returns null, so waiting for a name also proves no second product was
        // saved.
        return all == null || all.size() != 1 ? null : all.get(0).getAsJsonObject().get("Name").getAsString();
    }

    private ProductEditBinding open(Intent intent) throws InterruptedException {
        MbrProduct_EditActivity editor = Robolectric.buildActivity(MbrProduct_EditActivity.class, intent).setup().get();
        // The editor must have loaded its product before the form is read.
        await(() -> editor.getScreen().getEntity() != null);
        shadowOf(Looper.getMainLooper()).idle();
        // No alert dialog may be showing once the editor has loaded.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // ProductEditBinding is bound to the parent of product_view, so that parent must be the
        // root of the editor's layout.
        return ProductEditBinding.bind((ViewGroup) editor.findViewById(com.talronor.erpxt.mbr.R.id.product_view).getParent());
    }

    @Test
    public void editProduct() throws Exception {
        signIn("edit-product@example.com");
        String added = call("POST", "api2/product/add", "{\"Name\":\"Saw\",\"Type\":0}");
        // The add call answers with the new product as JSON; its Id then opens the editor in
        // change mode.
        int id = JsonParser.parseString(added).getAsJsonObject().get("Id").getAsInt();

        ProductEditBinding edit = open(new Intent().putExtra("ID", id).putExtra("EditMode", ChangeType.toInt(ChangeType.change)));
        assertEquals("Saw", edit.productView.textField.getText().toString());
        edit.productView.textField.setText("Saw XL");
        edit.saveButton.performClick();
        // The save is checked on the server, waiting until its single product carries the new
        // name.
        await(() -> "Saw XL".equals(storedName()));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the app decodes the photo with ImageDecoder
    public void photoFromFileIsStoredWithProduct() throws Exception {
        signIn("photo-product@example.com");
        int id = JsonParser.parseString(call("POST", "api2/product/add", "{\"Name\":\"Drill\",\"Type\":0}")).getAsJsonObject().get("Id").getAsInt();
        java.io.File png = temp.newFile("drill.png");
        // A real 40 by 30 PNG is written so the picked URI decodes to an image.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES);
        reloadAll(android.app.Activity.class);

        ProductEditBinding edit = open(new Intent().putExtra("ID", id).putExtra("EditMode", ChangeType.toInt(ChangeType.change)));
        // The editor activity is the context of the binding's root view.
        MbrProduct_EditActivity editor = (MbrProduct_EditActivity) edit.getRoot().getContext();
        // The add button opens a choice dialog; position 1 is the from-file source.
        tap(edit.descriptionView.addButton);
        ((android.widget.ListView) ShadowDialog.getLatestDialog().findViewById(StringIds.list)).performItemClick(null, 1, 1); // from file
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The from-file source starts ACTION_PICK for a result, and receiveResult hands back the
        // PNG's URI as the picked image.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(png)));
        assertEquals(android.view.View.VISIBLE, edit.descriptionView.menuButton.getVisibility()); // the photo shows
        tap(edit.saveButton);
        // has alone is not enough, since the Photo key can hold a JSON null, so the wait also
        // needs a non-null value.
        await(() -> storedProductsOrNull() != null && storedProductsOrNull().get(0).getAsJsonObject().has("Photo")
                && !storedProductsOrNull().get(0).getAsJsonObject().get("Photo").isJsonNull());
        String guid = storedProductsOrNull().get(0).getAsJsonObject().get("Photo").getAsString();
        // Photo holds the id of the stored file; downloading it through the document file API must
        // return a non-empty body.
        assertTrue(sync(app.activity.BaseApplication.getSessionState().getDocumentFileApi().downloadFile(guid)).bytes().length > 0);
    }

    @Test
    public void addProduct() throws Exception {
        signIn("add-product@example.com");
        reloadAll(android.app.Activity.class);
        // Add mode with no ID extra, so the saved name must end up as the only stored product.
        ProductEditBinding edit = open(new Intent().putExtra("EditMode", ChangeType.toInt(ChangeType.add)));
        edit.productView.textField.setText("Plane");
        edit.saveButton.performClick();
        await(() -> "Plane".equals(storedName()));
    }

    @Test
    public void productIsAddedFromItsListThroughTheAddButton() throws Exception {
        signIn("fab-product@example.com");
        call("PUT", "api2/config/validateandsaveconfiguration", "{\"CompanyInfo\":{\"Name\":\"Tools Sp. z o.o.\",\"Nip\":\"5260250274\"}}");
        reloadAll(android.app.Activity.class); // the company's NIP lets the list add
        com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity list = Robolectric.buildActivity(
                com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity.class).setup().get();
        android.view.View fab = list.findViewById(com.talronor.erpxt.mbr.R.id.fab);
        // The wait needs a click listener, not just the view, so the tap below reaches a working
        // button.
        await(() -> fab != null && fab.hasOnClickListeners());
        tap(fab);
        // The button starts the editor for a result, and that intent with its extras opens the
        // editor.
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(MbrProduct_EditActivity.class.getName(), add.getComponent().getClassName());
        ProductEditBinding edit = open(add);
        edit.productView.textField.setText("Rasp");
        edit.saveButton.performClick();
        await(() -> "Rasp".equals(storedName()));
    }

    @Test
    public void productFilterKeepsTheChosenKind() throws Exception {
        signIn("kind-product@example.com");
        call("POST", "api2/product/add", "{\"Name\":\"Hammer\",\"Type\":0}");
        // Two products with different Type values, of which only Hammer should pass the chosen
        // filter.
        call("POST", "api2/product/add", "{\"Name\":\"Repair\",\"Type\":1}");
        org.robolectric.android.controller.ActivityController<com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity> screen =
                Robolectric.buildActivity(com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity.class).setup();
        com.talronor.erpxt.mbr.ui.product.list.MbrProductListActivity list = screen.get();
        RecyclerView rows = list.findViewById(StringIds.recyclerView);
        // Both products must show before filtering, so the later absence of Repair comes from the
        // filter.
        await(() -> shows(rows, "Hammer") && shows(rows, "Repair"));
        ((ProductListFragment) list.getSupportFragmentManager().getFragments().get(0)).openFilterDialog(); // the filter panel's hook
        // The filter screen is opened for a result, and its intent builds MbrFilterActivity.
        Intent open = shadowOf(list).getNextStartedActivityForResult().intent;
        com.talronor.erpxt.mbr.ui.common.filter.MbrFilterActivity filter = Robolectric.buildActivity(
                com.talronor.erpxt.mbr.ui.common.filter.MbrFilterActivity.class, open).setup().get();
        ((android.widget.RadioButton) filter.findViewById(app.generated.res.MiscResIds.radioFormSecond)).setChecked(true); // goods
        // Going back sets the filter's result; the list then receives that code and intent as its
        // activity result.
        filter.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(list).receiveResult(open, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        // The list is paused and resumed, as when the filter screen closes above it, before the
        // rows are checked.
        screen.pause().resume();
        await(() -> shows(rows, "Hammer") && !shows(rows, "Repair"));
    }

    @Test
    public void lookupPicksStoredProductForLine() throws Exception {
        signIn("lookup-product@example.com");
        call("POST", "api2/product/add", "{\"Name\":\"Mallet\",\"Type\":0}");
        reloadAll(com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity.class);
        // a new sale invoice's items button opens the product lookup for the line (3014)
        MbrSaleInvoice_EditActivity invoice = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class).setup().get();
        tap(invoice.findViewById(app.generated.res.MiscResIds.itemsButton));
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(invoice).getNextStartedActivityForResult();
        // The request code tells the invoice which result it gets back.
        assertEquals(3014, open.requestCode);
        com.talronor.erpxt.mbr.ui.product.lookup.MbrProductItemLookupEditActivity lookup = Robolectric.buildActivity(
                com.talronor.erpxt.mbr.ui.product.lookup.MbrProductItemLookupEditActivity.class, open.intent).setup().get();
        android.widget.ListView rows = lookup.findViewById(app.generated.res.MiscResIds.itemsList);
        // Waits for a non-null first item and a laid-out row, so the row's photo view can be read.
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0 && rows.getAdapter().getItem(0) != null
                && rows.getChildCount() > 0);
        // a product without a photo (the empty name a new product has) shows the placeholder shape and asks for no file
        android.widget.ImageView photo = rows.getChildAt(0).findViewById(com.talronor.erpxt.mbr.R.id.product_item_photo);
        assertTrue(photo.getDrawable() instanceof android.graphics.drawable.GradientDrawable);
        // Clicking the first row sets the lookup's result, whose ProductLookup extra is the chosen
        // product.
        rows.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent result = shadowOf(lookup).getResultIntent();
        assertEquals("Mallet", ((com.talronor.erpxt.base.model.product.Product) result.getSerializableExtra("ProductLookup")).Name);
        // back on the invoice, the product becomes its line
        shadowOf(invoice).receiveResult(open.intent, shadowOf(lookup).getResultCode(), result);
        // The invoice adds the line after receiving the result, so the test waits for Items to be
        // non-empty.
        await(() -> !invoice.getEditController().getInvoice().Items.isEmpty());
        assertEquals("Mallet", invoice.getEditController().getInvoice().Items.get(0).ProductName);
    }

    @Test
    public void productTypedInTheLookupBecomesALineAndIsStored() throws Exception {
        signIn("lookup-new-product@example.com");
        reloadAll(com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity.class);
        MbrSaleInvoice_EditActivity invoice = Robolectric.buildActivity(MbrSaleInvoice_EditActivity.class).setup().get();
        tap(invoice.findViewById(app.generated.res.MiscResIds.itemsButton));
        org.robolectric.shadows.ShadowActivity.IntentForResult open = shadowOf(invoice).getNextStartedActivityForResult();
        com.talronor.erpxt.mbr.ui.product.lookup.MbrProductItemLookupEditActivity lookup = Robolectric.buildActivity(
                com.talronor.erpxt.mbr.ui.product.lookup.MbrProductItemLookupEditActivity.class, open.intent).setup().get();
        // the lookup has loaded (its list is set up)
        await(() -> ((android.widget.ListView) lookup.findViewById(app.generated.res.MiscResIds.itemsList)).getAdapter() != null);
        ((com.google.android.material.tabs.TabLayout) lookup.findViewById(app.generated.res.MiscResIds.tabs)).getTabAt(1).select(); // new product
        ((com.google.android.material.textfield.TextInputLayout) lookup.findViewById(com.talronor.erpxt.mbr.R.id.name_layout)).getEditText().setText("Anvil");
        ((com.google.android.material.textfield.TextInputLayout) lookup.findViewById(com.talronor.erpxt.mbr.R.id.unitPriceLayout)).getEditText().setText("50");
        tap(lookup.findViewById(app.generated.res.MiscResIds.enableSwitch)); // kept in the products
        tap(lookup.findViewById(app.generated.res.MiscResIds.submitButton));
        // Submitting closes the lookup; the product is read from the server right after, without
        // waiting, so it must be stored by then.
        await(lookup::isFinishing);
        assertEquals("Anvil", storedName());
        // The lookup's result must become the invoice's first line.
        shadowOf(invoice).receiveResult(open.intent, shadowOf(lookup).getResultCode(), shadowOf(lookup).getResultIntent());
        await(() -> !invoice.getEditController().getInvoice().Items.isEmpty());
        assertEquals("Anvil", invoice.getEditController().getInvoice().Items.get(0).ProductName);
    }

    @Test
    public void invoiceLineIsEditedAndViewed() throws Exception {
        signIn("line-edit@example.com");
        reloadAll(com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity.class); // the licence makes the line editable
        // The line is built in the test with a name and a net price of 10 and passed as a
        // serializable extra.
        InvoiceLine<Invoice> line = new InvoiceLine<>();
        line.ProductName = "Chisel";
        line.ProductCurrencyNetPrice = BigDecimal.TEN;
        InvoiceItem_EditActivity edit = Robolectric.buildActivity(InvoiceItem_EditActivity.class,
                new Intent().putExtra("InvoiceLine", line).putExtra("IsNetto", true).putExtra("DocumentsType", 0)).setup().get();
        // One press of the increase button must take the quantity to 2.
        edit.findViewById(StringIds.quantity_increase_button).performClick();
        // Home ends the edit with result code 1, the value of Activity.RESULT_FIRST_USER, and the
        // edited line in the InvoiceLine extra.
        shadowOf(edit).clickMenuItem(android.R.id.home);
        assertEquals(1, shadowOf(edit).getResultCode());
        InvoiceLine<?> saved = (InvoiceLine<?>) shadowOf(edit).getResultIntent().getSerializableExtra("InvoiceLine");
        // compareTo ignores scale, so a returned 2.00 passes where BigDecimal.equals against 2
        // would fail.
        assertEquals(0, BigDecimal.valueOf(2).compareTo(saved.Quantity));

        // The saved line opens in the details screen, which must show its product name.
        MbrInvoiceItemDetailsActivity view = Robolectric.buildActivity(MbrInvoiceItemDetailsActivity.class,
                new Intent().putExtra("InvoiceLine", saved)).setup().get();
        assertTrue(shows(view.getWindow().getDecorView(), "Chisel"));
    }
}
