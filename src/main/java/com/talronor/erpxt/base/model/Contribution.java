/*
 * Dated value record with package-private fields and only the implicit constructor.
 */
package com.talronor.erpxt.base.model;

import java.util.Date;

public class Contribution extends AuditableAggregateRoot {
    Date DateFrom;
    Date DateTo;
    Integer Value;

}
