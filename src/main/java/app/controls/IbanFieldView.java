package app.controls;

import android.content.Context;

import java.math.BigInteger;

import app.generated.res.StringRes;
import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;
import app.validation.Validator;

/**
 * Binds a bank account number field to its controller and checks the number: an IBAN, or a
 * Polish 26-digit account number (NRB) read as a PL IBAN, must pass the ISO 13616 mod-97 check.
 * An empty field passes; whether the number is required is for the field's other rules. A number that
 * fails shows validationIban.
 */
public class IbanFieldView extends Validator {
    private static final BigInteger NINETY_SEVEN = BigInteger.valueOf(97);

    public IbanFieldView(Context context) {
        super(context, StringRes.validationIban);
    }

    @Override
    public ResultLevel validate(DirtyBindable view) {
        String text = view.getString();
        if (text == null || normalize(text).isEmpty()) {
            return ResultLevel.OK;
        }
        return isValidIban(text) ? ResultLevel.OK : ResultLevel.Error;
    }

    /**
     * Spaces and dashes are ignored and letters may be lower case. 26 digits alone are taken as a
     * Polish number, e.g. "61 1090 1014 0000 0712 1981 2874" is checked as "PL61109010140000071219812874".
     */
    public static boolean isValidIban(String iban) {
        if (iban == null) {
            return false;
        }
        String s = withCountry(normalize(iban));
        if (!s.matches("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) {
            return false;
        }
        if (s.startsWith("PL") && s.length() != 28) {
            return false;
        }
        String rearranged = s.substring(4) + s.substring(0, 4);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < rearranged.length(); i++) {
            char c = rearranged.charAt(i);
            if (c >= 'A' && c <= 'Z') {
                digits.append(c - 'A' + 10);
            } else {
                digits.append(c);
            }
        }
        return new BigInteger(digits.toString()).mod(NINETY_SEVEN).intValue() == 1;
    }

    /**
     * The bank's 8-digit sorting code: the digits after the two check digits of the account
     * number, e.g. "10901014" for "PL61109010140000071219812874". Shorter input gives what there is.
     */
    public static String bankCodeOf(String iban) {
        if (iban == null) {
            return "";
        }
        String s = withCountry(normalize(iban));
        if (s.length() <= 4) {
            return "";
        }
        return s.substring(4, Math.min(12, s.length()));
    }

    private static String normalize(String iban) {
        return iban.replace(" ", "").replace("-", "").trim().toUpperCase();
    }

    private static String withCountry(String s) {
        return s.matches("[0-9]{26}") ? "PL" + s : s;
    }
}
