/*
 * Builds, for a corrective invoice, a VAT table of the original amounts of lines whose rate was
 * changed. The amounts are negated so that adding this table removes them from their old rate.
 * Lines are grouped under their original rate, and the advance fields are used for advance
 * invoices.
 */
package advance;

import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.math.BigDecimal;

class OriginalVatTableBuilder extends VatTableBuilder<CorrectiveInvoice, CorrectiveInvoiceLine> {

    @Override
    protected BigDecimal getCurrencyGrossAmount(final CorrectiveInvoiceLine lineItem, final DocumentsType documentsType) {
        // For example, an original gross of 100 yields -100 under the old rate, while the
        // corrected table adds the new gross under the new rate.
        return documentsType.isAdvanceInvoice() ? lineItem.CurrencyGrossAdvanceOriginal.negate() : lineItem.CurrencyGrossValueOriginal.negate();
    }

    @Override
    protected BigDecimal getCurrencyNetAmount(final CorrectiveInvoiceLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.CurrencyNetAdvanceOriginal.negate() : lineItem.CurrencyNetValueOriginal.negate();
    }

    // Only lines whose original rate is this rate and was changed are counted
    @Override
    protected boolean skipLine(final CorrectiveInvoice invoice, final CorrectiveInvoiceLine lineItem, final VatRate vatRate) {
        // The original rate must be non-null here, since equals is called on it.
        boolean matchesOrigRate = lineItem.ProductVatRateTypeOriginal.equals(vatRate.RateId);

        Integer currentRate = lineItem.ProductVatRateType;
        // A null current rate counts as unchanged, so that line is skipped.
        boolean changed = currentRate != null && !currentRate.equals(lineItem.ProductVatRateTypeOriginal);

        return !(matchesOrigRate && changed);
    }

    @Override
    protected BigDecimal getGrossAmount(final CorrectiveInvoiceLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.GrossAdvanceOriginal.negate() : lineItem.GrossValueOriginal.negate();
    }

    @Override
    protected BigDecimal getNetAmount(final CorrectiveInvoiceLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.NetAdvanceOriginal.negate() : lineItem.NetValueOriginal.negate();
    }
}
