/*
 * Holds a CN code with its rate and description. It formats the code for display using a grouping
 * pattern and strips the code back to digits and minus signs on save. afterSet records whether
 * Rate changed, and checkUpdateRateOnProducts reports that flag for existing items only.
 * getSnapshot copies the data fields into a CnCodeDefinitionSnapshot.
 */
package com.talronor.erpxt.base.model.product;

import app.support.StringHelper;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

public class CnCodeDefinition extends AuditableAggregateRoot implements Cloneable {
    public String CN;

    public Integer Rate;

    public String Description;

    /**
     * Transient, so Java serialization and Gson's default settings skip it, and a deserialized
     * instance starts with it false.
     */
    private transient boolean rateChanged;

    @Override
    public CnCodeDefinition clone() throws CloneNotSupportedException {
        return (CnCodeDefinition) super.clone();
    }

    public CnCodeDefinition() {
        initialize();
    }

    public static String emptyPattern() {
        return "0000 00 00";
    }

    private void initialize() {
        CN = "";

        Description = "";

        Rate = null;

        rateChanged = false;
    }

    private void onRateChanged() {
        rateChanged = true;
    }

    /**
     * A null or empty CN yields the bare pattern itself. Any other CN is passed to StringHelper
     * together with the pattern.
     */
    public String Formatted() {
        if (CN == null) return emptyPattern();
        if (CN.isEmpty()) return emptyPattern();

        return StringHelper.formatGroupedDigits(CN, emptyPattern());
    }

    @Override
    public void afterSet(String fieldName, Object pre, Object post) {
        // Returns early only when both values are non-null and equal. A change involving null,
        // even from null to null, still counts as a change.
        if (pre != null && post != null && pre.equals(post))
            return;

        if (fieldName.equals("Rate")) onRateChanged();
    }


    /**
     * New items always return false. For existing items, the result depends on whether Rate was
     * changed through afterSet.
     */
    public boolean checkUpdateRateOnProducts() {
        if (isNewItem()) return false;
        return rateChanged;
    }

    /**
     * Clears Id and the data fields but leaves rateChanged as it was.
     */
    public void clear() {
        this.Id = null;
        this.CN = null;
        this.Rate = null;
        this.Description = null;
    }

    public CnCodeDefinitionSnapshot getSnapshot() {
        CnCodeDefinitionSnapshot item = new CnCodeDefinitionSnapshot();
        item.CN = this.CN;
        item.Description = this.Description;
        item.Rate = this.Rate;

        return item;
    }

    /**
     * Runs the parent save step first. A CN still equal to the unfilled pattern becomes empty
     * before the digit filter runs.
     */
    @Override
    public void onSave() {
        super.onSave();
        if (emptyPattern().equals(CN)) CN = "";
        CN = StringHelper.keepDigitsAndMinus(CN);
    }

}
