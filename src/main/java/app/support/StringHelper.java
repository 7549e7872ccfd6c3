/*
 * Static text helpers for sentence punctuation, HTML links and spans, digit grouping and phone
 * formatting, and cleaning, padding and truncating strings. The grouping and phone formatters
 * first reduce their input to digits with the cleaning helpers, then split it into fixed-width
 * parts joined by spaces.
 */
package app.support;

import android.text.Html;
import android.text.Spanned;

import app.util.text.StringChecks;

public class StringHelper {

    /**
     * Null or empty input gives "". Text already ending in "." is returned untrimmed. Otherwise it
     * is trimmed and gets a period, so "Done " becomes "Done.".
     */
    public static String ensureTrailingPeriod(String s) {
        if (s == null) {
            return "";
        }
        if (s.isEmpty()) {
            return "";
        }

        String lastChar = lastChars(s, 1);

        if (lastChar.equals(".")) {
            return s;
        }

        String trimmed = s.trim();

        return trimmed + ".";
    }

    /**
     * Builds anchor markup; its result can be passed as the link argument of formatHtml.
     */
    public static String buildLink(String url, String title) {
        return "<a href=\"" + url + "\">" + title + "</a>";
    }

    /**
     * body is a format string whose %s receives the link, and the result is parsed as HTML into a
     * styled Spanned.
     */
    public static Spanned formatHtml(String body, String link) {
        String text = String.format(body, link);
        return fromHtml(text);
    }

    public static String formatGroupedDigits(String rawAmount, String currency) {
        return formatGroupedDigitsOption(rawAmount, currency, true);
    }

    /**
     * rawAmount must be non-null. The currency text is returned only when no digits remain; it is
     * never added to a grouped result.
     */
    public static String formatGroupedDigitsOption(String rawAmount, String currency, boolean showCurrency) {
        if (rawAmount.isEmpty()) {
            return showCurrency ? currency : "";
        }

        String value = keepDigitsAndMinus(rawAmount);

        if (value == null || value.isEmpty()) {
            return showCurrency ? currency : "";
        }

        value = removeWhitespace(value);
        int length = value.length();

        // Without currency, fewer than 8 digits come back unchanged, more than 8 give "", and
        // exactly 8 are grouped.
        if (!showCurrency && length < 8) {
            return value;
        }

        String delimS = " ";

        if (!showCurrency && length != 8) {
            return "";
        }

        // Forms 4-2-2 groups and drops digits beyond the eighth: "12345678" becomes "1234 56 78".
        // Missing digits are padded with zeros, so "12" with currency becomes "1200 00 00".
        String part1;

        if (length >= 4) {
            part1 = value.substring(0, 4);
        } else {
            part1 = value;
            for (int i = value.length(); i < 4; i++) {
                part1 = part1 + "0";
            }
        }

        String part2 = "";
        // A group is used only when the value is long enough to fill it completely. Otherwise it
        // becomes zeros, so with five digits the fifth is replaced by "00".
        if (length >= 6) {
            part2 = value.substring(4, 6);
        } else {
            for (int i = 0; i < 2; i++) {
                part2 = part2 + "0";
            }
        }

        String part3 = "";
        if (length >= 8) {
            part3 = value.substring(6, 8);
        } else {
            for (int i = 0; i < 2; i++) {
                part3 = part3 + "0";
            }
        }

        StringBuilder result = new StringBuilder();

        if (!part1.isEmpty()) {
            if (result.length() > 0) result.append(delimS);
            result.append(part1);
        }

        if (!part2.isEmpty()) {
            if (result.length() > 0) result.append(delimS);
            result.append(part2);
        }

        if (!part3.isEmpty()) {
            if (result.length() > 0) result.append(delimS);
            result.append(part3);
        }

        return result.toString();
    }

    /**
     * phoneNumber must be non-null and contain at least six digits after any prefix; otherwise
     * substring throws.
     */
    public static String formatPhoneNumber(String phoneNumber) {
        if (phoneNumber.isEmpty()) {
            return phoneNumber;
        }

        String prefix = "";
        String digitsOnly = digitsOnly(phoneNumber);
        String part1 = null;
        String part2 = null;
        String part3 = null;

        // With 11 digits, the first two become a prefix and the remaining nine form three groups
        // of three: "79123456789" becomes "79 123 456 789". Any other length is split 3, 3 and the
        // rest.
        if (digitsOnly.length() == 11) {
            prefix = digitsOnly.substring(0, 2);
            digitsOnly = digitsOnly.substring(2);
        }

        part1 = digitsOnly.substring(0, 3);
        part2 = digitsOnly.substring(3, 6);
        part3 = digitsOnly.substring(6);

        StringBuilder sb = new StringBuilder();
        sb.append(part1);
        sb.append(" ");
        sb.append(part2);
        sb.append(" ");
        sb.append(part3);

        if (!prefix.isEmpty()) {
            sb.insert(0, prefix + " ");
        }

        return sb.toString();
    }

    // =========================
    // Базовые утилиты
    // =========================

    public static Spanned fromHtml(String text) {
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY);
    }

    /**
     * A count larger than the text gives "", not the whole text. For example, lastChars("ab", 3)
     * returns "". A count of 0 also gives "".
     */
    public static String lastChars(String text, int count) {
        if (text == null) {
            return "";
        }

        // Если строка короче, просят больше символов
        if (text.length() < count) {
            return "";
        } else if (text.length() == count) {
            return text;
        } else if (text.length() > count) {
            return text.substring(text.length() - count);
        }

        return "";
    }

    // =========================
    // Проверки
    // =========================

    public static boolean isDigitsOnly(String s) {
        if (s == null) {
            return false;
        } else {
            if (s.isEmpty()) {
                return false;
            }

            int length = s.length();

            for (int i = 0; i < length; i++) {
                char currentChar = s.charAt(i);
                // Character.isDigit also accepts non-ASCII digits.
                if (!Character.isDigit(currentChar)) {
                    return false;
                }
            }
        }

        return true;
    }

    // =========================
    // Очистка строк
    // =========================

    public static String cleanNumber(String number) {
        if (StringChecks.isBlank(number)) return "";
        number = keepDigitsAndMinus(number);
        if (number == null) return "";
        if (number.isEmpty()) return "";
        number = removeWhitespace(number);
        if (number == null) return "";
        return number;
    }

    // =========================
    // Вспомогательные операции
    // =========================

    public static String padLeft(String value, int length, String prefix) {
        if (value.length() >= length) {
            return value;
        }

        String result = "";

        for (int i = 0; i < length - value.length(); i++) {
            result += prefix;
        }

        result += value;

        return result;
    }

    /**
     * Null or empty input gives "". Minus signs are kept, but decimal points are removed.
     */
    public static String keepDigitsAndMinus(String text) {
        String result = "";

        if (text != null && !text.isEmpty()) {
            result = text.replaceAll("[^\\d-]+", "");
        }

        return result;
    }

    public static String digitsOnly(String text) {
        String result = "";

        if (text != null && !text.isEmpty()) {
            result = text.replaceAll("[^\\d]+", "");
        }

        return result;
    }

    public static String removeWhitespace(String text) {
        String result = "";
        if (text != null && !text.isEmpty()) {
            String pattern = "\\s+";
            result = text.replaceAll(pattern, "");
        }

        return result;
    }

    /**
     * Null gives "", and text no longer than length is returned unchanged.
     */
    public static String truncate(String text, int length) {
        if (text == null) {
            return "";
        }
        if (text.length() <= length) {
            return text;
        }

        return text.substring(0, length);
    }
}
