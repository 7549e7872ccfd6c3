/*
 * Links one user, by id and name, to a NIK number.
 */
package com.talronor.erpxt.base.model.bank;

import com.talronor.erpxt.base.model.Entity;

public class BankAccountNIK extends Entity {
    public Integer UserId;
    public String  UserName;
    public String  NIKNumber;
}
