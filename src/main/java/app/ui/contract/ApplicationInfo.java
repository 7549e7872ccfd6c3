/*
 * Exposes the version name, application id and version code, and accepts a logo bitmap.
 */
package app.ui.contract;

import android.graphics.Bitmap;

public interface ApplicationInfo {
    String getVersion();

    String getApplicationId();

    Integer getVersionCode();

    void setLogo(Bitmap logo);
}
