/*
 * A number series with its symbol, an optional owning user, and the primary and inactive flags
 * used to pick a default.
 */
package com.talronor.erpxt.base.model.numerator;

import com.talronor.erpxt.base.model.Entity;

public class NumeratorSeries extends Entity {
    public String Symbol;
    public String UserName;
    public Integer UserId;
    public Boolean Primary;
    public Boolean Inactive;
}
