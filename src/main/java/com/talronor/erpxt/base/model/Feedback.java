/*
 * Entity for a user message, stamped on creation with the current date text from DateFormatter,
 * with empty text and GeneralQuestion as defaults.
 */
package com.talronor.erpxt.base.model;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.enums.ReportingCategory;

public class Feedback extends Entity {

    public Feedback() {
    }

    /**
     * Field initializers run first, then Category replaces its default.
     */
    public Feedback(ReportingCategory category) {
        this();

        this.Category = category;
    }

    public Integer UserId;

    public String SendingDate = new DateFormatter().format(new java.util.Date());

    public String Message = "";

    public ReportingCategory Category = ReportingCategory.GeneralQuestion;

}
