/*
 * Entity that gives one EShopProperty a text in each of the PL, EN, DE and FR fields. Nothing is
 * preset, so each field starts null.
 */
package com.talronor.erpxt.base.model.eshop;

import com.talronor.erpxt.base.model.Entity;

public class EShopTranslation extends Entity {
    public EShopProperty Property;
    public String PL;
    public String EN;
    public String DE;
    public String FR;

}
