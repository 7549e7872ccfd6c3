/*
 * Builds a VAT table for a corrective invoice that holds, under each rate, only the lines whose
 * VAT rate was changed to that rate, with the base builder's current amounts.
 */
package advance;

import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine;
import com.talronor.erpxt.base.model.vatrates.VatRate;

public class CorrectedVatTableBuilder extends VatTableBuilder<CorrectiveInvoice, CorrectiveInvoiceLine> {

    // Only lines whose rate was changed to this rate are counted
    @Override
    protected boolean skipLine(final CorrectiveInvoice invoice, final CorrectiveInvoiceLine lineItem, final VatRate vatRate) {
        boolean matchesNewRate = lineItem.ProductVatRateType.equals(vatRate.RateId);

        Integer origRateType = lineItem.ProductVatRateTypeOriginal;
        // A null original rate counts as unchanged, so that line is skipped for every rate.
        boolean changed = origRateType != null && !lineItem.ProductVatRateType.equals(origRateType);

        return !(matchesNewRate && changed);
    }
}
