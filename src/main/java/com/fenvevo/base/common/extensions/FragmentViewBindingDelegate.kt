package com.fenvevo.base.common.extensions

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Property delegate for a fragment's ViewBinding.
 * This helps to create the ViewBinding associated to a given layout only when
 * necessary.
 *
 * Keep in mind that this delegate holds a reference to the view binding
 * from its first access until the view is destroyed.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
    private val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {

    /**
     * Null before first access and again after the view is destroyed.
     */
    private var viewBinding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val binding = viewBinding

        if (binding == null) {
            // Throws if read before the view is created or after it is gone.
            val view = thisRef.requireView()

            // Registered on the current view's lifecycle, so a recreated view gets its own
            // binding.
            thisRef.viewLifecycleOwner.lifecycle.addObserver(
                lifecycleObserver
            )

            val value = viewBindingFactory.invoke(view)
            viewBinding = value
            return value
        }

        return binding
    }

    private val lifecycleObserver =
        BindingLifecycleObserver()

    inner class BindingLifecycleObserver : DefaultLifecycleObserver {

        private val mainHandler = Handler(Looper.getMainLooper())

        override fun onDestroy(owner: LifecycleOwner) {
            owner.lifecycle.removeObserver(this)
            // Clearing is posted so the binding stays readable for the rest of the current destroy
            // callbacks.
            mainHandler.post {
                viewBinding = null
            }
        }
    }
}
