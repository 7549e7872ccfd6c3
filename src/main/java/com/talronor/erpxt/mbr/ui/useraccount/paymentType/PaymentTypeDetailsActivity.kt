/*
 * Shows and edits one payment type definition, fetched by the integer id passed as the "ID" intent
 * extra. onCreate sets up the binding, toolbar and keyboard handling, then init loads the
 * definition in a BackgroundTask and bindDetails copies it into the views. Edits from the primary
 * switch or the deadline input dialog change paymentTypeResult in place and go through
 * savePaymentType, which updates the stored copy, fetches it again and rebinds. paymentTypeResult
 * is lateinit, so bindDetails and the edit callbacks depend on a completed load.
 */
package com.talronor.erpxt.mbr.ui.useraccount.paymentType

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.api.CallSyncExecutor
import app.activity.BaseApplication
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import app.ui.binding.PaymentTypeItemBinding
import app.dialog2.DialogUtils
import app.forms.InputDialogFragment
import app.generated.res.AttrIds
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.binding.BackgroundTask
import app.ui.setDefaultSafeClickListener
import app.util.text.StringChecks

class PaymentTypeDetailsActivity : OpBaseActivity(), InputDialogFragment.InputDialogListener {

    /**
     * Read from the intent in onCreate, and 0 when the extra is missing; the private setter leaves
     * only this activity able to change it.
     */
    var paymentTypeId = 0
        private set

    /**
     * Assigned inside BackgroundTask.execute by init and savePaymentType; reading it before the
     * first assignment throws UninitializedPropertyAccessException.
     */
    lateinit var paymentTypeResult: PaymentTypeDefinition
    lateinit var binding: PaymentTypeItemBinding

    private fun savePaymentType() {
        showDialog(object : BackgroundTask() {
            override fun execute(): Boolean {
                // Sends the edited object first, then reads it back by id, so the screen shows the
                // stored version rather than only the local edit.
                CallSyncExecutor.executeSync(BaseApplication.getSessionState().paymentTypeDefinitionApi.update(0, paymentTypeResult))
                paymentTypeResult = CallSyncExecutor.executeSync(
                        BaseApplication.getSessionState().paymentTypeDefinitionApi.getById(paymentTypeId)
                )
                return true
            }

            override fun onFinished(success: Boolean) {
                // Rebinding sets the switch state again and registers a new listener and click
                // handler on the same views.
                if (success) {
                    bindDetails()
                }
            }
        })
    }

    private fun init() {
        showDialog(object : BackgroundTask() {
            override fun execute(): Boolean {
                paymentTypeResult = CallSyncExecutor.executeSync(
                        BaseApplication.getSessionState().paymentTypeDefinitionApi.getById(paymentTypeId)
                )
                return true
            }

            override fun onFinished(success: Boolean) {
                if (success) {
                    bindDetails()
                } else {
                    DialogUtils.showErrorById(StringRes.paymentTypeLoadError)
                }
            }
        })
    }

    private fun bindDetails() {
        binding.paymentType = paymentTypeResult
        title = StringChecks.normalize(getString(paymentTypeResult.Type.getShortDisplayNameResource()))

        // Posted to the view's queue, so the text is applied after work already waiting there.
        binding.descriptionView.post {
            binding.descriptionView.text = getText(paymentTypeResult.Type.getDisplayNameResource())
        }

        // Once a type is primary, the switch is disabled, so a primary type cannot be turned off
        // from this screen.
        binding.enabledSwitch.isChecked = paymentTypeResult.isPrimary()
        if (paymentTypeResult.isPrimary()) {
            binding.enabledSwitch.isEnabled = false
        }
        // Each toggle writes Primary on the local object and saves it at once.
        binding.enabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            paymentTypeResult.Primary = isChecked
            if (paymentTypeResult.isPrimary()) {
                binding.enabledSwitch.isEnabled = false
            }
            savePaymentType()
        }
        // This button opens a deadline input dialog prefilled with the current
        // DefaultDeadlineDays; the result returns through onInputConfirmed or onInputCancelled.
        binding.removeButton.setDefaultSafeClickListener {
            val dialog = InputDialogFragment(
                    StringRes.deadlineDialogTitle, StringRes.deadlineDialogHint,
                    paymentTypeResult.DefaultDeadlineDays.toString()
            )
            dialog.show(supportFragmentManager, "InputDialogFragment")
        }
    }

    /**
     * Plays the closing transition after finishing, paired with the opening transition set in
     * onCreate.
     */
    override fun finish() {
        super.finish();
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit);
        paymentTypeId = intent.getIntExtra("ID", 0)

        binding = DataBindingUtil.setContentView(this, LayoutIds.paymentTypeDetailsActivity)

        lifecycle.addObserver(SoftInputAssistLifecycle())

        // The !! throws if the layout has no view with this id.
        val toolbar = findViewById<Toolbar>(MiscResIds.toolbar)!!
        toolbar.setNavigationIcon(DrawableIds.navigationIcon)
        setSupportActionBar(toolbar)
        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar()?.setDisplayShowHomeEnabled(true);
        initKeyboardListener(MiscResIds.contentRoot)
        // Loading starts last, after binding exists, because bindDetails writes into it.
        init()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true;
    }

    override fun onInputConfirmed(dialog: InputDialogFragment, inputValue: String) {
        // Empty input means 0 days, and "14" becomes 14; non-numeric input makes toInt throw
        // NumberFormatException before any save.
        paymentTypeResult.DefaultDeadlineDays = if (inputValue.length == 0) 0 else inputValue.toInt()
        savePaymentType()
    }

    override fun onInputCancelled(dialog: InputDialogFragment) {
        // Closes the dialog without touching the payment type.
        dialog.dialog?.cancel()
    }
}
