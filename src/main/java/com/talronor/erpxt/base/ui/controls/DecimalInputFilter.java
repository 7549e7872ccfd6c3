/*
 * Limits edits to a total length and to a number of digits after the first comma or dot; returning
 * "" rejects an edit and returning null accepts it unchanged.
 */
package com.talronor.erpxt.base.ui.controls;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter {

	private final int maxDecimalPlaces;
	private final int maxLength;

	public DecimalInputFilter(int length, int decimalPlaces) {
		super();
		maxDecimalPlaces = decimalPlaces;
		maxLength = length;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		int dotIndex = -1;
		int len = dest.length();
		// A maxLength of -1 or lower disables the length check. The check looks at the length of
		// the resulting text.
		if (maxLength > -1 && len - (dend - dstart) + (end - start) > maxLength) {
			return "";
		}
		// Looks for the first separator in the text as it was before the edit, and either comma or
		// dot counts.
		for (int i = 0; i < len; ++i) {
			char c = dest.charAt(i);
			if (c == ',' || c == '.') {
				dotIndex = i;
				break;
			}
		}
		if (dotIndex >= 0) {
			if ((source.equals(".") || source.equals(","))) {
				return "";
			}

			// An edit ending at or before the separator touches only the integer part, so only the
			// length check applies to it.
			if (dend <= dotIndex) {
				return null;
			}
			// With 2 decimal places, dest "1.2" gives 3-1=2 and is accepted, while "1.23" gives 3,
			// so further fraction input is rejected.
			if ((len - dotIndex) > maxDecimalPlaces) {
				return "";
			}
		}
		return null;
	}
}
