/*
 * Shows the signed-in user's company and user details and lets an admin mark the account for
 * deletion. onCreateView binds data from AppState and wires the buttons, and onViewCreated then
 * fills in the address subtitle. Deleting runs in order: a confirm dialog, then
 * MarkUserToDeleteRequest, then a warning dialog that logs out and restarts the app. The dialog
 * field holds the confirm dialog so that its callback can close it.
 */
package com.talronor.erpxt.mbr.ui.useraccount

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.activity.BaseApplication
import app.binding.LogoutNavigator
import app.dialog3.ConfirmDialog
import app.generated.res.LayoutIds
import app.generated.res.StringRes
import app.menu.RestRequest
import app.session.AppState
import app.support.AbstractResultCallback
import app.support.StringHelper
import app.support2.DialogFactory
import app.ui.binding.CompanyUserBinding
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import app.ui.show
import com.talronor.erpxt.mbr.ui.useraccount.form.UserAccountEditActivity
import java.text.SimpleDateFormat
import java.util.Date
import retrofit2.Call

class UserAccountFragment : Fragment() {
    private lateinit var viewBinding: CompanyUserBinding
    private var dialog: ConfirmDialog? = null

    companion object {
        /**
         * Arguments are an empty Bundle, so a new instance carries no parameters.
         */
        fun newInstance(): UserAccountFragment {
            val args = Bundle()
            val fragment = UserAccountFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Builds its Call from the session's accountApi only when createCall runs, so it always uses
     * the session current at that moment; the server answers with a Date.
     */
    class MarkUserToDeleteRequest : RestRequest<Date>() {
        override fun createCall(): Call<Date> {
            return BaseApplication.getSessionState()
                .accountApi.markUserToDelete()
        }
    }

    private fun showDeletionWarning(accountDeletionDate: Date?) {
        val sdf = SimpleDateFormat("dd.MM.yyyy")
        // A null date puts an empty string into the message template instead of a formatted date.
        val message = String.format(getString(StringRes.DeleteAccountWarning),
            if(accountDeletionDate != null) sdf.format(accountDeletionDate) else "")

        // The message goes through StringHelper.fromHtml twice, and the plain text of the first
        // result is the input to the second.
        val warningDialog = DialogFactory.createOkDialog(
            context,
            0,
            StringRes.DeletionWarningTitle,
            StringHelper.fromHtml(
                StringHelper.fromHtml(message).toString()),
            StringRes.DeletionWarningButton,
            { _, _ ->
                LogoutNavigator().logoutAndRestart(context, BaseApplication.getActivityClass())
            }
        )
        // Both flags stop the dialog from closing any other way, so the only way out is the
        // button, which logs out and restarts.
        warningDialog.setCancelable(false)
        warningDialog.setCanceledOnTouchOutside(false)
        warningDialog.show()
    }

    private fun showConfirmDialog() {
        dialog = ConfirmDialog(
            context,
            StringRes.DeleteAccountTitle,
            getString(StringRes.DeleteAccountQuestion),
            StringRes.ConfirmYes,
            StringRes.ConfirmNo,
            object: AbstractResultCallback<Boolean>(){
                override fun accepted(accepted: Boolean?) {
                    // The confirm dialog is closed before the request starts, so it closes whether
                    // the answer was yes or no.
                    val proceedToDelete = accepted as Boolean
                    dialog?.cancel()
                    if (proceedToDelete) {
                        // Only a yes sends the request, and the returned deletion date goes into
                        // the warning message.
                        MarkUserToDeleteRequest().execute { accountDeletionDate -> showDeletionWarning(accountDeletionDate)}
                    }
                }
            },
            true
        ).apply {
            setCancelable(false)
        }
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // If the fragment has no activity yet, the safe call skips setting the title.
        activity?.title = context.resources.getString(StringRes.UserAccountTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, LayoutIds.user_account_fragment, container, false)
        viewBinding.companyInfo = AppState.configurationData.CompanyInfo
        viewBinding.userInfo = AppState.userInfo

        // With the flag set, the edit button and client info are hidden and the delete button gets
        // no listener; otherwise editing opens UserAccountEditActivity.
        if (AppState.isFlagSet()){
            viewBinding.editButton.hideGone()
            viewBinding.appClientInfo.hideGone()
        } else {
            viewBinding.editButton.setOnClickListener{
                startActivity(Intent(context, UserAccountEditActivity::class.java))
            }
            // Only admins get the delete button wired and shown.
            if (AppState.isAdmin()) {
                viewBinding.markUserToDeleteButton.setDefaultSafeClickListener {
                    showConfirmDialog()
                }
                viewBinding.markUserToDeleteButton.show()
            }
        }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val companyInfo = AppState.configurationData.CompanyInfo

        // An empty or null FlatNumber picks the street-and-number template with two arguments; a
        // value such as "12" picks the three-argument template with the flat.
        viewBinding.subtitleView.text =
            (if (companyInfo.Address.FlatNumber.isNullOrEmpty()) String.format(
                getString(StringRes.StreetAndNumberTemplate),
                companyInfo.Address.Street, companyInfo.Address.BuildingNumber
            ) else String.format(
                getString(StringRes.StreetNumberFlatTemplate),
                companyInfo.Address.Street, companyInfo.Address.BuildingNumber,
                companyInfo.Address.FlatNumber
            ))
    }
}
