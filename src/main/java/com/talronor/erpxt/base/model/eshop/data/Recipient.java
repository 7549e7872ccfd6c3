/*
 * Serializable shipment recipient: person or company name, email, phone and delivery address.
 */
package com.talronor.erpxt.base.model.eshop.data;

import java.io.Serializable;

public class Recipient implements Serializable
{
    public String FirstName;
    public String LastName;
    public String CompanyName;
    public String Email;
    public String PhoneNumber;
    public Address Address;
}
