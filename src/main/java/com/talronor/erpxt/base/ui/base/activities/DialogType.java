/*
 * Names two dialog kinds: a select-for-result dialog and an alert.
 */
package com.talronor.erpxt.base.ui.base.activities;

public enum DialogType
{
    OpSelectForResult_Dialog,
    AlertDialog,
}
