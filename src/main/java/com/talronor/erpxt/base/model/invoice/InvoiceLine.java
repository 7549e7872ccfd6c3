/*
 * Models one invoice line and keeps its many price fields in step: each price is held in the
 * invoice currency and in the default currency, before and after discount, and as net and gross.
 * The entry points are the product constructors, actionsAfterAddNewItem, reloadPrices and
 * setDiscountForItemLine. Each one loads base prices from a Product or sets a discount, settles
 * the VAT rate, and then calls invokeRules. invokeRules derives the other prices, the line values,
 * the discount percent and the advance fields from whichever side (net or gross) the invoice is
 * priced in, and the invoice then recomputes its totals. The invoice's netto flag, its document
 * kind and its currency steer every calculation. The discount percent, the one-shot reset flag for
 * products without an id, and the advance stamp item are state shared between these steps.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.DecimalUtils;
import app.support.NumberHelper;

import app.util.math.NumberFormatter;
import app.util.math.DecimalMath;

import app.activity.AppLog;

import com.talronor.erpxt.base.model.DocumentLine;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.enums.ReverseCharge;
import com.talronor.erpxt.base.model.enums.VatActiveTaxpayer;
import com.talronor.erpxt.base.model.product.CnCodeDefinition;
import com.talronor.erpxt.base.model.product.CnCodeDefinitionSnapshot;
import com.talronor.erpxt.base.model.product.Product;
import com.talronor.erpxt.base.model.product.ProductType;
import com.talronor.erpxt.base.model.vatrates.GetProductsVatRatesData;
import com.talronor.erpxt.base.model.vatrates.VatRate;
import com.talronor.erpxt.base.model.vatrates.VatRateType;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import advance.AdvanceStampItem;

import app.binding.VatRateService;
import app.binding.PriceCalculator;
import app.binding.LocaleChecks;
import app.binding.CurrencyConverter;
import app.binding.LicenseChecks;
import app.binding.RegionSettings;
import app.binding.DateTextFormatter;
import app.binding.VatRateLookup;

import app.support2.LoggingExtensionsKt;

/**
 * Callers read and write the public fields directly. initialize fills every price and value field
 * through initBD, and the rule methods below do arithmetic on those fields without null checks.
 */
public class InvoiceLine<TInvoice extends InvoiceBase> extends DocumentLine {
    /**
     * While true, setDiscountForItemLine forces a zero discount. The next
     * itemWithoutDefinitionInPriceCartRules run on a line whose ProductId is null resets the
     * discount and clears this flag. The product constructor sets it when product.WithoutId() is
     * true.
     */
    private boolean resetDiscountForNullProductId;
    /**
     * Null or 0 means the line has no product record behind it, as ProductWithoutId reports.
     */
    public Integer ProductId;
    public String ProductCode;
    public String ProductPhoto;
    /**
     * Discount percent that PriceCalculator.reverseDiscount applies to the before-discount price.
     * realDiscount turns a null here into zero.
     */
    public BigDecimal Discount;
    public BigDecimal ProductCurrencyNetPurchasePrice;
    public BigDecimal ProductNetPurchasePrice;
    /**
     * Fields whose names contain Currency hold amounts in the invoice currency. The matching
     * fields without it hold the same amounts passed through CurrencyConverter.toDefaultCurrency
     * with invoice.Currency.
     */
    public BigDecimal ProductCurrencyGrossPriceBeforeDiscount;
    public BigDecimal ProductCurrencyNetPriceBeforeDiscount;
    public BigDecimal ProductGrossPriceBeforeDiscount;
    public BigDecimal ProductNetPriceBeforeDiscount;
    public BigDecimal ProductCurrencyGrossPrice;
    public BigDecimal ProductCurrencyNetPrice;
    public BigDecimal ProductGrossPrice;
    public BigDecimal ProductNetPrice;
    public String ProductItemCode;
    public String ProductUnitOfMeasurment;
    /**
     * VatRateType, ProductVatRate and ProductVatRateType are written together by setVatRate from a
     * single VatRate, as its Type, the object itself and its RateId.
     */
    public VatRateType VatRateType;
    public VatRate ProductVatRate;
    /**
     * The rate id that VatRateLookup.calculateGrossByRateId and PriceCalculator.roundPrice use to
     * convert between net and gross.
     */
    public Integer ProductVatRateType;
    public String PurchaseCurrency;
    /**
     * setQuantity stores this rounded to at most four decimal places.
     */
    public BigDecimal Quantity;
    public Boolean MagazineState;
    /**
     * Stock level. When a retail license is present and ProductAvailableMagazineStates is true, it
     * caps the quantity in changeQuantity and addOrSubQuantity.
     */
    public BigDecimal ProductCurrentQuantity;
    public Boolean ProductAvailableMagazineStates;
    /**
     * Set by recalculateMaxAdvanceValue to the line value minus what the advance stamp already
     * covers.
     */
    public BigDecimal MaxAdvance;
    public BigDecimal MissingQuantity;
    public BigDecimal NetPurchaseValue;
    public BigDecimal CurrencyGrossAdvance;
    public BigDecimal CurrencyNetAdvance;
    public BigDecimal GrossAdvance;
    public BigDecimal NetAdvance;
    public BigDecimal CurrencyGrossValue;
    public BigDecimal CurrencyNetValue;
    public BigDecimal GrossValue;
    public BigDecimal NetValue;
    public String ProductDescription;
    public ReverseCharge ProductReverseCharge;
    public String ProductName;
    public Integer LineNumber;
    public CnCodeDefinitionSnapshot CnCode;
    /**
     * isProduct treats null here as not a product, and isService treats null as a service.
     */
    public ProductType ProductType_2;
    /**
     * Only a non-null, non-zero value lets pushAdvanceStampItem create an advance stamp for this
     * line.
     */
    public Integer SourceLineId;
    public String EanCode;
    public Boolean ProductSplitPayment;
    public Boolean ProductEuReverseCharge;

    public void setDiscount(BigDecimal discount) {
    }

    /**
     * Starts from the initialize defaults, then sets quantity one, the invoice's overall discount
     * (zero on corrective and advance documents) and the region's unit name.
     */
    public InvoiceLine(TInvoice invoice) {
        super();
        initialize();
        // Overrides the quantity that getDefaultQuantity produced inside initialize.
        Quantity = BigDecimal.ONE;
        updateDiscountPercent(isDiscountDisabled(invoice) ? BigDecimal.ZERO : invoice.getDiscountTotal());
        ProductUnitOfMeasurment = RegionSettings.getUnitName();
    }

    /**
     * Orders lines by LineNumber. A null LineNumber on either side throws NullPointerException
     * during unboxing.
     */
    public static Comparator byLpComparator = new  Comparator<InvoiceLine>() {
        @Override
        public int compare(InvoiceLine a, InvoiceLine b) {
            return a.LineNumber.compareTo(b.LineNumber);
        }
    };

    /**
     * Lines without a source line return early and keep whatever advanceStampItem they already
     * had. The new stamp is what recalculateMaxAdvanceValue later subtracts from the line value.
     */
    public void pushAdvanceStampItem(boolean netBasedMode) {
        if (SourceLineId == null) return;
        if (SourceLineId == 0) return;
        advanceStampItem = new AdvanceStampItem(this, netBasedMode);
    }


    public InvoiceLine() {
        super();
        initialize();
    }

    /**
     * Brings every field to its empty state. The VAT rate is taken from
     * VatRateService.getDefaultRate, and setVatRate ignores a null default.
     */
    private void initialize() {
        // This runs before ProductName is assigned, so on a fresh object the debug text shows null
        // for the name. String concatenation accepts that.
        resetDiscountForNullProductId(false);
        ProductId = null;
        ProductCode = "";
        ProductName = "";

        ProductCurrencyNetPurchasePrice = initBD();
        ProductNetPurchasePrice = initBD();
        ProductCurrencyGrossPriceBeforeDiscount = initBD();
        ProductCurrencyNetPriceBeforeDiscount = initBD();
        ProductCurrencyGrossPrice = initBD();
        ProductCurrencyNetPrice = initBD();
        ProductGrossPriceBeforeDiscount = initBD();
        ProductNetPriceBeforeDiscount = initBD();
        ProductGrossPrice = initBD();
        ProductNetPrice = initBD();
        ProductItemCode = "";
        ProductUnitOfMeasurment = "";
        setVatRate(VatRateService.getDefaultRate());
        Discount = initBD();
        Quantity = initBD();
        MagazineState = false;
        ProductCurrentQuantity = initBD();
        ProductAvailableMagazineStates = false;
        MaxAdvance = initBD();
        MissingQuantity = initBD();
        NetPurchaseValue = initBD();
        CurrencyGrossAdvance = initBD();
        CurrencyNetAdvance = initBD();
        GrossAdvance = initBD();
        NetAdvance = initBD();
        CurrencyGrossValue = initBD();
        CurrencyNetValue = initBD();
        GrossValue = initBD();
        NetValue = initBD();
        ProductDescription = "";
        Id = 0;
        Modified = false;
        ProductReverseCharge = ReverseCharge.No;
        LineNumber = 0;

        ProductType_2 = ProductType.Service;
        IsChanged = false;
        SourceLineId = null;
        EanCode = "";
        ProductSplitPayment = false;
        ProductEuReverseCharge = false;
        // Quantity was zeroed just above and ProductAvailableMagazineStates is now false, so
        // getDefaultQuantity returns one here.
        Quantity = getDefaultQuantity();
    }

    // An empty line: no name, no prices and no quantity yet
    private boolean onAtVistaItemAdded() {
        return ProductName.equalsIgnoreCase("") &&
                DecimalUtils.isZero(ProductCurrencyNetPriceBeforeDiscount) &&
                DecimalUtils.isZero(ProductCurrencyNetPrice) &&
                DecimalUtils.isZero(ProductCurrencyGrossPrice) &&
                DecimalUtils.isZero(Quantity);
    }

    /**
     * Sets the VAT rate first, because reloadPrices and the rules need ProductVatRateType. For a
     * new item, the before-discount prices take the current prices (adding zero keeps the value).
     * For an existing product, reverse charge, split payment, code and stock flag come from the
     * product. reloadPrices then runs the rules and totals, and a new item runs them once more.
     */
    public void actionsAfterAddNewItem(Product product, TInvoice invoice) {
        setProductVatRate(product, invoice);
        if (product.isNewItem()) {
            ProductCurrencyNetPriceBeforeDiscount = ProductCurrencyNetPrice.add(BigDecimal.ZERO);
            ProductCurrencyGrossPriceBeforeDiscount = ProductCurrencyGrossPrice.add(BigDecimal.ZERO);
        } else {
            // When the invoice dates pass datesAreOkForSplitPayment, reverse charge is forced to
            // No and split payment follows the product. Otherwise reverse charge follows the
            // product and split payment is off.
            ProductReverseCharge = invoice.datesAreOkForSplitPayment() ? ReverseCharge.No : product.ReverseCharge_2;
            ProductSplitPayment = invoice.datesAreOkForSplitPayment() ? product.SplitPayment : false;
            ProductCode = product.ProductCode;
            ProductCode = normalizeProductCodeForInvoiceLine(ProductCode);
            MagazineState = product.AvailableMagazineStates;
        }
        reloadPrices(product, invoice, false);

        if (product.isNewItem()) {
            invokeRules(invoice);
            invoice.computeTotals();
        }
    }

    public void quantityRules() {
    }

    /**
     * quantityRules runs first. A line that onAtVistaItemAdded reports as empty then stops, so a
     * blank line gets no derived prices. Otherwise exactly one of netPriceRules or grossPriceRules
     * does the work, chosen by invoice.isNetto(), and the one-shot discount reset for lines
     * without a product may follow.
     */
    public void invokeRules(TInvoice invoice) {
        quantityRules();
        if (onAtVistaItemAdded()) return;

        if (invoice.isNetto())
            netPriceRules(invoice);
        else
            grossPriceRules(invoice);

        itemWithoutDefinitionInPriceCartRules();
    }

    /**
     * Rebuilds the discounted prices from the before-discount price on the invoice's priced side
     * using realDiscount. In netto mode gross comes from net through the rate id. In gross mode
     * net comes from gross through PriceCalculator.roundPrice.
     */
    public void invokeDiscountRules(TInvoice invoice) {
        if (invoice.isNetto()) {
            ProductCurrencyNetPrice = PriceCalculator.reverseDiscount(ProductCurrencyNetPriceBeforeDiscount, realDiscount());
            ProductNetPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyNetPrice);

            ProductCurrencyGrossPrice = VatRateLookup.calculateGrossByRateId(ProductCurrencyNetPrice, ProductVatRateType);
            ProductGrossPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyGrossPrice);
        }
        else {
            ProductCurrencyGrossPrice = PriceCalculator.reverseDiscount(ProductCurrencyGrossPriceBeforeDiscount, realDiscount());
            ProductGrossPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyGrossPrice);

            ProductCurrencyNetPrice = PriceCalculator.roundPrice(ProductCurrencyGrossPrice, ProductVatRateType);
            ProductNetPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency, ProductCurrencyNetPrice);
        }
    }

    /**
     * Netto mode only, and the order matters. Gross prices are derived from net, the line values
     * are computed, and only then does netDiscountPriceRule read the before-discount and
     * discounted net prices to set Discount. Advance rules run last because
     * recalculateMaxAdvanceValue reads CurrencyNetValue.
     */
    protected void netPriceRules(TInvoice invoice) {
        if (invoice.isNetto()) {
            ProductCurrencyGrossPriceBeforeDiscount = VatRateLookup.calculateGrossByRateId(
                    ProductCurrencyNetPriceBeforeDiscount, ProductVatRateType);
            ProductGrossPriceBeforeDiscount = CurrencyConverter.toDefaultCurrency(
                    invoice.Currency, ProductCurrencyGrossPriceBeforeDiscount);

            ProductNetPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency,
                    ProductCurrencyNetPrice);

            ProductCurrencyGrossPrice = VatRateLookup.calculateGrossByRateId(ProductCurrencyNetPrice, ProductVatRateType);
            ProductGrossPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency,
                    ProductCurrencyGrossPrice);

            ProductNetPriceBeforeDiscount = CurrencyConverter.toDefaultCurrency(
                    invoice.Currency, ProductCurrencyNetPriceBeforeDiscount);

            // Quantity 3 at a net price of 12.50 gives a CurrencyNetValue of 37.50 in the invoice
            // currency, and NetValue is that amount converted to the default currency.
            CurrencyNetValue = DecimalUtils.multiply(ProductCurrencyNetPrice, Quantity);
            NetValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetValue);
            CurrencyGrossValue = DecimalUtils.multiply(ProductCurrencyGrossPrice, Quantity);
            GrossValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossValue);

            netDiscountPriceRule(invoice);
            if (invoice.isAdvanceDocument()) {
                netAdvanceRules(invoice);
            }
        }
    }

    /**
     * Gross-mode counterpart of netPriceRules. Net prices come from gross through
     * PriceCalculator.roundPrice with the rate id, then the line values, the discount and, on
     * advance documents, the advance fields follow in the same order.
     */
    protected void grossPriceRules(TInvoice invoice) {
        if (!invoice.isNetto()) {

            ProductCurrencyNetPriceBeforeDiscount = PriceCalculator.roundPrice(ProductCurrencyGrossPriceBeforeDiscount, ProductVatRateType);
            ProductNetPriceBeforeDiscount = CurrencyConverter.toDefaultCurrency(
                    invoice.Currency, ProductCurrencyNetPriceBeforeDiscount);

            ProductGrossPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency,
                    ProductCurrencyGrossPrice);

            ProductCurrencyNetPrice = PriceCalculator.roundPrice(ProductCurrencyGrossPrice, ProductVatRateType);
            ProductNetPrice = CurrencyConverter.toDefaultCurrency(invoice.Currency,
                    ProductCurrencyNetPrice);

            ProductGrossPriceBeforeDiscount = CurrencyConverter.toDefaultCurrency(
                    invoice.Currency, ProductCurrencyGrossPriceBeforeDiscount);

            CurrencyGrossValue = DecimalUtils.multiply(ProductCurrencyGrossPrice, Quantity);
            GrossValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossValue);
            CurrencyNetValue = DecimalUtils.multiply(ProductCurrencyNetPrice, Quantity);
            NetValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetValue);

            grossDiscountPriceRule(invoice);

            if (invoice.isAdvanceDocument()) {
                grossAdvanceRules(invoice);
            }
        }
    }

    /**
     * In gross mode, derives only the before-discount net prices from the before-discount gross
     * price.
     */
    private void grossPriceBeforeDiscountRule(TInvoice invoice) {
        if (!invoice.isNetto()) {
            ProductCurrencyNetPriceBeforeDiscount = PriceCalculator.roundPrice(ProductCurrencyGrossPriceBeforeDiscount, ProductVatRateType);
            ProductNetPriceBeforeDiscount = CurrencyConverter.toDefaultCurrency(
                    invoice.Currency, ProductCurrencyNetPriceBeforeDiscount);
        }
    }

    /**
     * In netto mode, derives only the before-discount gross prices from the before-discount net
     * price.
     */
    private void netPriceBeforeDiscountRule(TInvoice invoice) {
        if (invoice.isNetto()) {
            ProductCurrencyGrossPriceBeforeDiscount = VatRateLookup.calculateGrossByRateId(
                    ProductCurrencyNetPriceBeforeDiscount, ProductVatRateType);
            ProductGrossPriceBeforeDiscount = CurrencyConverter.toDefaultCurrency(
                    invoice.Currency, ProductCurrencyGrossPriceBeforeDiscount);
        }
    }

    /**
     * Refreshes MaxAdvance from the net line value and derives the gross advance from
     * CurrencyNetAdvance with the rate id. The default-currency copies are written only on advance
     * documents.
     */
    public void netAdvanceRules(TInvoice invoice) {
        recalculateMaxAdvanceValue(true);
        CurrencyGrossAdvance = VatRateLookup.calculateGrossByRateId(CurrencyNetAdvance, ProductVatRateType);

        if (invoice.isAdvanceDocument()) {
            NetAdvance = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetAdvance);
            GrossAdvance = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossAdvance);
        }
    }

    /**
     * MaxAdvance is the line value in the invoice currency minus the part the advance stamp
     * already holds. For example, a CurrencyNetValue of 1000 with a stamp net amount of 300 gives
     * 700, and with no stamp it gives the full 1000.
     */
    private void recalculateMaxAdvanceValue(boolean isNetAdvance) {
        BigDecimal maxAdvanceValue = BigDecimal.ZERO;
        if (isNetAdvance) {
            maxAdvanceValue = advanceStampItem != null ? CurrencyNetValue.subtract(advanceStampItem.getNetAmount()) : CurrencyNetValue;
        } else {
            maxAdvanceValue = advanceStampItem != null ? CurrencyGrossValue.subtract(advanceStampItem.getGrossAmount()) : CurrencyGrossValue;
        }
        setMaxAdvance(maxAdvanceValue);
    }

    /**
     * Gross mode only. Refreshes MaxAdvance from the gross line value and derives
     * CurrencyNetAdvance from CurrencyGrossAdvance through roundPrice. The default-currency copies
     * are written only on advance documents.
     */
    public void grossAdvanceRules(TInvoice invoice) {
        if (!invoice.isNetto()) {
            recalculateMaxAdvanceValue(false);
            CurrencyNetAdvance = PriceCalculator.roundPrice(CurrencyGrossAdvance, ProductVatRateType);

            if (invoice.isAdvanceDocument()) {
                GrossAdvance = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyGrossAdvance);
                NetAdvance = CurrencyConverter.toDefaultCurrency(invoice.Currency, CurrencyNetAdvance);
            }
        }
    }

    private void setMaxAdvance(BigDecimal value) {
        MaxAdvance  = value;
    }

    /**
     * On corrective or advance documents, resetDiscount zeroes the discount and makes the current
     * prices the base. In netto mode, a zero before-discount price means there is no base to
     * measure from. Discount then falls back to the first customer's discount (zero if null) and
     * the before-discount prices stay zero. Otherwise Discount is recomputed from the two net
     * prices by PriceCalculator.discountFromPrice.
     */
    private void netDiscountPriceRule(TInvoice invoice) {
        if (isDiscountDisabled(invoice)) resetDiscount();
        else if (invoice.isNetto()) {
            if (DecimalUtils.isZero(ProductCurrencyNetPriceBeforeDiscount)) {
                updateDiscountPercent(invoice.getFirstCustomer().Discount);
                ProductCurrencyNetPriceBeforeDiscount = BigDecimal.ZERO;
                ProductNetPriceBeforeDiscount = BigDecimal.ZERO;
            } else updateDiscountPercent(
                    PriceCalculator.discountFromPrice(ProductCurrencyNetPriceBeforeDiscount, ProductCurrencyNetPrice));
        }
    }

    /**
     * Null becomes zero, so Discount is never left null by this path.
     */
    private void updateDiscountPercent(BigDecimal discountPercent) {
        if (discountPercent == null) Discount = BigDecimal.ZERO;
        else Discount = discountPercent;
    }

    /**
     * Corrective and advance documents carry no line discount. Every discount path checks this
     * first.
     */
    private boolean isDiscountDisabled(TInvoice invoice) {
        return invoice.isCorrectiveDocument() || invoice.isAdvanceDocument();
    }

    /**
     * Gross-mode counterpart of netDiscountPriceRule, working on the gross before-discount and
     * discounted prices.
     */
    private void grossDiscountPriceRule(TInvoice invoice) {
        if (isDiscountDisabled(invoice)) resetDiscount();
        else if (!invoice.isNetto()) {
            if (DecimalUtils.isZero(ProductCurrencyGrossPriceBeforeDiscount)) {
                updateDiscountPercent(invoice.getFirstCustomer().Discount);
                ProductCurrencyGrossPriceBeforeDiscount = BigDecimal.ZERO;
                ProductGrossPriceBeforeDiscount = BigDecimal.ZERO;
            } else updateDiscountPercent(
                    PriceCalculator.discountFromPrice(ProductCurrencyGrossPriceBeforeDiscount, ProductCurrencyGrossPrice));
        }
    }

    private boolean hasRetailLicense() {
        return LicenseChecks.hasRetailLicense();
    }

    /**
     * Passing Integer.MIN_VALUE as the rate id tells the full constructor to keep the rate that
     * setProductVatRate picks.
     */
    public InvoiceLine(Product product, TInvoice invoice) {
        this(product, BigDecimal.ONE, BigDecimal.ZERO, Integer.MIN_VALUE, invoice);
    }

    /**
     * With a null product this returns before initialize, so every field keeps its Java default of
     * null or false. Otherwise the order is: product data, VAT rate (an explicit vatRateTypeId
     * overrides it), quantity, discount, prices, and finally the advance amounts on advance
     * documents.
     */
    public InvoiceLine(Product product, BigDecimal quantity, BigDecimal grossAdvance, Integer vatRateTypeId, TInvoice invoice) {

        if (product == null) return;

        initialize();
        // ProductId stays null from initialize when the product has no Id.
        if (product.Id != null) ProductId = product.Id;
        ProductCode = product.ProductCode;
        ProductCode = normalizeProductCodeForInvoiceLine(ProductCode);
        ProductPhoto = product.Photo;
        ProductItemCode = product.ItemCode;
        ProductName = product.Name;
        setCnCode(product.CnCode);
        ProductEuReverseCharge = product.EuReverseCharge;
        ProductDescription = product.CopyDescription ? product.Description : "";
        ProductUnitOfMeasurment = product.UnitOfMeasurment;
        ProductReverseCharge = invoice.datesAreOkForSplitPayment() ? ReverseCharge.No :
                product.ReverseCharge_2;
        ProductSplitPayment = invoice.datesAreOkForSplitPayment() ? product.SplitPayment : false;
        setProductVatRate(product, invoice);

        if (vatRateTypeId != null && vatRateTypeId != Integer.MIN_VALUE)
            setVatRate(VatRateService.getRateById(vatRateTypeId));

        ProductAvailableMagazineStates = product.AvailableMagazineStates;
        // ProductAvailableMagazineStates is set before this call. Without a retail license,
        // setQuantity also copies the quantity into ProductCurrentQuantity.
        setQuantity(quantity);
        MagazineState = product.AvailableMagazineStates;
        // Replaces any value setQuantity put in ProductCurrentQuantity, so the line ends up
        // holding the product's stock figure.
        ProductCurrentQuantity = product.Quantity;
        ProductType_2 = product.Type;
        EanCode = product.EanCode;

        if (product.WithoutId()) {
            resetDiscountForNullProductId(true);
        }

        if (invoice instanceof Invoice)
            LoggingExtensionsKt.logDebug("Invoice can set discount");
        else if (invoice instanceof AdvanceInvoice)
            LoggingExtensionsKt.logDebug("AdvanceInvoice can set discount");

        // The discount is set before reloadPrices, so its rules work on the initialize values.
        // reloadPrices then loads the product prices and reapplies Discount through
        // reverseDiscount.
        setDiscountForItemLine(invoice,
                isDiscountDisabled(invoice) ? BigDecimal.ZERO : invoice.getDiscountTotal());
        reloadPrices(product, invoice, false);
        // On advance documents, a non-zero grossAdvance argument is stored as the net advance in
        // netto mode and as the gross advance otherwise. The rules then derive the other side.
        // BigDecimal.equals compares scale too, so 0.00 counts as non-zero here and is stored.
        if (invoice.isAdvanceDocument()) {
            if (!grossAdvance.equals(BigDecimal.ZERO)) {
                if(invoice.isNetto()) {
                    CurrencyNetAdvance = grossAdvance;
                } else {
                    CurrencyGrossAdvance = grossAdvance;
                }
            }
            invokeRules(invoice);
        }
        // Purchase invoices use the issue date and every other invoice kind uses the sales date.
        // getMacroFormattedName fills month placeholders from this date.
        dateForMacro = !(invoice instanceof PurchaseInvoice) ? invoice.SalesDate : invoice.IssueDate;
    }

    public boolean ProductWithoutId() {
        if (ProductId == null) {
            return true;
        } else return ProductId == 0;
    }

    /**
     * Builds a Product from the line. The line totals, not unit prices, go into both the sale and
     * purchase price fields in both currencies. buySellCurrency serves as both currencies and
     * reverse charge is fixed to No.
     */
    public Product createProductFromLine(TInvoice invoice, String buySellCurrency) {
        boolean isNetto = invoice.isNetto();
        Product product = new Product(isNetto);
        product.Id = ProductId;
        product.Type = ProductType_2;
        product.CopyDescription = true;
        product.ReverseCharge_2 = ReverseCharge.No;
        product.Quantity = Quantity;
        product.setQuantityForInvoice(product.Quantity);
        product.Rate = ProductVatRateType;
        product.PurchaseCurrency = buySellCurrency;
        product.SaleCurrency = buySellCurrency;
        product.NetPrice = NetValue;
        product.GrossPrice = GrossValue;
        product.CurrencyNetPrice = CurrencyNetValue;
        product.CurrencyGrossPrice = CurrencyGrossValue;
        product.NetPurchasePrice = NetValue;
        product.GrossPurchasePrice = GrossValue;
        product.CurrencyNetPurchasePrice = CurrencyNetValue;
        product.CurrencyGrossPurchasePrice = CurrencyGrossValue;
        return product;
    }

    /**
     * When getIntValue() is positive, equality defers to DocumentLine. Otherwise two lines are
     * equal when their LineNumber values match, including when both are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InvoiceLine)) return false;
        if (getIntValue() > 0) {
            return super.equals(o);
        }
        return Objects.equals(((InvoiceLine) o).LineNumber , LineNumber);
    }

    public boolean isProduct() {
        if (ProductType_2 == null) return false;
        return this.ProductType_2 == ProductType.Product;
    }

    public boolean isService() {
        if (ProductType_2 == null) return true;
        else return this.ProductType_2 == ProductType.Service;
    }

    /**
     * With no rate set, the key falls back to the name of the region's default VAT rate.
     */
    public String VatRateKey() {
        if (ProductVatRate == null) {
            return RegionSettings.getDefaultVatRateForCountry().Name;
        }
        return ProductVatRate.Name;
    }

    /**
     * For example, Quantity 2 with value -5 gives -3. That is clamped to one when negatives are
     * not allowed and to zero when they are. Quantity 8 with value +5 against stock 10 is capped
     * to 10 when the retail license and stock tracking apply and negatives are not allowed.
     */
    public void addOrSubQuantity(BigDecimal value, boolean allowNegativeQuantities) {
        if (value.equals(BigDecimal.ZERO)) return;
        boolean bigger = DecimalUtils.isPositive(value);
        if (!bigger) {
            value = value.negate();
        }
        BigDecimal finalVar = bigger ? Quantity.add(value) : Quantity.subtract(value);
        if (!bigger) {
            if (DecimalUtils.isZero(finalVar) || DecimalUtils.isNegative(finalVar)) {
                finalVar = !allowNegativeQuantities ? BigDecimal.ONE : BigDecimal.ZERO;
            }
        }

        if (hasRetailLicense() && ProductAvailableMagazineStates && !allowNegativeQuantities && DecimalUtils.isGreater(finalVar, ProductCurrentQuantity)) {
            finalVar = ProductCurrentQuantity;
        }
        setQuantity(finalVar);
    }

    /**
     * A null product leaves the line unchanged. Base prices come from the purchase or sale side
     * according to the document kind, and purchase prices are always copied. The rules and invoice
     * totals then run, so the caller sees consistent figures.
     */
    public void reloadPrices(Product product, TInvoice invoice, boolean noDiscount) {
        AppLog.logDebug("reloadPrices: " + ProductCurrencyNetPrice);
        if (product == null) return;
        if (invoice.isPurchaseDocument()) {
            reloadPricesForPurchaseDocument(product, invoice, noDiscount);
        } else {
            reloadPricesForSaleDocument(product, invoice, noDiscount);
        }

        ProductNetPurchasePrice = product.NetPurchasePrice;
        ProductCurrencyNetPurchasePrice = product.CurrencyNetPurchasePrice;
        PurchaseCurrency = product.PurchaseCurrency;
        invokeRules(invoice);
        invoice.computeTotals();
    }

    /**
     * Takes the product's price for the invoice's side and converts it from SaleCurrency when that
     * differs from the invoice currency. It stores that as the before-discount price, then applies
     * realDiscount to get the current price. When the product has no id and noDiscount is true,
     * the existing before-discount price is kept and only the discount is reapplied.
     */
    private void reloadPricesForSaleDocument(Product product, TInvoice invoice, boolean noDiscount) {
        AppLog.logDebug("reloadPricesForSaleDocument: " + ProductCurrencyNetPrice);
        if (invoice.isNetto()) {
            BigDecimal value = PriceCalculator.chooseNetPrice(product.Rate, product.CurrencyNetPrice,
                    product.CurrencyGrossPrice, invoice.isNetto());
            if (!product.WithoutId() || !noDiscount) {
                if (!product.saleCurrencyIsTheSame(invoice.Currency.Code)) {
                    value = CurrencyConverter.convertForProduct(product.SaleCurrency, value, invoice.Currency);
                }
                ProductCurrencyNetPriceBeforeDiscount = value;
            }
            ProductCurrencyNetPrice = PriceCalculator.reverseDiscount(ProductCurrencyNetPriceBeforeDiscount, realDiscount());
        } else {
            BigDecimal value = PriceCalculator.choosePrice(product.Rate, product.CurrencyNetPrice,
                    product.CurrencyGrossPrice, invoice.isNetto());
            if (!product.WithoutId() || !noDiscount) {
                if (!product.saleCurrencyIsTheSame(invoice.Currency.Code)) {
                    value = CurrencyConverter.convertForProduct(product.SaleCurrency, value, invoice.Currency);
                }
                ProductCurrencyGrossPriceBeforeDiscount = value;
            }
            ProductCurrencyGrossPrice = PriceCalculator.reverseDiscount(ProductCurrencyGrossPriceBeforeDiscount, realDiscount());
        }
    }

    /**
     * Same flow as the sale version, but it reads the product's purchase prices and converts from
     * PurchaseCurrency.
     */
    private void reloadPricesForPurchaseDocument(Product product, TInvoice invoice, boolean noDiscount) {
        if (invoice.isNetto()) {
            BigDecimal value = PriceCalculator.chooseNetPrice(product.Rate, product.CurrencyNetPurchasePrice,
                    product.CurrencyGrossPurchasePrice, invoice.isNetto());
            if (!product.WithoutId() || !noDiscount) {

                if (!product.purchaseCurrencyIsTheSame(invoice.Currency.Code)) {
                    value = CurrencyConverter.convertForProduct(product.PurchaseCurrency, value, invoice.Currency);
                }

                ProductCurrencyNetPriceBeforeDiscount = value;
            }
            ProductCurrencyNetPrice = PriceCalculator.reverseDiscount(ProductCurrencyNetPriceBeforeDiscount, realDiscount());
        } else {
            BigDecimal value = PriceCalculator.choosePrice(product.Rate, product.CurrencyNetPurchasePrice,
                    product.CurrencyGrossPurchasePrice, invoice.isNetto());
            if (!product.WithoutId() || !noDiscount) {
                if (!product.purchaseCurrencyIsTheSame(invoice.Currency.Code)) {
                    value = CurrencyConverter.convertForProduct(product.PurchaseCurrency, value, invoice.Currency);
                }

                ProductCurrencyGrossPriceBeforeDiscount = value;
            }
            ProductCurrencyGrossPrice = PriceCalculator.reverseDiscount(ProductCurrencyGrossPriceBeforeDiscount, realDiscount());
        }
    }

    /**
     * Limits the scale to four decimals: 1.23456 has five decimals and is rounded to scale 4,
     * while 2.5 keeps scale 1. With a retail license and stock tracking, a quantity above stock is
     * cut to the stock level.
     */
    public void changeQuantity(BigDecimal quantity) {
        int digits = NumberFormatter.countDecimals(quantity);
        int qtyScale = digits > 4 ? 4 : digits;
        quantity = DecimalMath.roundScale(quantity, qtyScale);

        if (hasRetailLicense() && ProductAvailableMagazineStates && DecimalUtils.isGreater(quantity, ProductCurrentQuantity)) {
            quantity = ProductCurrentQuantity;
        }
        setQuantity(quantity);
    }

    /**
     * Disabled documents clear the discount and return without running any rules. A line flagged
     * by resetDiscountForNullProductId gets zero. Otherwise a zero before-discount price on the
     * priced side is filled from the current price, so the discount has a base, and the given
     * discount is stored. invokeDiscountRules then rebuilds the discounted prices and invokeRules
     * derives the rest.
     */
    public void setDiscountForItemLine(TInvoice invoice, BigDecimal discount) {
        if (isDiscountDisabled(invoice)) {
            resetDiscount();
            return;
        }
        if (resetDiscountForNullProductId) {
            updateDiscountPercent(BigDecimal.ZERO);
        } else {
            if (!invoice.isNetto() && ProductCurrencyGrossPriceBeforeDiscount.compareTo(BigDecimal.ZERO) == 0) {
                ProductCurrencyGrossPriceBeforeDiscount = ProductCurrencyGrossPrice;
            } else if (invoice.isNetto() && ProductCurrencyNetPriceBeforeDiscount.compareTo(BigDecimal.ZERO) == 0) {
                ProductCurrencyNetPriceBeforeDiscount = ProductCurrencyNetPrice;
            }
            if (isDiscountDisabled(invoice)) {
                resetDiscount();
            }
            else
            updateDiscountPercent(discount);
        }

        AppLog.logDebug(ProductName + " Discount: " + Discount);
        invokeDiscountRules(invoice);
        invokeRules(invoice);
    }

    /**
     * Works once. The flag is cleared right after the reset, so later rule runs keep any discount
     * set afterwards.
     */
    private void itemWithoutDefinitionInPriceCartRules() {
        if (ProductId == null && resetDiscountForNullProductId) {
            resetDiscount();
            resetDiscountForNullProductId(false);
        }
    }

    /**
     * Lines built without the full product constructor have no date, and the name is returned
     * unchanged.
     */
    public String getMacroFormattedName() {
        if (dateForMacro != null) return DateTextFormatter.replaceMonthPlaceholders(ProductName, dateForMacro);
        else return ProductName;
    }

    public void resetDiscountForNullProductId(boolean value) {
        resetDiscountForNullProductId = value;
        AppLog.logDebug(ProductName + " resetDiscount: " + resetDiscountForNullProductId);
    }

    /**
     * With stock tracking on, stock below one becomes the default. For example, stock 0.5 gives
     * 0.5, while stock 3 gives 1.
     */
    public BigDecimal getDefaultQuantity() {
        if (ProductAvailableMagazineStates && ProductCurrentQuantity.compareTo(BigDecimal.ONE) < 0) {
            return ProductCurrentQuantity;
        }
        else return BigDecimal.ONE;
    }

    /**
     * Switching to netto mode applies subtractPercent with the line's rate to MaxAdvance. The other
     * direction applies addPercent. ProductVatRate must be set.
     */
    public void recalculateMaxAdvanceAfterInvoiceGrossNettoTypeChange(boolean nettoMode) {
        setMaxAdvance(nettoMode ?
                DecimalMath.subtractPercent(MaxAdvance, ProductVatRate.Rate) :
                DecimalMath.addPercent(MaxAdvance, ProductVatRate.Rate));
    }

    /**
     * If getRateById returns null, setVatRate ignores it and the current rate stays.
     */
    public void setProductVatRateType(Integer vatRateId) {
        VatRate vatRate = VatRateService.getRateById(vatRateId);
        setVatRate(vatRate);
    }

    /**
     * Does nothing when both values are non-null and equal. A new ProductVatRateType id is turned
     * into a full rate, so ProductVatRate and VatRateType follow it. Quantity changes are only
     * logged.
     */
    @Override
    public void afterSet(String propertyName, Object oldValue, Object newValue) {

        if (oldValue != null && newValue != null && oldValue.equals(newValue)) return;

        if (propertyName.equals("ProductVatRateType")) {
            Integer vatRateId = DecimalUtils.toInt(newValue);
            setProductVatRateType(vatRateId);
        }

        if (propertyName.equals("Quantity")) {
            BigDecimal oldQty = NumberHelper.toBigDecimal(oldValue);
            BigDecimal newQty = NumberHelper.toBigDecimal(newValue);

            AppLog.logDebug(":" + oldQty + "|" + newQty);
        }
    }


    /**
     * A null definition becomes an empty snapshot, so CnCode is never null after this call.
     */
    private void setCnCode(CnCodeDefinition cnCodeDefinition) {
        CnCode = cnCodeDefinition == null ? new CnCodeDefinitionSnapshot() : cnCodeDefinition.getSnapshot();
    }

    /**
     * A null list, a product with no listed rate ids, or no matching rate among all rates each
     * leave the current rate in place.
     */
    public void setOssVatRate(List<GetProductsVatRatesData> allProductsVatRates) {
        if (allProductsVatRates == null) {
            return;
        }
        List<Integer> productVatRateIds = VatRateLookup.getProductVatRateIds(allProductsVatRates, this.ProductId);
        if (productVatRateIds.size() > 0) {
            VatRate vatRate = VatRateLookup.findRateByIds(VatRateService.getAllRates(false), productVatRateIds);
            if (vatRate != null)
                setVatRate(vatRate);
        }
    }

    public void setProductCurrencyGrossPrice(BigDecimal value) {
        ProductCurrencyGrossPrice = value;
    }

    public void setProductCurrencyNetPrice(BigDecimal value) {
        ProductCurrencyNetPrice = value;
    }

    /**
     * A null rate is ignored, so a failed lookup keeps the previous rate. The id, object and type
     * are always written as a set here.
     */
    public void setVatRate(VatRate vatRate) {
        if (vatRate == null) {
            return;
        }
        this.ProductVatRateType = vatRate.RateId;
        this.ProductVatRate = vatRate;
        this.VatRateType = vatRate.Type;
    }

    /**
     * Null and the {AUTO} marker both become an empty code. Any other value passes through
     * unchanged.
     */
    private String normalizeProductCodeForInvoiceLine(String pkwiuCode) {
        if (pkwiuCode == null) return "";
        if (pkwiuCode.equals("{AUTO}")) pkwiuCode = "";
        return pkwiuCode;
    }

    /**
     * Rounds to at most four decimals, as in changeQuantity. Without a retail license the
     * unrounded value is also stored as ProductCurrentQuantity.
     */
    public void setQuantity(BigDecimal value) {
        int digits = NumberFormatter.countDecimals(value);
        int qtyScale = digits > 4 ? 4 : digits;
        this.Quantity = DecimalMath.roundScale(value, qtyScale);
        if (!hasRetailLicense()) {
            this.ProductCurrentQuantity = value;
        }
    }

    public BigDecimal realDiscount() {
        return Discount == null ? BigDecimal.ZERO : Discount;
    }

    /**
     * Makes the current prices the new base: the before-discount prices take the discounted values
     * in both currencies, and Discount drops to zero.
     */
    private void resetDiscount() {
        ProductCurrencyNetPriceBeforeDiscount = ProductCurrencyNetPrice;
        ProductNetPriceBeforeDiscount = ProductNetPrice;

        ProductCurrencyGrossPriceBeforeDiscount = ProductCurrencyGrossPrice;
        ProductGrossPriceBeforeDiscount = ProductGrossPrice;

        updateDiscountPercent(BigDecimal.ZERO);
    }

    /**
     * A null product is built from the line, and its rate id is chosen from the customer status,
     * the OSS country and whether the line is a product. In OSS mode the rate comes from
     * VatRateService.getProductRate. Otherwise the product's rate is set first and findVatRateId
     * may replace it. A null second lookup keeps the first rate because setVatRate ignores null.
     */
    public void setProductVatRate(Product product, TInvoice invoice) {
        if (product == null) {
            product = createProductFromLine(invoice, invoice.getCurrencyCode());
            product.Rate = VatRateLookup.getDefaultRateIdForCustomer(invoice.CustomerStatus(), invoice.getOssProcedureCountryCode(), ProductType_2 == ProductType.Product);
        }
        if (invoice.isOssProcedureMode()) {
            VatRate vatRateType = VatRateService.getProductRate(invoice, product);
            setVatRate(vatRateType);
        } else {
            Integer rateId = product.Rate;
            VatRate defaultVat = VatRateService.getRateById(rateId);
            setVatRate(defaultVat);
            Integer rateId2 = findVatRateId(rateId, product.isProduct(), product.PayTaxOnAdvance, invoice);
            VatRate vatRate = VatRateService.getRateById(rateId2);
            setVatRate(vatRate);
        }
    }

    /**
     * A line without ProductId keeps its product's rate directly when VatRateService knows that
     * rate. Every other case goes through setProductVatRate.
     */
    public void setProductDefaultVatRate(TInvoice invoice) {
        Product product = invoice.getProduct(ProductId);
        if (product == null) {
            product = this.createProductFromLine(invoice, invoice.getCurrencyCode());
        }
        if (ProductId == null) {
            Integer productVatRate = product.Rate;
            if (VatRateService.hasRate(productVatRate)) {
                VatRate vatRate = VatRateService.getRateById(productVatRate);
                setVatRate(vatRate);
                return;
            }
        }
        setProductVatRate(product, invoice);
    }

    // Picks the rate id for the line from the customer, the document kind and the advance settings
    private Integer findVatRateId(Integer rateId, boolean itemIsProduct, Boolean payTaxOnAdvance, TInvoice invoice) {
        boolean isInternalSale = invoice.getFirstCustomer().isInternal();
        boolean isKindOfReceipt = invoice.isKindOfReceipt();
        boolean documentIsAdvanceInvoice = invoice.getDocumentType() == DocumentsType.AdvanceInvoice;
        VatActiveTaxpayer vatActiveTaxpayer = invoice.getFirstCustomer().VatActiveTaxpayer_2;
        if (!isInternalSale) {
            VatRateService.getRateIdForFlag(itemIsProduct);
        }
        // Receipt-like documents keep the incoming id. The exception is French advance invoices
        // where tax is not paid on the advance, which use the reduced rate.
        if (isKindOfReceipt) {
            if (LocaleChecks.isFrench() && documentIsAdvanceInvoice && !payTaxOnAdvance) {
                rateId = VatRateService.getReducedRateId();
            }
        } else if (!isInternalSale) {
            rateId = VatRateService.getRateIdForFlag(itemIsProduct);
        } else {
            // Internal sale: the reduced rate applies when reverse charge is Yes, the dates fail
            // datesAreOkForSplitPayment and the customer is an active VAT taxpayer. The French
            // advance rule may then apply as well.
            if (ProductReverseCharge == ReverseCharge.Yes && !invoice.datesAreOkForSplitPayment()
                    && vatActiveTaxpayer == VatActiveTaxpayer.Yes) {
                rateId = VatRateService.getReducedRateId();
            }
            if (LocaleChecks.isFrench() && documentIsAdvanceInvoice && !payTaxOnAdvance) {
                rateId = VatRateService.getReducedRateId();
            }
        }
        return rateId;
    }

    /**
     * Set only by pushAdvanceStampItem. When present, recalculateMaxAdvanceValue subtracts its net
     * or gross amount.
     */
    private AdvanceStampItem advanceStampItem;
    /**
     * Excluded from Java serialization, and set only by the full product constructor.
     */
    private transient Date dateForMacro;
}
