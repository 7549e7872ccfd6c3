/*
 * Per-user login method entry: user id and name, an alias, and a certificate type. The strings
 * start empty.
 */
package com.talronor.erpxt.base.model.bank;

import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.model.enums.PKOBPCertificateType;

public class UserPKOBPLoginMethod extends Entity {
    public String Alias = "";
    public String UserName = "";
    public int UserId;
    public PKOBPCertificateType CertificateType;
}
