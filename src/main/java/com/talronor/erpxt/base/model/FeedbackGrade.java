/*
 * Pairs a FeedbackGradeRating with its display text.
 */
package com.talronor.erpxt.base.model;

import com.talronor.erpxt.base.model.enums.FeedbackGradeRating;

public class FeedbackGrade extends BusinessBase {

    public FeedbackGradeRating Grade;

    public String DisplayValue;

}
