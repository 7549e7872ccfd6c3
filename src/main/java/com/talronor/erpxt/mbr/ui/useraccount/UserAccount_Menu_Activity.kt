/*
 * Menu screen for the user account section: each entry in SectionListBinding opens its own
 * activity. The account data and bank account entries both open UserAccountActivity, told apart
 * only by the AccountViewOption string extra. When AppState.isFlagSet() is true, the migrate and
 * KSeF token rows are hidden, and onCreate hides the KSeF token row on every run in any case.
 */
package com.talronor.erpxt.mbr.ui.useraccount

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.generated.res.MiscResIds
import app.session.AppState
import app.ui.binding.SectionListBinding
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.ui.useraccount.paymentType.PaymentTypeListActivity

class UserAccount_Menu_Activity : OpBaseActivity() {

    private lateinit var viewBinding: SectionListBinding

    companion object


    // Hides the migrate-to-XT and KSeF token options
    private fun hideExtraOptions(){
        viewBinding.migrateAccountToXtLayout.hideGone()
        viewBinding.ksefTokenLayout.hideGone()
    }

    private fun setupExtras() {
    }

    private fun setupClickListeners() {
        viewBinding.accountInfo.setDefaultSafeClickListener {
            val i = Intent(context, UserAccountActivity::class.java)
            i.putExtra("AccountViewOption", "account_data")
            startActivity(i)
        }
        viewBinding.bankAccount.setDefaultSafeClickListener {
            val i = Intent(context, UserAccountActivity::class.java)
            i.putExtra("AccountViewOption", "bank_account")
            startActivity(i)
        }
        viewBinding.paymentMethods.setDefaultSafeClickListener {
            val i = Intent(context, PaymentTypeListActivity::class.java)
            startActivity(i)
        }
        viewBinding.ksefToken.setDefaultSafeClickListener {
            val i = Intent(context, KsefTokenEditActivity::class.java)
            startActivity(i)
        }
        viewBinding.migrateAccountToXt.setDefaultSafeClickListener {
            // The flag is checked again at click time, so if it is set the tap does nothing, even
            // when the row is visible.
            if (!AppState.isFlagSet()){
                val i = Intent(context, MigrateUserAccountActivity::class.java)
                startActivity(i);
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.viewBinding = SectionListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // The toolbar must be set before the supportActionBar calls below; otherwise
        // supportActionBar is null and the safe calls do nothing.
        setSupportActionBar(findViewById<Toolbar>(MiscResIds.toolbar))
        resetNavigationIcon()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupExtras()
        setupClickListeners()

        if (AppState.isFlagSet()){
            hideExtraOptions()
        }

        // This runs after the flag check, so the KSeF token row is hidden whether or not the flag
        // is set.
        viewBinding.ksefTokenLayout.hideGone()
    }

    /**
     * Up closes this activity and returns to whatever screen is below it on the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
