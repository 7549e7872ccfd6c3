/*
 * Office data: id, bank account number, name and address fields. getName returns an empty string
 * in place of a null name.
 */
package com.talronor.erpxt.base.model;

public class OfficeSnapshot extends BusinessBase
{
    public Integer OfficeId;
    public String BankAccountNumber;   
    public String Name;
    public String Street;
    public String BuildingNumber;
    public String FlatNumber;
    public String PostalCode;
    public String Post;
    public String Commune;
    public String County;
    public String Province;
    public String Country;
    public String City;
    
    public String getName()
    {
        return  this.Name != null ? this.Name : "";
    }
}
