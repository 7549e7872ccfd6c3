/*
 * Turns OCR cost categories into key-value items for an adapter, with each item pairing the
 * category Id and its name in the current region language. The output keeps the input order, and a
 * null list yields an empty list.
 */
package app.belriria;

import com.talronor.erpxt.base.model.OcrCategory;
import com.talronor.erpxt.erpxtutilslib.common.IKeyValueArrayAdapterItem;

import java.util.ArrayList;
import java.util.List;

import app.binding.RegionSettings;

public class CostCategoryItem implements IKeyValueArrayAdapterItem {
    public String text;

    public Integer id;

    public CostCategoryItem(Integer id, String text) {
        this.id = id;
        this.text = text;
    }

    public static List<CostCategoryItem> fromCostCategories(List<OcrCategory> costCategories) {
        List<CostCategoryItem> costCategoryItems = new ArrayList<>();
        if (costCategories != null) {
            for (OcrCategory costCategory : costCategories) {
                // The language code is read again for each category, so a language change only
                // affects conversions made after it.
                String costCategoryName = costCategory.costCategoryName(RegionSettings.currentLanguageCode());
                CostCategoryItem costCategoryItem = new CostCategoryItem(costCategory.Id, costCategoryName);
                costCategoryItems.add(costCategoryItem);
            }
        }
        return costCategoryItems;
    }
}
