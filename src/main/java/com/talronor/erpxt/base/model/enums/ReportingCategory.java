/*
 * Report categories, written by Gson as "0", "1", "2", "4" and "5"; no category has code 3. The
 * enum stores no code field. toInteger's switch is the only place that defines the codes, and
 * getIntValue delegates to it. getDisplayNameResource picks a text resource id for each constant.
 */
package com.talronor.erpxt.base.model.enums;

import display.DisplayOption;

import com.google.gson.annotations.SerializedName;

import app.resources4.ResourceIds;

public enum ReportingCategory implements DisplayOption{

	@SerializedName(value = "0")
	GeneralQuestion, 
	@SerializedName(value = "1")
	Complaints, 
	@SerializedName(value = "2")
	TechnicalProblem, 
	@SerializedName(value = "4")
	AndroidAppRate, 
	@SerializedName(value = "5")
	EMailAddress;

	
	/**
	 * Code 3 and every other unlisted value give GeneralQuestion; for example, fromInteger(3)
	 * returns GeneralQuestion.
	 */
	public static ReportingCategory fromInteger(int value) {
		switch (value) {
			case 0:
				return GeneralQuestion;
			case 1:
				return Complaints;
			case 2:
				return TechnicalProblem;
			case 4:
				return AndroidAppRate;
			case 5:
				return EMailAddress;
		}
		return GeneralQuestion;
	}

	public static int toInteger(ReportingCategory relation) {
		if (relation == null) {
			return 0;
		}
		switch (relation) {
			case GeneralQuestion:
				return 0;
			case Complaints:
				return 1;
			case TechnicalProblem:
				return 2;
			case AndroidAppRate:
				return 4;
			case EMailAddress:
				return 5;
		}
		return 0;
	}

	@Override
	public int getDisplayNameResource() {
		switch (this) {
			case GeneralQuestion:
				return ResourceIds.reporting_general_question;
			case Complaints:
				return ResourceIds.reporting_complaints;
			case TechnicalProblem:
				return ResourceIds.reporting_technical_problem;
			case AndroidAppRate:
				return ResourceIds.reporting_app_rate;
			case EMailAddress:
				return ResourceIds.reporting_email_address;
		}
		return ResourceIds.reporting_general_question;
	}

	/**
	 * Derives the code from toInteger instead of a stored field, so AndroidAppRate yields 4.
	 */
	@Override
	public int getIntValue() {
		return ReportingCategory.toInteger(this);
	}
}
