/*
 * The calendar sync choice, with Yes coded as 0 and No as 1. Gson writes and reads these codes as
 * strings.
 */
package com.talronor.erpxt.base.model.configuration;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

public enum GoogleCalendarSync implements IntValued {
    @SerializedName("0") Yes(0),
    @SerializedName("1") No(1);

    private final int value;

    GoogleCalendarSync(int val) {
        value = val;
    }

    public static GoogleCalendarSync fromInteger(int val) {
        // Unknown codes default to Yes; for example, 2 gives Yes.
        switch (val) {
            case 0:
                return Yes;
            case 1:
                return No;

            default:
                return Yes;
        }
    }

    public static int toInteger(GoogleCalendarSync gcs) {
        // Null becomes 0, the code of Yes, so a missing choice reads back as Yes.
        if(gcs == null) {
            return 0;
        }
        switch (gcs) {
            case Yes:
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
