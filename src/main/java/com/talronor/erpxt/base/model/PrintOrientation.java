/*
 * Page orientation for printing, coded 0 for Portrait and 1 for Landscape in the Gson names and in
 * both helpers.
 */
package com.talronor.erpxt.base.model;

import com.google.gson.annotations.SerializedName;

public enum PrintOrientation {
    @SerializedName("0")
    Portrait,
    @SerializedName("1")
    Landscape;

    /**
     * Any other code falls back to Portrait, which is also what toInteger's 0 for null maps back
     * to.
     */
    public static PrintOrientation fromInteger(int printOrientation) {
        switch (printOrientation) {
            case 0: return Portrait;
            case 1: return Landscape;
            default: return Portrait;
        }
    }

    public static int toInteger(PrintOrientation printOrientation) {
        if (printOrientation == null) return 0;

        switch (printOrientation) {
            case Portrait: return 0;
            case Landscape: return 1;
        }
        return 0;
    }
}
