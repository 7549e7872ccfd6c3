/*
 * Activity base that hands pause, resume and destroy to a LifecycleHelper created in onCreate,
 * each after the superclass call. The toolbar home item hides the keyboard and finishes the
 * screen.
 */
package app.forms

import android.os.Bundle
import android.view.MenuItem
import app.lifecycle.LifecycleHelper
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

open class LifecycleHelperActivity : OpBaseActivity() {
    private var lifecycleHelper: LifecycleHelper? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleHelper = LifecycleHelper(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null checks skip the helper if a callback arrives while it does not exist.
        if (lifecycleHelper != null) {
            lifecycleHelper!!.destroy()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is handled here and returns true, so the superclass never sees it; any other item
        // is passed on.
        return if (item.itemId == android.R.id.home) {
            hideKeyboard()
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        if (lifecycleHelper != null) {
            lifecycleHelper!!.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (lifecycleHelper != null) {
            lifecycleHelper!!.resume()
        }
    }
}
