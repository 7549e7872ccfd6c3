/*
 * Wraps a list of PaymentImportSettingsItem entries, and the list may be null.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

import java.util.ArrayList;

public class PaymentImportSettings extends BusinessBase {

    public ArrayList<PaymentImportSettingsItem> Items;
}
