package com.talronor.erpxt.base.model.enums;

import app.support.IntValued;

import com.google.gson.annotations.SerializedName;

/**
 * Kind of person an employee payment is for.
 */
public enum EmployeeType implements IntValued {
    @SerializedName("0")
    Employee(0);

    private final int value;

    EmployeeType(int value) {
        this.value = value;
    }

    @Override
    public int getIntValue() {
        return value;
    }

    /**
     * Unknown codes give Employee.
     */
    public static EmployeeType fromInteger(int value) {
        for (EmployeeType v : values())
            if (v.value == value)
                return v;
        return Employee;
    }

    /**
     * Null gives 0, the code of Employee.
     */
    public static int toInteger(EmployeeType v) {
        return v == null ? 0 : v.value;
    }
}
