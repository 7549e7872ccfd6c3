/*
 * Rate kinds stored as ints 0 to 2. The SerializedName values make Gson write them as those
 * numbers in string form, and fromInteger and toInteger convert in both directions.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

import app.binding.RegionSettings;
import app.resources4.ResourceIds;

import display.DisplayOption;

import java.io.Serializable;

public enum CurrencyRateType implements Serializable, DisplayOption {
    @SerializedName("0")
    Average(0),
    @SerializedName("1")
    Manual(1),
    @SerializedName("2")
    Indeterminate(2);

    private final int value;

    CurrencyRateType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes throw IllegalArgumentException instead of returning null.
     */
    public static CurrencyRateType fromInteger(int x) {
        for (CurrencyRateType o : CurrencyRateType.values()) {
            if (o.getIntValue() == x)
                return o;
        }
        throw new IllegalArgumentException("CurrencyRateType Invalid value code: " + x);
    }

    /**
     * Offers only Average and Manual for selection; Indeterminate is left out.
     */
    public static DisplayOption[] spinnerItems() {
        return new DisplayOption[] {Average, Manual};
    }

    /**
     * Null maps to 0, which is Average.
     */
    public static int toInteger(CurrencyRateType type) {
        if (type == null)
            return 0;

        return type.getIntValue();
    }

    /**
     * Average and the default branch both return the region's default currency resource id.
     */
    @Override
    public int getDisplayNameResource() {
        switch (this) {
            case Average:
                return RegionSettings.getDefaultCurrencyId();
            case Manual:
                return ResourceIds.manualRateName;
            case Indeterminate:
                return ResourceIds.indeterminateRateName;
            default:
                return RegionSettings.getDefaultCurrencyId();
        }
    }
}
