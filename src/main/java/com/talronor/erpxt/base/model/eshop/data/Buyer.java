/*
 * Serializable buyer record of an order, holding contact, identity and company fields plus an
 * embedded address.
 */
package com.talronor.erpxt.base.model.eshop.data;

import java.io.Serializable;

public class Buyer implements Serializable
{
    public String Email;
    public String PhoneNumber;
    /**
     * Primitive flag, so it reads false unless it is set.
     */
    public boolean IsOver18;
    public String FirstName;
    public String LastName;
    public String CompanyName;
    public String Nip;
    public Address Address;
}
