package com.talronor.erpxt.base.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.activity.BaseApplication
import com.talronor.erpxt.base.dagger.impl.PrinterService
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.base.activities.ProgressManager
import app.base.BaseFragment
import app.support2.logDebug
import app.toolbar.FragmentToolbarManager
import app.toolbar.ToolbarConfig
import javax.inject.Inject

abstract class FragmentWithToolbarBase : BaseFragment() {

    protected val activityClassName: String get() = activity?.javaClass?.name.orEmpty()

    lateinit var toolbarManager: FragmentToolbarManager

    fun getProgressManager(): ProgressManager {
        // This throws ClassCastException if the current activity is not an OpBaseActivity.
        return (BaseApplication.getCurrentActivity() as OpBaseActivity).presenter
    }

    protected open fun createToolbarConfig() : ToolbarConfig? { return null }

    @Inject
    lateinit var printerService: PrinterService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logDebug(getFragmentName() + "::FragmentWithToolbarBase::onCreate")
        // The callback reads toolbarManager, which is assigned only in onViewCreated, so a back
        // press must not reach it before the view exists.
        addBackPressedCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Options-menu participation is requested before super runs view setup.
        setHasOptionsMenu(true)
        super.onViewCreated(view, savedInstanceState)

        val activity = requireActivity()
        toolbarManager = FragmentToolbarManager(activity, this, createToolbarConfig())
        toolbarManager.applyConfig(shouldShowHomeAsUp())
    }

    /**
     * Determines whether the fragment should show back navigation.
     */
    protected open fun shouldShowHomeAsUp(): Boolean {
        return false
    }

    private fun addBackPressedCallback() {
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // 1. Let toolbar handle navigation if needed
                toolbarManager.handleBackPress()

                // 2. Store the previous enabled state
                val wasEnabled = isEnabled

                // 3. Remove this callback so default behavior can work
                remove()

                // 4. Call the custom backpress logic
                this@FragmentWithToolbarBase.handleOnBackPressed(wasEnabled)
            }
        }

        // Because it is bound to this fragment's lifecycle, the dispatcher drops the callback when
        // the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this, callback)
    }

    /**
     * Override this in subclasses that need fragment-specific back-press handling.
     * For example: prompt the user, show a dialog, etc.
     */
    protected open fun handleOnBackPressed(dispacherIsEnabled: Boolean) {
        logDebug("FragmentWithToolbarBase::$tag::${getFragmentName()}::handleOnBackPressed")
        // The callback has already been removed, so this goes to the next callback or to the
        // activity's default back handling.
        activity?.onBackPressed()
        logDebug("FragmentWithToolbarBase::$tag::${getFragmentName()}::onBackPressed after!")
    }

}
