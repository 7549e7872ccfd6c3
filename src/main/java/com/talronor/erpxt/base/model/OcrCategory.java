/*
 * OCR cost category with names in four languages. bookDescription returns Description when it
 * holds text and otherwise the name that costCategoryName picks for the language code.
 */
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
    
    public String bookDescription(String languageCode)
    {
        if (this.Description == null) return costCategoryName(languageCode);
        if (this.Description.isEmpty()) return costCategoryName(languageCode);
        else
            return this.Description;
    }
    
    public String costCategoryName(String languageCode)
    {
        // Lower-casing makes "DE" and "de" match; a null code throws here. Codes other than de, en
        // and fr keep NamePL, and a null name becomes an empty string.
        languageCode = languageCode.toLowerCase();
        String name = this.NamePL;
        if (languageCode.equals("de")) name = this.NameDE;
        if (languageCode.equals("en")) name = this.NameEN;
        if (languageCode.equals("fr")) name = this.NameFR;
        
        return name != null ? name : "";
    }    
}
