/*
 * A single named string configuration value, grouped under a group name.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class ConfigurationProperty extends BusinessBase {
    public String Name;
    public String Group;
    public String Value;
}
