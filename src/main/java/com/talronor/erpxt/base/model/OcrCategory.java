package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.product.ProductType;

public class OcrCategory extends AuditableAggregateRoot
{
    public String Description;
    public String NamePL;
    public String NameEN;
    public String NameDE;
    public String NameFR;
    public ProductType ProductType;
    public Integer KPBookPositionType;
    public Integer VAT7PositionType;
    
    /**
     * Uses Description when it is non-empty, otherwise the localized category name.
     */
    public String bookDescription(String odaCode)
    {
        if (this.Description == null) return costCategoryName(odaCode);
        if (this.Description.isEmpty()) return costCategoryName(odaCode);
        else
            return this.Description;
    }
    
    /**
     * The code is matched case-insensitively. Unknown codes fall back to NamePL, a missing name
     * gives "", and a null code throws NullPointerException.
     */
    public String costCategoryName(String oda)
    {
        oda = oda.toLowerCase();
        String name = this.NamePL;
        if (oda.equals("de")) name = this.NameDE;
        if (oda.equals("en")) name = this.NameEN;
        if (oda.equals("fr")) name = this.NameFR;
        
        return name != null ? name : "";
    }    
}
