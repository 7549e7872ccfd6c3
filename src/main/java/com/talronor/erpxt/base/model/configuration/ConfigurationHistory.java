/*
 * An auditable record pairing a configuration name with a string value.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.AuditableAggregateRoot;

public class ConfigurationHistory extends AuditableAggregateRoot {
    public String Name;
    public String Value;
}
