/*
 * Shows one accounting office's details from a Serializable argument and turns its fields into
 * actions: the website opens a browser, the email opens a mail app, the phone numbers open the
 * dialer, and the footer opens the addresses screen. newInstance stores the details in the
 * arguments under "office_info", onAttach reads them into officeDetails, onCreateView binds them
 * to the layout, and onViewCreated wires click handlers that read officeDetails only when tapped.
 * Each launch helper returns quietly if no app can handle its intent.
 */
package com.talronor.erpxt.mbr.ui.menu.accountingoffice

import android.content.Context
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.generated.res.LayoutIds
import app.session.AppState
import app.ui.binding.AccountingOfficeDetailBinding
import app.ui.hide
import app.ui.hideGone
import app.ui.setDefaultSafeClickListener
import com.talronor.erpxt.base.model.AccountingOfficeDetails

class AccountingOfficeFragment2 : Fragment() {
    private lateinit var viewBinding: AccountingOfficeDetailBinding
    private var officeDetails: AccountingOfficeDetails? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, so the details are ready when the binding is filled,
        // and the key must match the one newInstance writes.
        officeDetails = arguments?.getSerializable("office_info") as AccountingOfficeDetails
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding =
            DataBindingUtil.inflate(
                inflater,
                LayoutIds.accountingOfficeCard,
                container,
                false
            ) as AccountingOfficeDetailBinding
        viewBinding.setDetails(officeDetails)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The elvis return ends the handler early, so a tap does nothing when that value is null.
        viewBinding.captionText.setDefaultSafeClickListener { launchBrowser(officeDetails?.webSiteUrl ?: return@setDefaultSafeClickListener) }
        viewBinding.subtitleText.setDefaultSafeClickListener { launchEmailIntent(officeDetails?.email ?: return@setDefaultSafeClickListener) }
        viewBinding.valueText.setDefaultSafeClickListener { launchDialer(officeDetails?.mainPhoneNumber ?: return@setDefaultSafeClickListener) }
        // The additional number's field dials it, and is hidden when there is none
        if (!officeDetails?.additionalPhoneNumber.isNullOrEmpty()) {
            viewBinding.titleText.setDefaultSafeClickListener { launchDialer(officeDetails?.additionalPhoneNumber ?: return@setDefaultSafeClickListener) }
        } else
            viewBinding.titleText.hide()

        viewBinding.footerLayout.setDefaultSafeClickListener {
            startActivity(Intent(context, AccountingOfficeAddressesActivity::class.java).apply {
                putExtra("office_info", officeDetails)  })
        }

        // The row only gets a click handler when no token is held; when one is held, the row is
        // hidden instead.
        if(AppState.hasKsefToken()){
            viewBinding.rowLayout.hideGone()
        }
        else{
            viewBinding.rowLayout.setDefaultSafeClickListener {
                startActivity(Intent(context, AdditionalExchangeActivity::class.java))
            }
        }
    }

    private fun launchEmailIntent(email: String) {
        val intent = Intent(Intent.ACTION_SEND)
        // The message/rfc822 type narrows the matching apps to mail clients, and EXTRA_EMAIL must
        // be a String array of recipients.
        intent.type = "message/rfc822"
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(email))
        // Checking for a handler first avoids the ActivityNotFoundException that startActivity
        // throws when no app matches.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun launchDialer(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL only fills in the dialer with the number and needs no call permission; if no
        // dialer exists, the exception is ignored and the tap does nothing.
        intent.data = Uri.parse("tel:" + phoneNumber)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
        }
    }

    private fun launchBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    companion object {
        fun newInstance(officeInfo: AccountingOfficeDetails) =
            AccountingOfficeFragment2().apply {
                arguments = Bundle().apply {
                    putSerializable("office_info", officeInfo)
                }
            }
    }
}
