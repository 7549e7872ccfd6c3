/*
 * Selects the exchange rate source with integer codes 0 and 1, which Gson writes and reads as the
 * code strings.
 */
package com.talronor.erpxt.base.model.configuration;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum ExchangeRateSources implements IntValued {
    @SerializedName("0")  NBP(0),
    @SerializedName("1")  ECB(1);

    private final int value;

    ExchangeRateSources(int val) {
        value = val;
    }

    public static ExchangeRateSources fromInteger(int val) {
        // Codes other than 0 and 1 fall through to NBP; for example, 7 gives NBP.
        switch (val) {
            case 0:
                return NBP;
            case 1:
                return ECB;
        }
        return NBP;
    }

    public static int toInteger(ExchangeRateSources ex) {
        // Null maps to 0, the same code as NBP, so a missing source reads back as NBP.
        if (ex == null) {
            return 0;
        }
        switch (ex) {
            case NBP:
                return 0;
            default:
                return 1;
        }
    }

    @Override
    public int getIntValue() {
        return value;
    }
}
