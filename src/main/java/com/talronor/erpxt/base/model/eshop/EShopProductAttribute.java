/*
 * Entity for one product attribute: its id and name, one value for each of the PL, EN, DE and FR
 * fields, plus Number and Grouping.
 */
package com.talronor.erpxt.base.model.eshop;

import com.talronor.erpxt.base.model.Entity;

public class EShopProductAttribute extends Entity {
    public int AttributeId;
    public String AttributeName;
    public String AttributeValuePL;
    public String AttributeValueEN;
    public String AttributeValueDE;
    public String AttributeValueFR;
    public int Number;
    public Boolean Grouping;

    /**
     * The text fields start empty rather than null, Grouping stays null and the ints stay 0.
     */
    public EShopProductAttribute(){
        AttributeName = "";
        AttributeValuePL = "";
        AttributeValueEN = "";
        AttributeValueDE = "";
        AttributeValueFR = "";
    }
}
