/*
 * Builds, for a corrective invoice, a VAT table of how much each line changed. Each amount is the
 * current value minus the original, taken from the advance fields for advance invoices and from
 * the regular fields otherwise. Only lines whose rate is unchanged are counted here; a rate change
 * is carried by the original and corrected builders instead.
 */
package advance;

import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice;
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceLine;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.math.BigDecimal;

class DifferenceVatTableBuilder<TInvoice extends CorrectiveInvoice, TLine extends CorrectiveInvoiceLine> extends VatTableBuilder<TInvoice, TLine> {

    @Override
    protected BigDecimal getCurrencyGrossAmount(final TLine lineItem, final DocumentsType documentsType) {
        // For example, a current gross of 120 against an original of 100 gives 20, while a line
        // cut to 80 gives -20, so VAT lines here can be negative.
        return documentsType.isAdvanceInvoice() ? lineItem.CurrencyGrossAdvance.subtract(lineItem.CurrencyGrossAdvanceOriginal)
                : lineItem.CurrencyGrossValue.subtract(lineItem.CurrencyGrossValueOriginal);
    }

    @Override
    protected BigDecimal getCurrencyNetAmount(final TLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.CurrencyNetAdvance.subtract(lineItem.CurrencyNetAdvanceOriginal)
                : lineItem.CurrencyNetValue.subtract(lineItem.CurrencyNetValueOriginal);
    }

    // Only lines that kept their rate and match this rate are counted
    @Override
    protected boolean skipLine(final TInvoice invoice, final TLine lineItem, final VatRate vatRate) {
        boolean matchesNewRate = lineItem.ProductVatRateType.equals(vatRate.RateId);
        // A null original rate compares unequal to the current rate, so such a line is skipped
        // here.
        boolean matchesOrigRate = lineItem.ProductVatRateType.equals(lineItem.ProductVatRateTypeOriginal);
        return !(matchesNewRate && matchesOrigRate);
    }

    @Override
    protected BigDecimal getGrossAmount(final TLine lineItem, final DocumentsType documentsType) {
        return documentsType.isAdvanceInvoice() ? lineItem.GrossAdvance.subtract(lineItem.GrossAdvanceOriginal)
                : lineItem.GrossValue.subtract(lineItem.GrossValueOriginal);
    }

    @Override
    protected BigDecimal getNetAmount(final TLine lineItem, final DocumentsType documentsType) {
        // The default-currency net change is taken from the line's own fields, alongside the
        // currency change above.
        return documentsType.isAdvanceInvoice() ? lineItem.NetAdvance.subtract(lineItem.NetAdvanceOriginal)
                : lineItem.NetValue.subtract(lineItem.NetValueOriginal);
    }
}
