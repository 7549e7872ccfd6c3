package com.talronor.erpxt.base.model;

/**
 * The server's verdict on the app version: VersionStatus 1 means this version must be replaced
 * by a newer one.
 */
public class AndroidAppVersionStatus {
    public int VersionStatus;
}
