/*
 * Classifies a transaction as internal, EU, outside EU, trilateral EU or OSS procedure. Its
 * integer codes are shared by Gson, by the static helpers and by DisplayOption. Codes 0 to 3
 * follow declaration order, but OSSProcedure uses 10 instead of 4.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

import display.DisplayOption;

public enum TransactionType implements DisplayOption {

    @SerializedName("0")
    Internal,

    @SerializedName("1")
    EU,

    @SerializedName("2")
    OutsideEU,

    @SerializedName("3")
    TrilateralEU,

    @SerializedName("10")
    OSSProcedure;

    /**
     * Unknown codes, such as 4, map to Internal instead of failing.
     */
    public static TransactionType fromInteger(int transactionType) {
        switch (transactionType) {
            case 0:
                return Internal;

            case 1:
                return EU;

            case 2:
                return OutsideEU;

            case 3:
                return TrilateralEU;

            case 10:
                return OSSProcedure;

            default:
                return Internal;
        }
    }

    public static int toInteger(TransactionType transactionType) {
        if (transactionType == null) return 0;

        switch (transactionType) {
            case Internal:
                return 0;
            case EU:
                return 1;
            case OutsideEU:
                return 2;
            case TrilateralEU:
                return 3;
            case OSSProcedure:
                return 10;
        }
        return 0;
    }

    /**
     * Returns the display string resource for each constant. The generic transaction_type resource
     * is returned only if a constant has no case here.
     */
    @Override
    public int getDisplayNameResource() {
        switch (this) {
            case Internal:
                return ResourceIds.transaction_type_internal;
            case EU:
                return ResourceIds.transaction_type_eu;
            case OutsideEU:
                return ResourceIds.transaction_type_outside_eu;
            case TrilateralEU:
                return ResourceIds.transaction_type_trilateral_eu;
            case OSSProcedure:
                return ResourceIds.transaction_type_oss_procedure;

        }
        return ResourceIds.transaction_type;
    }

    /**
     * Delegates to toInteger, so DisplayOption sees the same codes as the JSON names, for example
     * 10 for OSSProcedure.
     */
    @Override
    public int getIntValue() {
        return toInteger(this);
    }
}
