/*
 * Procedure type for a profit-margin invoice, with codes 0 to 4. None (0) is the fallback in both
 * conversions, and Gson writes each constant as its code string.
 */
package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum ProfitMarginInvoiceProcedureType implements IntValued{
    @SerializedName(value = "0") None(0),
    @SerializedName(value = "1") TravelAgency(1),
    @SerializedName(value = "2") UsedGoods(2),
    @SerializedName(value = "3") WorksOfArt(3),
    @SerializedName(value = "4") CollectiblesAndAntiques(4),
    ;

    private final int value;

    ProfitMarginInvoiceProcedureType(int code) {
        this.value = code;
    }

    @Override
    public int getIntValue() {
        return this.value;
    }

    /**
     * Codes 0..4 map to the constant with the same value; any other code, such as 5, returns None.
     */
    public static ProfitMarginInvoiceProcedureType fromInteger(int value) {
        switch (value) {
            case 0:
                return None;
            case 1:
                return TravelAgency;
            case 2:
                return UsedGoods;
            case 3:
                return WorksOfArt;
            case 4:
                return CollectiblesAndAntiques;
        }
        return None;
    }

    /**
     * The switch lists only the four constants other than None, so None and null both reach return
     * 0. A new constant without a case here would also convert to 0.
     */
    public static int toInteger(ProfitMarginInvoiceProcedureType profitMarginInvoiceProcedureType) {
        if (profitMarginInvoiceProcedureType == null) {
            return 0;
        }
        switch (profitMarginInvoiceProcedureType) {
            case TravelAgency:
                return 1;
            case UsedGoods:
                return 2;
            case WorksOfArt:
                return 3;
            case CollectiblesAndAntiques:
                return 4;
        }
        return 0;
    }

}
