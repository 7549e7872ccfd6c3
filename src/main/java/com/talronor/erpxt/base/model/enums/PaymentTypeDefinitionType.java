/*
 * Describes three payment kinds. Each has an int code, a full and a short display-text resource
 * id, and a Gson string form of its code. fromInteger and toInteger convert codes with Cash as the
 * fallback. The two resource getters pick ids from ResourceIds by constant, and the is-methods
 * test which constant this is.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import display.DisplayOption;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

import java.io.Serializable;

public enum PaymentTypeDefinitionType implements IntValued, DisplayOption, Serializable {
    @SerializedName(value = "0") Cash(0),
    @SerializedName(value = "1") AccountPayment(1),
    @SerializedName(value = "2") CreditCard(2);

    private final int value;

    PaymentTypeDefinitionType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return this.value;
    }

    /**
     * Returns the full label id for the constant. The trailing return is there only for the
     * compiler: a switch statement is not treated as exhaustive, even though all three constants
     * are covered.
     */
    @Override
    public int getDisplayNameResource() {
        switch (this) {
            case Cash:
                return ResourceIds.payment_type_cash;
            case AccountPayment:
                return ResourceIds.payment_type_account;
            case CreditCard:
                return ResourceIds.payment_type_credit_card;
        }
        return ResourceIds.payment_type_cash;
    }

    /**
     * Short counterpart of getDisplayNameResource, built the same way with the _short ids and with
     * Cash's id as the fallback.
     */
    public int getShortDisplayNameResource() {
        switch (this) {
            case Cash:
                return ResourceIds.payment_type_cash_short;
            case AccountPayment:
                return ResourceIds.payment_type_account_short;
            case CreditCard:
                return ResourceIds.payment_type_credit_card_short;
        }
        return ResourceIds.payment_type_cash_short;
    }

    /**
     * Codes other than 0, 1 and 2 give Cash.
     */
    public static PaymentTypeDefinitionType fromInteger(int value) {
        switch (value) {
            case 0:
                return Cash;
            case 1:
                return AccountPayment;
            case 2:
                return CreditCard;
        }
        return Cash;
    }

    /**
     * Cash and null both give 0.
     */
    public static int toInteger(PaymentTypeDefinitionType paymentTypeDefinitionType) {
        if (paymentTypeDefinitionType == null) {
            return 0;
        }
        switch (paymentTypeDefinitionType) {
            case AccountPayment:
                return 1;
            case CreditCard:
                return 2;
        }
        return 0;
    }

    /**
     * Compares with == because each enum constant exists as a single instance.
     */
    public boolean isCreditCard() {
        return this == CreditCard;
    }

	public boolean isCashPayment() {
		return this == Cash;
	}

   public boolean isAccountPayment() {
       return this == AccountPayment;
   }
}
