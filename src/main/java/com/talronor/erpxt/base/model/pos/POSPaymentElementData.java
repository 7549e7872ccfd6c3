/*
 * Holds a POS payment element, such as a withdrawal or a difference. It adds the element's number,
 * income and expenditure amounts, payment type and linked PaymentElement to the shared POSIssuable
 * fields.
 */
package com.talronor.erpxt.base.model.pos;

import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;
import com.talronor.erpxt.base.model.payment.PaymentElement;

import java.math.BigDecimal;

public class POSPaymentElementData extends POSIssuable {
    public POSPaymentElementType Type;

    public String ElementNumber;

    public BigDecimal ElementIncomeAmount;

    public BigDecimal ElementExpenditureAmount;

    public PaymentTypeDefinitionType ElementPaymentType;

    public PaymentElement PaymentElement;

    /**
     * Sets only the POS symbol and type. All other fields, including the inherited ones, stay null
     * until assigned.
     */
    public POSPaymentElementData(String posSymbol, POSPaymentElementType type
    ) {
        this.POSSymbol = posSymbol;
        this.Type = type;
    }

}
