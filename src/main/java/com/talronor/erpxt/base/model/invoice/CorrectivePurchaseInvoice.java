/*
 * Describes a corrective purchase invoice: it fixes the document, print and numerator kinds,
 * defaults the purchase and income dates to the moment of construction, and uses the purchase date
 * as the cash-limit date. The constructor switches exchange differences to net. setPaymentItemType
 * points the payment and its last item in one direction or the other by the sign of the currency
 * gross difference.
 */
package com.talronor.erpxt.base.model.invoice;

import app.support.DecimalUtils;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.CustomPrintType;
import com.talronor.erpxt.base.model.DocumentsType;
import com.talronor.erpxt.base.model.ExchangeDifferenceType;
import com.talronor.erpxt.base.model.PrintDocumentType;
import com.talronor.erpxt.base.model.enums.PaymentDocumentType;
import com.talronor.erpxt.base.model.enums.PaymentItemType;
import com.talronor.erpxt.base.model.numerator.Numerators;
import com.talronor.erpxt.base.model.payment.Payment;
import com.talronor.erpxt.base.model.payment.PaymentItem;

import java.util.Date;

public class CorrectivePurchaseInvoice extends CorrectiveInvoice {

    public String ExternalNumber = "";
    public String OriginalExternalNumber = "";
    public Date PurchaseDate = new DateFormatter().getDate();
    public Date OriginalPurchaseDate;
    /**
     * Field initializers run in order, so this receives the same Date object as PurchaseDate, not
     * a copy.
     */
    public Date IncomeDate = PurchaseDate;
    public ExchangeDifferenceType ExchangeDifferenceType2;
    public Boolean GenerateInternalDocuments = false;

    @Override
    public DocumentsType getDocumentType() {
        return DocumentsType.CorrectivePurchaseInvoice;
    }

    @Override
    public CustomPrintType getCustomPrintType() {
        return CustomPrintType.CorrectivePurchaseInvoice;
    }

    @Override
    public PrintDocumentType getPrintoutDocumentType() {
        return PrintDocumentType.CorrectivePurchaseInvoice;
    }

    @Override
    protected Date cashLimitDate() {
        return PurchaseDate;
    }

    @Override
    public Numerators getNumeratorType() {
        return Numerators.KORZ;
    }

    public CorrectivePurchaseInvoice() {
        setExchangeDifferenceType(ExchangeDifferenceType.Net);
    }


    @Override
    public boolean isOssProcedureMode() {
        return false;
    }

    @Override
    protected void setPaymentItemType() {
        // Nothing changes without a payment or without a last payment item.
        if (Payment == null)
            return;

        PaymentItem item = Payment.getLastPaymentItem();
        if (item == null)
            return;

        // A negative difference, such as -250.00, yields a Sale document with an Income item; any
        // other result yields Purchase with Outcome. The total is computed separately for each of
        // the two assignments.
        Payment.paymentDocumentType = DecimalUtils.isNegative(getCurrencyDifferenceGrossTotal()) ?
            PaymentDocumentType.Sale : PaymentDocumentType.Purchase;
        item.setType(DecimalUtils.isNegative(getCurrencyDifferenceGrossTotal()) ?
            PaymentItemType.Income : PaymentItemType.Outcome);
    }

}
