package app.main

import android.app.Activity

/**
 * Helper the scan screens build for their activity; they call none of its members.
 */
class ActivityHelper(val activity: Activity)
