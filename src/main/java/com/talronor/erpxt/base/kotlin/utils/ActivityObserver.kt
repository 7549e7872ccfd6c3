package com.talronor.erpxt.base.kotlin.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the callback once when the owner is created, then stops observing it.
 */
class ActivityObserver(private val onCreateCallback: () -> Unit) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Removed before the callback runs, so the callback fires at most once per registration.
        owner.lifecycle.removeObserver(this)
        onCreateCallback.invoke()
    }
}
