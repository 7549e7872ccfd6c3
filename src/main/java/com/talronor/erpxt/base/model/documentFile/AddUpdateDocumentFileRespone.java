/*
 * Adds no members to AddUpdateResponse; it gives document-file add and update results their own
 * type.
 */
package com.talronor.erpxt.base.model.documentFile;

import com.talronor.erpxt.base.model.AddUpdateResponse;

public class AddUpdateDocumentFileRespone extends AddUpdateResponse
{

}
