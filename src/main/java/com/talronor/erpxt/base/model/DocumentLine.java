/*
 * Base for document line items; it adds only a nullable Modified flag to Entity.
 */
package com.talronor.erpxt.base.model;

public class DocumentLine extends Entity {

    public Boolean  Modified;

}
