/*
 * The four login options, None first, with no fields or behaviour of their own.
 */
package com.talronor.erpxt.base.ui.login;

public enum LoginOption {
    None,
    Standard,
    AutoRidTgt,
    AutoUserPass
}
