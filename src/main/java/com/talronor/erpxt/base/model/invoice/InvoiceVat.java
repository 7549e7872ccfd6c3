/*
 * Implements a VAT invoice over InvoiceLine items. Its totals come from a VAT table built from the
 * lines, and payments and optional split payment are derived from that table. It tracks stock for
 * lines flagged MagazineState: ShelvedItems records per-product quantities taken from the
 * document's lines, and each line's missing quantity adds them back to current stock. It derives
 * an average discount from line prices before and after discount. Customer-data rules and advance
 * totals depend on locale checks. The constructor calls the overridable initialize before setting
 * up the numerator.
 */
package com.talronor.erpxt.base.model.invoice;

import app.activity.AppLog;
import app.binding.LocaleChecks;
import app.binding.MppConfig;
import app.binding.PriceCalculator;
import app.support.DecimalUtils;
import dates.DateFormatter;
import app.util.math.DecimalMath;
import app.util.math.NumberFormatter;

import com.talronor.erpxt.base.model.ApprovedType;
import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.ShelvedItem;
import com.talronor.erpxt.base.model.VatTable;
import com.talronor.erpxt.base.model.customer.Customer;
import com.talronor.erpxt.base.model.customer.CustomerSnapshot;
import com.talronor.erpxt.base.model.enums.DocumentTransformationState;
import com.talronor.erpxt.base.model.numerator.Numerators;

import advance.VatTableBuilder;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class InvoiceVat extends InvoiceBase<InvoiceLine> implements Serializable
{
    public CfcStatus CfcStatus;
    public BigDecimal CorrectiveNetTotal;
    public BigDecimal CorrectiveProfitMarginTotal;
    public Boolean IncludeCorrectiveProfitMargin;

    public BigDecimal LinesNetPurchaseTotal;
    public BigDecimal NetPurchaseTotal;
    public InvoiceDocumentType ParentDocumentType;
    public BigDecimal ProfitMarginTotal;
    /**
     * Per-product sums of stock-tracked line quantities, with one entry per product id, captured
     * by initShelvedItemsForDocument.
     */
    public ArrayList<ShelvedItem> ShelvedItems;
    public Integer TemplateId;
    /**
     * Advance totals are read from this table only under the French locale.
     */
    public VatTable VatTableForAdvances;
    public VatTable VatTableForFinal;
    public VatTable VatTableFromAdvance;


    /**
     * initialize is overridable, so a subclass override runs here, before the subclass's own
     * constructor body.
     */
    public InvoiceVat()
    {
        super();
        initialize();
        initNumerator(getNumeratorType());
    }


    /**
     * Only lines with a positive product id and MagazineState get a new missing quantity; other
     * lines keep theirs.
     */
    private void recalculateMagazineStates()
    {
        for (int i = 0; i < Items.size(); ++i)
        {
            InvoiceLine currentLine = Items.get(i);
            if (currentLine.ProductId != null && (currentLine.ProductId > 0))
            {
                if (currentLine.MagazineState)
                {
                    currentLine.MissingQuantity = recalculateMissingQuantity(currentLine);
                }
            }
        }
    }

    /**
     * Available stock is the current quantity plus this product's ShelvedItems quantities, minus
     * what all its MagazineState lines now ask for; only a shortfall is returned. For example,
     * current 5, shelved 3 and lines of 4 and 6 give 8 - 10 = -2, so the result is 2. Without
     * MagazineVersion or a current quantity the result is 0.
     */
    private BigDecimal recalculateMissingQuantity(InvoiceLine currentLine)
    {
        BigDecimal resultMissingQuantity = BigDecimal.ZERO;
        if (currentLine.ProductId != null && currentLine.MagazineState && MagazineVersion && currentLine.ProductCurrentQuantity != null)
        {
            BigDecimal cumulative = currentLine.ProductCurrentQuantity;

            for (ShelvedItem item : ShelvedItems)
            {
                if (item.ProductId.equals(currentLine.ProductId))
                {
                    cumulative = cumulative.add(item.Quantity);
                }
            }

            BigDecimal currentQuantityInvoice = BigDecimal.ZERO;
            for (InvoiceLine aLine : Items)
            {
                if (aLine.ProductId != null && aLine.ProductId.equals(currentLine.ProductId))
                {
                    if (aLine.MagazineState)
                    {
                        currentQuantityInvoice = currentQuantityInvoice.add(aLine.Quantity);
                    }
                }
            }
            BigDecimal remaining = cumulative.subtract(currentQuantityInvoice);
            AppLog.logDebug("=========== ustalono missingQuantity: " + remaining);
            BigDecimal zero = BigDecimal.ZERO;
            // a negative remainder is the quantity missing in stock
            resultMissingQuantity = DecimalMath.isGreater(zero, remaining) ? remaining.abs() : zero;
        }
        return resultMissingQuantity;
    }

    /**
     * Weights prices by quantity: the before-discount and discounted sums, net or gross by invoice
     * type, go to PriceCalculator.discountFromPrice, and lines without a price count as zero. For
     * other invoice types both sums stay zero.
     */
    @Override
    public void calculateAverageDiscount()
    {
        // Empty invoices keep their current DiscountTotal.
        if (Items.isEmpty()) return;

        BigDecimal averageDiscount;
        BigDecimal sumProductPrice = BigDecimal.ZERO;
        BigDecimal sumProductDiscountPrice = BigDecimal.ZERO;

        if (InvoiceType == InvoiceDocumentType.Netto)
        {
            for (InvoiceLine line : Items)
            {

                sumProductDiscountPrice = sumProductDiscountPrice.add(line.ProductCurrencyNetPriceBeforeDiscount == null ? BigDecimal.ZERO : line.ProductCurrencyNetPriceBeforeDiscount.multiply(line.Quantity));
                sumProductPrice = sumProductPrice.add(line.ProductCurrencyNetPrice == null ? BigDecimal.ZERO : line.ProductCurrencyNetPrice.multiply(line.Quantity));
            }
        }
        else if (InvoiceType == InvoiceDocumentType.Brutto)
        {
            for (InvoiceLine line : Items)
            {
                sumProductDiscountPrice = sumProductDiscountPrice.add(line.ProductCurrencyGrossPriceBeforeDiscount == null ? BigDecimal.ZERO : line.ProductCurrencyGrossPriceBeforeDiscount.multiply(line.Quantity));
                sumProductPrice = sumProductPrice.add(line.ProductCurrencyGrossPrice == null ? BigDecimal.ZERO : line.ProductCurrencyGrossPrice.multiply(line.Quantity));

            }
        }

        if (!DecimalUtils.isZero(sumProductPrice))
        {
            averageDiscount = PriceCalculator.discountFromPrice(sumProductDiscountPrice, sumProductPrice);
        }
        else
        {
            // With a zero discounted sum, purchase documents fall back to proposedDiscount and
            // other documents to the purchasing party's discount, or zero without a party.
            if (isPurchaseDocument())
            {
                averageDiscount = proposedDiscount;
            }
            else
            {
                averageDiscount = PurchasingParty == null ? BigDecimal.ZERO : PurchasingParty.Discount;
            }
        }

        DiscountTotal = averageDiscount;
    }

    @Override
    public void changeDiscount(BigDecimal newDiscount)
    {
        // Fiscal receipt conversions keep their discount; otherwise the dirty flag records whether
        // the value actually changed.
        if (!isConvertedFromFiscalReceipt())
        {
            setIsDiscountDirty(!DecimalUtils.isEqual(DiscountTotal, newDiscount));
            DiscountTotal = newDiscount;
        }
        AppLog.logDebug("changeDiscount isDiscountDirty: " + getIsDiscountDirty() + "  " + NumberFormatter.format(DiscountTotal));
    }

    /**
     * The VAT table is rebuilt from the lines on each call; payments are reset in the document
     * currency only when getTotalizersFromVatTable holds, and split payment is computed last.
     */
    @Override
    public void computeTotals(final boolean splitPayment)
    {
        VatTable.clear();

        VatTable = (new VatTableBuilder<>()).buildVatTable(this);

        if (getTotalizersFromVatTable())
            Payment.resetPayments(Currency);

        setPaymentValues();

        if (splitPayment) computeSplitPayment();
    }

    protected VatTable createVatTable()
    {
        return (new VatTableBuilder<>()).buildVatTable(this);
    }

    /**
     * Non-zero only under the French locale with an advance VAT table present; a missing total
     * counts as zero.
     */
    @Override
    public BigDecimal currencyAdvanceGrossTotal()

    {
        BigDecimal gross = BigDecimal.ZERO;
        if (!LocaleChecks.isFrench()) return gross;
        if (VatTableForAdvances == null) return gross;

        return (VatTableForAdvances.CurrencyGrossTotal == null) ? BigDecimal.ZERO : VatTableForAdvances.CurrencyGrossTotal;
    }

    @Override
    protected BigDecimal currencyAdvanceNetTotal()
    {
        BigDecimal net = BigDecimal.ZERO;
        if (!LocaleChecks.isFrench()) return net;
        if (VatTableForAdvances == null) return net;

        return (VatTableForAdvances.CurrencyNetTotal == null) ? BigDecimal.ZERO : VatTableForAdvances.CurrencyNetTotal;
    }

    /**
     * The checks run in order: French or German locale, a purchase document, a gross total up to
     * 450, or a new document without a customer mean no data is needed. Otherwise a missing party,
     * name, NIP for a legal person, city or postal code makes data required; for example gross 451
     * with an empty city returns true.
     */
    @Override
    public boolean customerDataRequired()
    {
        if (LocaleChecks.isFrench() || LocaleChecks.isGerman()) return false;
        if (isPurchaseDocument()) return false;
        if (DecimalUtils.isLessOrEqual(GrossTotal, new BigDecimal(450))) return false;
        if ((isNewItem()) && !isCustomerSet()) return false;
        if (PurchasingParty == null) return true;
        if (PurchasingParty.Name == null || PurchasingParty.Name.isEmpty()) return true;
        if (PurchasingParty.isLegalPerson())
        {
            if (PurchasingParty.Nip == null || PurchasingParty.Nip.isEmpty()) return true;
        }
        if (PurchasingParty.City == null || PurchasingParty.City.isEmpty()) return true;
        if (PurchasingParty.PostalCode == null || PurchasingParty.PostalCode.isEmpty()) return true;

        return false;
    }

    /**
     * Covers the opposite range to customerDataRequired: only gross totals up to 450 are checked,
     * OSS documents are skipped instead of purchase documents, and then the same party fields are
     * tested.
     */
    @Override
    public boolean customerDataRequiredForJPK()
    {
        if (LocaleChecks.isFrench() || LocaleChecks.isGerman()) return false;

        if (DecimalUtils.isGreater(GrossTotal, new BigDecimal(450))) return false;
        if ((isNewItem()) && !isCustomerSet()) return false;

        if (isOssProcedureMode()) return false;
        if (PurchasingParty == null) return true;
        if (PurchasingParty.Name == null || PurchasingParty.Name.isEmpty()) return true;
        if (PurchasingParty.isLegalPerson())
        {
            if (PurchasingParty.Nip == null || PurchasingParty.Nip.isEmpty()) return true;
        }
        if (PurchasingParty.City == null || PurchasingParty.City.isEmpty()) return true;
        if (PurchasingParty.PostalCode == null || PurchasingParty.PostalCode.isEmpty()) return true;

        return false;
    }

    /**
     * Sales documents whose truncated sales date is before the MppConfig start date are never
     * eligible; purchase documents skip this date check.
     */
    @Override
    public boolean datesAreOkForSplitPayment()
    {
        if (!isPurchaseDocument())
        {
            final DateFormatter formatter = new DateFormatter();
            if (!formatter.isOnOrAfter(getTruncatedSalesDate(), MppConfig.getMppStartDate())) return false;
        }
        return super.datesAreOkForSplitPayment();
    }

    /**
     * Sums line values for one VAT rate key, or for all lines when the key is empty; a set
     * MaxAdvance replaces the line's net or gross value. For example, lines of 100 and 50, with
     * MaxAdvance 30 on the second, give 130.
     */
    public BigDecimal documentAmountValue(String requiredVatRateKey)
    {
        BigDecimal result = BigDecimal.ZERO;
        InvoiceLine line;
        String vatRateKey;
        for (int i = 0; i < Items.size(); ++i)
        {
            line = Items.get(i);
            vatRateKey = line.VatRateKey();
            if (!requiredVatRateKey.isEmpty()) if (!vatRateKey.equals(requiredVatRateKey)) continue;
            if (line.MaxAdvance == null)
            {
                result = result.add(isNetto() ? line.CurrencyNetValue : line.CurrencyGrossValue);
            }
            else result = result.add(line.MaxAdvance);

        }

        return result;
    }

    @Override
    public CfcStatus getCfcStatus()
    {
        return CfcStatus;
    }

    /**
     * A positive AdvanceDocIdNum marks a final invoice; without one, the transformation state
     * decides whether the document came from one or more advances.
     */
    @Override
    public CustomPrintType getCustomPrintType()
    {

        if (AdvanceDocIdNum == null)
        {
            if ((DocumentTransformationState_2 == DocumentTransformationState.ConvertedFromAdvance.getIntValue()) || (DocumentTransformationState_2 == DocumentTransformationState.ConvertedFromAdvances.getIntValue()))
            {
                return (CustomPrintType.FinalInvoice);
            }
            else
            {
                return CustomPrintType.Invoice;
            }
        }
        else
        {
            if (AdvanceDocIdNum > 0)
            {
                return CustomPrintType.FinalInvoice;
            }
            else
            {
                return CustomPrintType.Invoice;
            }
        }
    }

    @Override
    public BigDecimal getDiscountTotal()
    {
        return DiscountTotal;
    }

    @Override
    public DocumentsType getDocumentType()
    {
        return DocumentsType.Invoice;
    }

    @Override
    public Numerators getNumeratorType()
    {
        return Numerators.FS;
    }

    /**
     * Any approval state other than False counts as having a correction.
     */
    @Override
    public boolean hasCorrection()
    {
        return (this.Approved != ApprovedType.False);
    }

    /**
     * Sums, per product, the quantities of lines with a positive product id, MagazineState and a
     * positive quantity; for example, two lines of product 9 with 2 and 3 give one entry of 5. In
     * clone mode, and for documents that are not invoices or receipts, the previous list is kept.
     */
    @Override
    public void initShelvedItemsForDocument()
    {
        if (!isInvoiceOrReceipt()) return;
        if (isInCloneMode()) return;

        InvoiceLine line;
        ShelvedItems = new ArrayList<>();
        for (int i = 0; i < Items.size(); ++i)
        {
            line = Items.get(i);
            if (line.ProductId == null) continue;
            if (line.ProductId <= 0) continue;
            if (!line.MagazineState) continue;
            if (!DecimalMath.isGreater(line.Quantity, BigDecimal.ZERO)) continue;

            boolean applied = false;
            for (ShelvedItem item : ShelvedItems)
            {
                if (item.ProductId.equals(line.ProductId))
                {
                    applied = true;
                    item.Quantity = item.Quantity.add(line.Quantity);
                    break;
                }
            }
            if (!applied)
            {
                ShelvedItem item = new ShelvedItem();
                item.ProductId = line.ProductId;
                item.Quantity = line.Quantity;
                ShelvedItems.add(item);
            }

        }
        // Missing quantities are recomputed against the new snapshot.
        recalculateMagazineStates();
    }

    /**
     * Also runs from the constructor: it zeroes the totals, drops the advance tables and starts an
     * empty shelved list.
     */
    protected void initialize()
    {
        CorrectiveNetTotal = BigDecimal.ZERO;
        CorrectiveProfitMarginTotal = BigDecimal.ZERO;
        LinesNetPurchaseTotal = BigDecimal.ZERO;
        NetPurchaseTotal = BigDecimal.ZERO;
        ProfitMarginTotal = BigDecimal.ZERO;
        DiscountTotal = BigDecimal.ZERO;
        VatTableForAdvances = null;
        VatTableForFinal = null;
        VatTableFromAdvance = null;
        ParentDocumentType = InvoiceDocumentType.Netto;
        ShelvedItems = new ArrayList<>();

        IncludeCorrectiveProfitMargin = false;
        LinesNetPurchaseTotal = BigDecimal.ZERO;
    }

    @Override
    public boolean invoiceValuesAreLocked()
    {
        return (isConvertedFromFiscalReceipt() || isConfirmed() || isCancelled());
    }

    @Override
    public boolean isSplitPaymentApplicableDocument()
    {
        return true;
    }

    @Override
    public void onSave()
    {
        super.onSave();
    }

    /**
     * For sales documents other than advances, the dirty flag is cleared first, and a positive
     * customer discount replaces the document discount before the customer is stored.
     */
    @Override
    public void putFirstCustomer(final Customer customer)
    {

        if (!isPurchaseDocument() && !isAdvanceDocument())
        {
            setIsDiscountDirty(false);
            if (customer.Discount != null)
            {
                if (customer.Discount.doubleValue() > 0)
                {
                    changeDiscount(customer.Discount);
                }
            }
        }

        super.putFirstCustomer(customer);
    }

    @Override
    public void reassignDiscount()
    {

        // Each line takes proposedDiscount through setDiscountForItemLine, and the totals are
        // recomputed once after the loop.
        setIsDiscountDirty(false);
        Iterator<InvoiceLine> i = Items.iterator();
        while (i.hasNext())
        {
            setDiscountForItemLine(i.next());
        }
        updateInvoiceValues();

    }

    @Override
    public void recalculateInvoiceItems()
    {
        for (int i = 0; i < Items.size(); ++i)
        {
            Items.get(i).invokeRules(this);
        }
    }

    @Override
    public void removeItem(final int  rowIndex)
    {

        // Rows are renumbered after the removal, then totals are recomputed without split payment
        // arguments.
        Items.remove(rowIndex);
        reindex();
        computeTotals();
    }

    @Override
    public void setDiscountForItemLine(final InvoiceLine line)
    {
        line.setDiscountForItemLine(this, proposedDiscount);
    }

}
