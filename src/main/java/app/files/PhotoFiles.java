package app.files;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names the file a camera photo is written to: a time-stamped JPEG in the app's picture folder.
 */
public final class PhotoFiles {
    private PhotoFiles() {
    }

    public static File createImageFile(Context context) {
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null)
            dir = new File(context.getFilesDir(), "Pictures");
        dir.mkdirs();
        return new File(dir, "JPEG_" + stamp + ".jpg");
    }
}
