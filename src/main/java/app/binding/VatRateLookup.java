/*
 * Looks up VAT rates in lists or in the cache, resolves default rate ids for countries and
 * customers, and computes gross and VAT amounts. Country codes go through normalizeCountryCode
 * first, so null becomes empty and GR becomes EL before they are compared with a rate's
 * CountryCode. VatRateService supplies the default when the country code is empty, and also for
 * customers whose country has no Basic rate.
 */
package app.binding;

import com.talronor.erpxt.base.model.customer.CustomerStatus;
import com.talronor.erpxt.base.model.vatrates.GetProductsVatRatesData;
import com.talronor.erpxt.base.model.vatrates.VatRate;
import com.talronor.erpxt.base.model.vatrates.VatRateType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.util.math.DecimalMath;

/** Utility class for VatRate operations. */
public class VatRateLookup
{
  public static VatRate findRateByIds(List<VatRate> rates, List<Integer> ids)
  {
    if (rates == null) return null;

    // The outer loop sets the priority: the first rate in list order whose id appears in ids wins,
    // not the first id in ids.
    for (VatRate vatRate : rates)
    {
      for (Integer id : ids)
      {
        if (id.equals(vatRate.RateId))
        {
          return vatRate;
        }
      }
    }
    return null;
  }

  /**
   * Returns the exact id match within the country, else the first Basic rate seen for that
   * country, else null. For example, rates [DE Basic id 0, DE id 4] with rateId 7 give the DE id 0
   * rate.
   */
  public static VatRate findRateByCountryAndId(String country, ArrayList<VatRate> rates, Integer rateId)
  {
    if (rates == null) return null;

    String normalizedCountry = normalizeCountryCode(country);
    VatRate rateTypeFallback = null;

    for (VatRate rate : rates)
    {
      if (!rate.CountryCode.equals(normalizedCountry))
      {
        continue;
      }

      if (rate.RateId.equals(rateId))
      {
        return rate;
      }

      if (rateTypeFallback == null && rate.Type == VatRateType.Basic)
      {
        rateTypeFallback = rate;
      }
    }
    return rateTypeFallback;
  }

  public static VatRate findBasicRateByCountry(String country, List<VatRate> rates)
  {
    if (rates == null) return null;

    String normalizedCountry = normalizeCountryCode(country);

    for (VatRate rate : rates)
    {
      if (rate.CountryCode.equals(normalizedCountry))
      {
        if (rate.Type == VatRateType.Basic)
        {
          return rate;
        }
      }
    }
    return null;
  }

  /**
   * Keeps distinct codes in first-seen order; the codes are not normalized here.
   */
  public static ArrayList<String> getCountryCodes(ArrayList<VatRate> rates)
  {
    ArrayList<String> countryCodes = new ArrayList<>();
    String country;
    for (VatRate rate : rates)
    {
      country = rate.CountryCode;
      if (!countryCodes.contains(country))
      {
        countryCodes.add(country);
      }
    }
    return countryCodes;
  }

  /**
   * A non-empty code never falls back to the service: a country without a Basic rate returns null.
   * Only an empty or null code uses VatRateService.getDefaultRate.
   */
  public static VatRate getDefaultRateForCountry(String countryCode)
  {
    countryCode = normalizeCountryCode(countryCode);

    if (!countryCode.isEmpty())
    {
      return findBasicRateByCountry(countryCode, VatRateCache.getRates());
    }

    return VatRateService.getDefaultRate();
  }

  /**
   * customerStatus is read only on the fallback path, after no Basic rate was found.
   */
  public static Integer getDefaultRateIdForCustomer(
    CustomerStatus customerStatus,
    String countryCode,
    boolean isB2CBundleEnabled)
  {
    String normalizedCountryCode = normalizeCountryCode(countryCode);

    // A nonempty code is resolved from the cache; customer options apply only when it has no Basic rate.
    if (!normalizedCountryCode.isEmpty())
    {
      VatRate rate = findBasicRateByCountry(normalizedCountryCode, VatRateCache.getRates());
      if (rate != null) return rate.RateId;
    }

    // Country code missing or without a Basic rate: use the default rate id
    return VatRateService.getRateIdForOptions(customerStatus.isInternal(), isB2CBundleEnabled);
  }

  /**
   * Returns the rate list of the first entry whose ProductId equals productId, or a new empty
   * list. The returned list is that entry's own list, so changing it changes the data.
   */
  public static List<Integer> getProductVatRateIds(List<GetProductsVatRatesData> productVatRates, Integer productId)
  {
    List<Integer> vatRates = new ArrayList<>();

    if (productVatRates == null) return vatRates;

    for (GetProductsVatRatesData data : productVatRates)
    {
      if (data.ProductId.equals(productId))
      {
        vatRates = data.ProductVatRates;
        break;
      }
    }
    return vatRates;
  }

  public static VatRateType getRateType(Integer rateId)
  {
    return VatRateCache.getRateType(rateId);
  }

  /**
   * The rate value comes from VatRateService by id; the gross is computed and then rounded to
   * DecimalMath.DEFAULT_SCALE.
   */
  public static BigDecimal calculateGrossByRateId(BigDecimal netValue, Integer rateId)
  {
    BigDecimal rateValue = VatRateService.getRateValue(rateId);
    BigDecimal grossValue = DecimalMath.grossOf(netValue, rateValue);

    return DecimalMath.round(grossValue, DecimalMath.DEFAULT_SCALE);
  }

  public static BigDecimal calculateVatAmount(BigDecimal value, VatRate vatRate)
  {
    // A null rate counts as zero VAT.
    BigDecimal vatRateValue = (vatRate != null) ? vatRate.Rate : BigDecimal.ZERO;
    return DecimalMath.vatOf(value, vatRateValue);
  }

  public static BigDecimal extractVatFromGross(BigDecimal gross, VatRate vatRate)
  {
    // Computes gross minus gross/(1 + Rate), which treats Rate as a fraction: with Rate 0.23 and
    // gross 123 the divisor is 1.23, the net is 100 and the VAT is 23 before rounding.
    BigDecimal vat = gross.subtract(DecimalMath.divide(gross, BigDecimal.ONE.add((vatRate != null) ? vatRate.Rate : BigDecimal.ZERO)));
    return DecimalMath.roundToDefaultScale(vat);
  }

  public static String normalizeCountryCode(String countryCode)
  {
    if (countryCode == null) return "";
    // Maps GR to EL, the prefix used for Greece in EU VAT numbers; other codes pass through with
    // no trimming or case change.
    if (countryCode.equals("GR"))
    {
      return "EL";
    }
    return countryCode;
  }
}
