/*
 * Company bank account settings: address and contact details, account identifiers (number, IBAN,
 * BLZ, BIC), currency, certificates, and per-user NIK numbers and login methods. Most strings
 * start empty and flags start false, and CurrencyCode starts as the converter's default code. The
 * getters still map null to empty text or false.
 */
package com.talronor.erpxt.base.model.bank;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;
import com.talronor.erpxt.base.model.Certificate;
import com.talronor.erpxt.base.model.enums.BankAccountRegisterType;
import com.talronor.erpxt.base.model.enums.ChargeBearer;

import java.util.ArrayList;

import app.binding.CurrencyConverter;
import app.binding.RegionSettings;

public class BankAccount extends AuditableAggregateRoot {
    public String ContextId;
    public Boolean SaveXmls = false;
    public Boolean WebServiceExchange = false;
    public Boolean Inactive = false;
    public Boolean VAT = false;
    public Boolean Primary = false;

    public String CompanyNIK;
    public String ContactPhone = "";
    public String ContactMail = "";
    public String ContactPerson = "";
    public String Country = "";
    public String City = "";
    public String PostalCode = "";
    public String ExtraAddressInfo = "";
    public String FlatNumber = "";
    public String BuildingNumber = "";
    public String Street = "";
    public String BankName = "";
    public String BIC = "";
    public String AccountNumber = "";
    public String Symbol = "";
    public String CurrencyCode = CurrencyConverter.defaultCurrencyCode();
    public String SignatureCertificateName;
    public String SignatureCertificateThumbprint;
    public ChargeBearer ChargeBearer;
    public ArrayList<Certificate> Certificates = new ArrayList<>();
    public ArrayList<BankAccountNIK> UsersNIK = new ArrayList<>();
    /**
     * Unlike the other lists, this one starts null rather than empty.
     */
    public ArrayList<UserPKOBPLoginMethod> UserPKOBPLoginMethod;
    public String IBAN = "";
    public String BLZ = "";
    public BankAccountRegisterType RegisterType = BankAccountRegisterType.Month;

    public String getAccountNumber() {
        return AccountNumber == null ? "" : AccountNumber;
    }

    public String getAccountNumberDisp() {
        // Joins the symbol and the number with a hyphen, so Symbol "MAIN" and number "123" give
        // "MAIN-123". Only a null number yields empty text.
        return AccountNumber == null ? "" : Symbol + "-" + AccountNumber;
    }

    public String getIBANNumber() {
        return IBAN == null ? "" : IBAN;
    }

    public boolean isDefaultCurrencyCode() {
        // A missing currency code counts as the default currency.
        if (CurrencyCode == null) {
            return true;
        }
        return CurrencyConverter.isDefaultCurrency(CurrencyCode);
    }

    public boolean isPrimary(){
        if (Primary == null) {
            return false;
        } else {
            return Primary;
        }
    }
}
