/*
 * Supplies coroutine dispatchers for blocking IO work and for the main thread; both properties are
 * open so a subclass can replace them.
 */
package com.fenvevo.base

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

open class CoroutinesDispatcherProvider @Inject constructor() {
    open val io: CoroutineDispatcher = Dispatchers.IO
    open val main: CoroutineDispatcher = Dispatchers.Main.immediate
}
