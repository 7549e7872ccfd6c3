/*
 * Dialog that lists DrawerMenuItem entries vertically, using ItemListAdapter. Callers receive the
 * chosen item by registering an OnItemSelectedListener on the adapter from getAdapter.
 */
package app.forms

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DrawerMenuItem
import app.resources4.ColorIds
import app.resources4.StringIds
import com.talronor.erpxt.base.ui.controls.BaseDialog

class ItemListDialog(context: Context?, title: String?, items: List<DrawerMenuItem>) :
    BaseDialog(context, title) {
    private val adapter: ItemListAdapter

    init {
        // The dialog's content view must contain a RecyclerView with this id; otherwise the
        // assertion throws while the dialog is being constructed.
        val recyclerView: RecyclerView = contentView.findViewById<RecyclerView>(StringIds.getRecyclerView())!!
        recyclerView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        adapter = ItemListAdapter(items)
        recyclerView.setAdapter(adapter)
    }

    override fun getLayoutId(): Int {
        return ColorIds.getItemListDialogLayout()
    }

    fun getAdapter(): ItemListAdapter {
        return adapter
    }

    interface OnItemSelectedListener {
        fun onItemSelected(selectedItem: DrawerMenuItem?)
    }
}
