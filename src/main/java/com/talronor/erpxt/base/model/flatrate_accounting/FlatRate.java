/*
 * Flat-rate definition with symbol, rate, validity dates and type, plus two comparators for
 * sorting lists of rates.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

import com.talronor.erpxt.base.model.AggregateRoot;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.Date;

public class FlatRate extends AggregateRoot {

    public String Symbol;
    public BigDecimal Rate;
    public Date DateFrom;
    public Date DateTo;
    public FlatRateType Type;

    // not from backend
    public transient String groupName ;

    /**
     * Raw Comparator that casts to FlatRate and orders by Symbol; a null Symbol throws
     * NullPointerException.
     */
    public static Comparator symbolComparator = (Comparator<FlatRate>) (o1, o2) -> o1.Symbol.compareTo(o2.Symbol);

    /**
     * Higher rates come first, because comparing v2 to v1 reverses natural order, so 0.17 sorts
     * before 0.085.
     */
    public static Comparator rateDescComparator = (Comparator<FlatRate>) (o1, o2) -> {
        BigDecimal v1 = o1.Rate;
        BigDecimal v2 = o2.Rate;
        return v2.compareTo(v1);
    };

    /**
     * Starts with id 0, an empty symbol, a zero rate and type None, so both comparators meet
     * non-null Symbol and Rate; the dates stay null.
     */
    public FlatRate() {
        super();
        this.Id = 0;
        this.Symbol = "";
        this.Rate = BigDecimal.ZERO;
        this.Type = FlatRateType.None;
        this.groupName = "";
    }
}
