/*
 * Models a fiscal receipt as a gross-priced invoice that reports itself as a receipt, opts out of
 * split payment, OSS and the cash limit, and offers only an original printout. Payment state
 * follows the payment type. setDefaultPaymentType prefers a configured cash type, and
 * setNewPaymentType then either clears the payment when the type carries deadline days or marks it
 * paid. computeTotals marks it paid again after the inherited totals are recomputed. TSE
 * registration is read from the stored result, which is absent until set.
 */
package com.talronor.erpxt.base.model.invoice;

import app.session.AppState;

import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.PrintMode;
import com.talronor.erpxt.base.model.PrintOptionsItem;
import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;
import com.talronor.erpxt.base.model.numerator.Numerators;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import app.resources4.ResourceIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Paragon fiskalny
 */

public class FiscalReceipt extends Invoice {

    public ATrustTseResult ATrustTseResult;
    public Integer ATrustTseReturnValue;

    public FiscalReceipt() {
        // Receipts are priced gross from construction.
        InvoiceType = InvoiceDocumentType.Brutto;
    }

    @Override
    public DocumentsType getDocumentType() {
        return DocumentsType.FiscalReceipt;
    }

    @Override
    public CustomPrintType getCustomPrintType() {
        return CustomPrintType.FiscalReceipt;
    }

    @Override
    public PrintDocumentType getPrintoutDocumentType() {
        return PrintDocumentType.FiscalReceipt;
    }

    @Override
    public boolean isFiscalReceipt() {
        return true;
    }

    @Override
    public List<PrintOptionsItem> getDefaultPrintoutOptions() {
        // Builds a fresh single-item list on each call, offering only a new original printout with
        // a localized label.
        List<PrintOptionsItem> list = new ArrayList<>();
        list.add(new PrintOptionsItem(PrintMode.NewOriginal, getResourceString(ResourceIds.originalPrintoutLabel)));
        return list;
    }

    @Override
    public Numerators getNumeratorType() {
        return Numerators.PA;
    }


    @Override
    public boolean isKindOfReceipt() {
        return true;
    }

    @Override
    protected int getMailContentDocumentTypeTextResourceId() {
        return ResourceIds.fiscalReceiptMailDocumentType;
    }


    @Override
    public boolean cashLimitCondition() {
        return false;
    }

    @Override
    public boolean canCorrect() {
        return true;
    }

    @Override
    public boolean isSplitPayment() { return false; }

    @Override
    public void computeTotals(boolean splitPayment) {
        // The paid marking runs after the inherited recomputation on every call, so the payment is
        // re-marked each time totals are computed.
        super.computeTotals(splitPayment);
        setAllIsPaidIfApplicable();
    }

    private void setAllIsPaidIfApplicable() {
        // Assumes Payment is set; the first argument is fixed to false and the second follows
        // whether the document is really booked.
        Payment.setAllIsPaidIfApplicable(false, isReallyBooked());
    }

    @Override
    protected void setDefaultPaymentType() {
        // The primary type is the fallback, and the first configured definition of type Cash
        // replaces it; a null at any level of the configuration chain skips the search. For
        // example, with Card then Cash configured, Cash is chosen.
        PaymentTypeDefinition paymentType = AppState.getPrimaryPaymentType();

        if (AppState.configurationData != null) {
            if (AppState.configurationData.PaymentSettings != null) {
                if (AppState.configurationData.PaymentSettings.PaymentTypes != null) {
                    for (PaymentTypeDefinition ptd :
                        AppState.configurationData.PaymentSettings.PaymentTypes) {
                        if (ptd.Type == PaymentTypeDefinitionType.Cash) { // if cash is defined pick it
                            paymentType = ptd;
                            break;
                        }
                    }
                }
            }
        }
        setNewPaymentType(paymentType);
    }

    public boolean hasTalmeRenId() {
        // Both null and zero count as no id.
        if (TalmeRenId == null) {
            return false;
        } else return TalmeRenId != 0;
    }

    @Override
    public boolean isOssProcedureMode() {
        return false;
    }

    @Override
    public void setNewPaymentType(PaymentTypeDefinition value) {
        super.setNewPaymentType(value);

        // A type with a positive number of default deadline days clears the payment; with zero or
        // fewer days the payment is marked paid at once.
        if (Payment.DefaultDeadlineDays > 0) {
            Payment.clear();
        } else {
            setAllIsPaidIfApplicable();
        }
    }


    public boolean isRegisteredInTse() {

        // No stored TSE result means not registered.
        if (ATrustTseResult == null)
            return false;

        return ATrustTseResult.isRegisteredInTse();
    }

    @Override
    public boolean isVatAccountActiveForOssProcedure() {
        return false;
    }

    @Override
    public boolean isSplitPaymentApplicableDocument() {
        return false;
    }

    @Override
    public boolean isSplitPaymentReady() {
        return false;
    }

}
