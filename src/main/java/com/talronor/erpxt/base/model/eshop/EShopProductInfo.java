/*
 * Auditable aggregate that carries a product's shop data: group, attributes, search and display
 * text, translations, prices before discount, weights, status values, producer and brand. The
 * constructor gives the lists, strings, weights and nested objects non-null defaults, so callers
 * can append to or read them straight away.
 */
package com.talronor.erpxt.base.model.eshop;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EShopProductInfo extends AuditableAggregateRoot {
    public EShopProductInfo() {
        EShopGroupId = null;
        EShopGroupName = "";
        Attributes = new ArrayList<>();
        Search = "";
        Title = "";
        Keywords = "";
        Description = "";
        TranslatedProperties = new ArrayList<>();
        Url = "";
        // Both weights start at zero rather than null, so arithmetic on them works on a fresh
        // instance.
        GrossWeight = BigDecimal.ZERO;
        KGO = BigDecimal.ZERO;
        // A new product starts as NotAvailable, with Undetermined availability and the Sale time
        // attribute.
        Status = EShopProductStatus.NotAvailable;
        Availability = EShopProductAvailability.Undetermined;
        TimeAttribute = EShopProductTimeAttribute.Sale;
        Producer = new EShopProducer();
        Brand = new EShopBrand();
        ProducerProductCode = "";
        ProducerProductUrl = "";
        ParentProductId = null;
    }

    /**
     * Left null by the constructor, unlike EShopGroupName, which starts empty.
     */
    public Integer EShopGroupId; //nullable
    public String EShopGroupName;
    public ArrayList<EShopProductAttribute> Attributes;
    public String Search;
    public String Title;
    public String Keywords;
    public String Description;
    /**
     * DiscountInfo and the before-discount price and currency fields get no default, so they stay
     * null until set.
     */
    public Boolean DiscountInfo;
    public ArrayList<EShopTranslation> TranslatedProperties;
    public String Url;
    public BigDecimal GrossPriceBeforeDiscount;
    public BigDecimal NetPriceBeforeDiscount;
    public String CurrencyBeforeDiscount;
    public BigDecimal CurrencyNetPriceBeforeDiscount;
    public BigDecimal CurrencyGrossPriceBeforeDiscount;
    public BigDecimal GrossWeight;
    public BigDecimal KGO;
    public EShopProductStatus Status;
    public EShopProductAvailability Availability;
    public EShopProductTimeAttribute TimeAttribute;
    public EShopProducer Producer; //AuditableAgregatRoot
    public EShopBrand Brand; //AuditableAgregatRoot
    public String ProducerProductCode;
    public String ProducerProductUrl;
    public Integer ParentProductId; //nullable
}
