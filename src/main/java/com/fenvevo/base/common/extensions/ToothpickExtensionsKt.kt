package com.fenvevo.base.common.extensions

import android.content.Context
import dagger.hilt.android.EarlyEntryPoints
import toothpick.config.Module

/**
 * Binds T in a Toothpick module to a provider that builds T from Hilt early entry point E for the
 * given context.
 */
inline fun <reified T : Any, reified E : Any> Module.bindWithHiltProviderInstance(
    context: Context,
    crossinline func: E.() -> T
) = bind(T::class.java).toProviderInstance {
    func.invoke(EarlyEntryPoints.get(context, E::class.java))
}
