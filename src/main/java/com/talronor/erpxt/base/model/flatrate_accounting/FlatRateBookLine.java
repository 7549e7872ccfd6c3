/*
 * One flat-rate book line: a rate, its value, and a type that FlatRateBook.onSave copies from the
 * rate.
 */
package com.talronor.erpxt.base.model.flatrate_accounting;

import com.talronor.erpxt.base.model.Entity;

import java.math.BigDecimal;

public class FlatRateBookLine extends Entity {
    public FlatRateType Type;
    public FlatRate Rate;
    public BigDecimal Value;
}
