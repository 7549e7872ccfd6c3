package com.fenvevo.base.common.util;

import java.util.Currency;

public class LocalMoneyFormatUtils {

    /**
     * The minor-unit digits of the currency (2 for EUR, 0 for JPY); 2 when the code is unknown.
     */
    public static int getDecimalPlaces(String currencyCode) {
        try {
            int digits = Currency.getInstance(currencyCode).getDefaultFractionDigits();
            return digits < 0 ? 2 : digits;
        } catch (IllegalArgumentException | NullPointerException e) {
            return 2;
        }
    }
}
