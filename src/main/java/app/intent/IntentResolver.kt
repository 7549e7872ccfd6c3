/*
 * Reports whether at least one activity matches an intent.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

class IntentResolver {

    fun canResolve(context: Context, intent: Intent?): Boolean {
        var result = true
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which
        // implicit startActivity requires.
        val resolveInfo = context.packageManager
            .queryIntentActivities(intent!!, PackageManager.MATCH_DEFAULT_ONLY)

        if (resolveInfo.size <= 0) {
            result = false
        }

        return result;
    }
}
