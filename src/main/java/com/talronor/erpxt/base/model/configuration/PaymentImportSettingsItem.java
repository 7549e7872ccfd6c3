/*
 * An import rule holding a bank symbol string, integer import and settle options, and whether to
 * settle on import.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class PaymentImportSettingsItem extends BusinessBase {

    public String BankSybmol;
    public Integer ImportOption;
    public Boolean SettleOnImport;
    public Integer SettleOption;
}
