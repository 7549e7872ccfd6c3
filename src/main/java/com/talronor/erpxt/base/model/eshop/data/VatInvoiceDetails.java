/*
 * Serializable invoice party data: personal and company names, the Nip and Pesel values and an
 * address.
 */
package com.talronor.erpxt.base.model.eshop.data;

import java.io.Serializable;

public class VatInvoiceDetails implements Serializable
{
    public String FirstName;
    public String LastName;
    public String CompanyName;
    public String Nip;
    public String Pesel;
    public Address Address;
}
