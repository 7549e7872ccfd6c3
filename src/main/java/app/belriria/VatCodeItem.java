/*
 * Maps transaction type, supply type, product type and reverse charge to an integer VAT code, and
 * maps a supply type to a simple rate; instances hold the id/text pair an adapter shows.
 */
package app.belriria;

import com.talronor.erpxt.base.model.TransactionType;
import com.talronor.erpxt.base.model.product.ProductType;
import com.talronor.erpxt.erpxtutilslib.common.IKeyValueArrayAdapterItem;

public class VatCodeItem implements IKeyValueArrayAdapterItem {
  // kod zależny od typu transakcji, rodzaju dostawy, typu produktu i odwrotnego obciążenia
  public static int resolveVatCode(TransactionType ttype, int supplyType, ProductType productType, boolean isReverseCharge) {
    // Supply type 6 yields 0 before the transaction type is examined.
    if (supplyType == 6) {
      return 0;
    }

    if (ttype == TransactionType.Internal) {
      // Internal: supply 0 gives 0, 1 gives 1, and 2-5 and 7-9 give 4; any other supply type
      // reaches the final 0.
      if (supplyType == 0) {
        return 0;
      }
      if (supplyType == 1) {
        return 1;
      }
      if (supplyType == 2 || supplyType == 3 || supplyType == 4 || supplyType == 5 ||
        supplyType == 7 || supplyType == 8 || supplyType == 9) {
        return 4;
      }
    } else if (ttype == TransactionType.EU || ttype == TransactionType.TrilateralEU) {
      // EU or trilateral EU: a product without reverse charge gives 6 for supply 2 and 2 for any
      // other supply.
      if (!isReverseCharge && productType == ProductType.Product) {
        if (supplyType == 2) {
          return 6;
        }
        return 2;
      }
      if (!isReverseCharge && productType == ProductType.Service) {
        return 3;
      }
      if (isReverseCharge && productType == ProductType.Product) {
        return 8;
      }
      if (isReverseCharge && productType == ProductType.Service) {
        return 15;
      }
    } else {
      // Other transaction types mirror the EU branch but use 7 and 9, and a reverse-charge service
      // gives 2.
      if (!isReverseCharge && productType == ProductType.Product) {
        if (supplyType == 2) {
          return 7;
        }
        return 2;
      }
      if (!isReverseCharge && productType == ProductType.Service) {
        return 3;
      }
      if (isReverseCharge && productType == ProductType.Product) {
        return 9;
      }
      if (isReverseCharge && productType == ProductType.Service) {
        return 2;
      }
    }

    return 0;
  }

  public String text;

  public Integer id;

  public static int resolveSimpleVatRate(int supplyType) {
    // Supply 1 gives 0, while supply 2 or more gives 22.
    return supplyType < 2 ? 0 : 22;
  }
}
