/*
 * Pairs a bitmap with a nullable active flag.
 */
package app.ui.grid;

import android.graphics.Bitmap;

public class ImageEntry
{
    public Bitmap bitmap;
    public Boolean active;
    
    public ImageEntry() {  }
}
