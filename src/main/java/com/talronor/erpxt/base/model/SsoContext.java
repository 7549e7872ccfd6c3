/*
 * Integer constants naming the SSO contexts; the annotation itself is discarded at compile time.
 */
package com.talronor.erpxt.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SsoContext {
    int XT = 0;
    int MobileXT = 1;
    int MobileMBR = 2;
}
