/*
 * Converts amounts between currencies with BigDecimal arithmetic from DecimalMath, using a
 * currency's Rate and Converter. Converter acts as a unit divisor: each method returns zero when
 * it is zero instead of dividing. The default currency is chosen from the app language via
 * LocaleChecks, and convertForProduct picks a date-specific rate before branching on whether the
 * currency is that default.
 */
package app.binding;

import app.activity.AppLog;
import app.support.DecimalUtils;
import app.util.math.DecimalMath;

import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.CurrencyRate;

import java.math.BigDecimal;

public class CurrencyConverter {


    /**
     * Computes input × Rate ÷ Converter at DEFAULT_SCALE; for example, 100 at rate 4.5 with
     * converter 1 gives 450.
     */
    public static BigDecimal toDefaultCurrency(CurrencyInfo info, BigDecimal inputValue)
    {
        if (DecimalUtils.isZero(info.Converter))
            return BigDecimal.ZERO;
        return DecimalMath.divide(DecimalMath.multiply(inputValue, info.Rate), info.Converter, DecimalMath.DEFAULT_SCALE);
    }

    /**
     * Same formula as toDefaultCurrency, but taking the rate and converter from a single
     * CurrencyRate entry.
     */
    public static BigDecimal convertWithRate(BigDecimal inputValue, CurrencyRate rate)
    {
        if (DecimalUtils.isZero(rate.Converter))
            return BigDecimal.ZERO;
        return DecimalMath.divide(DecimalMath.multiply(inputValue, rate.Rate), rate.Converter, DecimalMath.DEFAULT_SCALE);
    }


    public static BigDecimal convertForProduct(String currencyDate, BigDecimal inputValue, CurrencyInfo info)
    {
        AppLog.logDebug("calculateCurrencyValueForProduct: "+inputValue+" "+currencyDate+" "+info.Code);

        if (DecimalUtils.isZero(info.Converter))
                return BigDecimal.ZERO;
        // The rate for currencyDate is looked up, falling back to the currency's default rate, and
        // rateValue holds input × that rate.
        CurrencyRate inputRate = info.getRateOrDefault(currencyDate);
        BigDecimal rateValue = DecimalMath.multiply(inputValue, inputRate.Rate);

        if (isDefaultCurrency(info.Code))
        {
            BigDecimal result = DecimalMath.normalize(DecimalMath.divide(rateValue, inputRate.Converter));
            AppLog.logDebug("isDefaultCurrency::result: "+result+" |  rateValue: "+rateValue+" "+currencyDate+":"+info.Code+" inputRate: " +inputRate.Rate+" inputConverter:" +inputRate.Converter);
            return result;
        }
        else
        {
            AppLog.logDebug("calculateCurrencyValueForProduct: inputRate.Converter: "+inputRate.Converter+"  inputRate.Rate: "+inputRate.Rate);
            // Divides by the dated converter, then converts back with the currency's own Converter
            // and Rate. For example, input 10 with a dated rate of 4 and converter 1 gives 40, and
            // 40 × 1 ÷ 4 gives 10.
            BigDecimal result = DecimalMath.normalize(DecimalMath.divide(DecimalMath.multiply(DecimalMath.divide(rateValue, inputRate.Converter), info.Converter), info.Rate));
            AppLog.logDebug("is not defaultCurrency: result:  "+result+" "+inputValue+" "+currencyDate+" "+info.Code);
            return result;

        }
    }


    public static String defaultCurrencyCode()
    {
        if (LocaleChecks.isFrench())
            return "EUR";
        if (LocaleChecks.isGerman())
            return "EUR";
        // The German and French languages map to EUR; every other language falls back to PLN.
        return "PLN";
    }

    public static boolean isDefaultCurrency(String currencyCode)
    {
        // A missing code counts as the default currency.
        if (currencyCode == null || currencyCode.isEmpty())
            return true;
        return currencyCode.equals(defaultCurrencyCode());
    }
}
