/*
 * Closing state of a period: an open mode without automatic closing, one with it, and three closed
 * modes that differ by who closed the period. Gson reads and writes each constant as its number
 * string, and getIntValue returns that same number.
 */
package com.talronor.erpxt.base.model.closing_period;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum IwdClosingMode implements IntValued {
    @SerializedName("0")
    OpenNotAutomaticalClosing(0),
    @SerializedName("1")
    OpenAutomaticalClosing(1),
    @SerializedName("2")
    ClosedByClient(2),
    @SerializedName("3")
    ClosedByAccounter(3),
    @SerializedName("4")
    ClosedByScheduler(4);

    private final int value;

    IwdClosingMode(int value) {
        this.value = value;
    }

    /**
     * Unknown numbers such as 7 or -1 fall back to OpenNotAutomaticalClosing, so conversion never
     * fails.
     */
    public static IwdClosingMode fromInteger(int value) {
        switch (value) {
            case 0:
                return OpenNotAutomaticalClosing;
            case 1:
                return OpenAutomaticalClosing;
            case 2:
                return ClosedByClient;
            case 3:
                return ClosedByAccounter;
            case 4:
                return ClosedByScheduler;
            default:
                return OpenNotAutomaticalClosing;
        }
    }

    /**
     * Mirrors the constructor values, and null maps to 0. So toInteger(fromInteger(n)) equals n
     * for 0 to 4 and 0 otherwise.
     */
    public static int toInteger(IwdClosingMode closingMode) {
        if (closingMode == null) {
            return 0;
        }
        switch (closingMode) {
            case OpenNotAutomaticalClosing: {
                return 0;
            }
            case OpenAutomaticalClosing: {
                return 1;
            }
            case ClosedByClient: {
                return 2;
            }
            case ClosedByAccounter: {
                return 3;
            }
            case ClosedByScheduler: {
                return 4;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public int getIntValue() {
        return value;
    }
}
