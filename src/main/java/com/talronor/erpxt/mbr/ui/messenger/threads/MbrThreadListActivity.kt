/*
 * Shows the message thread list by hosting a ThreadListFragment in the shared fragment-container
 * layout, and always reports edit mode as off.
 */
package com.talronor.erpxt.mbr.ui.messenger.threads

import androidx.fragment.app.Fragment
import app.forms.BaseNavigationActivity
import app.generated.res.LayoutIds
import app.messages.ThreadListFragment

class MbrThreadListActivity : BaseNavigationActivity() {
	override fun isEditMode(): Boolean {
		return false
	}

	override fun createFragment(): Fragment {
		return ThreadListFragment()
	}

	override fun setContentLayout() {
		setContentView(LayoutIds.fragmentContainerActivity)
	}
}
