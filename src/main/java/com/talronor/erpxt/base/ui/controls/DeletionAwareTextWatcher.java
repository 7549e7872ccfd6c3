package com.talronor.erpxt.base.ui.controls;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class DeletionAwareTextWatcher implements TextWatcher
{
	private boolean deleting;

	public DeletionAwareTextWatcher()
	{

	}

	/**
	 * Passes the changed text on, together with whether the last change removed exactly one character.
	 *
	 * @param s The <code>Editable</code>
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		this.onAfterChange(s, deleting);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		// True when the change removes one more character than it inserts. Backspace gives 1 - 0,
		// and replacing a two-character selection with one character gives 2 - 1.
		deleting = (count - after == 1);
	}

	public abstract void onAfterChange(Editable s, boolean deleting);
}
