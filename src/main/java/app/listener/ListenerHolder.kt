/*
 * Forwards each accepted value to a replaceable delegate Consumer; accept throws
 * NullPointerException until setListener is given a non-null listener.
 */
package app.listener

import androidx.core.util.Consumer

open class ListenerHolder<T> : Consumer<T> {
    private var listener: Consumer<T>? = null

    override fun accept(value: T) {
        val listener = this.listener ?: throw NullPointerException("Listener is not set.")
        listener.accept(value)
    }

    fun setListener(listener: Consumer<T>?) {
        this.listener = listener
    }
}
