/*
 * Describes one numbering schema as configuration supplies it: its name, pattern, restart interval
 * and flags, plus a routine that matches date placeholders.
 */
package com.talronor.erpxt.base.model.numerator;

import app.support.StringHelper;

import dates.DateFormatter;

import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.model.NumberType;

import java.util.Date;

public class NumeratorDef extends Entity {
	public String Name;
	public RestartInterval Interval;
	public String Pattern;
	public Boolean Primary;
	public Boolean Active;
	public Boolean Buffer;
	public String Separator;
	public String BufferPrefix;
	public Boolean Config;
	public Date Modification;

	public static transient Integer PartNumber = 5;
	/**
	 * Copied from PartNumber once at class load, so later changes to PartNumber do not reach it.
	 */
	public static transient Integer StaticPartLength = NumeratorDef.PartNumber;

	void parseMatch(String match, Date date) {
		String res = "";
		NumberType type;

		switch (match) {
			// {year2} keeps the year text from its third character on, so a four-digit year gives
			// its last two digits. The month cases add one because Date.getMonth counts from 0.
			case "{year4}":
				type = NumberType.Year4;
				res = String.valueOf(new DateFormatter().getYear(date));
				break;
			case "{year2}":
				type = NumberType.Year4;
				res = String.valueOf(new DateFormatter().getYear(date)).substring(2);
				break;
			case "{month}":
				type = NumberType.Year4;
				res = String.valueOf((new DateFormatter()).now().getMonth() + 1);
				break;
			case "{month2}":
				type = NumberType.Year4;
				res = StringHelper.padLeft(String.valueOf((new DateFormatter()).now().getMonth() + 1), 2, "0");
				break;
		}
	}
}
