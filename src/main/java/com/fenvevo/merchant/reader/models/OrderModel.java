/*
 * Process-wide order state, shared by every caller through Instance(). Both amounts start at zero
 * and the transaction id starts as null. Setters replace values in place, so one order's values
 * remain until they are overwritten.
 */
package com.fenvevo.merchant.reader.models;

import java.math.BigDecimal;

/**
 * The order being paid: its gross amount, the tip added to it and the id the client gave the
 * transaction.
 */
public class OrderModel {

    /**
     * Created eagerly when the class loads, so Instance() never returns null.
     */
    private static final OrderModel sInstance = new OrderModel();

    private BigDecimal mGrossAmount = BigDecimal.ZERO;
    private BigDecimal mTipAmount = BigDecimal.ZERO;
    private String mClientUniqueTransactionId;

    public static OrderModel Instance() {
        return sInstance;
    }

    public BigDecimal getGrossAmount() {
        return mGrossAmount;
    }

    /**
     * There is no null check here, so passing null replaces the zero default with null.
     */
    public void setGrossAmount(BigDecimal grossAmount) {
        mGrossAmount = grossAmount;
    }

    public BigDecimal getTipAmount() {
        return mTipAmount;
    }

    public void setTipAmount(BigDecimal tipAmount) {
        mTipAmount = tipAmount;
    }

    public String getClientUniqueTransactionId() {
        return mClientUniqueTransactionId;
    }

    public void setClientUniqueTransactionId(String clientUniqueTransactionId) {
        mClientUniqueTransactionId = clientUniqueTransactionId;
    }
}
