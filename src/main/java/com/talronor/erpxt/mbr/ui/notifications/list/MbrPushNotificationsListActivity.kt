/*
 * Shows push notifications by hosting a NotificationListFragment in the shared fragment-container
 * layout, and always reports edit mode as off for this screen.
 */
package com.talronor.erpxt.mbr.ui.notifications.list

import androidx.fragment.app.Fragment
import app.forms.BaseNavigationActivity
import app.generated.res.LayoutIds
import app.notifications.NotificationListFragment

class MbrPushNotificationsListActivity : BaseNavigationActivity() {


	override fun isEditMode(): Boolean {
		return false
	}

	override fun createFragment(): Fragment {
		return NotificationListFragment()
	}

	override fun setContentLayout() {
		setContentView(LayoutIds.fragmentContainerActivity)
	}
}
