/*
 * Plain holder that links a payment id to a document id and the kind of payment type; it has no
 * behaviour.
 */
package com.talronor.erpxt.base.model.payment;

import com.talronor.erpxt.base.model.enums.PaymentTypeDefinitionType;

public class PaymentSettleInfo {
	public Integer PaymentId;
	public Integer DocumentId;
	public PaymentTypeDefinitionType PaymentTypeDefinitionType;
	
}
