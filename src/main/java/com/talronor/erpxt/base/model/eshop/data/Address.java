/*
 * Serializable postal address holder; buyer, recipient, pickup point and invoice details each
 * embed one.
 */
package com.talronor.erpxt.base.model.eshop.data;

import java.io.Serializable;

public class Address implements Serializable
{
    public String Street;
    public String BuildingNumber;
    public String FlatNumber;
    public String PostCode;
    public String City;
}
