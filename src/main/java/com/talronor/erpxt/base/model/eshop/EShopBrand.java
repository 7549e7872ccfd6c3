/*
 * Auditable brand record whose constructor sets Name to an empty string instead of null.
 */
package com.talronor.erpxt.base.model.eshop;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

public class EShopBrand extends AuditableAggregateRoot {
    public EShopBrand(){
        Name = "";
    }

    public String Name;
}
