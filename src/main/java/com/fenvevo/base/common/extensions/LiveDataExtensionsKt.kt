/*
 * Updates a MutableLiveData from its current value.
 */
package com.fenvevo.base.common.extensions

import androidx.lifecycle.MutableLiveData

inline fun <T> MutableLiveData<T>.update(block: (T) -> T) {
    // Does nothing while the value is null.
    value?.let { oldValue ->
        val newValue = block.invoke(oldValue)
        // An equal result leaves the value untouched.
        val contentHasChanged = newValue != oldValue
        if (contentHasChanged) {
            value = newValue
        }
    }
}
