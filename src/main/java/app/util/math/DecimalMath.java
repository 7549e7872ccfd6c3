/*
 * Wraps BigDecimal arithmetic so callers share one rounding rule: results come out HALF_UP at a
 * given scale or the default one, and the VAT helpers build on that. Several methods are aliases:
 * round(value), roundToDefaultScale, roundScale and setScale all end in round(value, scale), while
 * addPercent and subtractPercent are netToGross and grossToNet.
 */
package app.util.math;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

/**
 * BigDecimal arithmetic of the model. Amounts round HALF_UP to 2 places; divide without a scale
 * keeps 16 significant digits, so exact quotients (23 / 100 = 0.23) stay exact. VAT rates are
 * fractions (0.23), as VatRate.Rate.
 */
public class DecimalMath {

    public static final int DEFAULT_SCALE = 2;

    public static BigDecimal divide(BigDecimal a, BigDecimal b) {
        // With a MathContext, a quotient that never terminates, such as 1 / 3, is rounded
        // HALF_EVEN instead of throwing ArithmeticException; a zero divisor still throws.
        return a.divide(b, MathContext.DECIMAL64);
    }

    public static BigDecimal divide(BigDecimal a, BigDecimal b, int scale) {
        return a.divide(b, scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
        return a.multiply(b);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b, int scale) {
        // The full product is rounded once: 2.345 × 1 at scale 2 gives 2.35.
        return a.multiply(b).setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal round(BigDecimal value) {
        return round(value, DEFAULT_SCALE);
    }

    public static BigDecimal round(BigDecimal value, int scale) {
        // setScale can also raise the scale: 1.5 at scale 2 gives 1.50, and HALF_UP turns 0.125
        // into 0.13.
        return value.setScale(scale, RoundingMode.HALF_UP);
    }

    public static BigDecimal roundToDefaultScale(BigDecimal value) {
        return round(value, DEFAULT_SCALE);
    }

    public static BigDecimal roundScale(BigDecimal value, int scale) {
        return round(value, scale);
    }

    public static BigDecimal setScale(BigDecimal value, int scale) {
        return round(value, scale);
    }

    /**
     * Drops trailing zeros: 1.2300 gives 1.23.
     */
    public static BigDecimal normalize(BigDecimal value) {
        return value.stripTrailingZeros();
    }

    /**
     * net × (1 + rate), unrounded.
     */
    public static BigDecimal grossOf(BigDecimal net, BigDecimal rate) {
        return net.multiply(BigDecimal.ONE.add(rate));
    }

    /**
     * value × rate rounded to 2 places: the VAT on a net value.
     */
    public static BigDecimal vatOf(BigDecimal value, BigDecimal rate) {
        return round(value.multiply(rate));
    }

    public static BigDecimal netToGross(BigDecimal net, BigDecimal rate) {
        // Rounds only once the gross is formed: net 10.05 at rate 0.23 gives 12.3615, then 12.36.
        return round(grossOf(net, rate));
    }

    public static BigDecimal grossToNet(BigDecimal gross, BigDecimal rate) {
        // Divides by 1 + rate straight to 2 places: gross 12.36 at rate 0.23 gives 10.0487…, so
        // 10.05. A rate of -1 makes the divisor zero and throws.
        return divide(gross, BigDecimal.ONE.add(rate), DEFAULT_SCALE);
    }

    public static BigDecimal addPercent(BigDecimal value, BigDecimal rate) {
        return netToGross(value, rate);
    }

    public static BigDecimal subtractPercent(BigDecimal value, BigDecimal rate) {
        return grossToNet(value, rate);
    }

    public static boolean isGreater(BigDecimal a, BigDecimal b) {
        // compareTo ignores scale, so 2.0 and 2.00 count as equal here, unlike with equals.
        return a.compareTo(b) > 0;
    }

    public static boolean isGreaterOrEqual(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) >= 0;
    }
}
