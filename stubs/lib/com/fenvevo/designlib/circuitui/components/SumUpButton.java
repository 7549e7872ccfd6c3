// Stand-in for the SDK maker's design-library button (not served by any registry): a plain
// AppCompat button, so layouts that name it inflate.
package com.fenvevo.designlib.circuitui.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SumUpButton extends AppCompatButton {
    public SumUpButton(Context context) {
        super(context);
    }

    public SumUpButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
