/*
 * Refers to an attachment by its id and to a page number.
 */
package com.talronor.erpxt.base.model;

public class OcrMetadata extends BusinessBase
{
    public Integer AttachmentId;
    public Integer Page;
}
