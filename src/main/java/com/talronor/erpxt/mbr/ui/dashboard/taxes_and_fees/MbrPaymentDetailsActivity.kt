/*
 * Shows the details of one dashboard payment. onCreate takes the MbrDashboardData passed under the
 * "MbrPayment" extra, sets up a toolbar with a back arrow and then calls init. init fetches the
 * full Payment by its id in a BackgroundTask run through showDialog. When that task reports
 * success, a fragment chosen from the dashboard entry is placed in fragment_container, along with
 * the fetched payment and the cancelled flag. Custom transitions play on opening and on finish.
 */
package com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.BackgroundTask
import app.generated.res.AttrIds
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.payment.details.SocialContributionsFragment
import app.payment.details.TaxDetailsFragment
import app.payment.details.TaxOfficeFragment
import app.payment.details.TaxPaymentFragment
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.MbrDashboardData
import com.talronor.erpxt.base.model.enums.MbrPaymentType
import com.talronor.erpxt.base.model.payment.Payment
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

class MbrPaymentDetailsActivity : OpBaseActivity() {
    var mbrPayment: MbrDashboardData? = null
        private set

    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.close_enter, AttrIds.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_mbr_payment_details)
        // The extra is required: if it is missing or of another type, the non-null cast throws and
        // the screen does not open.
        mbrPayment = intent.getSerializableExtra("MbrPayment")
                as MbrDashboardData
        overridePendingTransition(AttrIds.open_enter, AttrIds.open_exit)
        val toolbar: Toolbar = findViewById(MiscResIds.toolbar)!!
        toolbar.setNavigationIcon(DrawableIds.ic_navigation_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        init()
    }

    private fun init() {
        showDialog(object : BackgroundTask() {
            // Filled by execute and read when the fragment is built; reading it before execute has
            // assigned it throws, as for any lateinit property.
            lateinit var result: Payment

            @Throws(ApiException::class)
            override fun execute(): Boolean {
                result = CallSyncExecutor.executeSync(
                    BaseApplication.getSessionState().paymentApi
                        .getById(mbrPayment?.paymentId))
                return true
            }

            override fun onError(success: Boolean, ex: ApiException?) {
                // A failed fetch leaves no payment to show; its error has been shown already.
                if (!success || mbrPayment == null) {
                    return
                }
                val id: Int = mbrPayment?.paymentId!!
                val type: MbrPaymentType = mbrPayment?.type!!

                // A tax return always gets TaxPaymentFragment, whatever its type; otherwise ZUS,
                // BRInvoice and every other type map to their own screens. For example,
                // isTaxReturn true with type ZUS still opens TaxPaymentFragment.
                val fragment = if(mbrPayment?.isTaxReturn == true)
                    TaxPaymentFragment.newInstance(id, type, result, this@MbrPaymentDetailsActivity.checkPaymentCancelled())
                else
                    when(type) {
                        MbrPaymentType.ZUS -> SocialContributionsFragment.newInstance(id, result, this@MbrPaymentDetailsActivity.checkPaymentCancelled())
                        // documentFiles must be a HashMap here, or the cast throws
                        // ClassCastException.
                        MbrPaymentType.BRInvoice -> TaxOfficeFragment.newInstance(id, result, mbrPayment?.documentFiles as HashMap<Int, String>, this@MbrPaymentDetailsActivity.checkPaymentCancelled())
                        else -> TaxDetailsFragment.newInstance(id, type, result, this@MbrPaymentDetailsActivity.checkPaymentCancelled())
                    }
                // commitAllowingStateLoss lets the replace go through even if the result arrives
                // after the activity has saved its state.
                supportFragmentManager.beginTransaction()
                    .replace(MiscResIds.fragment_container, fragment)
                    .commitAllowingStateLoss()
            }
        })
    }

    /**
     * False when no payment was passed in.
     */
    private fun checkPaymentCancelled(): Boolean {
        return mbrPayment != null && mbrPayment!!.isPaymentCancelled
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
