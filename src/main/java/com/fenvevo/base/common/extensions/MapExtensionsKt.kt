/*
 * Copies a string map into a Bundle, one string entry per pair.
 */
package com.fenvevo.base.common.extensions

import android.os.Bundle

fun Map<String, String>.toBundle(): Bundle {
    return Bundle(size).apply {
        for ((key, value) in entries) {
            putString(key, value)
        }
    }
}
