/*
 * Bank reference data with names, numbers, BIC and an address that getAddress formats as one line.
 */
package com.talronor.erpxt.base.model.bank;

import com.talronor.erpxt.base.model.AggregateRoot;

public class Bank extends AggregateRoot {
    public String BankName;
    public String BankNumber;
    public String DepartmentName;
    public String DepartmentNumber;
    public String BankMark;
    public String BIC;
    public String PostalCode;
    public String City;
    public String Street;

    public String getAddress() {
        StringBuilder result = new StringBuilder();
        result.append(PostalCode != null ? PostalCode : "");
        if (City != null) {
            if (result.length() > 0) {
                result.append(" ");
            }
            result.append(City);
        }
        // The street is inserted in front. For example, postal code "12345", city "Springfield"
        // and street "Elm St" give "Elm St, 12345 Springfield", and a street alone is returned
        // unchanged.
        if (Street != null) {
            if (result.length() > 0) {
                result.insert(0, Street + ", ");
            } else {
                result.append(Street);
            }
        }
        return result.toString();
    }
}
