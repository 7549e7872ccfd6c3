// Stand-in for the SDK maker's design-library text field (not served by any registry): a plain
// AppCompat edit text.
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class SumUpTextField extends AppCompatEditText {
    public SumUpTextField(Context context) {
        super(context);
    }

    public SumUpTextField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
