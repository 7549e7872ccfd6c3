/*
 * Dated entity row with two integer values, a type and a share, kept in Employee's amount lists.
 */
package com.talronor.erpxt.base.model;

import java.util.Date;

public class EmployeeAdditonalData extends Entity {

    public Date Date;

    public Integer Value1;

    public Integer Value2;

    public Integer Type;

    public Integer Share;

}
