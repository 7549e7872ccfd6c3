/*
 * Subtype of DocumentAttachement with no extra members, giving document files their own type.
 */
package com.talronor.erpxt.base.model.documentFile;

public class DocumentFile extends DocumentAttachement
{
}
