/*
 * Holds an employee's personal, address, tax and contract data as public fields on an
 * AuditableAggregateRoot. Several year fields sit next to lists of EmployeeAdditonalData entries,
 * and the class also keeps agreements, bank data and a history list. The only behaviour is
 * getName, which builds a display name from the two name fields.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.bank.Bank;
import com.talronor.erpxt.base.model.bank.BankSnapshot;
import com.talronor.erpxt.base.model.enums.CompanyType;
import com.talronor.erpxt.base.model.enums.EmployeeType;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;

import java.util.ArrayList;
import java.util.Date;

public class Employee extends AuditableAggregateRoot {

    public String LastName;

    public String FirstName;

    public String Country;

    public String City;

    public String PostalCode;

    public String Post;

    public String BuildingNumber;

    public String Street;

    public String Email;

    public String BankAccountNumber;

    public Date EmploymentDate;

    public String Nip;

    public Date BirthDate;

    public String Pesel;

    public String Phone;

    public String Photo;

    public Boolean BusinessActivity;

    public Boolean Rental;

    public Boolean Losses;

    public Boolean EconomicZone;

    public Integer Share;

    public Date Date;

    public Integer Salary;

    public Integer TaxationForm;

    public Integer AllowableExpensesRatio;

    public Integer TaxReliefRatio;

    public Integer TaxAdvanceCalculatingMethod;

    public Boolean SimplifiedTaxAdvances;

    public Boolean UsesTaxExemption;

    public Integer SpecialConditionCode;

    public String TaxOfficeCode;

    public String IndividualTaxAccountNumber;

    public String IndividualTaxAccountBankName;

    public CompanyType CompanyType;

    /**
     * Each EmployeeAgreement links one Agreement together with its acceptance and cancellation
     * details.
     */
    public ArrayList<EmployeeAgreement> Agreements;

    public Integer LossesYear;

    public Integer LossesAmount;

    public ArrayList<EmployeeAdditonalData> LossesAmounts;

    public Integer ContributionsYear;

    public ArrayList<EmployeeAdditonalData> Contributions;

    public Integer RentalYear;

    public ArrayList<EmployeeAdditonalData> RentalAmounts;

    public Integer BusinessActivityYear;

    public ArrayList<EmployeeAdditonalData> BusinessActivityAmounts;

    public String FlatNumber;

    /**
     * Each EmployeeHistory entry repeats many of these fields with a DateFrom–DateTo range.
     */
    public ArrayList<EmployeeHistory> History;

    public String CountryCode;

    public String Citizenship;

    public ArrayList<EmployeeAdditonalData> EconomicZoneAmounts;

    public Integer EconomicZoneYear;

    public String County;

    public String Commune;

    public String Province;

    public Bank Bank;

    public BankSnapshot BankSnapshot;

    public EmployeeType Type;

    public PaymentTypeDefinition DefaultPaymentType;


    /**
     * Joins the first and last name with one space, skipping a null part and trimming, so
     * FirstName null with LastName "B" gives "B", FirstName "A" with LastName null gives "A", and
     * both null give an empty string.
     */
    public String getName() {
        String name = "";
        if (this.FirstName != null)
            name = this.FirstName;
        if (this.LastName != null)
            name += " " + this.LastName;
        return name.trim();
    }

}
