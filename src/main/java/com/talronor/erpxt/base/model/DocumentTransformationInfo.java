/*
 * Plain data holder describing one document's transformation: id, type, state, approval, number
 * and a nullable confirmation flag.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.DocumentTransformationState;

public class DocumentTransformationInfo {

    public Integer Id;
    public DocumentsType DocumentType;
    public DocumentTransformationState State;
    public ApprovedType Approved;
    public String DocumentNumber;

    public Boolean Confirmed;    // nullable
}
