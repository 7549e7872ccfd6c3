/*
 * Runs the camera, gallery and delete actions for one photo, with a permission check before each
 * launch. The activity's request methods return false when the launch may go ahead immediately.
 * Otherwise the flow resumes in onRequestPermissionsResult, which reads option to choose the
 * launch. The camera path records photoPath before starting the capture activity, so the caller
 * can read it through getPhotoPath when the result with code 3001 (gallery 3003) arrives.
 */
package app.dialog2;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import app.activity.AppLog;
import app.files.PhotoFiles;
import app.resources4.StringIds;
import app.support.AbstractResultCallback;

import com.talronor.erpxt.base.model.enums.TakePhotoOption;
import com.talronor.erpxt.base.ui.base.activities.PermissionBaseActivity;

import java.io.File;

public abstract class TakePhotoHandler {
    private final PermissionBaseActivity activity;
    /**
     * Last chosen action. It must be set before a 1101 or 1102 permission result arrives, because
     * those branches call option.equals.
     */
    TakePhotoOption option;
    private final AbstractResultCallback<TakePhotoOption> callback;
    private String fileAuthority;
    /**
     * Null at start and after deletePhoto, "" after resetPhotoPath, and an absolute file path once
     * launchCamera runs; getPhotoPath maps null to "".
     */
    private String photoPath;
    private boolean selectPending = false;
    protected boolean allowDelete = false;
    View view;
    public TakePhotoHandler(PermissionBaseActivity activity, AbstractResultCallback<TakePhotoOption> callback,
                            String fileAuthority, View stateView) {
        this.activity = activity;
        this.callback = callback;
        this.fileAuthority = fileAuthority;
        this.view = stateView;
    }

    private void showPermissionError(int resId){
        DialogUtils.showErrorRes(activity, resId);
    }

    /**
     * Returns false when no app handles the capture intent. The image file is created and its path
     * stored first, and its FileProvider URI (authority fileAuthority + ".provider") is passed as
     * the output target.
     */
    private boolean launchCamera(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(activity.getPackageManager()) == null)
            return false;
        File file = PhotoFiles.createImageFile(activity);
        photoPath = file.getAbsolutePath();
        Uri photoURI = FileProvider.getUriForFile(activity, fileAuthority + ".provider", file);
        if (photoURI != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            activity.getIntent().putExtra("ExternalIntentStarted", true);
            activity.startActivityForResult(intent, 3001);
            return true;
        }
        else {
            AppLog.logInfo("Nie powiodło się utworzenie photoURI dla: "+file.getPath());
            return false;
        }
    }

    private void launchGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.getIntent().putExtra("ExternalIntentStarted", true);
        activity.startActivityForResult(intent, 3003);
    }

    /**
     * Called after camera permission is settled; the camera opens only when no storage request had
     * to be started.
     */
    private void launchCameraIfPermitted() {
        if (!activity.requestWriteStoragePermission()) {
            launchCamera();
        }
    }

    protected void showPermissionMessage(int format,int text) {
        showFormattedMessage(format, activity.getString(text));
    }

    /**
     * A null varargs array shows the plain format resource. Otherwise the arguments are
     * substituted, e.g. a rationale format filled with the camera label.
     */
    protected void showFormattedMessage(int format, Object... text) {
        if (text == null)showPermissionError(format);
        else DialogUtils.showFormattedError(activity, format, text);
    }

    public void resetPhotoPath() {
        photoPath = "";
    }

    /**
     * Clears the path so getPhotoPath returns "" and a later prepareOptions(false) hides Delete.
     * The callback may be null.
     */
    protected void deletePhoto() {
        photoPath = null;
        if (callback != null) {
            callback.accepted(TakePhotoOption.Delete);
        }
    }

    protected final PermissionBaseActivity getActivity() {
        return activity;
    }

    protected void requestGallery() {
        if (!activity.requestMediaPermission()){
            launchGallery();
        }
    }

    public String getPhotoPath() {
        return photoPath == null ? "" : photoPath;
    }

    /**
     * Only the first grant result is checked. Returns true for the three codes handled here and
     * false for any other, so the caller can route those elsewhere.
     */
    public boolean onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
        boolean permissionOk = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        switch (requestCode) {
            case 1101:
                if (!permissionOk) {
                    showPermissionMessage(StringIds.media_upload_rationale, StringIds.camera);
                    return true;
                }
                if (option.equals(TakePhotoOption.Select)) launchGallery();
                return true;
            case 1102:
                // Below Android R a denial stops here; on R and later the camera launch goes ahead
                // whatever was granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R && !permissionOk) {
                    showPermissionMessage(StringIds.storage_upload_rationale, StringIds.camera);
                    return true;
                }
                if (option.equals(TakePhotoOption.Take)) launchCamera();
                return true;
            case 1104:
                if (!permissionOk) {
                    showPermissionMessage(StringIds.camera_upload_rationale, StringIds.camera);
                    return true;
                }
                // Camera permission alone is not enough; the storage check runs next and may start
                // another request (1102).
                launchCameraIfPermitted();
                return true;
        }
        return false;
    }

    public void selectPhoto() {
        option = TakePhotoOption.Select;
        selectPending = true;
        requestGallery();
    }

    public abstract void showOptions();

    /**
     * Example: prepareOptions(false) with photoPath "/x.jpg" enables Delete, while "" or null
     * leaves it off; prepareOptions(true) always enables it.
     */
    public void prepareOptions(boolean showDelete) {
        allowDelete = showDelete;
        if (!showDelete && photoPath != null) allowDelete = !photoPath.isEmpty();
        showOptions();
    }

    public void takePhoto() {
        option = TakePhotoOption.Take;
        if (!activity.requestCameraPermission()){
            launchCameraIfPermitted();
        }
    }
}
