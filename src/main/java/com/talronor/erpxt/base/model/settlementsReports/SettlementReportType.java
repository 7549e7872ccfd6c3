/*
 * Lists the three settlement report kinds with integer codes that Gson writes as strings, and maps
 * each kind to a display-name resource.
 */
package com.talronor.erpxt.base.model.settlementsReports;

import app.support.IntValued;

import display.DisplayOption;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

public enum SettlementReportType implements IntValued, DisplayOption {
    @SerializedName("0")
    Accounting(0),
    @SerializedName("1")
    Monthly(1),
    @SerializedName("2")
    Other(2);

    private final int value;

    SettlementReportType(int value) {
        this.value = value;
    }

    /**
     * Unknown codes, such as 5 or -1, fall back to Accounting instead of failing.
     */
    public static SettlementReportType fromInteger(int x) {
        switch (x) {
            case 0:
                return Accounting;
            case 1:
                return Monthly;
            case 2:
                return Other;
        }
        return Accounting;
    }

    /**
     * A null kind maps to 0, the Accounting code, so fromInteger(toInteger(null)) returns
     * Accounting.
     */
    public static int toInteger(SettlementReportType x) {
        if (x == null) {
            return 0;
        }
        int i = 0;
        switch (x) {
            case Accounting:
                i = 0;
                break;
            case Monthly:
                i = 1;
                break;
            case Other:
                i = 2;
                break;
        }
        return i;
    }

    @Override
    public int getDisplayNameResource() {
        switch (this) {
            case Accounting:
                return ResourceIds.settlementReportAccounting;
            case Monthly:
                return ResourceIds.settlementReportMonthly;
            case Other:
                return ResourceIds.settlementReportOther;
        }
        // Every current constant returns inside the switch; this return satisfies the compiler and
        // reuses the Accounting name.
        return ResourceIds.settlementReportAccounting;
    }

    @Override
    public int getIntValue() {
        return value;
    }
}
