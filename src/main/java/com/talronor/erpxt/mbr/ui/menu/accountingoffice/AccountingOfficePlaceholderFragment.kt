/*
 * Shows a fixed placeholder layout for the accounting office area; it holds no state and reads no
 * arguments.
 */
package com.talronor.erpxt.mbr.ui.menu.accountingoffice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.generated.res.LayoutIds

class AccountingOfficePlaceholderFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(LayoutIds.accountingOfficePlaceholder, container, false)
    }

    companion object {
        fun newInstance() =
            AccountingOfficePlaceholderFragment().apply {
                // The bundle stays empty, since onCreateView reads nothing from it.
                arguments = Bundle().apply {
                }
            }
    }
}
