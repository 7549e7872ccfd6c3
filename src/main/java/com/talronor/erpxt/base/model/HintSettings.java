/*
 * Three Boolean hide flags, each starting false so nothing is hidden by default.
 */
package com.talronor.erpxt.base.model;

public class HintSettings extends BusinessBase {

    public Boolean BiPointHintHidden = false;

    public Boolean CashLimitQuestionHidden = false;

    public Boolean OpenPeriodsInfoHidden = false;

}
