/*
 * Holds a template name with its list of error strings.
 */
package com.talronor.erpxt.base.model;

import java.util.List;

public class KHPostingTemplateResult {

    public String TemplateName;

    public List<String> Errors;

}
