/*
 * Computes the difference totals of a corrective invoice by merging three VAT tables into one. The
 * first table holds the per-rate change of lines that kept their rate. The second holds the
 * negated original amounts of lines whose rate changed, and the third holds the current amounts of
 * those changed lines. The second and third tables are added into the first rate by rate, keyed by
 * rate name, and each merged line's VAT is recomputed from its summed net or gross. The invoice's
 * difference fields are then filled from the merged table, in the invoice currency and converted
 * to the default currency.
 */
package advance;

import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.VatTable;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine;
import com.talronor.erpxt.base.model.talmeren.VatLine;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.binding.CurrencyConverter;
import app.binding.VatRateLookup;
import app.binding.VatRateService;

public class CorrectiveVatCalculator {

    /**
     * Adds each line of fromLines into the toLines line with the same key, creating that line if
     * absent. In net mode the currency net is summed and the default net gets the converted
     * addition. In gross mode the gross is summed instead. The other two currency amounts are then
     * rederived from the running total, and their default-currency values are converted from them.
     */
    private void accumulateLines(final LinkedHashMap<String, VatLine> fromLines, final LinkedHashMap<String, VatLine> toLines, final boolean isNetto, final CurrencyInfo currency) {
        for (Iterator<Map.Entry<String, VatLine>> iterator = fromLines.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, VatLine> entry = iterator.next();
            String key = entry.getKey();
            VatLine fromLine = entry.getValue();
            VatLine toLine = findOrCreateLine(toLines, key);

            if (isNetto) {
                toLine.CurrencyNetValue = toLine.CurrencyNetValue.add(fromLine.CurrencyNetValue);
                toLine.NetValue = toLine.NetValue.add(CurrencyConverter.toDefaultCurrency(currency, fromLine.CurrencyNetValue));

                // VAT is recomputed on the summed net rather than added, at fromLine's rate. For
                // example, net 100 already present and -40 merged in gives the VAT of 60, rounded
                // once for the rate.
                toLine.CurrencyVatValue = VatRateLookup.calculateVatAmount(toLine.CurrencyNetValue, fromLine.Rate);
                toLine.VatValue = CurrencyConverter.toDefaultCurrency(currency, toLine.CurrencyVatValue);

                toLine.CurrencyGrossValue = toLine.CurrencyNetValue.add(toLine.CurrencyVatValue);
                toLine.GrossValue = CurrencyConverter.toDefaultCurrency(currency, toLine.CurrencyGrossValue);
            } else {
                toLine.CurrencyGrossValue = toLine.CurrencyGrossValue.add(fromLine.CurrencyGrossValue);
                toLine.GrossValue = CurrencyConverter.toDefaultCurrency(currency, toLine.CurrencyGrossValue);

                // Gross mode mirrors the net branch: VAT is extracted from the summed gross, and
                // net is gross minus that VAT.
                toLine.CurrencyVatValue = VatRateLookup.extractVatFromGross(toLine.CurrencyGrossValue, fromLine.Rate);
                toLine.VatValue = CurrencyConverter.toDefaultCurrency(currency, toLine.CurrencyVatValue);

                toLine.CurrencyNetValue = toLine.CurrencyGrossValue.subtract(toLine.CurrencyVatValue);
                toLine.NetValue = CurrencyConverter.toDefaultCurrency(currency, toLine.CurrencyNetValue);
            }
        }
    }

    /**
     * Rebuilds the totals with makeTotals only after every line of fromTable has been merged, so
     * the last merge leaves the table's totals matching its lines.
     */
    private void accumulateTable(final VatTable fromTable, final VatTable toTable, final boolean isNetto, final CurrencyInfo currency) {
        accumulateLines(fromTable.VatLines, toTable.VatLines, isNetto, currency);
        toTable.makeTotals();
    }

    /**
     * Scans the keys with equals and returns the matching line. If no key matches, it creates a
     * line whose Rate is looked up by rateName, stores it under that name and returns it. The
     * caller therefore always gets a line that is in the map.
     */
    private static VatLine findOrCreateLine(final LinkedHashMap<String, VatLine> lines, final String rateName) {
        for (Iterator<Map.Entry<String, VatLine>> iterator = lines.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<String, VatLine> entry = iterator.next();
            if (entry.getKey().equals(rateName)) {
                return entry.getValue();
            }
        }

        VatLine line = new VatLine();
        line.Rate = VatRateService.getRateByName(rateName);
        lines.put(rateName, line);
        return line;
    }

    /**
     * Each builder makes its own full pass over the invoice lines. The original and corrected
     * tables are then merged into the difference table, in that order.
     */
    public void calculateDifferences(final CorrectiveInvoice correctiveInvoice) {
        VatTableBuilder<CorrectiveInvoice, CorrectiveInvoiceLine> diffVatTableBuilder = new DifferenceVatTableBuilder<>();
        VatTable diffVatTable = diffVatTableBuilder.buildVatTable(correctiveInvoice);

        VatTableBuilder<CorrectiveInvoice, CorrectiveInvoiceLine> originalVatTableBuilder = new OriginalVatTableBuilder();
        VatTable originalVatTable = originalVatTableBuilder.buildVatTable(correctiveInvoice);

        VatTableBuilder<CorrectiveInvoice, CorrectiveInvoiceLine> correctedVatTableBuilder = new CorrectedVatTableBuilder();
        VatTable correctedVatTable = correctedVatTableBuilder.buildVatTable(correctiveInvoice);

        // The original table is already negated by its builder, so this merge takes the old rate's
        // share out. The next merge adds the new rate's share.
        accumulateTable(originalVatTable, diffVatTable, correctiveInvoice.isNetto(), correctiveInvoice.Currency);
        accumulateTable(correctedVatTable, diffVatTable, correctiveInvoice.isNetto(), correctiveInvoice.Currency);
        // In net mode, net and VAT come from the table and gross is their sum. In gross mode,
        // gross and VAT come from the table and net is gross minus VAT. Either way, net plus VAT
        // equals gross in the invoice currency.
        if (correctiveInvoice.isNetto()) {
            correctiveInvoice.CurrencyDifferenceVatTotal = diffVatTable.CurrencyVatTotal;
            correctiveInvoice.DifferenceVatTotal = diffVatTable.VatTotal;

            correctiveInvoice.setCurrencyDiffrenceNetTotal(diffVatTable.CurrencyNetTotal);
            // The default-currency net is converted from the currency net just set, not read from
            // the table's NetTotal.
            correctiveInvoice.DiffrenceNetTotal = CurrencyConverter.toDefaultCurrency(correctiveInvoice.Currency, correctiveInvoice.CurrencyDiffrenceNetTotal);

            correctiveInvoice.setCurrencyDifferenceGrossTotal(correctiveInvoice.CurrencyDiffrenceNetTotal.add(correctiveInvoice.CurrencyDifferenceVatTotal));
            correctiveInvoice.DifferenceGrossTotal = CurrencyConverter.toDefaultCurrency(correctiveInvoice.Currency, correctiveInvoice.getCurrencyDifferenceGrossTotal());
        } else {
            correctiveInvoice.CurrencyDifferenceVatTotal = diffVatTable.CurrencyVatTotal;
            // The default-currency VAT is read from the table rather than converted, unlike the
            // gross and net below.
            correctiveInvoice.DifferenceVatTotal = diffVatTable.VatTotal;

            correctiveInvoice.setCurrencyDifferenceGrossTotal(diffVatTable.CurrencyGrossTotal);
            correctiveInvoice.DifferenceGrossTotal = CurrencyConverter.toDefaultCurrency(correctiveInvoice.Currency, correctiveInvoice.getCurrencyDifferenceGrossTotal());

            correctiveInvoice.setCurrencyDiffrenceNetTotal(correctiveInvoice.getCurrencyDifferenceGrossTotal().subtract(correctiveInvoice.CurrencyDifferenceVatTotal));
            correctiveInvoice.DiffrenceNetTotal = CurrencyConverter.toDefaultCurrency(correctiveInvoice.Currency, correctiveInvoice.getCurrencyDiffrenceNetTotal());
        }
    }
}
