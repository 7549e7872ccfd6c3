/*
 * Two-valued choice between net and gross exchange differences, serialized by Gson as "0" and "1"
 * and shown through display-name resources.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

import display.DisplayOption;

import java.io.Serializable;

public enum ExchangeDifferenceType implements Serializable, DisplayOption {

    @SerializedName("0")
    Net,

    @SerializedName("1")
    Gross
    
    ;

     /**
      * Any code other than 0 or 1, including negative ones, falls back to Net, so fromInteger(5)
      * returns Net rather than throwing.
      */
     public static ExchangeDifferenceType fromInteger(int code) {
        switch (code) {
        case 0:
            return ExchangeDifferenceType.Net; // 0 is Net
        case 1:
            return ExchangeDifferenceType.Gross; // 1 is Gross
        default:
            return ExchangeDifferenceType.Net;
        }
    }

    /**
     * A null type maps to 0, the Net code.
     */
    public static int toInteger(ExchangeDifferenceType type) {
        if (type == null) {
            return 0;
        }

        switch (type) {
        case Gross:
            return 1;
        default:
            return 0;
        }
    }

    @Override
    public int getDisplayNameResource() {
        // Each constant has its own resource; the default branch returns the Net resource.
        switch (this) {
        case Net:
            return ResourceIds.netValue;
        case Gross:
            return ResourceIds.grossValue;
        default:
            return ResourceIds.netValue;
        }
    }

    /**
     * Delegates to toInteger, so Net gives 0 and Gross gives 1.
     */
    @Override
    public int getIntValue() {
        return toInteger(this);
    }
}
