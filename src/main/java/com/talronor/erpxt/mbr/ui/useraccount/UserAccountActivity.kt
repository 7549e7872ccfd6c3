/*
 * Hosts one account-related fragment chosen by the "AccountViewOption" intent extra and rebuilds
 * it on every resume. onCreate inflates the drawer layout, locks the drawer closed, sets the
 * floating button's margins and hides it. init runs a BackgroundTask through showDialog: execute
 * picks the fragment, and onFinished swaps it into the container. For the bank-account option the
 * choice needs a synchronous API call. The floating add button is shown or hidden on the UI thread
 * depending on whether any account exists.
 */
package com.talronor.erpxt.mbr.ui.useraccount

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import app.api.CallSyncExecutor
import app.activity.BaseApplication
import app.bankaccount.BankAccountAddFragment
import app.bankaccount.BankAccountDetailFragment
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.ui.useraccount.bankAccount.BankAccountEditActivity
import app.ui.binding.DrawerScreenBinding
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import app.dialog2.DialogUtils
import app.generated.res.AttrIds
import app.generated.res.DimenIds
import app.generated.res.DrawableIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.binding.BackgroundTask
import app.ui.paymenttype.TitleFragment

class UserAccountActivity : OpBaseActivity() {
    private lateinit var viewBinding: DrawerScreenBinding
    /**
     * Must be set in onCreate before onResume calls init, because the task's execute reads it.
     */
    private lateinit var viewOption: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = DrawerScreenBinding.inflate(getLayoutInflater())

        setContentView(viewBinding.getRoot())
        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit)

        val toolbar: Toolbar = findViewById<Toolbar>(MiscResIds.toolbar)!!
        toolbar.setNavigationIcon(DrawableIds.navigationIcon)
        setSupportActionBar(toolbar)

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowHomeEnabled(true)

        // A missing extra throws here, so every caller must supply it.
        viewOption = getIntent().getStringExtra("AccountViewOption")!!

        // Locked closed, so the drawer cannot be swiped open on this screen.
        viewBinding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        applyFabMargins()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit)
    }

    /**
     * Runs on every resume, so returning from BankAccountEditActivity reloads the list and shows
     * the account just added.
     */
    private fun init() {
        showDialog(object : BackgroundTask() {
            private var fragment: Fragment? = null

            override fun execute(): Boolean {
                // Any value other than the two known options falls back to TitleFragment.
                this.fragment = when (viewOption) {
                    "account_data" -> UserAccountFragment.newInstance()
                    "bank_account" -> resolveAccountFragment()
                    else -> TitleFragment.newInstance()
                }
                return true
            }

            override fun onFinished(success: Boolean) {
                if (success) {
                    // Relies on execute having assigned fragment before onFinished is called.
                    getSupportFragmentManager().beginTransaction().replace(MiscResIds.fragmentContainer, this.fragment!!)
                        .commit()
                } else {
                    DialogUtils.showErrorById(StringRes.loadingError)
                }
            }
        })
    }

    /**
     * Runs inside the task's execute step and blocks on the bank-accounts call with every filter
     * null. Only the first account is shown in detail; with an empty list the add form appears
     * instead. The button changes are posted with runOnUiThread because they touch views.
     */
    private fun resolveAccountFragment(): Fragment {
        val existingAccounts = CallSyncExecutor.executeSync(
            BaseApplication.getSessionState().banksApi
                .getBankAccounts(null, null, null, null, null)
        )
        if (existingAccounts.size > 0) {
            val detailFragment = BankAccountDetailFragment.newInstance(
                existingAccounts.get(0)
            )
            runOnUiThread { this.hideAddButton() }
            return detailFragment
        } else {
            val addFragment = BankAccountAddFragment.newInstance()
            runOnUiThread { this.showAddButton() }
            return addFragment
        }
    }

    private fun hideAddButton() {
        viewBinding.fab.setVisibility(View.GONE)
    }

    private fun showAddButton() {
        viewBinding.fab.setVisibility(View.VISIBLE)
        // The listener is set again each time the button is shown, replacing the previous one.
        viewBinding.fab.setDefaultSafeClickListener {
            startActivity(
                Intent(getContext(), BankAccountEditActivity::class.java)
            )
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Back handling finishes the activity, because fragments are committed without a back
        // stack. That goes through the finish override and plays the close transition.
        onBackPressed()
        return true
    }

    override fun onResume() {
        // Starts the fragment load before the superclass resume.
        init()
        super.onResume()
    }

    /**
     * The dimension is truncated to whole pixels and applied to all four sides. The button starts
     * hidden until resolveAccountFragment decides to show it, and requestLayout makes the new
     * margins take effect.
     */
    private fun applyFabMargins() {
        val offset = getResources().getDimension(DimenIds.fabMargin).toInt()
        val params: CoordinatorLayout.LayoutParams =
            viewBinding.fab.getLayoutParams() as CoordinatorLayout.LayoutParams
        params.setMargins(offset, offset, offset, offset)

        viewBinding.fab.hideGone()
        viewBinding.fab.requestLayout()
    }
}
