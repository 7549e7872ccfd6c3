/*
 * Names which product property an EShopTranslation holds text for, with the integer codes 0 to 2
 * matching the Gson names.
 */
package com.talronor.erpxt.base.model.eshop;

import com.google.gson.annotations.SerializedName;

public enum EShopProperty {
    @SerializedName("0")
    Name,
    @SerializedName("1")
    Description,
    @SerializedName("2")
    UnitOfMeasurment;

    public static EShopProperty fromInteger(int value) {

        switch (value) {
            case (0):
                return Name;
            case (1):
                return Description;
            case (2):
                return UnitOfMeasurment;
        }

        // Unknown codes fall back to Name, and toInteger also gives 0 for null, so both defaults
        // resolve to Name.
        return Name;
    }

    public static int toInteger(EShopProperty eShopProperty) {

        if (eShopProperty == null)
            return 0;

        switch (eShopProperty) {
            case Name:
                return 0;
            case Description:
                return 1;
            case UnitOfMeasurment:
                return 2;
        }

        return 0;
    }


}
