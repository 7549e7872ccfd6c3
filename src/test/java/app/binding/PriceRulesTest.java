package app.binding;

import static org.junit.Assert.assertEquals;

import com.talronor.erpxt.base.model.Currency;
import com.talronor.erpxt.base.model.CurrencyInfo;
import com.talronor.erpxt.base.model.CurrencyRate;
import com.talronor.erpxt.base.model.vatrates.VatRate;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rates come from the built-in Polish list (its names are resources), hence Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class PriceRulesTest {

    private static void same(String expected, BigDecimal actual) {
        assertEquals(expected + " != " + actual, 0, new BigDecimal(expected).compareTo(actual));
    }

    @Test
    public void vatOfARateIdRoundsHalfUpToTheGrosz() {
        same("123.00", VatRateLookup.calculateGrossByRateId(new BigDecimal("100"), 9));
        same("10.81", VatRateLookup.calculateGrossByRateId(new BigDecimal("10.01"), 8));
        same("0.53", VatRateLookup.calculateGrossByRateId(new BigDecimal("0.50"), 7));
        // net from gross at the line's rate, and back
        same("100.00", PriceCalculator.roundPrice(new BigDecimal("123"), 9));
        same("10.01", PriceCalculator.roundPrice(new BigDecimal("10.81"), 8));
        VatRate eight = new VatRate(8, "8%", new BigDecimal("8"));
        same("0.81", VatRateLookup.calculateVatAmount(new BigDecimal("10.07"), eight));
        same("0.80", VatRateLookup.extractVatFromGross(new BigDecimal("10.81"), eight));
        same("23.00", VatRateLookup.extractVatFromGross(new BigDecimal("123"), VatRateService.getRateById(9)));
    }

    @Test
    public void discountTakesItsPercentOffAndBack() {
        same("170.00", PriceCalculator.reverseDiscount(new BigDecimal("200"), new BigDecimal("15")));
        same("13.39", PriceCalculator.reverseDiscount(new BigDecimal("19.99"), new BigDecimal("33")));
        same("15", PriceCalculator.discountFromPrice(new BigDecimal("200"), new BigDecimal("170")));
        same("12.5", PriceCalculator.discountFromPrice(new BigDecimal("80"), new BigDecimal("70")));
    }

    @Test
    public void foreignAmountsConvertAtRatePerConverterUnits() {
        CurrencyInfo huf = new CurrencyInfo();
        huf.Code = "HUF";
        huf.Rate = new BigDecimal("1.1537");
        huf.Converter = new BigDecimal("100");
        same("11.54", CurrencyConverter.toDefaultCurrency(huf, new BigDecimal("1000")));
        assertEquals("PLN", CurrencyConverter.defaultCurrencyCode());

        // a EUR product price onto a PLN invoice, then onto a USD invoice, through PLN
        CurrencyInfo pln = new CurrencyInfo();
        pln.CurrencyRates.add(rate("EUR", "4.25"));
        same("425", CurrencyConverter.convertForProduct("EUR", new BigDecimal("100"), pln));
        CurrencyInfo usd = new CurrencyInfo();
        usd.Code = "USD";
        usd.Rate = new BigDecimal("4");
        usd.CurrencyRates.add(rate("EUR", "4.25"));
        same("106.25", CurrencyConverter.convertForProduct("EUR", new BigDecimal("100"), usd));
        same("100", CurrencyConverter.convertForProduct("PLN", new BigDecimal("100"), pln));
    }

    private static CurrencyRate rate(String code, String value) {
        CurrencyRate rate = new CurrencyRate();
        rate.Currency = new Currency();
        rate.Currency.Code = code;
        rate.Rate = new BigDecimal(value);
        rate.Converter = BigDecimal.ONE;
        return rate;
    }
}
