/*
 * Holds an ordered, mutable list of schema parts and counts how many other parts share a given
 * part's text.
 */
package com.talronor.erpxt.base.model;

import java.util.ArrayList;
import java.util.List;

public class Schema {
    private final List<SchemaPart> schemaPartList = new ArrayList<>();

    /**
     * Skips a part whose indexOf position equals that of schemaPart, and a null text matches only
     * another null text. For texts A, -, A and the last A, the result is 1.
     */
    public int getSameTextIndex(SchemaPart schemaPart) {
        int ind = 0;
        for (SchemaPart part : schemaPartList) {
            if (schemaPartList.indexOf(part) != schemaPartList.indexOf(schemaPart)) {
                if ((part.getText() == null && schemaPart.getText() == null) || (part.getText() != null && part.getText().equals(schemaPart.getText())))
                    ind++;
            }
        }
        return ind;
    }

    public List<SchemaPart> getSchemaPartList() {
        return schemaPartList;
    }
}
