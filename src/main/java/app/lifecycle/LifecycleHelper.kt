package app.lifecycle

import android.app.Activity

/**
 * Follows the pause, resume and destroy calls of one activity, which forwards them here. After
 * destroy it no longer holds the activity.
 */
class LifecycleHelper(activity: Activity) {

    private var activity: Activity? = activity

    var isResumed = false
        private set

    fun resume() {
        isResumed = activity != null
    }

    fun pause() {
        isResumed = false
    }

    fun destroy() {
        isResumed = false
        activity = null
    }
}
