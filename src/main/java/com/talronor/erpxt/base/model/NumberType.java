/*
 * Kinds of number parts: year and month forms, counters reset monthly or yearly, and a static
 * part.
 */
package com.talronor.erpxt.base.model;

public enum NumberType {
    Year4,
    Year2,
    Month2,
    Month,
    AutoNumberResetEveryMonth,
    AutoNumberResetEveryYear,
    Static
}
