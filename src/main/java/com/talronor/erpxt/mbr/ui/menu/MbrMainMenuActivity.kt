/*
 * Builds a menu screen from two lists of drawer items, one from the navigation delegate's
 * getItems(null) and one from its getDefaultItems(), and passes the action of a tapped item to the
 * app component's navigator. All view and dependency setup happens in initialize, and the
 * initialized flag keeps it to a single run. onCreate either runs setup directly or, when the
 * intent carries GoBackToSettings as true, starts the settings screen and leaves setup to the
 * first onResume.
 */
package com.talronor.erpxt.mbr.ui.menu

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import app.menu2.MenuAdapter
import app.navigation.BaseDashboardHandler
import app.navigation.NavigationDrawerDelegate
import app.session.AppState
import app.ui.binding.MainListBinding
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import app.dialog2.DrawerMenuItem
import com.talronor.erpxt.base.ui.controls.OpListView
import com.talronor.erpxt.mbr.R
import com.talronor.erpxt.mbr.app.MbrApp
import com.talronor.erpxt.mbr.ui.settings.MbrSettingsActivity

class MbrMainMenuActivity : OpBaseActivity() {
    private lateinit var viewBinding: MainListBinding
    private lateinit var navItemsHelper: NavigationDrawerDelegate
    private lateinit var navLauncher: BaseDashboardHandler
    private lateinit var listView: OpListView
    private lateinit var listViewAdditional: OpListView
    private var initialized = false

    /**
     * Requires navItemsHelper to be assigned, so initialize calls it only after the component
     * lookups.
     */
    private fun setupMenuLists() {
        listView = findViewById(R.id.menu_items)!!
        listView.adapter = MenuAdapter(context, R.layout.drawer_list_item, navItemsHelper.getItems(null))
        listView.setOnItemClickListener(::onMainItemClick)

        listViewAdditional = findViewById(R.id.user_menu_items)!!
        listViewAdditional.adapter = MenuAdapter(context, R.layout.drawer_list_item, navItemsHelper.getDefaultItems())
        listViewAdditional.setOnItemClickListener(::onAdditionalItemClick)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onMainItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        selectItem(listView, position)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onAdditionalItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        selectItem(listViewAdditional, position)
    }

    private fun initialize() {
        // setContentView with this root must come before the findViewById calls in setupMenuLists,
        // which look up both lists in this layout.
        viewBinding = MainListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        navLauncher = MbrApp.getAppComponent().navigator
        navItemsHelper = MbrApp.getAppComponent().navigationDrawerDelegate
        // Either chain yields null when configuration or user data is absent, which leaves that
        // header line empty.
        viewBinding.titleText.text = AppState.configurationData?.CompanyInfo?.Name
        viewBinding.subtitleText.text = AppState.userInfo?.Mail
        setupMenuLists()
        initialized = true
    }

    private fun selectItem(currentListView: OpListView, itemPosition: Int) {
        // Checks the tapped row, then redraws the visible rows so the checked state shows before
        // navigation starts.
        currentListView.setItemChecked(itemPosition, true)
        // The adapter items must be DrawerMenuItem, or this cast throws ClassCastException.
        val item = currentListView.getItemAtPosition(itemPosition) as DrawerMenuItem
        currentListView.invalidateViews()
        navLauncher.navigateTo(item.action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra("GoBackToSettings", false)) {
            val settingsIntent = Intent(this, MbrSettingsActivity::class.java)
            // The flag is cleared on this activity's intent, so any later read of it here sees
            // false.
            intent.removeExtra("GoBackToSettings")
            startActivity(settingsIntent);
            val extras = settingsIntent.extras ?: return
            extras.remove("GoBackToSettings")
        } else initialize()
    }

    override fun onResume() {
        super.onResume()
        // Covers the settings redirect, where onCreate skipped setup, and stops the layout from
        // being inflated again on each later resume.
        if (!initialized) {
            initialize()
        }
    }
}
