/*
 * Snapshot of an employee's name, address and bank account, with every text field defaulting to an
 * empty string, Type to Employee and SplitPayment to false.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.EmployeeType;

public class EmployeePaymentSnapshot extends BusinessBase {

    public String Country = "";

    public String City = "";

    public String PostalCode = "";

    public String ExtraAddressInfo = "";

    public String FlatNumber = "";

    public String BuildingNumber = "";

    public String Street = "";

    public Integer EmployeeId;

    public String BankAccountNumber = "";

    public String LastName = "";

    public String FirstName = "";

    public EmployeeType Type = EmployeeType.Employee;

    public Boolean SplitPayment = Boolean.FALSE;

    /**
     * Treats each null part as empty before joining with a space and trimming, so FirstName "A"
     * with an empty LastName gives "A".
     */
    public String getName() {
        return ((FirstName != null ? FirstName : "") + " " + (LastName != null ? LastName : "")).trim();
    }

}
