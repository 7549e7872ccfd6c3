/*
 * Offer states with explicit codes from -1 to 5. Each constant stores its code, which Gson and
 * getIntValue expose and fromInteger searches.
 */
package com.talronor.erpxt.base.model.product;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum WszystkoPLOfferStatus implements IntValued {

    @SerializedName("-1")
    None(-1),
    @SerializedName("0")
    Draft(0),
    @SerializedName("1")
    UnderVerification(1),
    @SerializedName("2")
    Active(2),
    @SerializedName("3")
    Ended(3),
    @SerializedName("4")
    Incorrect(4),
    @SerializedName("5")
    Blocked(5),

            /**
             * A lone semicolon ends the constant list before the field and constructor.
             */
            ;

    private final int value;

    WszystkoPLOfferStatus(int code) {

        value = code;
    }

    public static WszystkoPLOfferStatus fromInteger(int type) {

        // Linear search over the constants; an unknown code throws instead of falling back to a
        // default.
        for (WszystkoPLOfferStatus status : WszystkoPLOfferStatus.values()) {
            if (status.getIntValue() == type)
                return status;
        }

        throw new IllegalArgumentException("WszystkoPLOfferStatus Invalid value code: " + type);
    }

    public static int toInteger(WszystkoPLOfferStatus value) {

        // null gives 0, the code fromInteger maps to Draft rather than None.
        return value == null ? 0 : value.getIntValue();
    }

    @Override
    public int getIntValue() {

        return value;
    }

}
