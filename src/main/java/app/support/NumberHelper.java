/*
 * Converts objects and strings to BigDecimal, parses ints leniently, and formats amounts using the
 * default locale's decimal separator. It also groups integer digits with spaces. String parsing
 * first replaces '.' with the locale separator, then hands the text to NumberFormatter with a
 * scale taken from the number of digits after the separator.
 */
package app.support;

import app.util.math.NumberFormatter;

import app.util.text.StringChecks;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberHelper {

    /**
     * Null gives ZERO and an existing BigDecimal is returned as is. Strings go through
     * parseBigDecimal and BigInteger converts exactly. Other Numbers go through doubleValue, so
     * 0.1 becomes its full binary expansion
     * 0.1000000000000000055511151231257827021181583404541015625. Unsupported types log a debug
     * line and give ZERO.
     */
    public static BigDecimal toBigDecimal(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        BigDecimal result = BigDecimal.ZERO;

        if (value instanceof BigDecimal) {
            result = (BigDecimal) value;
        } else if (value instanceof String) {
            result = parseBigDecimal(value.toString());
        } else if (value instanceof BigInteger) {
            result = new BigDecimal((BigInteger) value);
        } else if (value instanceof Number) {
            result = new BigDecimal(((Number) value).doubleValue());
        } else {
            AppLog.debug("ValueConverter", value.toString() + " Not possible to coerce [" + value
                    + "] from class " + value.getClass() + " into a BigDecimal.");
        }

        return result;
    }

    private static String normalizeDecimal(String value) {
        // In a locale whose separator is ',', "1.5" becomes "1,5". Where the separator is '.',
        // nothing changes.
        return value.replace('.', decimalSeparator());
    }

    /**
     * value must be non-null. With separator '.', "12.5" yields scalePart "5" and scale 1. An
     * empty string gives scale 0 and then ZERO.
     */
    public static BigDecimal parseBigDecimal(String value) {
        int scale = 0;
        value = normalizeDecimal(value);

        // without a separator the whole string length is taken as the scale
        String scalePart = value.substring(value.indexOf(decimalSeparator()) + 1);
        scale = scalePart.length();

        return parseScaled(value, scale);
    }

    /**
     * Null or empty input gives ZERO. Normalizing again is harmless, because the replacement
     * leaves no '.' behind.
     */
    public static BigDecimal parseScaled(String stringValue, int decimalPlaces) {
        if (stringValue == null || stringValue.isEmpty()) {
            return BigDecimal.ZERO;
        }

        stringValue = normalizeDecimal(stringValue);
        return NumberFormatter.parse(stringValue, decimalPlaces);
    }

    /**
     * Null, empty, non-integer input such as "12.0", or input beyond int range all give 0.
     */
    public static int parseIntOrZero(String value) {
        int result = 0;

        if (value == null || value.isEmpty()) {
            result = 0;
        } else {
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                // Ошибка парсинга
            }
        }

        return result;
    }

    /**
     * Never returns null; a failed parse boxes 0.
     */
    public static Integer toInteger(String value) {
        return parseIntOrZero(value);
    }

    /**
     * A new locale NumberFormat is created on each call. If the format is not a DecimalFormat, '.'
     * is used.
     */
    public static char decimalSeparator() {
        NumberFormat format = numberFormat();
        if (format instanceof DecimalFormat) {
            DecimalFormat decimalFormat = (DecimalFormat) format;
            return decimalFormat.getDecimalFormatSymbols().getDecimalSeparator();
        } else {
            return '.';
        }
    }

    public static char groupingSeparator() {
        // 0x20 is the ASCII space, used as the thousands separator.
        return 0x20;
    }

    public static NumberFormat numberFormat() {
        return NumberFormat.getInstance();
    }

    public static String formatDecimal(BigDecimal value, int decimalPlaces) {
        return NumberFormatter.formatFixed(value, decimalPlaces);
    }

    /**
     * A null value formats as zero at two places.
     */
    public static String formatCurrency(BigDecimal value) {
        if (value == null) {
            value = BigDecimal.ZERO;
        }
        return formatDecimal(value, 2);
    }

    /**
     * Treats the input as a string of digits whose last decimals digits are the fraction. Dots and
     * commas are stripped first, so "12.3" with two decimals becomes "123" and then 1.23. With
     * separator ',', "1234567" and 2 gives integral "12345" and fraction "67". Reversing "54321"
     * and grouping gives "543 21", which reverses to "12 345", so the result is "12 345,67". Null
     * or empty input becomes "0", which gives "0,00".
     */
    public static String formatWithGrouping(String value, int decimals) {
        char decimalSeparator = decimalSeparator();
        char groupingSeparator = groupingSeparator();

        if (value == null || value.length() == 0) {
            value = "0";
        }

        // Переменная True если строка начинается со знака минуса
        boolean isNegative = (value.length() > 0 && value.charAt(0) == '-');
        // Регулярное выражение (например [^\d.] или [^\d,])
        String regex = "[^\\d\\" + decimalSeparator + "]";
        value = value.replace(".", "");
        value = value.replace(",", "");
        value = value.replaceAll(regex, "");
        // Leading zeros are removed, but the lookahead keeps one "0" when the value is all zeros.
        value = value.replaceFirst("^0+(?!$)", "");

        String integral = null;
        String fractional = "";

        if (decimals > 0) {
            if (value.length() <= decimals) {
                integral = "";
                fractional = value;
            } else {
                integral = value.substring(0, value.length() - decimals);
                fractional = value.substring(value.length() - decimals);
            }
            // Short fractions are padded on the left: "5" with two decimals becomes "05", giving
            // 0,05.
            while (fractional.length() < decimals) {
                fractional = "0" + fractional;
            }
        } else {
            integral = value;
        }

        // Inserting a separator after every three reversed digits leaves a leading separator when
        // the length is a multiple of three: "123456" becomes " 123 456". The next line removes
        // it.
        integral = StringChecks.reverse(StringChecks.reverse(integral).replaceAll("(.{3})", "$1" + groupingSeparator));
        // Убираем разделитель (пробел) в начале целочисленной части
        integral = StringChecks.removeStart(integral, String.valueOf(groupingSeparator));
        // Убираем разделитель (пробел) в конце целочисленной части
        integral = StringChecks.removeEnd(integral, String.valueOf(groupingSeparator));
        // Целочисленная часть не может быть пустой. Поэтому в случае пустой целочисленной части ставим в ней 0.
        if (integral.length() == 0) {
            integral = "0";
        }

        String result = integral;

        if (fractional.length() > 0) {
            result = integral.trim() + decimalSeparator + fractional;
        }

        // The minus sign was stripped with the other non-digits, so it is added back here.
        if (isNegative) {
            result = "-" + result;
        }

        return result;
    }
}
