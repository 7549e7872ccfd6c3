/*
 * Three-way reverse-charge setting with codes 0 to 2. Each constant has a display-text resource
 * id, converters to and from int, and a Gson string form of its code.
 */
package com.talronor.erpxt.base.model.enums;

import display.DisplayOption;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

import java.io.Serializable;

public enum ReverseCharge implements DisplayOption, Serializable {

    @SerializedName(value = "0") No(0),
    @SerializedName(value = "1") Yes(1),
    @SerializedName(value = "2") Limited(2);

    private final int value;

    ReverseCharge(int code) {
        this.value = code;
    }

    @Override
    public int getIntValue() {
        return this.value;
    }

    /**
     * Uses default instead of a Limited case, so any constant other than No and Yes gets the
     * Limited label.
     */
    @Override
    public int getDisplayNameResource() {
        switch (this) {
            case No:
                return ResourceIds.reverse_charge_no;
            case Yes:
                return ResourceIds.reverse_charge_yes;
            default:
                return ResourceIds.reverse_charge_limited;
        }
    }

    /**
     * Codes outside 0..2 give No.
     */
    public static ReverseCharge fromInteger(int value) {
        switch (value) {
            case 0:
                return No;
            case 1:
                return Yes;
            case 2:
                return Limited;
        }
        return No;
    }

    /**
     * No and null both give 0.
     */
    public static int toInteger(ReverseCharge reverseCharge) {
        if (reverseCharge == null) {
            return 0;
        }
        switch (reverseCharge) {
            case Yes:
                return 1;
            case Limited:
                return 2;
        }
        return 0;
    }
}
