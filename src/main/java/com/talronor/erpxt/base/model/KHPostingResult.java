/*
 * Groups per-template posting results under one document number.
 */
package com.talronor.erpxt.base.model;

import java.util.List;

public class KHPostingResult {

    public String DocumentNumber;

    public List<KHPostingTemplateResult> Results;

}
