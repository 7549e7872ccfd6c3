/*
 * Entity that repeats a subset of Employee's address, identity and tax fields together with a
 * DateFrom–DateTo range; Employee keeps a list of these in its History field.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.CompanyType;

import java.util.Date;

public class EmployeeHistory extends Entity {

    public String BuildingNumber;

    /**
     * Both range bounds are plain Dates with no checks here, so ordering of DateFrom before
     * DateTo, or non-overlapping entries in a list, must be kept by callers.
     */
    public Date DateFrom;

    public Date DateTo;

    public String Email;

    public CompanyType CompanyType;

    public String FirstName;

    public String PostalCode;

    public String TaxOfficeCode;

    public String Country;

    public String City;

    public String LastName;

    public String FlatNumber;

    public String Pesel;

    public String Nip;

    public String Post;

    public Integer AllowableExpensesRatio;

    public Integer TaxReliefRatio;

    public String Phone;

    public String Street;

    public Integer Share;

    public Boolean SimplifiedTaxAdvances;

    public Integer SpecialConditionCode;

    public Integer Salary;

    public Integer TaxAdvanceCalculatingMethod;

    public Integer TaxationForm;

    public String Province;

    public String County;

    public String Commune;

}
