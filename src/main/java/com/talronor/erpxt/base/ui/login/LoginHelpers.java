/*
 * An empty final class with no fields or methods.
 */
package com.talronor.erpxt.base.ui.login;

public final class LoginHelpers {
}
