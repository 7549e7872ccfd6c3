/*
 * Translates product availability between enum constants and the integer codes -1 through 6, the
 * same digits Gson reads through SerializedName. fromInteger and toInteger are inverse for those
 * eight codes, so a value can make a round trip.
 */
package com.talronor.erpxt.base.model.eshop;

import com.google.gson.annotations.SerializedName;

public enum EShopProductAvailability {
    @SerializedName("-1")
    Undetermined,
    @SerializedName("0")
    InStock,
    @SerializedName("1")
    In24Hours,
    @SerializedName("2")
    In48Hours,
    @SerializedName("3")
    From3To5Days,
    @SerializedName("4")
    Within7Days,
    @SerializedName("5")
    Within14Days,
    @SerializedName("6")
    MoreThan14Days

    ;

    public static EShopProductAvailability fromInteger(int value){

        switch (value){
            case(-1): return Undetermined;
            case(0): return InStock;
            case(1): return In24Hours;
            case(2): return In48Hours;
            case(3): return From3To5Days;
            case(4): return Within7Days;
            case(5): return Within14Days;
            case(6): return MoreThan14Days;
        }

        // Unmatched codes return InStock, not Undetermined, so fromInteger(7) gives InStock while
        // fromInteger(-1) gives Undetermined.
        return InStock;
    }

    public static int toInteger(EShopProductAvailability eshopProductAvailability){

        // Null maps to 0, which reads back as InStock rather than Undetermined.
        if(eshopProductAvailability == null)
            return 0;

        switch (eshopProductAvailability){
            case Undetermined: return -1;
            case InStock: return 0;
            case In24Hours: return 1;
            case In48Hours: return 2;
            case From3To5Days: return 3;
            case Within7Days: return 4;
            case Within14Days: return 5;
            case MoreThan14Days: return 6;
        }

        return 0;
    }

}
