/*
 * Holds one entry of the country list: either a section header whose title sits in code, or a
 * country with its code and display name, which can be matched against a search query.
 */
package app.customer;

import com.talronor.erpxt.base.model.customer.Country;

import java.util.Comparator;

public class CountryItem {

public String code;

public String name;

public boolean isHeader = false;

/**
 * Orders by name with case-sensitive String.compareTo; header items leave name null, so both items
 * must be countries.
 */
public static Comparator nameComparator =  new Comparator() {

  public int compare(Object lhsImpl, Object rhsImpl)
  {
    CountryItem lhs = (CountryItem)lhsImpl;
    CountryItem rhs = (CountryItem)rhsImpl;
    return compareByName(lhs, rhs);
  }
};

public CountryItem( String code )
{
  this.code=code;
  isHeader = true;
}

public CountryItem( Country model )
{
  code = model.Code;
  name =  model.getCountryName();
  isHeader = false;
}

private static int compareByName(CountryItem lhs, CountryItem rhs)
{
  return lhs.name.compareTo( rhs.name );
}

/**
 * The query must already be lowercase; an empty query matches every item, headers included.
 */
public boolean matchesQuery(String query) {
  if ( query.isEmpty() )
    return true;
  if ( isHeader )
    return false;
  String lowercaseCode = code.toLowerCase();
  if ( lowercaseCode.contains(query) )
    return true;
  String lowercaseName = name.toLowerCase();
  if ( lowercaseName.contains(query) )
    return true;
  return false;
}

}
