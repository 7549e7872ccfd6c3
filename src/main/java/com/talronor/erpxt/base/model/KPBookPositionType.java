/*
 * Serializable holder of a single Integer Id, not derived from Entity.
 */
package com.talronor.erpxt.base.model;

import java.io.Serializable;

public class KPBookPositionType implements Serializable {

    public Integer Id;

}
