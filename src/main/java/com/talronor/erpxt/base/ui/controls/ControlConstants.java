/*
 * Final class with no members; it cannot be subclassed.
 */
package com.talronor.erpxt.base.ui.controls;

public final class ControlConstants
{
}
