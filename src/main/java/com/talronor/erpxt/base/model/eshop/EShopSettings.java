/*
 * Business record of one shop's settings that nests its request and synchronisation times. The
 * constructor fills those nested objects and the strings, sets ShopId to 0 and sets both flags to
 * false.
 */
package com.talronor.erpxt.base.model.eshop;

import com.talronor.erpxt.base.model.BusinessBase;

public class EShopSettings  extends BusinessBase{
    public EShopSettings(){
        ShopHash = "";
        ShopName = "";
        Acronym = "";
        ShopRequest = new EShopRequest();
        ShopSynchroTimes = new EShopSynchroTimes();
        ShopId = 0;
        ShopEnabled = false;
        ShopOrderId = "";
        ShopOrderCancelled = false;
        ExtendedPropertiesXml = "";
    }

    /**
     * CustomerOrderSet gets no constructor default and stays null until set.
     */
    public Boolean CustomerOrderSet;
    public String ShopHash;
    public String ShopName;
    public String Acronym;
    public EShopRequest ShopRequest;
    public EShopSynchroTimes ShopSynchroTimes;
    public Integer ShopId;
    public Boolean ShopEnabled;
    public String ShopOrderId;
    public Boolean ShopOrderCancelled;
    /**
     * These three ids, DemoAvailable and ClientId also get no constructor default and stay null
     * until set.
     */
    public Integer DeliveryProductId;
    public Integer PaymentProductId;
    public Integer CustomPrintId;
    public Boolean DemoAvailable;
    public Integer ClientId;





}
