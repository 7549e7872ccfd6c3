/*
 * Certificate record linked to a user by id and name, with type, expiry and thumbprint; most text
 * fields start as empty strings.
 */
package com.talronor.erpxt.base.model;

import java.util.Date;

public class Certificate extends Entity {
    public Integer UserId;
    public String UserName = "";
    public String Name = "";
    public String Type;
    public Date ExpirationDate;
    public String Thumbprint = "";

    public Certificate() {
        super();
    }

}
