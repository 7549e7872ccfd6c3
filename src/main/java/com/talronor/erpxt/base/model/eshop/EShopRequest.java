/*
 * Business record for a shop request: version, domain kind, request number, domain name and URL. A
 * new request defaults to the Standard version on an Own domain, with empty strings.
 */
package com.talronor.erpxt.base.model.eshop;

import com.talronor.erpxt.base.model.BusinessBase;

public class EShopRequest extends BusinessBase {
    public EShopRequest(){
        ShopVersion = EShopVersion.Standard;
        ShopDomainType = EShopDomain.Own;
        ShopRequestNumber = "";
        ShopDomainName = "";
        ShopUrl = "";
    }

    public EShopVersion ShopVersion;
    public EShopDomain ShopDomainType;
    public String ShopRequestNumber;
    public String ShopDomainName;
    public String ShopUrl;

}
