/*
 * Global holder through which code outside injection reaches the Toothpick scope.
 */
package com.fenvevo.base.common.di

import toothpick.Scope

object BaseCommonInjectionManager {
    @JvmStatic
    lateinit var scope: Scope

    @JvmStatic
    fun <T : Any>getInstance(clazz: Class<T>): T {
        // The scope must be assigned before the first call; otherwise Kotlin throws
        // UninitializedPropertyAccessException because the property is lateinit.
        return scope.getInstance(clazz)
    }
}
