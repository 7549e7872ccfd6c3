/*
 * Serializable pickup point with id, type, name, description, contact phone and its address.
 */
package com.talronor.erpxt.base.model.eshop.data;

import java.io.Serializable;

public class PickupPoint implements Serializable
{
    public String Id;
    public String Type;
    public String Name;
    public String Description;
    public String PhoneNumber;
    public Address Address;
}
