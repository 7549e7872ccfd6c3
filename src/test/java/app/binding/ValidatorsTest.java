/*
 * Checks the identifier validators on known valid numbers and on copies with one digit changed or
 * dropped. The identifiers covered are tax numbers, EU VAT numbers, PESEL, GTIN, e-mail addresses
 * and bank accounts.
 */
package app.binding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.controls.IbanFieldView;
import validation.BankAccountChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The e-mail rule is Android's pattern, hence Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class ValidatorsTest {

    @Test
    public void polishTaxNumberNeedsItsWeightedCheckDigit() {
        // Hyphens are accepted. A changed last digit, one digit too few, or an empty string is
        // rejected.
        assertTrue(Validators.isValidTaxNumber("5260250274"));
        assertTrue(Validators.isValidTaxNumber("526-025-02-74"));
        assertFalse(Validators.isValidTaxNumber("5260250275"));
        assertFalse(Validators.isValidTaxNumber("526025027"));
        assertFalse(Validators.isValidTaxNumber(""));
        // EU VAT number: a bare Polish number takes the PL prefix
        assertTrue(Validators.isValidVatNumber("5260250274"));
        // A short number with a foreign prefix is rejected.
        assertFalse(Validators.isValidVatNumber("DE12345"));
    }

    @Test
    public void peselAndGtinCarryTheirCheckDigits() {
        assertTrue(Validators.isValidPesel("44051401359"));
        // A changed last digit or a ten-digit number fails the PESEL check.
        assertFalse(Validators.isValidPesel("44051401358"));
        assertFalse(Validators.isValidPesel("4405140135"));
        assertTrue(Validators.isValidGtin("5901234123457"));
        // Both 13-digit and 8-digit GTINs are accepted. A changed check digit or a nine-digit
        // number is rejected.
        assertTrue(Validators.isValidGtin("96385074"));
        assertFalse(Validators.isValidGtin("5901234123458"));
        assertFalse(Validators.isValidGtin("590123412"));
    }

    @Test
    public void emailNeedsAUserAndADomain() {
        assertTrue(Validators.isValidEmail("jan.kowalski@firma.pl"));
        assertFalse(Validators.isValidEmail("jan.kowalski@"));
        assertFalse(Validators.isValidEmail("firma.pl"));
        assertFalse(Validators.isValidEmail(""));
        // With its flag true, the OrEmpty variant accepts the empty string that the plain check
        // rejects.
        assertTrue(Validators.isValidEmailOrEmpty("", true));
    }

    @Test
    public void bankAccountsPassTheMod97Check() {
        // Spaces, a lowercase country code and a bare 26-digit number without a country code all
        // pass. Changed check digits or a dropped digit fail.
        assertTrue(IbanFieldView.isValidIban("PL61 1090 1014 0000 0712 1981 2874"));
        assertTrue(IbanFieldView.isValidIban("61109010140000071219812874"));
        assertTrue(IbanFieldView.isValidIban("de89 3704 0044 0532 0130 00"));
        assertFalse(IbanFieldView.isValidIban("PL62109010140000071219812874"));
        assertFalse(IbanFieldView.isValidIban("PL6110901014000007121981287"));
        // BankAccountChecker accepts hyphens and the bare number. Unlike IbanFieldView, it rejects
        // the German account.
        assertTrue(BankAccountChecker.isValidAccount("PL61-1090-1014-0000-0712-1981-2874"));
        assertTrue(BankAccountChecker.isValidAccount("61109010140000071219812874"));
        assertFalse(BankAccountChecker.isValidAccount("61109010140000071219812875"));
        assertFalse(BankAccountChecker.isValidAccount("DE89370400440532013000"));
    }
}
