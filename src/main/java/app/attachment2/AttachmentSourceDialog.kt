/*
 * Lets the user pick an attachment source from a three-entry dialog: camera, gallery or document.
 * Camera and gallery go to takePhoto and selectPhoto from TakePhotoHandler. The document choice
 * calls openDocumentPicker, which starts a system content picker for JPEG, PNG and PDF files. A
 * permission grant for that picker comes back through onRequestPermissionsResult, which reopens
 * it.
 */
package app.attachment2

import android.content.Intent
import android.content.pm.PackageManager
import app.dialog2.DialogUtils
import app.dialog2.TakePhotoHandler
import app.dialog3.ListItem
import app.dialog3.SingleChoiceDialog
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import app.support.AbstractResultCallback
import com.talronor.erpxt.base.ui.base.activities.PermissionBaseActivity
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo

open class AttachmentSourceDialog(parentActivity: PermissionBaseActivity, AppID: String) : TakePhotoHandler(parentActivity, null, AppID, null) {

    @Override
    override fun showOptions() {
        val options = arrayListOf(
                ListItem<MenuActionToDo>(MenuActionToDo.SendCamPictureAttachment, ResourceIds.camPictureAttachment, DrawableIds.cameraIcon),
                ListItem<MenuActionToDo>(MenuActionToDo.SendPictureAttachment, ResourceIds.pictureAttachment, DrawableIds.pictureIcon),
                ListItem<MenuActionToDo>(MenuActionToDo.SendDocumentAttachment, ResourceIds.documentAttachment, DrawableIds.documentIcon)
        )

        val dialog = SingleChoiceDialog(activity, 0, options, object : AbstractResultCallback<MenuActionToDo>() {
            @Override
            override fun accepted(selectedItem: MenuActionToDo) {
                when (selectedItem) {
                    MenuActionToDo.SendCamPictureAttachment -> takePhoto()
                    MenuActionToDo.SendPictureAttachment -> selectPhoto()
                    MenuActionToDo.SendDocumentAttachment -> openDocumentPicker()
                    else -> {}
                }
            }
        })
        // The dialog is not shown once the activity is finishing.
        if (!activity.isFinishing)
            dialog.show()
    }

    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray): Boolean {
        // Request codes 1102, 1104 and 3001 go to the base handler. Any other code is treated as
        // the document permission, so a grant reopens the picker, and a denial or empty result
        // shows an error.
        when (requestCode) {
            // These request codes are handled by the base handler
            1102, 1104, 3001 -> return super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            else -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openDocumentPicker()
                return true
            } else {
                DialogUtils.showErrorFormat(ResourceIds.permissionErrorTitle, activity.getString(ResourceIds.permissionErrorMessage))
            }
        }

        return true
    }

    fun openDocumentPicker() {
        // The picker starts here only when requestMediaPermission returns false;
        // onRequestPermissionsResult calls this method again on a grant.
        if (!activity.requestMediaPermission()) {
            val intentToSelectView = Intent(Intent.ACTION_GET_CONTENT)
            intentToSelectView.type = "*/*"
            intentToSelectView.putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png", "application/pdf"))
            // This marks the activity's own intent, not the picker intent; the picker result
            // returns to the activity under request code 3047.
            activity.intent.putExtra("ExternalIntentStarted", true)
            activity.startActivityForResult(intentToSelectView, 3047)
        }
    }

}
