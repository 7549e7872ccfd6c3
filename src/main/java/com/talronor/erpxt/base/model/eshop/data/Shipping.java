/*
 * Serializable shipping choice for an order: method id, cost, cash-on-delivery flag, package count
 * and a pickup point.
 */
package com.talronor.erpxt.base.model.eshop.data;

import java.io.Serializable;
import java.math.BigDecimal;

public class Shipping implements Serializable
{
    public String ShippingMethodId;
    public BigDecimal Cost;
    public boolean CashOnDelivery;
    public int NumberOfPackages;
    public PickupPoint PickupPoint;
}
