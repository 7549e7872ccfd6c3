/*
 * An abstract screen that hosts a single fragment container and runs in one of three modes held in
 * filterMode: Normal by default, LookUp or Edit, set by onContentReady from the intent's
 * "LookupMode" and "EditMode" extras. onCreate configures the drawer and toolbar for the mode,
 * sets the content view, and shows the fragment from createFragment only on a fresh start, because
 * after recreation the fragment manager restores its own fragments. Activity results below 100000
 * and permission results are forwarded to whichever fragment sits in the container. Back presses
 * close an open drawer first, then rely on the fragment back stack and finish the activity once it
 * is empty.
 */
package app.list.filter

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import app.activity.BaseApplication
import app.resources4.ColorIds
import app.resources4.DrawableIds
import app.resources4.StringIds
import app.support2.logDebug
import app.ui.grid.EditMode
import com.talronor.erpxt.base.ui.base.activities.OpNawDrawerMenuBaseActivity
import com.talronor.erpxt.base.ui.base.activities.ProgressManager

/**
 * Reprezentuje okno filtrowania.
 */

abstract class FilterActivity : OpNawDrawerMenuBaseActivity(), FragmentNavigator, ListActivityHost {
    protected open val contentLayoutRes: Int
        get() = ColorIds.filterContentLayout

    /**
     * Edit mode wins over everything else. With filterMode Edit the edit icon is used; with
     * LookUp, isSearchMode is true through isFilterEnabled, so the selection icon is used. In
     * Normal mode with no other selection state, resId stays 0 and the toolbar icon is left
     * untouched.
     */
    override fun resetNavigationIcon() {
        val icon: Int
        if (isSearchMode()) {
            icon = DrawableIds.selectionModeIcon
        } else {
            icon = 0
        }

        val resId = if (isEditing) DrawableIds.editModeIcon else icon
        if (resId != 0) {
            toolbarStyler.setupToolbarIcon(getToolbar(), resId)
        }
    }

    protected fun showInitialFragment() {
        val fragment = createFragment()
        val className = fragment.javaClass.simpleName

        showFragment(fragment, className)
    }

    /**
     * Every call adds a back-stack entry named by the tag, so onBackPressed's entry count grows by
     * one per fragment shown here.
     */
    override fun showFragment(newFragment: Fragment, tag: String) {
        supportFragmentManager.beginTransaction()
            .replace(StringIds.fragmentContainer, newFragment, tag)
            .addToBackStack(tag)
            .commit()
    }

    open fun getCurrentFragment(): Fragment? {
        return supportFragmentManager.findFragmentById(StringIds.fragmentContainer)
    }

    override fun onPrepareMenuItems(navBarMenu: Menu?) {
    }

    private fun applyContentView() {
        setContentView(contentLayoutRes)
    }

    /**
     * The drawer is locked in lookup and edit modes so the only way out is back or up. This runs
     * in onCreate before onContentReady can have changed filterMode in this class, so it only sees
     * a mode already set by then.
     */
    private fun configureForMode() {
        if (isFilterEnabled() || isEditing) {
            setDrawerLocked(true)
            refreshNavigationIcon()
        }
    }

    /**
     * Ocena czy ekran jest w trybie selection
     */
    override fun isSearchMode(): Boolean {
        return isSelectionMode()
    }

    /**
     * Ocena czy ekran jest w trybie selection
     */
    override fun isSelectionMode(): Boolean {
        // Edit mode and lookup mode both count as selection mode, so isSearchMode is true in
        // either of them.
        return super.isSearchMode() || isSelectItemsMode() || isFilterEnabled() || isEditing
    }

    /**
     * Ocena czy ekran jest w trybie filtrowania
     */
    override fun isFilterEnabled(): Boolean {
        return filterMode == EditMode.LookUp
    }

    /**
     * Always true, whatever filterMode holds.
     */
    override fun isEditMode(): Boolean {
        return true
    }

    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        configureForMode()
        applyContentView()
        if (savedInstanceState == null) {
            showInitialFragment()
        }
        logDebug(screenName + " onCreate")
    }

    private var filterMode = EditMode.Normal
    open val isEditing: Boolean
        get() = filterMode == EditMode.Edit

    open fun setMode(mode: EditMode) {
        filterMode = mode
    }

    override fun onContentReady() {
        // When both extras are true, lookup mode is chosen. When neither is set, the mode stays as
        // it was, Normal unless setMode was called earlier.
        val lookupMode = intent.getBooleanExtra("LookupMode", false)
        val editMode = intent.getBooleanExtra("EditMode", false)

        logDebug(screenName + " readInputParameters lookupmode: " + lookupMode + " editMode: " + editMode)
        if (lookupMode) {
            setMode(EditMode.LookUp)
        } else if (editMode) {
            setMode(EditMode.Edit)
        }
    }

    override fun getPresenter(): ProgressManager {
        return super.getPresenter()
    }


    override fun getLayoutResId(): Int {
        return ColorIds.filterActivityLayout
    }

    /**
     * Hands the result to the caller of this activity and closes it, so the caller receives this
     * resultCode and data.
     */
    override fun handleActivityResult(resultCode: Int, data: Intent) {
        setResult(resultCode, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only codes below 100000 reach the current fragment; for example 42 is forwarded, while
        // 100000 or more is handled by super alone. A null current fragment means nothing is
        // forwarded.
        if (requestCode < 100000) {
            val currentFragment = getCurrentFragment()
            currentFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        closeOptionsMenu()
    }

    public override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val currentFragment = getCurrentFragment()
        currentFragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Funkcja obslugi przyciski home
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }


    /**
     * The back-stack count is read after the parent has handled the press. If more than one entry
     * is left, a further entry is popped; if none is left, the activity finishes; with exactly one
     * entry the screen stays open.
     */
    override fun onBackPressed() {
        logDebug("$screenName::onBackPressed:Start")
        if (isDrawerOpened) {
            closeDrawer()

            return
        }

        logDebug("$screenName::onBackPressed:Parent")
        super.onBackPressed()
        logDebug("$screenName::onBackPressed:AfterParent")

        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        logDebug("$screenName ::onBackPressed::backStackEntryCount:$backStackEntryCount")

        if (backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        }

        //finish activity - wstecz
        if (backStackEntryCount < 1) {
            logDebug("$screenName::onBackPressed:Finish")
            finish()
        }
    }

    override fun getToolbarStyle(): Int {
        // Returns 0 while the application reports busy, otherwise the selection icon in search
        // mode and the default icon in all other cases.
        return if (BaseApplication.isBusy()) 0 else if (isSearchMode()) DrawableIds.selectionModeIcon else DrawableIds.defaultIcon
    }
}
