/*
 * A button that is disabled while read-only and enabled otherwise.
 */
package com.talronor.erpxt.base.ui.controls;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import app.ui.contract.ReadonlyAware;

public class OpButton extends AppCompatButton implements ReadonlyAware {

	public OpButton(android.content.Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void setReadonly(boolean readonly) {
		// Read-only maps directly onto the enabled state, so a read-only button ignores clicks.
		this.setEnabled(!readonly);
	}
	
}
