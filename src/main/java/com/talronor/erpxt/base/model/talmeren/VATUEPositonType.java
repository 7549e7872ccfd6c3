package com.talronor.erpxt.base.model.talmeren;

import java.io.Serializable;

/**
 * The VAT-UE summary position a VAT register line goes to; like
 * KPBookPositionType it holds only the position's Id.
 */
public class VATUEPositonType implements Serializable {

    public Integer Id;

}
