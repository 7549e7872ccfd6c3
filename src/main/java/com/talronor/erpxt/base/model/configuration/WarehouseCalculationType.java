/*
 * Selects the warehouse calculation method through integer codes 1 and 2, which Gson writes and
 * reads as the code strings.
 */
package com.talronor.erpxt.base.model.configuration;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum WarehouseCalculationType implements IntValued {
    @SerializedName("1") FIFO(1),
    @SerializedName("2") AVCO(2);

    private final int value;

    WarehouseCalculationType(int val) {
        value = val;
    }

    public static WarehouseCalculationType fromInteger(int val) {
        // Unknown codes default to FIFO; for example, 0 gives FIFO.
        switch (val) {
            case 1:
                return FIFO;
            case 2:
                return AVCO;
            default:
                return FIFO;
        }
    }

    public static int toInteger(WarehouseCalculationType wct) {
        // Null returns 0, which no constant uses, so passing it back through fromInteger yields
        // FIFO.
        if (wct == null) {
            return 0;
        }
        switch (wct) {
            case AVCO:
                return 2;
            default:
                return 1;
        }
    }

    @Override
    public int getIntValue() {
        return value;
    }
}
