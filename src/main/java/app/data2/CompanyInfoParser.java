/*
 * Reads a company description from XML text into three string fields: name, the Nip value and a
 * formatted address. parseCompanyInfo creates and fills an XmlDocumentReader, takes the first
 * CompanyInfo element and reads its Name, Nip and Address descendants, then formatAddress lays out
 * the address in one of two locale-dependent forms. Fields whose elements are missing keep their
 * previous values, which start out empty.
 */
package app.data2;

import app.binding.LocaleChecks;

import org.w3c.dom.Element;

public class CompanyInfoParser {

public String companyName = "";

public String companyNip = "";

public String companyAddress = "";

private XmlDocumentReader xmlReader;

private String formatAddress( Element address )
{
  String addressResult="";

  String buildingnumber = getElementText( address, "BuildingNumber" );
  String flatNumber = getElementText(address, "FlatNumber");
  String extraInfo = getElementText(address, "ExtraAddressInfo");
  String postCode = getElementText(address, "PostalCode");
  String city = getElementText(address, "City");
  String street = getElementText(address, "Street");
  if ( LocaleChecks.isFrench() || LocaleChecks.isGerman() )
  {
    if (extraInfo.isEmpty()==false)
      extraInfo = "\n" + extraInfo;
    // Example: building 12, street Main, postcode 1000, city Town gives "12 Main\n1000 Town"; with
    // no street the city moves into the street slot, giving "12 Town\n1000 ". Extra info, when
    // present, gets its own line after the first.
    addressResult = String.format("%1$s %2$s%3$s\n%4$s %5$s",
                          buildingnumber,
                          street.isEmpty() ? city : street,
                          extraInfo,
                          postCode,
                          street.isEmpty() ? "" : city);
  } else {
    // Other locales put the number after the street and leave out extra info; a flat number is
    // joined with a slash, e.g. "Main 12/3\n1000 Town".
    String streetWithNumbers = street + " ";
    if ( flatNumber=="" || flatNumber==null)
      streetWithNumbers += buildingnumber;
    else
      streetWithNumbers += buildingnumber + "/" + flatNumber;
    addressResult = streetWithNumbers + "\n" + postCode +" " + city;
  }
  return addressResult;
}

private String getElementText( Element parentElement, String tagName )
{
  // Each guard yields an empty string, so formatAddress can concatenate the parts without null
  // checks.
  if ( xmlReader==null )
    return "";
  if ( parentElement == null )
    return "";
  if ( tagName.isEmpty() )
    return "";

  return xmlReader.getChildText(parentElement, tagName);
}

public void parseCompanyInfo(String companyInfo)
{
  xmlReader = new XmlDocumentReader( );
  xmlReader.parseDocument(companyInfo);

  // Text that fails to parse leaves no document, and so no CompanyInfo.
  Element companyInfoElement = xmlReader.document == null ? null : xmlReader.getElementByTag( "CompanyInfo" );
  if ( companyInfoElement!=null )
  {
    companyName  = xmlReader.getChildText(companyInfoElement, "Name");
    companyNip   = xmlReader.getChildText(companyInfoElement, "Nip");
    Element addressElement = xmlReader.getChildElement( companyInfoElement, "Address" );
    if ( addressElement!=null )
      companyAddress = formatAddress(addressElement);
  }
}

}
