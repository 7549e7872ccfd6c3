/*
 * Serializable month range whose key has the form "Month" plus a number; normalizeMonth re-derives
 * both dates and the key from that number through DateRangeText.
 */
package app.dialog2;

import app.ui.grid.DateRangeText;

import java.io.Serializable;
import java.util.Date;

public class MonthRange implements Serializable{
    public String monthKey;
    public Date startDate;
    public Date endDate;

    /**
     * Removes every "Month" and parses the rest. Example: "Month7" gives 7; any other leftover
     * text throws NumberFormatException.
     */
    public int getMonthNumber(){
        return Integer.parseInt(monthKey.replace("Month", ""));
    }

    protected void setMonth(int monthNumber) {
        startDate = DateRangeText.getMonthStart(monthNumber);
        endDate = DateRangeText.getMonthEnd(monthNumber);
        monthKey = "Month" + monthNumber;
    }

    public void normalizeMonth(){
        if (monthKey.contains("Month")){
            setMonth(getMonthNumber());
        }

    }
}
