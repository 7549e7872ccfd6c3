/*
 * Supplies region-dependent values: language and locale tags, country codes, unit names, VAT rate
 * lists and default rates, currency ids, a resource prefix and terms links. The region is mostly
 * chosen through LocaleChecks as French, German or otherwise Polish. currentLanguageCode reads the
 * JVM default locale directly, and localeTag builds on it. Every method builds its result anew on
 * each call and nothing is cached, so a returned list can be changed without affecting later
 * calls.
 */
package app.binding;

import com.talronor.erpxt.base.model.vatrates.VatRate;

import app.resources4.ResourceIds;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

public class RegionSettings
{
  public static String currentLanguageCode()
  {
    // Any language other than French, German or English falls back to "pl"; a Spanish default
    // locale, for example, yields "pl".
    String result = "pl";
    if (Locale.getDefault().getLanguage().equalsIgnoreCase("fr"))
      result = "fr";
    else if (Locale.getDefault().getLanguage().equalsIgnoreCase("de"))
      result = "de";
    else if (Locale.getDefault().getLanguage().equalsIgnoreCase("en"))
      result = "en";
    return result;
  }

  public static String zeroRateLabel()
  {
    // German locale shows the literal 0% label; every other region uses the localized exempt label
    // from resources.
    return LocaleChecks.isGerman() ? "0%" : ResourceUtils.getResourceString(ResourceIds.vat_exempt_label);
  }

  public static ArrayList<VatRate> defaultVatRates()
  {
    // Each entry gets an id, a display label, a percentage and a letter group; ids are not in list
    // order, so id 4 (16%) sits second and id 1 (7%) fifth.
    ArrayList<VatRate> rates = new ArrayList<>();

    rates.add(new VatRate(0, "19%", new BigDecimal(19), "A"));
    rates.add(new VatRate(4, "16%", new BigDecimal(16), "A"));

    // The string constructor gives exactly 10.7; 9.5 and 5.5 are exact in binary, so their double
    // constructors give the same values.
    rates.add(new VatRate(101, "10,7%", new BigDecimal("10.7"), "E"));
    rates.add(new VatRate(103, "9,5%", new BigDecimal(9.5), "E"));

    rates.add(new VatRate(1, "7%", new BigDecimal(7), "B"));
    rates.add(new VatRate(102, "5,5%", new BigDecimal(5.5), "F"));
    rates.add(new VatRate(5, "5%", new BigDecimal(5), "B"));

    // There are two zero-rate entries: id 2 with a plain 0% label in group C, and id 3 with the
    // localized exempt label in group D.
    rates.add(new VatRate(2, "0%", BigDecimal.ZERO, "C"));

    rates.add(new VatRate(3, ResourceUtils.getResourceString(ResourceIds.vat_exempt_label), BigDecimal.ZERO, "D"));

    return rates;
  }

  public static ArrayList<VatRate> frenchVatRates()
  {
    // The French entries pass no separate group letter; the letter is written at the start of each
    // label instead.
    ArrayList<VatRate> frRates = new ArrayList<>();
    frRates.add(new VatRate(0, "A Taux normal 20%", new BigDecimal(20)));
    frRates.add(new VatRate(1, "B Taux intermédiaire 10%", new BigDecimal(10)));
    frRates.add(new VatRate(2, "C Taux réduit 5,5%", new BigDecimal(5.5)));
    frRates.add(new VatRate(3, "D Taux super réduit 2,1%", new BigDecimal("2.1")));
    frRates.add(new VatRate(4, "E Taux exonéré 0%", BigDecimal.ZERO));
    frRates.add(new VatRate(5, "NS Non soumis", BigDecimal.ZERO));
    return frRates;
  }

  /**
   * Null and empty both give ""; any other input is only trimmed at both ends, so a string of
   * spaces also ends up as "".
   */
  public static String sanitize( String input )
  {
    if( input == null )
    {
      return "";
    }
    if( input.isEmpty() )
    {
      return "";
    }
    input = input.trim();
    return input;
  }

  public static String localeTag()
  {
    // Turns the language code into a full tag, so "en" becomes "en-GB"; an unmatched language
    // stays "pl-PL".
    String result = "pl-PL";
    if (RegionSettings.currentLanguageCode().equalsIgnoreCase("fr"))
      result = "fr-FR";
    else if (RegionSettings.currentLanguageCode().equalsIgnoreCase("de"))
      result = "de-DE";
    else if (RegionSettings.currentLanguageCode().equalsIgnoreCase("en"))
      result = "en-GB";
    return result;
  }

  /**
   * Returns a resource id rather than the currency itself: the Polish id when
   * LocaleChecks.isPolish is true, otherwise the foreign id.
   */
  public static int getDefaultCurrencyId()
  {
    int result;
    if (LocaleChecks.isPolish())
      result = ResourceIds.default_currency_pl;
    else
      result = ResourceIds.default_currency_foreign;
    return result;
  }

  public static Boolean isFrench()
  {
    return LocaleChecks.isFrench();
  }

  public static VatRate getDefaultVatRateForCountry()
  {
    // French gets the 20% rate with id 0, German the 19% rate with id 0, and every other region
    // the 23% rate with id 9.
    if (LocaleChecks.isFrench()) return defaultFrVatRate();
    else if (LocaleChecks.isGerman()) return defaultVatRate();
    else return polishVatRate();
  }

  public static String getResourcePrefix()
  {
    // Only the format argument differs between branches, giving the prefix for fr, de or pl.
    if (LocaleChecks.isFrench())
      return String.format("shop-%1$s.example", "fr");
    else if (LocaleChecks.isGerman())
      return String.format("shop-%1$s.example", "de");
    else
      return String.format("shop-%1$s.example", "pl");
  }

  /**
   * The French standard id 0 matches the 20% entry in frenchVatRates.
   */
  public static int getFrenchStandardRateId() {return 0;}

  public static VatRate defaultVatRate()
  {
    return new VatRate(0, "19%", new BigDecimal(19));
  }

  public static VatRate defaultFrVatRate()
  {
    return new VatRate(0, "A Taux normal 20%", new BigDecimal(20));
  }

  public static ArrayList<VatRate> getVatRates()
  {
    return defaultVatRates();
  }

  public static ArrayList<VatRate> getFrenchVatRates()
  {
    return frenchVatRates();
  }

  /**
   * These are rates as fractions rather than percentages: 19% becomes 0.19 and 20% becomes 0.2.
   */
  public static BigDecimal standardVatFraction()
  {
    return new BigDecimal("0.19");
  }

  public static BigDecimal frenchVatFraction()
  {
    return new BigDecimal("0.2");
  }

  /**
   * These ids point into defaultVatRates: 0 is the 19% entry, 2 the plain 0% entry and 3 the
   * exempt-label entry.
   */
  public static int getGermanStandardRateId() {return 0;}

  public static int getGermanExemptRateId() {return 2;}

  public static int getGermanDefaultRateId() {return 3;}

  /**
   * In frenchVatRates, id 4 is the 0% exonerated entry and id 5 is the not-subject entry.
   */
  public static int getFrenchExemptRateId() {return 4;}

  public static int getFrenchDefaultRateId() {return -100;}

  public static int getGermanReducedRateId() {return -100;}

  public static int getFrenchReducedRateId() {return 5;}

  public static String getCountryCodeUpper()
  {
    // Returns the same codes as getCountryCode below, with PL as the fallback.
    String Country = "PL";
    if (LocaleChecks.isFrench())
      Country = "FR";
    else if (LocaleChecks.isGerman())
      Country = "DE";
    return Country;
  }

  public static String getUnitName()
  {
    String Unit = "szt.";
    if (LocaleChecks.isFrench())
      Unit = "pcs";
    else if (LocaleChecks.isGerman())
      Unit = "Stk.";
    return Unit;
  }

  public static String getCountryCode()
  {
    String Country = "PL";
    if (LocaleChecks.isFrench())
      Country = "FR";
    else if (LocaleChecks.isGerman())
      Country = "DE";
    return Country;
  }

  public static String getDefaultCurrencyCode()
  {
    return CurrencyConverter.defaultCurrencyCode();
  }

  public static String getTermsUrl()
  {
    // The Polish link is the fallback, and French or German locale replaces it.
    String result = "https://www.shop-pl.example/terms";
    if (LocaleChecks.isFrench())
      result = "https://www.shop-fr.example/terms/general-conditions.pdf";
    else if (LocaleChecks.isGerman())
      result = "https://www.shop-de.example/privacy/";
    return result;
  }

  public static String getB2bTermsUrl()
  {
    // Only German locale has a B2B link; every other region gets an empty string.
    String result = "";

    if (LocaleChecks.isGerman())
      result = "https://www.shop-de.example/b2b-terms/";
    return result;
  }

  public static VatRate polishVatRate()
  {
    return new VatRate(9, "23%", new BigDecimal(23));
  }
}
