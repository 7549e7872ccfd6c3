/*
 * Serializable pair of a product id and a quantity, starting at product 0 and quantity zero.
 */
package com.talronor.erpxt.base.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class ShelvedItem implements Serializable {
    public Integer ProductId = 0;
    public BigDecimal Quantity = BigDecimal.ZERO;
}
