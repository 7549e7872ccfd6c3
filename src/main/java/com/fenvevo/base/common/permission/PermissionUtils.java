package com.fenvevo.base.common.permission;

import javax.inject.Inject;

/**
 * Checks of the runtime permissions the reader needs.
 */
public class PermissionUtils {

    @Inject
    public PermissionUtils() {
    }
}
