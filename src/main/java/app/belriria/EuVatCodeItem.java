/*
 * Holds an id/text pair for an adapter and two static lookups of EU transaction codes. Sales
 * return 2 only for an EU or trilateral EU product with supply type 2, and every other case
 * returns 0.
 */
package app.belriria;

import com.talronor.erpxt.base.model.TransactionType;
import com.talronor.erpxt.base.model.product.ProductType;
import com.talronor.erpxt.erpxtutilslib.common.IKeyValueArrayAdapterItem;

public class EuVatCodeItem implements IKeyValueArrayAdapterItem {
  // kody tylko dla transakcji unijnych i trójstronnych
  public static int resolveEuSaleCode(TransactionType ttype, int supplyType, ProductType productType) {
    if ((ttype == TransactionType.EU || ttype == TransactionType.TrilateralEU) && supplyType == 2 && productType == ProductType.Product) {
      return 2;
    }
    return 0;
  }

  /**
   * Purchases return 1 for a product in category 2 and 3 for a service in category 0; any other EU
   * combination returns 0.
   */
  public static int resolveEuPurchaseCode(TransactionType ttype, int productCategoryId, ProductType productType) {
    if (ttype == TransactionType.EU || ttype == TransactionType.TrilateralEU) {
      if (productCategoryId == 2 && productType == ProductType.Product) {
        return 1;
      }
      if (productCategoryId == 0 && productType == ProductType.Service) {
        return 3;
      }
    }
    return 0;
  }

  public String text;

  public Integer id;
}
