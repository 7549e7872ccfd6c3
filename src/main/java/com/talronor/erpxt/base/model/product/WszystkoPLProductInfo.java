/*
 * Offer data for listing a product on WszystkoPl: category, texts, policy ids, shipping, stock,
 * parameters and the offer id, status and URL returned for it.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

import java.util.ArrayList;

public class WszystkoPLProductInfo extends AuditableAggregateRoot {

    public Integer CategoryId;
    public String Description;
    public String GuaranteeId;
    public String ReturnPolicyId;
    public Boolean IsDraft;
    public String LeadTime;
    public Integer OfferId;
    /**
     * Serialized through the Gson codes -1 to 5 declared on WszystkoPLOfferStatus.
     */
    public WszystkoPLOfferStatus OfferStatus;
    public String ShippingTariffId;
    public String Title;
    public ArrayList<WszystkoPLProductParameter> Parameters;
    public Integer StockQuantity;
    public String StockQuantityUnit;
    public String OfferUrl;

    public String ComplaintPolicyId;

    public WszystkoPLProductInfo() {

    }
}
