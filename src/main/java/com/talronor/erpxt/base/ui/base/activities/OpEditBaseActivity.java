/*
 * Abstract edit screen base that holds an OpEditText, its mode and enabled flag for subclasses;
 * onCreate only defers to FocusBaseActivity.
 */
package com.talronor.erpxt.base.ui.base.activities;

import android.os.Bundle;

import com.talronor.erpxt.base.ui.controls.OpEditText;

public abstract class OpEditBaseActivity extends FocusBaseActivity {

	protected int editTextMode = 0;
	protected boolean editTextEnabled = false;
	
	protected OpEditText editText;


    @Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
    }

}
