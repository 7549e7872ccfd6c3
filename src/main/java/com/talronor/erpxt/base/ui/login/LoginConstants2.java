/*
 * Declares a public final class with no fields, constructors or methods.
 */
package com.talronor.erpxt.base.ui.login;

public final class LoginConstants2 {
}
