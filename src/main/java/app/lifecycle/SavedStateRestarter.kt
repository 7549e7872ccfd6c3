/*
 * Ties a SavedStateRegistry to the owner's lifecycle and moves bundle state into and out of it.
 * performAttach must run while the lifecycle is still INITIALIZED. performRestore attaches on
 * demand and must come before STARTED, and saveState writes the registry's contents into the
 * caller's bundle.
 */
package app.lifecycle

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.SavedStateRegistry

/**
 * Attaches the [SavedStateRegistry] of [owner] to its lifecycle and restores or saves its state.
 */
class SavedStateRestarter private constructor(private val owner: SavedStateOwner) {
    /**
     * Set only after a successful attach, so performRestore attaches at most once through this
     * path.
     */
    private var restarted = false
    val savedStateRegistry = SavedStateRegistry()

    fun performAttach() {
        val lifecycle: Lifecycle = owner.lifecycle
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistry.performAttach(lifecycle)
        restarted = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!restarted) {
            performAttach()
        }
        val lifecycle: Lifecycle = owner.lifecycle
        // CREATED passes, but STARTED or RESUMED throw. An unattached owner past INITIALIZED fails
        // earlier, inside performAttach.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw (IllegalStateException("performRestore cannot be called when owner is " + lifecycle.currentState))
        }
        savedStateRegistry.performRestore(savedState)
    }

    fun saveState(outBundle: Bundle) {
        this.savedStateRegistry.performSave(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateRestarter {
            return SavedStateRestarter(owner)
        }
    }
}
