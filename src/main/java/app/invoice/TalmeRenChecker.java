package app.invoice;

import com.talronor.erpxt.base.model.TransactionType;
import com.talronor.erpxt.base.model.talmeren.TalmeRenLine;
import com.talronor.erpxt.base.model.talmeren.TalmeRenOnlyBase;

/**
 * Save check of a VAT register entry: a purchase whose VAT the buyer settles himself (intra-EU
 * acquisition, triangular EU deal, purchase from outside the EU) needs internal documents that
 * charge that VAT, so the save asks whether to generate them.
 */
public class TalmeRenChecker<TTalmeRen extends TalmeRenOnlyBase<?>> {
    private final TTalmeRen document;

    public TalmeRenChecker(TTalmeRen document) {
        this.document = document;
    }

    /**
     * checkOnSave is the flag the save was started with; a save without it asks nothing. An entry
     * that already has its internal sale book entry is not asked here (the save asks about
     * generating the internal documents again instead), and neither is one without lines.
     */
    public boolean isVatCorrectionNeeded(boolean checkOnSave) {
        if (!checkOnSave || !document.isPurchaseDocument()) return false;
        if (document.InternalSaleBookId != null && document.InternalSaleBookId > 0) return false;
        if (!isSelfChargedVat(document.TransactionType_2)) return false;
        return hasLines();
    }

    private static boolean isSelfChargedVat(TransactionType transactionType) {
        return transactionType == TransactionType.EU || transactionType == TransactionType.TrilateralEU
                || transactionType == TransactionType.OutsideEU;
    }

    private boolean hasLines() {
        if (document.Items == null) return false;
        for (TalmeRenLine line : document.Items) {
            if (line != null) return true;
        }
        return false;
    }
}
