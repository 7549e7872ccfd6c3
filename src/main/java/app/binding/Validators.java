package app.binding;

import android.text.TextUtils;
import android.util.Patterns;

import java.util.Date;

import app.helpers.ArrayHelpers;
import app.util.text.StringChecks;
import app.support.StringHelper;
import app.tax.VatNumbers;

public class Validators
{

  /** @return {@code true} if the {@code variant} argument is on or after {@code premise} argument. */
  public static final boolean isOnOrAfter(Date premise, Date variant)
  {
    // Equal dates count as on-or-after. A null argument throws.
    return !variant.before(premise);
  }

  /** @return {@code true} if the {@code gtin} argument is a valid GTIN string or empty */
  public static final boolean isValidGtin(String gtin)
  {
    int gtinLength = gtin == null ? 0 : gtin.length();
    if( gtinLength == 0 )
    {
      return true;
    }
    if( gtinLength != 8 && gtinLength != 12 && gtinLength != 13 && gtinLength != 14 && gtinLength != 18 )
    {
      return false;
    }
    int checkDigit;
    try
    {
      checkDigit = Integer.parseInt(gtin.substring(gtinLength - 1));
    }
    catch( NumberFormatException e )
    {
      return false;
    }
    // The lookahead splits between every pair of characters. Reversing puts the digit next to the
    // check digit at index 0, and that position gets weight 3.
    String[] digits = gtin.substring(0, gtinLength - 1).split("(?!^)"); // separate every digit
    ArrayHelpers.reverse(digits);
    int k = 0;
    int weightedSum = 0;
    int plainSum = 0;

    while( k < digits.length )
    {
      try
      {
        int digit = Integer.parseInt(digits[k]);
        if( k % 2 == 0 )
        {
          weightedSum += digit * 3;
        }
        else
        {
          plainSum += digit;
        }
      }
      catch( NumberFormatException e )
      {
        return false;
      }
      k++;
    }
    int sum = (weightedSum + plainSum) % 10;
    // The outer %10 turns a remainder of 0 into check digit 0 instead of 10.
    int expectedCheckDigit = (10 - sum) % 10;

    return expectedCheckDigit == checkDigit;
  }

  /** @return {@code true} if the {@code email} argument is a valid email address. */
  public final static boolean isValidEmail(CharSequence email)
  {
    return isValidEmailOrEmpty(email, false);
  }

  /** @return {@code true} if the {@code email} argument is a valid email address, {@code emptyIsValid} if it is empty. */
  public final static boolean isValidEmailOrEmpty(CharSequence email, boolean emptyIsValid)
  {
    // Uses Android's built-in EMAIL_ADDRESS pattern.
    return TextUtils.isEmpty(email) ? emptyIsValid : Patterns.EMAIL_ADDRESS.matcher(email).matches();
  }

  /**
   * Helper method to check if the passed tax number is valid. Returns true if null is passed and
   * false if an empty string is passed; the rules of the current region are applied otherwise.
   */
  public static boolean isValidTaxNumber(String taxNumber)
  {
    if (taxNumber == null)
      return true;

    if (taxNumber.isEmpty())
      return false;

    if (LocaleChecks.isFrench())
    {
      return isValidFrenchTaxNumber(taxNumber);
    }
    else if(LocaleChecks.isGerman())
    {
      return isValidGermanTaxNumber(taxNumber);
    }
    else
    {
      return isValidPolishNip(taxNumber);
    }
  }

  /** Checks whether the tax number is a valid german tax number (10 or 11 characters). */
  public static boolean isValidGermanTaxNumber(String taxNumber)
  {
    if (taxNumber == null) return true;
    if (taxNumber.isEmpty()) return true;
    return taxNumber.length() == 10 || taxNumber.length() == 11;
  }

  /** Checks whether the tax number is a valid french tax number (11 characters). */
  public static boolean isValidFrenchTaxNumber(String taxNumber)
  {
    if (taxNumber == null) return true;
    if (taxNumber.isEmpty()) return true;
    return taxNumber.length() == 11;
  }

  /** Validates Polish NIP. */
  public static boolean isValidPolishNip(String nip)
  {
    if (nip == null) return true;
    if (nip.isEmpty()) return true;

    nip = nip.replace(" ", "");
    nip = nip.replace("-", "");
    if (nip.length() == 10)
    {
      int[] weight = {6, 5, 7, 2, 3, 4, 5, 6, 7};
      int sum = 0;
      int controlNumber;
      int i;
      for (i = 0; i < 9; i++)
      {
        if (StringHelper.isDigitsOnly(String.valueOf(nip.charAt(i))))
          sum += (nip.charAt(i) - '0') * weight[i];
        else
          return false;
      }
      controlNumber = (nip.charAt(9) - '0');
      if ((sum % 11) == controlNumber)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Verify that the VAT Number is correct.
   *
   * @param vatValue String value of VAT number that will be verified
   * @return True if VAT number is correct or empty, false otherwise
   */
  public final static boolean isValidVatNumber(String vatValue)
  {
    if (StringChecks.isEmpty(vatValue))
    {
      return true;
    }

    vatValue = StringHelper.removeWhitespace(vatValue);
    vatValue = vatValue.replace("-", "");

    if (StringChecks.isEmpty(vatValue))
    {
      return true;
    }

    // Example: "1234567890" becomes "PL1234567890" in a Polish locale.
    if (Character.isDigit(vatValue.charAt(0))) // Country code missing, add it at the beginning
    {
      vatValue = RegionSettings.getCountryCodeUpper() + vatValue;
    }

    return VatNumbers.isValid(vatValue);
  }

  /**
   * @return true if tax number is a valid PESEL number or empty. Always false if used by French or German language.
   */
  public static boolean isValidPesel(String pesel)
  {
    if (LocaleChecks.isFrench())
      return false;
    else if (LocaleChecks.isGerman())
      return false;
    if ((pesel == null) || (pesel.isEmpty()))
      return true;
    pesel = pesel.replaceAll("[^0-9]", "");
    if ((pesel != null) && (pesel.length() == 11))
    {
      int[] weights = {1, 3, 7, 9, 1, 3, 7, 9, 1, 3};
      int sum = 0;
      int i = 0;
      while (i != 10)
      {
        int val = pesel.charAt(i) - '0';
        sum += weights[i] * val;
        i++;
      }
      int controlNumber = pesel.charAt(10) - '0';
      return ((10 - (sum % 10)) % 10) == controlNumber;
    }
    return false;
  }
}
