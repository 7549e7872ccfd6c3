/*
 * Short bank account view with display helpers that each pick the first non-empty value: IBAN over
 * account number, and bank name over symbol.
 */
package com.talronor.erpxt.base.model.bank;

import com.talronor.erpxt.base.model.Entity;

public class BankAccountSummary extends Entity {
    public String BIC;
    public String BLZ;
    public String IBAN;
    public String Symbol;
    public String AccountNumber;
    public String BankName;
    public String CurrencyCode;
    public Boolean Inactive;
    public Boolean WebServiceExchange;
    public Boolean VAT;
    public Boolean Primary;

    /**
     * A non-empty symbol is prefixed with a space, so Symbol "MAIN" and IBAN "DE00" give "MAIN
     * DE00". With no symbol, only the number shows.
     */
    public String getSymbolAndNumber() {
        String result = "";
        if (Symbol != null && !Symbol.isEmpty()) {
            result = Symbol + " ";
        }
        result += getAccountNumberDisp();
        return result;
    }

    public String getAccountNumberDisp() {
        if (IBAN != null && !IBAN.isEmpty()) {
            return IBAN;
        }
        if (AccountNumber != null && !AccountNumber.isEmpty()) {
            return AccountNumber;
        }
        return "";
    }

    public String getName() {
        if (BankName != null && !BankName.isEmpty()) {
            return BankName;
        }
        if (Symbol != null && !Symbol.isEmpty()) {
            return Symbol;
        }
        return "";
    }

    public boolean isPrimary(){
        // A null Primary counts as not primary.
        if (Primary == null) {
            return false;
        } else {
            return Primary;
        }
    }
}
