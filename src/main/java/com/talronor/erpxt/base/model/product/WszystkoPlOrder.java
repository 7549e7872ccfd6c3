/*
 * Order record whose id and payment method fields start as empty strings rather than null, plus a
 * payment status.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.AggregateRoot;

public class WszystkoPlOrder extends AggregateRoot {

    public String OrderId;
    public String PaymentMethodId;
    public String PaymentMethodName;

    public WszystkoPlPaymentStatus PaymentStatus;

    public WszystkoPlOrder() {

        OrderId = "";
        PaymentMethodId = "";
        PaymentMethodName = "";

    }
}
