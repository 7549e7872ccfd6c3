/*
 * Mail template with subject and content in four languages. The fields are package-private, the
 * texts start empty and the type defaults to Invoice.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.MailType;

public class MailSchema extends BusinessBase {
    String SubjectPl = "", SubjectFr = "", SubjectEn = "", SubjectDe = "",
            ContentPl = "", ContentFr = "", ContentEn = "", ContentDe = "";
    MailType Type = MailType.Invoice;
}
