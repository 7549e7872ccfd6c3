/*
 * Numbering modes with the integer codes used in JSON and in NumeratorA.NumeratorMode; toInteger
 * and fromInteger convert both ways and both default to High.
 */
package com.talronor.erpxt.base.model.numerator;

import com.google.gson.annotations.SerializedName;

public enum NumeratorOption {
    @SerializedName("1")
    Original,
    @SerializedName("2")
    High,
    @SerializedName("3")
    Low,
    @SerializedName("4")
    ByHand;

    /**
     * The codes match the SerializedName values, and null gives 2, which is High.
     */
    public static int toInteger(NumeratorOption value) {
        if (value == null)
            return 2;

        switch (value) {
            case Original:
                return 1;
            case High:
                return 2;
            case Low:
                return 3;
            case ByHand:
                return 4;
        }
        return 2;
    }

    public static NumeratorOption fromInteger(int value) {
        // Any code outside 1 to 4 falls back to High, so 0 and 2 both give High.
        NumeratorOption result = NumeratorOption.High;
        switch (value) {
            case 1:
                result = NumeratorOption.Original;
                break;
            case 2:
                result = NumeratorOption.High;
                break;
            case 3:
                result = NumeratorOption.Low;
                break;
            case 4:
                result = NumeratorOption.ByHand;
                break;
        }
        return result;
    }
}
