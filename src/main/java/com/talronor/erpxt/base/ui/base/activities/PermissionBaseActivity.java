/*
 * Base activity that keeps the window in immersive full-screen mode, scrolls a container to bring
 * a child view into sight, and wraps runtime permission requests and resource lookups. When
 * BaseApplication.isOnline() is true, onCreate installs a system UI visibility listener and sets
 * the immersive flags, and onWindowFocusChanged sets them again. The request methods return true
 * only when they called ActivityCompat.requestPermissions, so callers continue in
 * onRequestPermissionsResult under code 1101, 1102 or 1104; they return false when access is
 * already held or not needed.
 */
package com.talronor.erpxt.base.ui.base.activities;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import app.activity.AppLog;
import app.activity.BaseApplication;

import com.talronor.erpxt.base.ui.controls.OpEditText;

public abstract class PermissionBaseActivity extends AppCompatActivity
{
    /**
     * A cleared SYSTEM_UI_FLAG_FULLSCREEN bit in the new flags means the status bar is showing
     * again, so the full immersive flag set is written back; otherwise nothing changes.
     */
    private void restoreImmersiveMode(View decorView, int savedFlags)
    {
        if ((savedFlags & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            setImmersiveMode(decorView);
        }
    }

    protected void installImmersiveListener()
    {
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(flags -> {
            restoreImmersiveMode(decorView, flags);
        });
    }

    /**
     * Wywolywane jako pierwszy event po sukcesie w onCreate.
     */
    protected void onContentReady()
    {
    }

    /**
     * Used for containers that are neither ScrollView nor NestedScrollView; getBottom is relative
     * to the child's direct parent, so the result is exact only when the child sits directly in
     * the container.
     */
    private static void scrollToBottom(View scrollView, View childView)
    {
        scrollView.scrollTo(0, childView.getBottom());
    }

    /**
     * Sums the left and top of rootView and of each ancestor below parent, giving rootView's
     * position inside parent's content. Each ancestor is cast to ViewGroup, so rootView must sit
     * inside parent. Example: a view at top 30 inside a layout at top 200 that sits directly in
     * parent gives offset.y 230.
     */
    private void accumulateOffset(ViewGroup parent, ViewParent child, View rootView, Point offset) {
        ViewGroup currentParent = (ViewGroup)child;
        offset.x += rootView.getLeft();
        offset.y += rootView.getTop();
        if (currentParent.equals(parent))
            return;
        accumulateOffset(parent, currentParent.getParent(), currentParent, offset);
    }

    private void smoothScrollToView(ScrollView parent, View rootView) {
        Point offset = new Point();
        accumulateOffset(parent, rootView.getParent(), rootView, offset);
        // Target is the view's top minus its own height, clamped at 0; e.g. offset.y 230 and
        // height 50 give 180, while offset.y 30 and height 50 give -20, clamped to 0.
        int scrollTo = offset.y - rootView.getHeight();
        if (scrollTo < 0)
            scrollTo = 0;
        parent.smoothScrollTo(0, scrollTo);
    }

    /**
     * NestedScrollView does not extend ScrollView, so it needs its own copy of the same
     * computation.
     */
    private void scrollNestedToView(NestedScrollView parent, View rootView) {
        Point offset = new Point();
        accumulateOffset(parent, rootView.getParent(), rootView, offset);
        int scrollTo = offset.y - rootView.getHeight();
        if (scrollTo < 0)
            scrollTo = 0;
        parent.smoothScrollTo(0, scrollTo);
    }

    /**
     * A null container or child is ignored. NestedScrollView is tested first; any other container
     * gets its scroll posted, so it runs on a later pass of the UI thread.
     */
    protected void scrollToChildView(View container, final View childView) {
        if ((container == null) || (childView == null))
            return;
        if (container instanceof NestedScrollView) {
            scrollNestedToView((NestedScrollView)container, childView);
        } else if (container instanceof ScrollView) {
            smoothScrollToView((ScrollView)container, childView);
        } else {
            container.post(() -> scrollToBottom(container, childView));
        }
    }

    /**
     * ORs the immersive-sticky flags into the current bits, so flags set elsewhere are kept;
     * IMMERSIVE_STICKY lets a swipe show the bars only briefly.
     */
    private void setImmersiveMode(View decorView)
    {
        int currentUiOptions = decorView.getSystemUiVisibility();

        currentUiOptions = currentUiOptions
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(currentUiOptions);
    }

    protected void applyImmersiveToDecor()
    {
        setImmersiveMode(getWindow().getDecorView());
    }

    /**
     * Runs after each edit only, so text present before the watcher was added keeps its size until
     * changed. Example: maxSize 8 and a 9-character entry select largeTextSize; deleting one
     * character selects smallTextSize.
     */
    protected void adjustTextSizeByLength(final OpEditText editText, final int maxSize, final int largeTextSize, final int smallTextSize) {

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > maxSize) {
                    editText.setTextSize(largeTextSize);
                } else {
                    editText.setTextSize(smallTextSize);
                }
            }
        });
    }

    /**
     * Ids of 0 or below yield "" without touching resources.
     */
    public String getStringOrEmpty(int id) {
        if (id <= 0)
            return "";
        return getResources().getString(id);
    }

    public Context getContext() {
        return getBaseContext();
    }

    public boolean requestCameraPermission() {
        return requestPermission(Manifest.permission.CAMERA, 1104);
    }

    /**
     * Returns false if any acceptable read permission is held: READ_MEDIA_IMAGES on API 33+,
     * READ_MEDIA_VISUAL_USER_SELECTED on API 34+, or READ_EXTERNAL_STORAGE. Otherwise requests the
     * set for the API level under code 1101; on 34+ both media permissions are asked together, so
     * granting selected photos only also counts as access.
     */
    public boolean requestMediaPermission() {
        int sdkVer = Build.VERSION.SDK_INT;
        if (sdkVer >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (sdkVer >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
            return false;


        if (sdkVer >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            ActivityCompat.requestPermissions(this,
                new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
                },
                    1101);
        } else
        if (sdkVer >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 1101);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1101);
        }


        return true;
    }

    /**
     * On API 30 and newer returns false at once, so callers go straight on.
     */
    public boolean requestWriteStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return requestMediaImagesPermission();
        }
        return requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 1102);
    }

    /**
     * The result argument is the request code that onRequestPermissionsResult will receive.
     */
    private boolean requestPermission(
            String permissionId,
            final int result) {
        AppLog.logDebug("askingForPermission: " + permissionId);
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                permissionId);
        AppLog.logDebug("askingForPermission permissionCheck: " + String.valueOf(permissionCheck));
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            AppLog.logDebug("askingForPermission requestPermissions");
            ActivityCompat.requestPermissions(this,
                    new String[]{permissionId},
                    result
            );
            return true;
        }
        return false;
    }

    private boolean requestMediaImagesPermission()
    {
        int permissionCheck = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_MEDIA_IMAGES);
        AppLog.logDebug("askingForPermision permissionCheck: " + permissionCheck);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                    1102
            );
            return true;
        }
        return false;
    }

    /**
     * Immersive setup runs before super.onCreate; onContentReady runs right after it.
     */
    protected void onCreate(Bundle savedInstanceState)
    {
        if (BaseApplication.isOnline()) {
            installImmersiveListener();
            applyImmersiveToDecor();
        }
        super.onCreate(savedInstanceState);
        onContentReady();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on every focus change, gained or lost.
        if (BaseApplication.isOnline()) {
            applyImmersiveToDecor();
        }
    }

    protected void finishSafely() {
        if (!isFinishing())
        {
            finish();
        }
    }

    /**
     * Ids of 0 or below return color 0, fully transparent.
     */
    protected int getColorCompat(int colorId)
    {
        if (colorId <= 0)
            return 0;
        return ContextCompat.getColor(this, colorId);
    }

    protected Drawable getDrawableCompat(int drId) {
        return ContextCompat.getDrawable(this, drId);
    }
}
