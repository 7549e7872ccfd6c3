/*
 * Plain holder of a currency code string and the exchange rate source used with it.
 */
package com.talronor.erpxt.base.model.configuration;

public class IDefaultCurrency {
    public String Code;
    public ExchangeRateSources ExchangeRateSource;
}
