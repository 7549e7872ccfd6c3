/*
 * Document list filters with fixed integer codes 0 to 4. Gson uses these codes through
 * SerializedName, and the two converters map between enum and int.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

public enum DocumentListType {
    @SerializedName("0") All,
    @SerializedName("1") Buffer,
    @SerializedName("2") Unbooked,
    @SerializedName("3") Custom,
    @SerializedName("4") Today;

    public static int toInteger(DocumentListType type) {
        // Null maps to 0, the same code as All.
        if (type == null) return 0;
        switch (type) {
            case All:
                return 0;
            case Buffer:
                return 1;
            case Unbooked:
                return 2;
            case Custom:
                return 3;
            case Today:
                return 4;
            default:
                return 0;
        }
    }

    public static DocumentListType fromInteger(int type) {
        switch (type) {
            case 0:
                return All;
            case 1:
                return Buffer;
            case 2:
                return Unbooked;
            case 3:
                return Custom;
            case 4:
                return Today;
            default:
                // Unknown codes such as 7 or -1 fall back to All, so conversion never fails.
                return All;
        }
    }

}
