package com.fenvevo.base.common.extensions

import android.widget.Button

/**
 * A horizontal scale of 0 collapses the glyphs; 1 is normal width.
 */
private const val TEXT_SCALE_HIDE = 0f
private const val TEXT_SCALE_VISIBLE = 1f

/*
 * Hide button text keeping button width and height
 */
fun Button.hideText() {
    textScaleX = TEXT_SCALE_HIDE
}

/*
 * Show button text
 */
fun Button.showText() {
    textScaleX = TEXT_SCALE_VISIBLE
}
