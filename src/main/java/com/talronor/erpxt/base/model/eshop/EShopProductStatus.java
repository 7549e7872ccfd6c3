/*
 * Maps product status between enum constants and the integer codes 0 to 3, which match the Gson
 * names.
 */
package com.talronor.erpxt.base.model.eshop;

import com.google.gson.annotations.SerializedName;

public enum EShopProductStatus {
    @SerializedName("0")
    Preview,
    @SerializedName("1")
    Available,
    @SerializedName("2")
    AvailableForOrder,
    @SerializedName("3")
    NotAvailable;

    public static EShopProductStatus fromInteger(int value){

        switch (value){
            case(0): return Preview;
            case(1): return Available;
            case(2): return AvailableForOrder;
            case(3): return NotAvailable;
        }

        // Unknown codes fall back to Preview, and toInteger maps null to 0, so both defaults
        // resolve to Preview rather than NotAvailable.
        return Preview;
    }

    public static int toInteger(EShopProductStatus eshopProductStatus){

        if(eshopProductStatus == null)
            return 0;

        switch (eshopProductStatus){
            case Preview: return 0;
            case Available: return 1;
            case AvailableForOrder: return 2;
            case NotAvailable: return 3;

        }

        return 0;
    }
}
