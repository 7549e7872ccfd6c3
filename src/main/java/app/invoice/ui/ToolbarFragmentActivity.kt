package app.invoice.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

/**
 * An activity with a toolbar that shows one fragment, the one [createFragment] makes, in its
 * fragment container.
 */
abstract class ToolbarFragmentActivity : OpBaseActivity() {

    /** The fragment shown when the activity starts. */
    abstract fun createFragment(): Fragment

    /** Sets the layout; it holds the toolbar and the fragment container. */
    protected open fun setContentLayout() {
        setContentView(LayoutIds.fragmentContainerActivity)
    }

    /** Whether the screen is picking or selecting items; not by default. */
    open fun isSelectionMode(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentLayout()
        setupToolbar()
        // After a re-creation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(MiscResIds.getFragmentContainer(), createFragment())
                .commit()
        }
    }
}
