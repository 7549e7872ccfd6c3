/*
 * A dialog listing menu actions. Each outcome is passed to acceptedListener as a MenuActionToDo.
 * Tapping a row reports its value and dismisses the dialog. Back reports BackToList and dismisses.
 * A cancel reports BackToEdit, but only if no row or Back was handled first. The actionTaken flag
 * carries that state between the listeners.
 */
package app.ui2

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import app.dialog3.BaseMessageDialog
import app.dialog3.ListItem
import app.resources4.ColorIds
import app.resources4.StringIds
import app.resources4.StringIds2
import app.support.ResultCallback
import app.adapters.ListItemAdapter
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo

open class MenuListDialog(
	context: Context?,
	title: String?,
	messageToDisplayOnDialog: String?,
	private val menuItems: ArrayList<ListItem<MenuActionToDo>>,
	private val acceptedListener: ResultCallback<MenuActionToDo>
) : BaseMessageDialog(context, StringIds2.menuDialog, title, "", messageToDisplayOnDialog) {

	private var actionTaken = false

	override fun getLayoutResId(): Int
		= ColorIds.menuListDialog

	override fun populateViews() {
		super.populateViews()

		val menuList = findViewById<ListView>(StringIds.menuList)!!
		menuList.adapter = ListItemAdapter(context, itemLayoutId, menuItems)
		// actionTaken is set before reporting, so a later cancel does not add a BackToEdit after
		// the chosen action.
		menuList.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>, v: View?, pos: Int, id: Long ->
			actionTaken = true
			val selectedItem = parent.getItemAtPosition(pos) as ListItem<MenuActionToDo>;
			notifyAccepted(selectedItem.value)
		}
		setupListeners()
	}

	/**
	 * Subclasses can override this to use a different row layout.
	 */
	protected open val itemLayoutId: Int
		get() = ColorIds.menuListItem

	private fun notifyAccepted(selectedItem: MenuActionToDo) {
		acceptedListener.accepted(selectedItem)
		dismiss()
	}

	private fun notifyBackToEdit() {
		if (actionTaken) return
		acceptedListener.accepted(MenuActionToDo.BackToEdit)
	}

	private fun setupListeners() {
		// A cancel that follows a handled row or Back press reports nothing.
		setOnCancelListener {
			notifyBackToEdit()
		}
		// Returns true for every key, so the dialog consumes all key events. The first Back
		// reports BackToList, and later Back presses are swallowed.
		setOnKeyListener { dialog, keyCode, event ->
			when (keyCode) {
				KeyEvent.KEYCODE_BACK -> {
					if (actionTaken) return@setOnKeyListener true

					actionTaken = true
					notifyAccepted(MenuActionToDo.BackToList)
				}
			}
			return@setOnKeyListener true
		}
	}
}
