package app.util.math;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Numbers as the user sees them: the locale's decimal separator, a space between thousands and a
 * fixed number of decimals (HALF_UP).
 */
public class NumberFormatter {

    /**
     * Two decimals, or more when the value has more: 1.5 gives "1.50", 1.125 gives "1.125".
     */
    public static String format(BigDecimal value) {
        if (value == null)
            return "";
        return formatFixed(value, Math.max(2, countDecimals(value)));
    }

    public static String format(BigDecimal value, Integer decimals) {
        return formatFixed(value, decimals == null ? 2 : decimals);
    }

    public static String formatWithScale(BigDecimal value, int scale) {
        return formatFixed(value, scale);
    }

    public static String formatFixed(BigDecimal value, int decimals) {
        if (value == null)
            value = BigDecimal.ZERO;
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setGroupingSeparator(' ');
        DecimalFormat format = new DecimalFormat("#,##0", symbols);
        format.setMinimumFractionDigits(decimals);
        format.setMaximumFractionDigits(decimals);
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }

    /**
     * Reads text written with the locale's decimal separator (spaces between thousands allowed)
     * and rounds it to the given number of decimals. Unreadable text gives 0.
     */
    public static BigDecimal parse(String text, int decimals) {
        char separator = DecimalFormatSymbols.getInstance().getDecimalSeparator();
        String plain = text.replace(" ", "").replace('\u00a0', ' ').replace(" ", "").replace(separator, '.');
        try {
            return new BigDecimal(plain).setScale(decimals, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO.setScale(decimals);
        }
    }

    /**
     * Decimals the value really has: 2.50 gives 1, 3 gives 0.
     */
    public static int countDecimals(BigDecimal value) {
        if (value == null)
            return 0;
        return Math.max(0, value.stripTrailingZeros().scale());
    }
}
