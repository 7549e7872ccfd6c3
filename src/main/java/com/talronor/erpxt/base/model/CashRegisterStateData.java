/*
 * Pairs a cash register with a CashRegisterState value; both stay null until assigned.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.CashRegisterState;

public class CashRegisterStateData {
    public CashRegister Register;
    public CashRegisterState State;

    public CashRegisterStateData() {
        super();
    }

}
