/*
 * A single nullable flag telling whether public API permission was granted.
 */
package com.talronor.erpxt.base.model.configuration;

import com.talronor.erpxt.base.model.BusinessBase;

public class PublicApiSettings extends BusinessBase {
    public Boolean PermissionGranted;
}
