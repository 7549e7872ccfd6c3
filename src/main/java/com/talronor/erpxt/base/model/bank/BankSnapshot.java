/*
 * Holds a bank name and a department name on top of BusinessBase.
 */
package com.talronor.erpxt.base.model.bank;

import com.talronor.erpxt.base.model.BusinessBase;

public class BankSnapshot extends BusinessBase {
    public String BankName;
    public String DepartmentName;
}
