/*
 * Client-level application context: a default language string, the country-specific logic choice,
 * and the default currency together with its exchange rate source.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class ApplicationContextClientSettings extends BusinessBase {
    public String DefaultLanguage;
    public CountrySpecificLogicEnum CountrySpecificLogic;
    /**
     * Default currency used for currency exchange
     */
    public IDefaultCurrency DefaultCurrency;
}
