/*
 * Provides fixed lists of VAT rates as items with an id, label and percentage; toString returns
 * the label and getIntValue the id. getVatRates returns the seven entries of getLegacyRates plus
 * ids 5, 4 and 3, and findVatRate searches that longer list to build a VatRate model. Each call
 * builds new lists, so callers may change them freely.
 */
package app.data2;

import com.talronor.erpxt.base.model.vatrates.VatRate;
import com.talronor.erpxt.erpxtutilslib.common.IKeyValueArrayAdapterItem;

import app.support.IntValued;
import dates.DateFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class VatRateItem
  implements IKeyValueArrayAdapterItem,
             IntValued
{

public int id;

public String text;

public BigDecimal value;

static Date effectiveDate = new DateFormatter().createDate(2011, 1, 1);

public VatRateItem(int id, String text, BigDecimal value)
{
  this.id = id;
  this.text = text;
  this.value = value;
}

public static VatRate findVatRate( int vatRateId )
{
  for ( VatRateItem item : VatRateItem.getVatRates() )
  {
    // Matches on id only; an id absent from getVatRates, such as a negative one, gives null.
    if ( item.id==vatRateId )
      return new VatRate( Integer.valueOf(item.id), item.text, item.value );
  }
  return null;
}

public static List<VatRateItem> getLegacyRates( ) {

  List<VatRateItem> result = new ArrayList<VatRateItem>();

  result.add( new VatRateItem( 9,   "23%", BigDecimal.valueOf(23) ) );
  result.add( new VatRateItem( 8,   "8%", BigDecimal.valueOf(8) ) );
  result.add( new VatRateItem( 7,   "5%", BigDecimal.valueOf(5) ) );
  result.add( new VatRateItem( 6,   "4%", BigDecimal.valueOf(4) ) );

  result.add( new VatRateItem( 2,   "0%", BigDecimal.valueOf(0) ) );
  result.add( new VatRateItem( 1,   "zwolniony", BigDecimal.valueOf(0) ) );
  result.add( new VatRateItem( 0,   "nie podlega", BigDecimal.valueOf(0) ) );

  return result;
}

public static List<VatRateItem> getVatRates( ) {

  List<VatRateItem> result = new ArrayList<VatRateItem>();

  // valueOf(23.0) yields scale 1 (23.0), unlike valueOf(23) in getLegacyRates, so equals between
  // those two values is false while compareTo gives 0.
  result.add( new VatRateItem( 9,   "23%", BigDecimal.valueOf(23.0) ) );
  result.add( new VatRateItem( 8,   "8%", BigDecimal.valueOf(8) ) );
  result.add( new VatRateItem( 7,   "5%", BigDecimal.valueOf(5) ) );
  result.add( new VatRateItem( 6,   "4%", BigDecimal.valueOf(4) ) );
  result.add( new VatRateItem( 2,   "0%", BigDecimal.valueOf(0) ) );
  result.add( new VatRateItem( 1,   "zwolniony", BigDecimal.valueOf(0) ) );
  result.add( new VatRateItem( 0,   "nie podlega", BigDecimal.valueOf(0) ) );

  // These entries exist only in this list, so findVatRate resolves ids 5, 4 and 3 even though
  // getLegacyRates omits them.
  result.add( new VatRateItem( 5,   "22%", BigDecimal.valueOf(22) ) );
  result.add( new VatRateItem( 4,   "7%", BigDecimal.valueOf(7) ) );
  result.add( new VatRateItem( 3,   "3%", BigDecimal.valueOf(3) ) );

  return result;
}

@Override
public String toString()
{
  return text;
}

@Override
public int getIntValue()
{
  return id;
}

}
