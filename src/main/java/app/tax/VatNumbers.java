package app.tax;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Format check of an EU VAT number: a member state's two-letter prefix followed by the number in
 * that state's format ("PL1234567890", "DE123456789", "FR12345678901"). Greece uses EL. The check
 * digits are not verified here.
 */
public class VatNumbers {

    private static final Map<String, Pattern> FORMATS = new HashMap<>();

    static {
        put("AT", "U\\d{8}");
        put("BE", "[01]\\d{9}");
        put("BG", "\\d{9,10}");
        put("CY", "\\d{8}[A-Z]");
        put("CZ", "\\d{8,10}");
        put("DE", "\\d{9}");
        put("DK", "\\d{8}");
        put("EE", "\\d{9}");
        put("EL", "\\d{9}");
        put("ES", "[A-Z0-9]\\d{7}[A-Z0-9]");
        put("FI", "\\d{8}");
        put("FR", "[A-HJ-NP-Z0-9]{2}\\d{9}");
        put("HR", "\\d{11}");
        put("HU", "\\d{8}");
        put("IE", "\\d[A-Z0-9+*]\\d{5}[A-Z]{1,2}");
        put("IT", "\\d{11}");
        put("LT", "\\d{9}|\\d{12}");
        put("LU", "\\d{8}");
        put("LV", "\\d{11}");
        put("MT", "\\d{8}");
        put("NL", "\\d{9}B\\d{2}");
        put("PL", "\\d{10}");
        put("PT", "\\d{9}");
        put("RO", "\\d{2,10}");
        put("SE", "\\d{12}");
        put("SI", "\\d{8}");
        put("SK", "\\d{10}");
        put("XI", "\\d{9}|\\d{12}|GD\\d{3}|HA\\d{3}");
    }

    private static void put(String country, String format) {
        FORMATS.put(country, Pattern.compile(format));
    }

    /**
     * The known prefixes in alphabetical order.
     */
    public static List<String> prefixes() {
        List<String> prefixes = new ArrayList<>(FORMATS.keySet());
        Collections.sort(prefixes);
        return prefixes;
    }

    /**
     * True when the prefix is an EU state (or XI, Northern Ireland) and the rest has its format.
     */
    public static boolean isValid(String vatNumber) {
        if (vatNumber == null || vatNumber.length() < 3)
            return false;
        String upper = vatNumber.toUpperCase(Locale.ROOT);
        Pattern format = FORMATS.get(upper.substring(0, 2));
        return format != null && format.matcher(upper.substring(2)).matches();
    }
}
