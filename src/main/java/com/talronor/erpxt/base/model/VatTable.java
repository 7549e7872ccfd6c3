/*
 * Holds VAT lines keyed by string in insertion order, with six running totals: net, VAT and gross,
 * each in base and in currency amounts. addVatLine stores a line and adds it to the totals at
 * once, while makeTotals rebuilds the totals from the stored lines after they are changed
 * directly. The totals must be non-null before any add, which the constructor ensures through
 * clear.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.talmeren.VatLine;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class VatTable implements Serializable {
    public LinkedHashMap<String, VatLine> VatLines = new LinkedHashMap<>();
    public BigDecimal NetTotal;
    public BigDecimal CurrencyNetTotal;
    public BigDecimal VatTotal;
    public BigDecimal CurrencyVatTotal;
    public BigDecimal GrossTotal;
    public BigDecimal CurrencyGrossTotal;

    public VatTable() {
        clear();
    }

    private void clearTotals() {
        NetTotal = BigDecimal.ZERO;
        CurrencyNetTotal = BigDecimal.ZERO;
        VatTotal = BigDecimal.ZERO;
        CurrencyVatTotal = BigDecimal.ZERO;
        GrossTotal = BigDecimal.ZERO;
        CurrencyGrossTotal = BigDecimal.ZERO;
    }

    public void addLineToTotals(VatLine vatLine) {
        // A null value field in the line throws NullPointerException partway through, leaving some
        // totals already updated.
        NetTotal = NetTotal.add(vatLine.NetValue);
        CurrencyNetTotal = CurrencyNetTotal.add(vatLine.CurrencyNetValue);
        VatTotal = VatTotal.add(vatLine.VatValue);
        CurrencyVatTotal = CurrencyVatTotal.add(vatLine.CurrencyVatValue);
        GrossTotal = GrossTotal.add(vatLine.GrossValue);
        CurrencyGrossTotal = CurrencyGrossTotal.add(vatLine.CurrencyGrossValue);
    }

    public void addVatLine(String key, VatLine vatLine) {
        // A repeated key overwrites the map entry, but the old line's values stay in the totals
        // until makeTotals runs.
        VatLines.put(key, vatLine);
        addLineToTotals(vatLine);
    }

    public void clear() {
        this.VatLines.clear();
        this.clearTotals();
    }

    public void makeTotals() {
        clearTotals();
        for (Map.Entry<String, VatLine> entry : VatLines.entrySet()) {
            addLineToTotals(entry.getValue());
        }
    }
}
