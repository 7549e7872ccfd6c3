/*
 * Shows the photo actions as a single-choice list and routes the picked option to the inherited
 * camera, gallery or delete flow. The delete row is listed only when allowDelete was set, normally
 * by prepareOptions. The dialog is not shown if the activity is finishing.
 */
package app.dialog2;

import android.app.Dialog;
import android.view.View;

import app.support.AbstractResultCallback;

import app.dialog3.ListItem;
import app.dialog3.SingleChoiceDialog;

import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.StringIds;

import com.talronor.erpxt.base.model.enums.TakePhotoOption;
import com.talronor.erpxt.base.ui.base.activities.PermissionBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TakePhotoDialog extends TakePhotoHandler {

    public TakePhotoDialog(PermissionBaseActivity activity, AbstractResultCallback<TakePhotoOption> callback,
                           String fileAuthority, View stateView) {
        super(activity, callback,fileAuthority,stateView);
    }

    @Override
    public void showOptions() {
        ArrayList<ListItem<TakePhotoOption>> items = new ArrayList<>();
        items.add(new ListItem<TakePhotoOption>(TakePhotoOption.Take, StringIds.camera_shot, DrawableIds.ic_photo_camera_dark_24dp));
        items.add(new ListItem<>(TakePhotoOption.Select, StringIds.from_gallery, DrawableIds.ic_photo_library_dark_24dp, true, -1));
        // allowDelete comes from prepareOptions, which enables it explicitly or when a photo path
        // already exists.
        if (allowDelete)
            items.add(new ListItem<>(TakePhotoOption.Delete, StringIds.delete, DrawableIds.ic_delete_dark_24dp, true, ColorIds.bottom_sheet_item_cancel));
        Dialog dialog = new SingleChoiceDialog<>(getActivity(),0, items, new AbstractResultCallback<TakePhotoOption>() {
            @Override
            public void accepted(TakePhotoOption value) {
                // Recorded before dispatch. takePhoto and selectPhoto set it again themselves, but
                // deletePhoto does not, so this is where a Delete choice is stored.
                option = value;
                switch (value){
                    case Take:
                        takePhoto();
                        break;
                    case Select:
                        selectPhoto();
                        break;
                    case Delete:
                        deletePhoto();
                        break;
                }
            }
        });
        // Skips showing when the activity is finishing, because a dialog cannot be attached to a
        // window that is going away.
        if(!getActivity().isFinishing()) {
            dialog.show();
        }
    }
}
