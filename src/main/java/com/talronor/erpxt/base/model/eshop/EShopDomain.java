/*
 * Converts the shop domain kind between enum constants and the integer codes 0 and 1, which match
 * the Gson names.
 */
package com.talronor.erpxt.base.model.eshop;

import com.google.gson.annotations.SerializedName;

public enum EShopDomain {
    @SerializedName("0")
    Own,
    @SerializedName("1")
    EShop;


    public static EShopDomain fromInteger(int value){

        switch (value){
            case(0): return Own;
            case(1): return EShop;
        }

        // Unknown codes fall back to Own, and toInteger likewise returns 0 for null.
        return Own;
    }

    public static int toInteger(EShopDomain eshopDomain){

        if(eshopDomain == null)
            return 0;

        switch (eshopDomain){
            case Own: return 0;
            case EShop: return 1;
        }

        return 0;
    }


}
