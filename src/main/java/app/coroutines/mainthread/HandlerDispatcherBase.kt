package app.coroutines.mainthread

import kotlinx.coroutines.Delay
import kotlinx.coroutines.I0_2
import kotlinx.coroutines.InternalCoroutinesApi

/**
 * Base of the [android.os.Handler]-backed dispatchers; also supports delays.
 */
@OptIn(InternalCoroutinesApi::class)
sealed class HandlerDispatcherBase : I0_2(), Delay
