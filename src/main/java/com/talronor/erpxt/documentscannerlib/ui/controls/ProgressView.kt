/*
 * Relative layout that inflates progress_view into itself when constructed, so the layout's views
 * become its children.
 */
package com.talronor.erpxt.documentscannerlib.ui.controls

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import resources.LayoutRes

class ProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(LayoutRes.progress_view, this, true)
    }
}
