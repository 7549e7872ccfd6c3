/*
 * Keeps one static, name-sorted list of countries and answers lookups by country code against it,
 * using case-sensitive equals throughout. setCountries must run first: before that, the status, EU
 * and internal lookups fall back to defaults and filterByCodes returns an empty list, while
 * buildCountryChoices needs the list to be set. buildCountryChoices turns the list into the
 * header-and-country sequence that CountryAdapter shows.
 */
package app.customer;

import com.talronor.erpxt.base.model.customer.Country;
import com.talronor.erpxt.base.model.customer.CustomerStatus;

import app.resources4.StringIds;

import app.binding.RegionSettings;
import app.binding.ResourceUtils;

import java.util.ArrayList;
import java.util.Collections;

public class CountryRegistry {

private static ArrayList<Country> countries = null;

public static CustomerStatus getCustomerStatus( String countryCode ) {
  // Internal is returned both when nothing is loaded and when the code is unknown.
  if ( countries==null )
    return CustomerStatus.Internal;
  for ( Country country : countries )
  {
    if ( countryCode.equals(country.Code) )
      return country.getStatus();
  }
  return CustomerStatus.Internal;
}

public static ArrayList<CountryItem> buildCountryChoices(String countryCode) {

  ArrayList<CountryItem> items = new ArrayList<CountryItem>();
  // Resulting order: default header, current country, an entry built from the default country
  // name, EU header with EU countries, other header with non-EU countries. The current country is
  // left out of both later sections, which keep the name order that setCountries sorted in.
  items.add( new CountryItem( ResourceUtils.getResourceString(StringIds.headerDefaultCountries) ) );
  items.add( new CountryItem( getCurrentCountry() ) );
  items.add( new CountryItem( new Country( getDefaultCountryName() ) ) );

  String currentCountry = RegionSettings.getCountryCodeUpper();
  items.add( new CountryItem( ResourceUtils.getResourceString(StringIds.headerEuCountries) ) );
  for ( Country country : countries )
  {
    if ( currentCountry.equals(country.Code)==false && country.EU==true )
      items.add( new CountryItem( country ) );
  }

  items.add( new CountryItem( ResourceUtils.getResourceString(StringIds.headerOtherCountries) ) );
  for ( Country country : countries )
  {
    if ( country.EU==false && currentCountry.equals(country.Code)==false )
      items.add( new CountryItem( country ) );
  }
  return items;
}

private static Country getCurrentCountry() {

  String currentCountry = RegionSettings.getCountryCodeUpper();
  for ( Country country : countries )
  {
    if ( currentCountry.equals(country.Code) )
      return country;
  }
  // An unknown current code still yields an entry, built from the code alone.
  return new Country(currentCountry);
}

public static ArrayList<Country> filterByCodes(ArrayList<String> countryCodes) {
  ArrayList<Country> filtered = new ArrayList<Country>();
  if ( countries==null )
    return filtered;

  for ( Country country : countries )
  {
    // break stops at the first matching code, so a repeated code adds the country once; e.g. codes
    // DE, FR, DE give two countries if both are loaded.
    for ( String countryCode : countryCodes )
    {
      if ( country.Code.equals(countryCode) ) {
        filtered.add(country);
        break;
      }
    }
  }
  // The result is reordered by full name, not by the name order of the stored list.
  Collections.sort(filtered, Country.byFullNameComparator);
  return filtered;
}

public static boolean isEu( String countryCode ) {
  if ( countries==null )
    return false;
  for ( Country country : countries )
  {
    if ( countryCode.equals(country.Code) )
      return country.EU;
  }
  return false;
}

public static boolean isInternal( String countryCode ) {
    if ( countries==null )
      return false;
    for ( Country country : countries )
    {
      if ( countryCode.equals(country.Code) )
        return country.Internal;
    }
    return false;
  }

public static String getDefaultCountryName() {
  return ResourceUtils.getResourceString(StringIds.defaultCountryName);
}

public static void setCountries(ArrayList<Country> countryList){
  // Later calls are ignored, so the first list stays as long as the class remains loaded.
  if ( countries!=null ) {
    return;
  }
  countries = countryList;
  // Sorts the caller's list in place, since the field holds that same list.
  Collections.sort(countries, Country.byNameComparator);
}

}
