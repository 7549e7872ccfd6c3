/*
 * Serializable description of one agreement version: category, language, content, ids, publication
 * flag, approval deadline and attached documents.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.documentFile.DocumentExternalUserAgreement;
import com.talronor.erpxt.base.model.user.enums.UserAgreementCategory;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ExternalUserAgreement implements Serializable {

    public UserAgreementCategory AgreementType;

    public String Language;

    public String Content;

    public String AgreementId;

    public String AgreementVersionId;

    public Boolean IsPublished;

    public Date ApprovalDeadline;

    public List<DocumentExternalUserAgreement> Documents;

    /**
     * Primitive int, so it reads 0 when unset, unlike the nullable IsPublished.
     */
    public int MainAgreementType;
	
}
