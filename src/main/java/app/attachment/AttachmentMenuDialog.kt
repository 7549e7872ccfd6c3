/*
 * Shows a titled list dialog with three attachment sources and runs the matching capture call for
 * the chosen one. showOptions builds the menu items, each pairing an icon, a localized label and a
 * MenuActionToDo, and wraps them in an ItemListDialog. A click maps the item's action to
 * takePhoto, selectPhoto or openDocumentPicker, then closes the dialog.
 */
package app.attachment

import android.content.DialogInterface
import app.attachment2.AttachmentSourceDialog
import app.dialog2.DrawerMenuItem
import app.forms.ItemListDialog
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import com.talronor.erpxt.base.ui.base.activities.PermissionBaseActivity
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo

class AttachmentMenuDialog(parentActivity: PermissionBaseActivity, AppID: String) : AttachmentSourceDialog(parentActivity, AppID) {

    private fun dismissDialog(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
    }

    override fun showOptions() {
        // Items are told apart only by their action field, so reordering this list changes what is
        // displayed but not what each choice does.
        val list = arrayListOf(
            DrawerMenuItem(DrawableIds.cameraAttachmentIcon, getActivity().getString(StringRes.cameraAttachmentLabel), MenuActionToDo.SendCamPictureAttachment, -1),
            DrawerMenuItem(DrawableIds.pictureAttachmentIcon, getActivity().getString(StringRes.pictureAttachmentLabel), MenuActionToDo.SendPictureAttachment, -1),
            DrawerMenuItem(DrawableIds.documentAttachmentIcon, getActivity().getString(StringRes.documentAttachmentLabel), MenuActionToDo.SendDocumentAttachment, -1)
        )
        val dialog = ItemListDialog(getActivity(), getActivity().getString(StringRes.attachmentDialogTitle), list)
        dialog.setOnDismissListener{
            dismissDialog(it)
        }
        dialog.getAdapter().setOnItemClickListener(object: ItemListDialog.OnItemSelectedListener {
            override fun onItemSelected(selectedItem: DrawerMenuItem?) {
                // A null item, or an action other than these three, falls to the empty branch and
                // still reaches the dismiss call below.
                when (selectedItem?.action) {
                    MenuActionToDo.SendCamPictureAttachment -> {
                        takePhoto()
                    }
                    MenuActionToDo.SendPictureAttachment -> {
                        selectPhoto()
                    }
                    MenuActionToDo.SendDocumentAttachment -> {
                        openDocumentPicker()
                    }
                    else -> {}
                }
                dialog.dismiss()
            }
        })
        // Nothing is shown for an activity that is finishing, so on that path no action can fire.
        if (!getActivity().isFinishing) {
            dialog.show()
        }
    }

}
