/*
 * Settlement state of a payment element, held as int codes 0 to 3 and written by Gson as "0" to
 * "3". fromInteger and toInteger are inverses over that range. NoSettled (0) is the fallback on
 * both sides.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum PaymentElementStatus implements IntValued {

    @SerializedName(value = "0") NoSettled(0),
    @SerializedName(value = "1") NoSettleable(1),
    @SerializedName(value = "2") Settled(2),
    @SerializedName(value = "3") PartialSettled(3);

    private final int value;

    PaymentElementStatus(int value) {
        this.value = value;
    }

    @Override
	public int getIntValue() {
        return this.value;
    }

    /**
     * Codes outside 0..3 become NoSettled; for example, fromInteger(9) returns NoSettled.
     */
    public static PaymentElementStatus fromInteger(int value) {
        switch (value) {
            case 0:
                return NoSettled;
            case 1:
                return NoSettleable;
            case 2:
                return Settled;
            case 3:
                return PartialSettled;
        }
        return NoSettled;
    }

    /**
     * NoSettled needs no case, because it and null both fall through to return 0.
     */
    public static int toInteger(PaymentElementStatus paymentElementStatus) {
        if (paymentElementStatus == null) {
            return 0;
        }
        switch (paymentElementStatus) {
            case NoSettleable:
                return 1;
            case Settled:
                return 2;
            case PartialSettled:
                return 3;
        }
        return 0;
    }

}
