/*
 * Shows the current session's user info in a data-bound layout and sets the host activity's title
 * when the fragment is attached; `newInstance` creates it with an empty arguments bundle.
 */
package com.talronor.erpxt.mbr.ui.appInfo

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.ui.binding.UserInfoBinding
import app.generated.res.LayoutIds
import app.generated.res.StringRes
import app.session.AppState

class AppInfoFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.title = getString(StringRes.appInfoTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val binding: UserInfoBinding = DataBindingUtil.inflate(inflater, LayoutIds.appInfoFragment, container, false)
        // The user info is read once, when the view is created, so each new view takes whatever
        // the session holds at that moment.
        binding.userInfo = AppState.userInfo
        return binding.root
    }

    companion object {
        fun newInstance(): AppInfoFragment {
            val args = Bundle()
            val fragment = AppInfoFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
