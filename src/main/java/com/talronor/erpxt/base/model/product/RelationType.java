/*
 * Four kinds of product relation with codes 1 to 4, used as Gson keys and by the two integer
 * converters.
 */
package com.talronor.erpxt.base.model.product;

import com.google.gson.annotations.SerializedName;

public enum RelationType {

    @SerializedName("1")
    Similar,
    @SerializedName("2")
    Accessory,
    @SerializedName("3")
    Recommended,
    @SerializedName("4")
    Pos;

    /**
     * Any code outside 1 to 4, including 0, falls back to Pos.
     */
    public static RelationType fromInteger(int value) {

        switch (value) {
            case 1:
                return Similar;
            case 2:
                return Accessory;
            case 3:
                return Recommended;
            case 4:
                return Pos;
        }

        return Pos;
    }

    public static int toInteger(RelationType relationType) {

        // null gives 0, which fromInteger then reads back as Pos.
        if (relationType == null)
            return 0;

        switch (relationType) {
            case Similar:
                return 1;
            case Accessory:
                return 2;
            case Recommended:
                return 3;
            case Pos:
                return 4;
        }

        return 1;
    }

}
