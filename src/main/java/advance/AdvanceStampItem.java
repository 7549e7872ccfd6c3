package advance;

import com.talronor.erpxt.base.model.invoice.InvoiceLine;

import java.math.BigDecimal;

/**
 * The advance a copied line already carried when its document was loaded, in the document's
 * currency. The line's ceiling for a further advance is its value less this amount, net or gross
 * as the document is kept.
 */
public class AdvanceStampItem {
    private final BigDecimal netAmount;
    private final BigDecimal grossAmount;

    public AdvanceStampItem(InvoiceLine line, boolean netBasedMode) {
        netAmount = line.CurrencyNetAdvance == null ? BigDecimal.ZERO : line.CurrencyNetAdvance;
        grossAmount = line.CurrencyGrossAdvance == null ? BigDecimal.ZERO : line.CurrencyGrossAdvance;
    }

    public BigDecimal getNetAmount() {
        return netAmount;
    }

    public BigDecimal getGrossAmount() {
        return grossAmount;
    }
}
