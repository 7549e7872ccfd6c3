/*
 * Enumerates the four quarters by number 1 to 4, serialised by Gson as strings, each with a
 * display-name resource whose text toString returns.
 */
package com.talronor.erpxt.base.model.time;

import display.DisplayOption;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

import app.binding.ResourceUtils;

public enum YearQuarters implements DisplayOption {
    @SerializedName("1")
    First(1),
    @SerializedName("2")
    Second(2),
    @SerializedName("3")
    Third(3),
    @SerializedName("4")
    Fourth(4);

    private final int value;

    YearQuarters(int value) {
        this.value = value;
    }

    /**
     * Searches the values for a matching code; anything outside 1 to 4, including the 0 that
     * toInteger gives for null, throws IllegalArgumentException.
     */
    public static YearQuarters fromInteger(int x) {
        for (YearQuarters v : YearQuarters.values()) {
            if (v.getIntValue() == x)
                return v;
        }

        throw new IllegalArgumentException("YearQuarters Invalid value code: " + x);
    }

    public static int toInteger(YearQuarters x) {
        return x == null ? 0 : x.getIntValue();
    }

    @Override
    public int getDisplayNameResource() {
        // Switches on the stored number rather than the constant; with the current values the 0
        // fallback is never reached.
        switch (value) {
            case 1:
                return ResourceIds.firstQuarter;
            case 2:
                return ResourceIds.secondQuarter;
            case 3:
                return ResourceIds.thirdQuarter;
            case 4:
                return ResourceIds.fourthQuarter;
        }
        return 0;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Returns resource text rather than the constant name, so use name() where the identifier is
     * needed.
     */
    @Override
    public String toString() {
        return ResourceUtils.getResourceString(getDisplayNameResource());
    }
}
