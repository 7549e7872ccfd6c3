/*
 * Holds a single integer root folder id, which may be null.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class IBardAccountSettings extends BusinessBase {
    public Integer RootFolderId;
}
