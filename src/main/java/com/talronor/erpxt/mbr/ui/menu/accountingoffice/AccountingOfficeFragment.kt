/*
 * Shows the accounting office screen by inflating one fixed layout, and gives a factory method
 * that creates the fragment.
 */
package com.talronor.erpxt.mbr.ui.menu.accountingoffice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.generated.res.LayoutIds

class AccountingOfficeFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(LayoutIds.accountingOfficeFragment, container, false)
    }

    companion object FragmentFactory {
        /**
         * Sets an empty argument Bundle; onCreateView inflates without attaching, so the fragment
         * manager adds the view.
         */
        fun create(): AccountingOfficeFragment {
            val args = Bundle()

            val f = AccountingOfficeFragment()
            f.arguments = args
            return f
        }
    }
}
