package app.list.filter

import app.resources4.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/**
 * The "add new" button of the activity that hosts a list. Without such a button on the screen
 * every call does nothing.
 */
class AddNewFabController(private val list: MainListFragment<*, *>) {

    private val fab: FloatingActionButton? = list.activity?.findViewById(R.id.fab)

    fun setOnAddClickListener(listener: () -> Unit) {
        fab?.setOnClickListener { listener() }
    }

    fun show() {
        fab?.show()
    }

    fun hide() {
        fab?.hide()
    }

    /** Shown only while the list may create a new item. */
    fun showIfNotSuppressed() {
        if (list.canCreateNewItem()) show() else hide()
    }
}
