/*
 * Data binding for the invoice line details layout. The constructor maps tagged and id-listed
 * views into a twelve-slot array, and executeBindings copies values from the InvoiceLineViewModel
 * into eight text views. setModel and invalidateAll record work as bits in dirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock, reads the model,
 * chooses net or gross price formatting from isNetto, and writes each text through
 * TextViewBindings.setTextOrDash.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.model.vatrates.VatRate;

import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import app.helpers.TextViewBindings;
import app.invoice2.InvoiceLineViewModel;
import app.util.math.NumberFormatter;

/**
 * Data binding for the invoice line details layout.
 * <p>
 * Binds an InvoiceLineViewModel: product name, description, VAT rate, quantity,
 * unit of measurement and either the net or the gross price, with a matching label.
 * </p>
 */
public class LineDetailsBinding extends BaseScrollTextBinding {

    /**
     * No included layouts are declared, so the status bar container is bound by hand from its slot
     * in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;

    static {
        INCLUDES = null;
        // Views found by id rather than by binding tag go into the fixed slots 9 to 11, after the
        // root container and the eight tagged text views in slots 0 to 8. The private constructor
        // reads these same indexes.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(MiscResIds.statusBarContainer, 9);
        VIEWS_BY_ID.put(MiscResIds.scrollContainer, 10);
        VIEWS_BY_ID.put(MiscResIds.scrollText, 11);
    }

    public LineDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 12 slots, one for each view the private constructor reads, indexes 0 to 11.
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_BY_ID));
    }


    /**
     * Bit 0x1 means the model changed and 0x2 means everything must be rebound. executeBindings
     * adds 0x10 or 0x20 to its local copy to pick which price to format.
     */
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView codeText;
    @NonNull
    private final TextView unitText;
    @NonNull
    private final TextView vatText;
    @NonNull
    private final TextView currencyText;
    @NonNull
    private final TextView grossPriceText;
    @NonNull
    private final TextView quantityText;
    @NonNull
    private final TextView descriptionText;

    private LineDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                @Nullable Object[] bindings) {
        super(bindingComponent, root, 0,
            (ScrollView) bindings[10],
            bindings[9] != null ? StatusBarContainerBinding.bind((View) bindings[9]) : null,
            (TextView) bindings[11]);
        // Starts with all bits set until invalidateAll, below, replaces them with 0x2.
        this.dirtyFlags = -1L;
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.codeText = (TextView) bindings[2];
        this.codeText.setTag(null);
        this.unitText = (TextView) bindings[3];
        this.unitText.setTag(null);
        this.vatText = (TextView) bindings[4];
        this.vatText.setTag(null);
        this.currencyText = (TextView) bindings[5];
        this.currencyText.setTag(null);
        this.grossPriceText = (TextView) bindings[6];
        this.grossPriceText.setTag(null);
        this.quantityText = (TextView) bindings[7];
        this.quantityText.setTag(null);
        this.descriptionText = (TextView) bindings[8];
        this.descriptionText.setTag(null);

        // Tags the root as belonging to this binding. invalidateAll must follow so that the first
        // executeBindings pass writes every view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing them in: 0x2 alone already passes every
        // (dirtyFlags & 0x3) test in executeBindings.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable InvoiceLineViewModel model) {
        this.mModel = model;
        synchronized (this) {
            // 0x1 is OR-ed in so that a pending 0x2 from invalidateAll is kept.
            dirtyFlags |= 0x1L;
        }
        // 13 is the model's variable id, the same one setVariable dispatches on.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes a snapshot and resets under the lock, so a setModel call that arrives during
            // binding sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        InvoiceLineViewModel model = this.mModel;
        String modelProductCode = null;
        String modelMustNettoToString = null;
        String modelInvoiceLineProductDescription = null;
        VatRate modelInvoiceLineProductVatRate = null;
        String modelInvoiceLineProductVatRateToString = null;
        java.math.BigDecimal modelInvoiceLineQuantity = null;
        String modelInvoiceLineProductCurrencyGrossPrintPrice = null;
        String modelInvoiceLineProductCurrencyNettoPrintPrice = null;
        String modelInvoiceLineProductName = null;
        android.content.res.Resources viewResources = null;
        com.talronor.erpxt.base.model.invoice.InvoiceLine invoiceLine = null;
        boolean modelMustNetto = false;
        String modelQuantityGetNumberFormat = null;
        String modelInvoiceLineProductUnitOfMeasurment = null;

        // A null model leaves every value null and modelMustNetto false, so the views get null
        // texts and the gross-price label.
        if ((dirtyFlags & 0x3L) != 0) {

            if (model != null) {
                modelMustNetto = model.isNetto();
                invoiceLine = model.getInvoiceLine();
                modelProductCode = model.getProductCode();
            }



            // Picks the price branch. A netto model adds 0x28, which includes 0x20 for net price
            // formatting; otherwise 0x14 adds 0x10 for gross. Example: setModel with a netto model
            // gives 0x1 | 0x28 = 0x29, so only the 0x20 block runs and the gross string stays
            // null.
            if ((dirtyFlags & 0x3L) != 0) {
                if (modelMustNetto) {
                    dirtyFlags |= 0x28L;
                }
                else {
                    dirtyFlags |= 0x14L;
                }
            }



            // The resources come from currencyText. The label switches between the net and gross
            // string resources using the same flag as the price.
            viewResources = currencyText.getResources();
            modelMustNettoToString = viewResources.getString(modelMustNetto ? StringRes.netPriceLabel : StringRes.grossPriceLabel);


            // Everything except the product code is read from the invoice line. The code comes
            // from the model itself, so it can still be shown when getInvoiceLine returns null.
            if (invoiceLine != null) {
                // read model.invoiceLine.ProductName
                modelInvoiceLineProductName = invoiceLine.ProductName;
                // read model.invoiceLine.Quantity
                modelInvoiceLineQuantity = invoiceLine.Quantity;
                // read model.invoiceLine.ProductUnitOfMeasurment
                modelInvoiceLineProductUnitOfMeasurment = invoiceLine.ProductUnitOfMeasurment;
                // read model.invoiceLine.ProductVatRate
                modelInvoiceLineProductVatRate = invoiceLine.ProductVatRate;
                // read model.invoiceLine.ProductDescription
                modelInvoiceLineProductDescription = invoiceLine.ProductDescription;
            }


            modelQuantityGetNumberFormat = NumberFormatter.format(modelInvoiceLineQuantity);


            if (modelInvoiceLineProductVatRate != null) {
                // read model.invoiceLine.ProductVatRate.toString()
                modelInvoiceLineProductVatRateToString = modelInvoiceLineProductVatRate.toString();
            }
        }
        // batch finished

        if ((dirtyFlags & 0x10L) != 0) {

                // Only reached when 0x10 was set above, which happens for a non-netto model.
                java.math.BigDecimal invoiceLineProductCurrencyGrossPrice = null;
                if (invoiceLine != null) {
                    // read model.invoiceLine.ProductCurrencyGrossPrice
                    invoiceLineProductCurrencyGrossPrice = invoiceLine.ProductCurrencyGrossPrice;
                }

                modelInvoiceLineProductCurrencyGrossPrintPrice = NumberFormatter.format(invoiceLineProductCurrencyGrossPrice);
        }
        if ((dirtyFlags & 0x20L) != 0) {

                java.math.BigDecimal invoiceLineProductCurrencyNetPrice = null;
                if (invoiceLine != null) {
                    // read model.invoiceLine.ProductCurrencyNetPrice
                    invoiceLineProductCurrencyNetPrice = invoiceLine.ProductCurrencyNetPrice;
                }

                modelInvoiceLineProductCurrencyNettoPrintPrice = NumberFormatter.format(invoiceLineProductCurrencyNetPrice);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

                // net price when netto, otherwise gross price
                modelInvoiceLineProductCurrencyGrossPrintPrice = modelMustNetto ? modelInvoiceLineProductCurrencyNettoPrintPrice : modelInvoiceLineProductCurrencyGrossPrintPrice;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All eight texts are written together on any model change or full invalidation, and
            // setTextOrDash receives null for any value the model did not supply.
            TextViewBindings.setTextOrDash(this.nameText, modelInvoiceLineProductName);
            TextViewBindings.setTextOrDash(this.codeText, modelProductCode);
            TextViewBindings.setTextOrDash(this.unitText, modelInvoiceLineProductUnitOfMeasurment);
            TextViewBindings.setTextOrDash(this.vatText, modelInvoiceLineProductVatRateToString);
            TextViewBindings.setTextOrDash(this.currencyText, modelMustNettoToString);
            // Receives whichever price string was selected just above, so for a netto model this
            // view shows the net price.
            TextViewBindings.setTextOrDash(this.grossPriceText, modelInvoiceLineProductCurrencyGrossPrintPrice);
            TextViewBindings.setTextOrDash(this.quantityText, modelQuantityGetNumberFormat);
            TextViewBindings.setTextOrDash(this.descriptionText, modelInvoiceLineProductDescription);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 13 is accepted; any other id returns false, so the caller learns that the
        // variable was not set.
        if (13 == variableId) {
            setModel((InvoiceLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so there is never
        // a field change to handle.
        return false;
    }
}
