/*
 * Generic base that adds a list of typed line items to Document; Items is not initialized here, so
 * it starts as null.
 */
package com.talronor.erpxt.base.model;

import java.util.ArrayList;

public abstract class Document_<TLine extends DocumentLine> extends Document {
        
    // region properties
        
    public ArrayList<TLine> Items;
    
    // endregion

}
