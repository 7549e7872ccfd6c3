/*
 * Builds an invoice's VAT table. For each of the invoice's rates, the lines at that rate are
 * summed into a VatLine; active lines are kept and totalled. Subclasses change which lines count
 * and which amounts are read through the protected hooks. By default the hooks read current
 * values, or the advance fields for advance invoices. Outside the French locale, an invoice
 * converted from advances that carries an advances table has its advances settled and then
 * subtracted rate by rate. Amounts are derived from net for net invoices and from gross otherwise.
 */
package advance;

import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.VatTable;
import com.talronor.erpxt.base.model.invoice.InvoiceBase;
import com.talronor.erpxt.base.model.invoice.InvoiceLine;
import com.talronor.erpxt.base.model.invoice.InvoiceVat;
import com.talronor.erpxt.base.model.talmeren.VatLine;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import app.activity.AppLog;
import app.binding.CurrencyConverter;
import app.binding.LocaleChecks;
import app.binding.VatRateLookup;
import app.util.math.DecimalMath;
import app.util.math.NumberFormatter;

public class VatTableBuilder<TInvoice extends InvoiceBase, TLine extends InvoiceLine> {

    /**
     * Settles advances only for a final, editable invoice and does nothing otherwise. It runs
     * before buildVatTable reads VatTableForAdvances.
     */
    private void finalizeAdvanceVat(final InvoiceVat invoiceVat) {
        if (!invoiceVat.isFinalInvoice()) {
            return;
        }

        if (!invoiceVat.isEditable()) {
            return;
        }

        InvoiceAdvanceSettler advanceSettler = new InvoiceAdvanceSettler(invoiceVat);
        advanceSettler.settleVatAdvances();
    }

    /**
     * Sums every item that skipLine does not reject for vatRate into a fresh VatLine, then
     * recalculates the line with the invoice's net flag. The items must be of the line type the
     * subclass's hooks take, or the cast fails when a hook is called.
     */
    private VatLine createRateLine(final TInvoice invoice, final VatRate vatRate) {
        VatLine vatLine = new VatLine();
        vatLine.Rate = vatRate;

        for (int i = 0; i < invoice.Items.size(); i++) {
            InvoiceLine item = (InvoiceLine) invoice.Items.get(i);

            if (skipLine(invoice, (TLine) item, vatRate)){
                continue;
            }

            addLineAmounts(invoice, (TLine) item, vatRate, vatLine);
        }

        vatLine.recalculate(invoice.isNetto());
        return vatLine;
    }

    /**
     * Returns a new table with one line for each line of the invoice table. Each amount is reduced
     * by the advances table's amount at the same rate, or by zero if that rate has no advance
     * line. Rates found only in the advances table are not carried over. For example, 1000 net
     * invoiced and 300 net advanced at one rate gives a final net of 700.
     */
    private VatTable createFinalVatTable(final VatTable invoiceVatTable, final VatTable fvVatTable) {
        VatTable finalVatTable = new VatTable();
        finalVatTable.clear();

        // subtract advances from actual invoice
        for (Map.Entry<String, VatLine> vatLineEntry : invoiceVatTable.VatLines.entrySet()) {
            VatLine vatLine = vatLineEntry.getValue();

            // The clone is not filtered by isActive or recalculated; its amounts are the plain
            // differences.
            VatLine vatLineClone = new VatLine();
            vatLineClone.Rate = vatLine.Rate;

            vatLineClone.NetValue = vatLine.NetValue.subtract(findRateAmount(fvVatTable, vatLine.Rate, VatAmountType.NetValue));
            vatLineClone.CurrencyNetValue = vatLine.CurrencyNetValue.subtract(findRateAmount(fvVatTable, vatLine.Rate, VatAmountType.CurrencyNetValue));

            vatLineClone.GrossValue = vatLine.GrossValue.subtract(findRateAmount(fvVatTable, vatLine.Rate, VatAmountType.GrossValue));
            vatLineClone.CurrencyGrossValue = vatLine.CurrencyGrossValue.subtract(findRateAmount(fvVatTable, vatLine.Rate, VatAmountType.CurrencyGrossValue));

            vatLineClone.VatValue = vatLine.VatValue.subtract(findRateAmount(fvVatTable, vatLine.Rate, VatAmountType.VatValue));
            vatLineClone.CurrencyVatValue = vatLine.CurrencyVatValue.subtract(findRateAmount(fvVatTable, vatLine.Rate, VatAmountType.CurrencyVatValue));

            finalVatTable.VatLines.put(vatLine.Rate.Name, vatLineClone);
            finalVatTable.NetTotal = finalVatTable.NetTotal.add(vatLineClone.NetValue);

            AppLog.logDebug("2 createvatTableForFinal: NetTotal: " + NumberFormatter.format(finalVatTable.NetTotal));

            finalVatTable.CurrencyNetTotal = finalVatTable.CurrencyNetTotal.add(vatLineClone.CurrencyNetValue);
            finalVatTable.VatTotal = finalVatTable.VatTotal.add(vatLineClone.VatValue);
            finalVatTable.CurrencyVatTotal = finalVatTable.CurrencyVatTotal.add(vatLineClone.CurrencyVatValue);
            finalVatTable.GrossTotal = finalVatTable.GrossTotal.add(vatLineClone.GrossValue);
            finalVatTable.CurrencyGrossTotal = finalVatTable.CurrencyGrossTotal.add(vatLineClone.CurrencyGrossValue);
        }

        return finalVatTable;
    }

    /**
     * Makes one VatLine per rate from getVatRates, unless skipRate rejects the rate or the
     * resulting line is inactive. The totals are summed from the kept lines only.
     */
    private VatTable createVatTable(final TInvoice invoice) {
        ArrayList vatRates = invoice.getVatRates();
        VatTable vatTable = new VatTable();
        vatTable.clear();

        for (int i = 0; i < vatRates.size(); i++) {
            VatRate vatRate = (VatRate) vatRates.get(i);

            if (skipRate(vatRate)) {
                continue;
            }

            VatLine vatLine = createRateLine(invoice, vatRate);

            // An inactive line is left out of both the map and the totals.
            if (!vatLine.isActive()) {
                continue;
            }

            vatTable.VatLines.put(vatRate.Name, vatLine);

            vatTable.NetTotal = vatTable.NetTotal.add(vatLine.NetValue);
            vatTable.CurrencyNetTotal = vatTable.CurrencyNetTotal.add(vatLine.CurrencyNetValue);

            vatTable.VatTotal = vatTable.VatTotal.add(vatLine.VatValue);
            vatTable.CurrencyVatTotal = vatTable.CurrencyVatTotal.add(vatLine.CurrencyVatValue);

            vatTable.GrossTotal = vatTable.GrossTotal.add(vatLine.GrossValue);
            vatTable.CurrencyGrossTotal = vatTable.CurrencyGrossTotal.add(vatLine.CurrencyGrossValue);
        }

        AppLog.logDebug("createVatTable: NetTotal: " + NumberFormatter.format(vatTable.NetTotal) + " | items: " + vatTable.VatLines.size());
        return vatTable;
    }

    /**
     * Adds one line's amounts to vatLine. The base amount, net or gross, is read through the hooks
     * in both currencies. VAT is computed from the currency amount. The currency VAT is rounded,
     * and the default VAT is converted from the unrounded figure.
     */
    private void addLineAmounts(final TInvoice invoice, final TLine lineItem, final VatRate vatRate, final VatLine vatLine) {
        DocumentsType documentsType = invoice.getDocumentType();

        BigDecimal gross;
        BigDecimal grossCurrency;
        BigDecimal vatValue;
        BigDecimal vatValueCurrency;
        BigDecimal net;
        BigDecimal netCurrency;

        if (invoice.isNetto()) {
            net = getNetAmount(lineItem, documentsType);
            netCurrency = getCurrencyNetAmount(lineItem, documentsType);

            // The default-currency VAT follows the converted currency VAT, not the line's default
            // net, so it tracks the invoice's exchange rate.
            vatValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, VatRateLookup.calculateVatAmount(netCurrency, vatRate));
            vatValueCurrency = DecimalMath.round(VatRateLookup.calculateVatAmount(netCurrency, vatRate));

            gross = net.add(vatValue);
            grossCurrency = netCurrency.add(vatValueCurrency);
        } else {
            gross = getGrossAmount(lineItem, documentsType);
            grossCurrency = getCurrencyGrossAmount(lineItem, documentsType);

            vatValue = CurrencyConverter.toDefaultCurrency(invoice.Currency, VatRateLookup.extractVatFromGross(grossCurrency, vatRate));
            vatValueCurrency = DecimalMath.round(VatRateLookup.extractVatFromGross(grossCurrency, vatRate));

            // The default net is the line's default gross minus the converted VAT, so net plus VAT
            // equals gross for each line in both currencies.
            net = gross.subtract(vatValue);
            netCurrency = grossCurrency.subtract(vatValueCurrency);
        }

        vatLine.NetValue = vatLine.NetValue.add(net);
        vatLine.CurrencyNetValue = vatLine.CurrencyNetValue.add(netCurrency);

        vatLine.GrossValue = vatLine.GrossValue.add(gross);
        vatLine.CurrencyGrossValue = vatLine.CurrencyGrossValue.add(grossCurrency);

        vatLine.VatValue = vatLine.VatValue.add(vatValue);
        vatLine.CurrencyVatValue = vatLine.CurrencyVatValue.add(vatValueCurrency);
    }

    /**
     * Returns the selected amount of the line whose Rate equals vatRate, or zero when no line
     * matches. The scan does not stop at a match, so if several lines match, the last one in
     * iteration order wins.
     */
    private BigDecimal findRateAmount(final VatTable vatTable, final VatRate vatRate, final VatAmountType vatAmountType) {
        BigDecimal result = BigDecimal.ZERO;

        for (Iterator<Map.Entry<String, VatLine>> iterator = vatTable.VatLines.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, VatLine> entry = iterator.next();
            VatLine vatLine = entry.getValue();

            if (vatLine.Rate.equals(vatRate)) {
                switch (vatAmountType) {
                    case NetValue:
                        result = vatLine.NetValue;
                        break;
                    case GrossValue:
                        result = vatLine.GrossValue;
                        break;
                    case VatValue:
                        result = vatLine.VatValue;
                        break;
                    case CurrencyNetValue:
                        result = vatLine.CurrencyNetValue;
                        break;
                    case CurrencyGrossValue:
                        result = vatLine.CurrencyGrossValue;
                        break;
                    case CurrencyVatValue:
                        result = vatLine.CurrencyVatValue;
                        break;
                }
            }
        }
        return result;
    }

    /**
     * Under the French locale the plain table is returned with no advance handling. Otherwise,
     * only an invoice converted from an advance that has VatTableForAdvances set is settled and
     * has its advances subtracted. Every other invoice gets the plain table.
     */
    public VatTable buildVatTable(final TInvoice invoice) {
        VatTable vatTable = createVatTable(invoice);
        if (LocaleChecks.isFrench()) {
            return vatTable;
        }

        boolean isAdvanceFinalDocument = false;

        if (invoice.isConvertedFromAdvance()) {
            // The cast requires any invoice converted from an advance to be an InvoiceVat.
            InvoiceVat fvVat = (InvoiceVat) invoice;
            if (fvVat.VatTableForAdvances != null) {
                isAdvanceFinalDocument = true;
            }


            if (isAdvanceFinalDocument) {
                finalizeAdvanceVat(fvVat);
                VatTable vatTableForAdvances = fvVat.VatTableForAdvances;
                return createFinalVatTable(vatTable, vatTableForAdvances);
            }
        }

        return vatTable;
    }


    /**
     * This hook and the three like it below choose the amount read from a line: the advance field
     * for advance invoices, otherwise the current value.
     */
    protected BigDecimal getCurrencyGrossAmount(final TLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.CurrencyGrossAdvance : lineItem.CurrencyGrossValue;
    }

    protected BigDecimal getCurrencyNetAmount(final TLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.CurrencyNetAdvance : lineItem.CurrencyNetValue;
    }

    /**
     * By default a line counts only under the rate whose RateId equals its ProductVatRateType.
     */
    protected boolean skipLine(final TInvoice invoice, final TLine lineItem, final VatRate vatRate) {
        return !lineItem.ProductVatRateType.equals(vatRate.RateId);
    }

    /**
     * No rate is skipped by default, and none of the builders shown overrides this.
     */
    protected boolean skipRate(final VatRate vatRate) {
        return false;
    }

    protected BigDecimal getGrossAmount(final TLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.GrossAdvance : lineItem.GrossValue;
    }

    protected BigDecimal getNetAmount(final TLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.NetAdvance : lineItem.NetValue;
    }
}
