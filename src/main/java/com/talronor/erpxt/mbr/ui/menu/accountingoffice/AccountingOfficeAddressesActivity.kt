/*
 * Shows an accounting office's details, received as the serializable extra office_info, through a
 * data-bound layout, and lists its branches in a RecyclerView with scrolling turned off. onCreate
 * binds the details and sets up the toolbar before calling loadBranches, which reads the same
 * field. Zoom transitions play on entry and on finish, and the toolbar's up arrow acts as back.
 */
package com.talronor.erpxt.mbr.ui.menu.accountingoffice

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountingOfficeListBinding
import branch.list.BranchAdapter
import com.talronor.erpxt.base.model.AccountingOfficeDetails
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.main_activity.DashboardLayoutManager
import com.talronor.erpxt.mbr.R

class AccountingOfficeAddressesActivity : OpBaseActivity() {
    lateinit var accountingOfficeInfo: AccountingOfficeDetails
    private lateinit var branchesAdapter: BranchAdapter

    private fun loadBranches() {
        // With a null or empty branch list, no layout manager or adapter is attached, so the list
        // shows nothing.
        if (!accountingOfficeInfo.branches.isNullOrEmpty()) {
            val branchList = findViewById<RecyclerView>(R.id.branches_recycler_view)!!
            val dashboardLayoutManager = DashboardLayoutManager(this)
            dashboardLayoutManager.setScrollEnabled(false)
            branchList.layoutManager = dashboardLayoutManager
            branchesAdapter = BranchAdapter(accountingOfficeInfo.branches!!)
            branchList.adapter = branchesAdapter
            branchList.setHasFixedSize(true)
        }
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so that the back-zoom pair replaces the default exit
        // animation.
        overridePendingTransition(R.anim.back_zoom_in, R.anim.back_zoom_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit)

        // The cast throws if the extra is missing or is not an AccountingOfficeDetails, so every
        // caller must supply it.
        accountingOfficeInfo = intent.getSerializableExtra("office_info") as AccountingOfficeDetails

        val viewBinding: AccountingOfficeListBinding = DataBindingUtil.setContentView(this@AccountingOfficeAddressesActivity, R.layout.accounting_office_addresses)
        viewBinding.setDetails(accountingOfficeInfo)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp)
        setSupportActionBar(toolbar)
        title = getString(R.string.wspolpraca_biura_adr)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayShowHomeEnabled(true)
        loadBranches()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
