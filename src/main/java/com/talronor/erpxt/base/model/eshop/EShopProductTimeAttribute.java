/*
 * Maps a product time attribute to and from the powers of two from 2 to 512, the same numbers Gson
 * reads and writes. Each constant has its own bit, but fromInteger matches only one exact code, so
 * a combined value such as 6 (2 plus 4) is not split.
 */
package com.talronor.erpxt.base.model.eshop;

import com.google.gson.annotations.SerializedName;

public enum EShopProductTimeAttribute {
    @SerializedName("2")
    New,
    @SerializedName("4")
    Promotion,
    @SerializedName("8")
    FromPaper,
    @SerializedName("16")
    Recommendet,
    @SerializedName("32")
    Sale,
    @SerializedName("64")
    SuperQuality,
    @SerializedName("128")
    SuperPrice,
    @SerializedName("256")
    BestRated,
    @SerializedName("512")
    SellerRecommendation;

    public static EShopProductTimeAttribute fromInteger(int value){

        switch (value){
            case(2): return New;
            case(4): return Promotion;
            case(8): return FromPaper;
            case(16): return Recommendet;
            case(32): return Sale;
            case(64): return SuperQuality;
            case(128): return SuperPrice;
            case(256): return BestRated;
            case(512): return SellerRecommendation;
        }

        // Any unmatched code, including 0 and combined bits such as 6, returns New.
        return New;
    }

    public static int toInteger(EShopProductTimeAttribute eshopProductTimeAttribute){

        // Null gives 0, which no constant owns, so fromInteger(toInteger(null)) yields New.
        if(eshopProductTimeAttribute == null)
            return 0;

        switch (eshopProductTimeAttribute){
            case New: return 2;
            case Promotion: return  4;
            case FromPaper: return 8;
            case Recommendet: return 16;
            case Sale: return 32;
            case SuperQuality: return 64;
            case SuperPrice: return 128;
            case BestRated: return 256;
            case SellerRecommendation: return 512;
        }

        return 2;
    }
}
