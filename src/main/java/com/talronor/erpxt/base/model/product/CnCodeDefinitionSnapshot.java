/*
 * Plain copy of a CnCodeDefinition's CN, Rate and Description, filled by
 * CnCodeDefinition.getSnapshot. A new instance has empty strings and a null Rate.
 */
package com.talronor.erpxt.base.model.product;

import com.talronor.erpxt.base.model.BusinessBase;

public class CnCodeDefinitionSnapshot extends BusinessBase {
    public String CN;

    public Integer Rate;

    public String Description;

    public CnCodeDefinitionSnapshot() {
        initialize();
    }

    private void initialize() {
        CN = "";

        Description = "";

        Rate = null;
    }
}
