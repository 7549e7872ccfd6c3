/*
 * Adds photo handling to an entity-editing activity. A lazily created photo menu starts a camera
 * or gallery capture, and the results return through onActivityResult as a file path or a content
 * URI. A URI is copied to a temporary file; any path is then loaded as a thumbnail into the image
 * view, remembered in photoPath, and marks the entity dirty. Deleting clears photoPath, calls the
 * subclass hook, and redraws either the existing image or the placeholder, depending on
 * getImagePath. imageChanged records that a camera or gallery result arrived until
 * consumeImageChange reads it.
 */
package com.talronor.erpxt.base.ui.base.activities;

import app.activity.AppLog;
import app.dialog2.DialogUtils;
import app.dialog2.TakePhotoDialog;
import app.dialog2.TakePhotoHandler;
import app.file2.FileUtils;
import app.resources4.StringIds;
import app.support.AbstractResultCallback;
import app.support.ImageUtils;
import app.ui.contract.ApplicationInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.talronor.erpxt.base.model.Entity;
import com.talronor.erpxt.base.model.enums.TakePhotoOption;
import com.talronor.erpxt.base.ui.controls.OpImageView;

import java.io.IOException;

/**
 * classes extending this class should override  {@link #getImagePath()}
 * and {@link #onImageDeleted()} methods.
 *
 * To get if photo was changed use  {@link #consumeImageChange()} method
 */
public abstract class PhotoActivity<TEntity extends Entity> extends EntitySyncActivity<TEntity> implements ApplicationInfo {
    /**
     * Created by showMenu on first use, so it may still be null when results or permission
     * callbacks arrive.
     */
    TakePhotoHandler photoMenu;
    /**
     * Path of the last image loaded on this screen, null after deletion; also reported by
     * getVersion.
     */
    private  String photoPath;
    protected boolean imageChanged = false;
    private void onGalleryResult(int resultCode, Uri uri)
    {
        // Set before the result checks, so a cancelled pick still counts as a change for
        // consumeImageChange.
        imageChanged =true;

        if (resultCode != RESULT_OK)
        {
            return;
        }
        if (uri == null)
        {
            return;
        }

        loadImageFromUri(uri);
    }
    private void onCameraResult(int resultCode)
    {
        imageChanged =true;

        if (resultCode != RESULT_OK)
        {
            // A cancelled capture discards the path the menu prepared for it.
            if (photoMenu != null)
            {
                photoMenu.resetPhotoPath();
            }
            return;
        }
        // take a picture
        String fileName = photoMenu!=null ? photoMenu.getPhotoPath():"";
        if(fileName!=null){
            if(fileName.isEmpty() == false) {
                loadImageFromPath(fileName);
            }
        }
    }

    protected boolean hasImage()
    {
        String imagePath = getImagePath();
        return imagePath != null && imagePath.isEmpty() == false;
    }

    protected abstract String getImagePath();

    protected abstract int getPlaceholderResId();

    protected void showExistingImage() {
        //to override
    }

    protected abstract void onImageDeleted();

    /**
     * Order: forget the local path, let the subclass clear its stored path, redraw from
     * getImagePath, then mark the entity dirty.
     */
    protected void deleteImage()
    {
        photoPath = null;
        onImageDeleted();
        updateImageView();
        markDirty();
    }

    @Override
    public String getVersion(){
        return  photoPath;
    }

    @Override
    public void setLogo(Bitmap logo) {
        showBitmap(logo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // 3054 calls takePhoto on photoMenu, 3001 is a camera result, and 3003 is a gallery pick,
        // which is ignored when no Intent came back. Other codes go to the base class.
        if(requestCode == 3054){
            photoMenu.takePhoto();
        }
        else if (requestCode == 3001)
        {
            onCameraResult(resultCode);
        }
        else if (requestCode == 3003) {
            if (data != null) {
                Uri uri = data.getData();
                onGalleryResult(resultCode, uri);
            }
        }
        else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // The photo menu gets the first chance to consume a permission result; only unconsumed
        // results reach the base class.
        if(photoMenu!=null) {
            if (photoMenu.onRequestPermissionsResult(requestCode, permissions, grantResults)){
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void showPlaceholder() {
        Drawable image = ContextCompat.getDrawable(this, getPlaceholderResId());
        getImageView().setImageDrawable(image);
        onImageStateChanged(false);
    }

    protected void updateImageView() {
        if(hasImage())
        {
            showExistingImage();
        }
        else
        {
            showPlaceholder();
        }
    }

    public void onImageStateChanged(Boolean hasImage) {
        //to override
    }

    protected void loadImageFromUri(Uri uri)
    {
        try
        {
            // The content URI is copied to a temporary file so the same path-based loading
            // applies; a failed copy shows an error and leaves the image unchanged.
            loadImageFromPath(FileUtils.INSTANCE.copyUriToTempFile(this, uri));

        }
        catch(IOException e)
        {
            DialogUtils.showErrorById(StringIds.attachment_has_not_been_added_because_file_is_not_found);
            AppLog.logException(e);
        }
    }

    public void showMenu(View anchor) {
        // The menu is not offered while the toolbar is visible.
        if (isToolbarVisible())
        {
            return;
        }
        if (photoMenu == null)
        {
            photoMenu = createPhotoMenu(anchor);
        }

        // The options are prepared with whether there is a stored image or a newly loaded path.
        photoMenu.prepareOptions(hasImage() || photoPath != null);
    }

    protected void loadImageFromPath(String path)
    {
        photoPath = path;

        ImageUtils imageUtils = new ImageUtils();
        // Only a thumbnail is decoded for display; photoPath keeps the full file path.
        Bitmap newPhoto = imageUtils.loadThumbnail(path);
        showBitmap(newPhoto);

        markDirty();
        clearFocus();
    }
    protected void showBitmap(Bitmap logo) {
        // A null bitmap leaves both the view and the image state unchanged.
        if(logo==null){
            return;
        }
        getImageView().setImageBitmap(logo);
        // Replaces any earlier color filter with a fully transparent one.
        getImageView().setColorFilter(Color.argb(0, 255, 255, 255));
        onImageStateChanged(true);
    }



    protected TakePhotoHandler createPhotoMenu(View anchor)
    {
        return  new TakePhotoDialog(this, new AbstractResultCallback<TakePhotoOption>() {
            @Override
            public void accepted(TakePhotoOption item)
            {
                // Only the Delete option produces an action in this callback.
                if (item != null)
                {
                    if (item.equals(TakePhotoOption.Delete))
                    {
                        deleteImage();
                    }
                }
            }
        },getApplicationId(),anchor);
    }
    protected View consumeImageChange() {
        // Returns the image view once per change and clears the flag, so a second call returns
        // null until another result arrives.
        if (imageChanged) {
            imageChanged = false;
            return getImageView();
        } else {
            return null;
        }
    }

    protected abstract int getImageViewId();

    OpImageView getImageView() {
        return findViewById(getImageViewId());
    }
}
