/*
 * Defines the two POS payment element kinds and converts them to and from integer codes.
 */
package com.talronor.erpxt.base.model.pos;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum POSPaymentElementType implements IntValued {

    @SerializedName("0")
    Withdrawal(0),

    @SerializedName("1")
    Difference(1),
    ;

    private final int value;

    POSPaymentElementType(int value) {
        this.value = value;
    }

    /**
     * Uses an explicit switch rather than the stored value. Null returns 0, the same code as
     * Withdrawal.
     */
    public static int toInteger(POSPaymentElementType x) {
        if (x == null)
            return 0;

        switch (x) {
            case Withdrawal:
                return 0;
            case Difference:
                return 1;
        }
        return 0;
    }

    /**
     * Any code other than 0 or 1 falls back to Withdrawal. For example, 5 gives Withdrawal,
     * whereas EditableType throws for an unknown code.
     */
    public static POSPaymentElementType fromInteger(int n) {
        switch (n) {
            case 0:
                return Withdrawal;
            case 1:
                return Difference;
        }
        return POSPaymentElementType.Withdrawal;
    }

    @Override
    public int getIntValue() {
        return value;
    }

}
