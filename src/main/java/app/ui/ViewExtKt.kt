/*
 * Visibility shortcuts for View, plus setters that wrap a click lambda in SafeClickListener with a
 * given interval or the default of 1000 ms.
 */
package app.ui

import android.view.View

fun View.hideGone() {
    this.visibility = View.GONE
}

fun View.hide() {
    this.visibility = View.GONE
}

fun View.show() {
    this.visibility = View.VISIBLE
}

fun View.makeInvisible() {
    this.visibility = View.INVISIBLE
}


/**
 * Each call installs a new listener with its own timer, replacing the previous listener.
 */
fun View.setSafeClickListener(interval: Int, onSafeClick: (View) -> Unit) {
    this.setOnClickListener(SafeClickListener(interval) {
        onSafeClick.invoke(it)
    })
}

fun View.setDefaultSafeClickListener(onSafeClick: (View) -> Unit) {
    this.setOnClickListener(SafeClickListener {
        onSafeClick.invoke(it)
    })
}
