/*
 * Base activity for screens that swap fragments in one container. Intent extras set the edit mode,
 * and isFilterEnabled is true only in LookUp mode. In LookUp mode the toolbar's up button finishes
 * as cancelled; otherwise it just finishes. showFragment pushes each fragment onto the back stack,
 * and onBackPressed pops it again or finishes the activity once the stack is empty.
 */
package app.forms

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.helpers.logMessage
import app.invoice.ui.ToolbarFragmentActivity
import app.list.filter.FragmentNavigator
import app.list.filter.ListActivityHost
import app.ui.grid.EditMode
import com.talronor.erpxt.base.ui.base.activities.ProgressManager

/**
 * Base activity for navigation between screens
 */
abstract class BaseNavigationActivity : ToolbarFragmentActivity(), FragmentNavigator,
    ListActivityHost {
    /**
     * Starts as Normal and only changes through setMode. onContentReady sets it from the intent
     * before super.onCreate runs.
     */
    private var mode: EditMode = EditMode.Normal

    override fun isSelectionMode(): Boolean = true

    override fun isEditMode(): Boolean = true

    override fun isFilterEnabled(): Boolean = mode == EditMode.LookUp

    override fun onBackPressed() {
        logMessage("$screenName::onBackPressed:Start")
        logMessage("$screenName::onBackPressed:Parent")
        super.onBackPressed()
        logMessage("$screenName::onBackPressed:AfterParent")
        // The count is read after the parent has handled back, so it shows the stack as the parent
        // left it.
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        logMessage("$screenName ::onBackPressed::backStackEntryCount:$backStackEntryCount")
        // Pop once more while entries remain; finish when the back stack was already empty
        if (backStackEntryCount >= 1) {
            supportFragmentManager.popBackStack()
        }
        if (backStackEntryCount < 1) {
            logMessage("$screenName::onBackPressed:Finish")
            finish()
        }
    }

    override fun onPrepareMenuItems(navBarMenu: Menu) {}
    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the mode taken from the intent is already set during
        // the base class's creation steps.
        onContentReady()
        super.onCreate(savedInstanceState)
        if (intent.getIntExtra("Email", 0) == 3009) {
            showSnackbar(getString(StringRes.emailResultMessage))
        }
        setupToolbar()
        logMessage("$screenName onCreate")
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun setContentLayout() {
        setContentView(LayoutIds.getContentLayout())
    }

    /**
     * LookupMode wins when both extras are true. When neither is true, the mode stays Normal.
     */
    protected override fun onContentReady() {
        val lookupMode = intent.getBooleanExtra("LookupMode", false)
        val editMode = intent.getBooleanExtra("EditMode", false)
        logMessage("$screenName lookupmode: $lookupMode editMode: $editMode")
        if (lookupMode) {
            setMode(EditMode.LookUp)
        } else if (editMode) {
            setMode(EditMode.Edit)
        }
    }

    override fun setupToolbar() {
        // Clearing first removes any listener a base class attached, leaving handleNavigateUp as
        // the only handler.
        toolbar?.setNavigationOnClickListener(null)
        toolbar?.setNavigationOnClickListener { handleNavigateUp() }
    }

    override fun showFragment(fragment: Fragment, newFragmentTag: String) {
        // Each fragment replaces the container's content and is added to the back stack under its
        // own tag, which is what onBackPressed later pops.
        supportFragmentManager
            .beginTransaction()
            .replace(MiscResIds.getFragmentContainer(), fragment, newFragmentTag)
            .addToBackStack(newFragmentTag)
            .commit()
    }

    override fun handleActivityResult(resultCode: Int, data: Intent) {
        // Passes the child result to this activity's caller unchanged, then closes this screen.
        setResult(resultCode, data)
        finish()
    }

    open fun handleNavigateUp() {
        if (isFilterEnabled()) {
            finishCancelled()
        } else {
            finish()
        }
    }

    open fun setMode(mode: EditMode) {
        this.mode = mode
    }
}
