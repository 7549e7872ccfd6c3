/*
 * Extends the sale invoice with point-of-sale data, KSeF send state and a running card-paid
 * amount. canSendToKSeF gates sending on the stored KSeF task state. The card helpers accumulate
 * amounts and pass terminal transaction ids through to the payment.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.StringHelper;

import com.talronor.erpxt.base.model.pos.POSDocumentData;

import java.math.BigDecimal;

/**
 * Faktura. Dokument sprzedaży
 */
public class Invoice extends SaleInvoice {

    public POSDocumentData POSData;

    public KSeFData KSeFData;

    /**
     * Same rule as CorrectiveInvoice: allowed without KSeF data or task status; otherwise not for a
     * cancelled or already sent invoice, and after a failed task only if it was not rejected.
     */
    public boolean canSendToKSeF() {
        if (KSeFData == null)
            return true;
        if (KSeFData.TaskStatus == null)
            return true;
        if (isCancelled())
            return false;
        if (isSentToIwd())
            return false;
        return KSeFData.TaskStatus == KSeFTaskStatus.None || (KSeFData.TaskStatus == KSeFTaskStatus.Failed
                && KSeFData.KSeFInvoiceStatus_2 != KSeFInvoiceStatus.Rejected);
    }

    public void addTotalAmountPaidByCard(BigDecimal amountToAdd) {
        // Starts lazily at zero; amountToAdd itself must not be null, since BigDecimal.add would
        // throw.
        if (amountPaidByCard == null)
            amountPaidByCard = BigDecimal.ZERO;

        amountPaidByCard = amountPaidByCard.add(amountToAdd);
    }

    public void addPaymentTerminalTransactionId(String posTransactionId) {
        if (posTransactionId == null)
            return;

        // Null ids are ignored, while an empty id is forwarded as null.
        Payment.addPaymentTerminalTransactionId(posTransactionId.isEmpty() ? null : posTransactionId);
    }

    private BigDecimal amountPaidByCard;

    public BigDecimal getTotalAmountPaidByCard() {
        // An unset amount, including one cleared to null through the setter, reads as zero.
        if (amountPaidByCard == null) {
            return BigDecimal.ZERO;
        }
        return amountPaidByCard;
    }

    public void setTotalAmountPaidByCard(BigDecimal amountPaidByCard) {
        this.amountPaidByCard = amountPaidByCard;
    }

    public BigDecimal getOddMoney() {
        return BigDecimal.ZERO;
    }

    public void setPosStationId(String value) {
        // Replaces any existing POS data with a new object carrying only the symbol, passed
        // through StringHelper.truncate with a limit of 5.
        POSData = new POSDocumentData();
        POSData.POSSymbol = StringHelper.truncate(value, 5);
    }
}
