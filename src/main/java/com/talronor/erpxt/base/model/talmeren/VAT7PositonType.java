package com.talronor.erpxt.base.model.talmeren;

import java.io.Serializable;

/**
 * The VAT-7 declaration position a VAT register line goes to; like
 * KPBookPositionType it holds only the position's Id.
 */
public class VAT7PositonType implements Serializable {

    public Integer Id;

}
