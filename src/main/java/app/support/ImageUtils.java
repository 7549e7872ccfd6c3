/*
 * Decodes image files and turns them into either upload-ready JPEG bytes or square thumbnails,
 * correcting EXIF orientation along the way. Upload path: prepareImageToUpload decodes with
 * sampling toward 1024×1024, reads the orientation, rotates, then compresses. Thumbnail path:
 * loadThumbnail decodes at full size, rotates, then center-crops a square of at most 1024. The
 * rotation and thumbnail steps recycle their input bitmaps.
 */
package app.support;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageUtils {

  public static byte[] toJpegBytes(Bitmap bitmap) {
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    // Quality 100 gives the largest JPEG with the least compression loss.
    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
    return stream.toByteArray();
  }

  /**
   * Returns a power of two that keeps both decoded sides at or above the target. For a 4000×3000
   * image and 1024×1024, the halves are 2000×1500; sample 1 passes, so sample becomes 2; 1000 <
   * 1024 stops the loop. The result is 2, decoding at 2000×1500. An image that already fits gets
   * 1.
   */
  public static int calculateInSampleSize(BitmapFactory.Options options, int w, int h) {
    int originalHeight = options.outHeight;
    int originalWidth = options.outWidth;
    int sample = 1;

    if (originalHeight > h || originalWidth > w) {
      int halfHeight = originalHeight / 2;
      int halfWidth = originalWidth / 2;
      while ((halfHeight / sample) >= h && (halfWidth / sample) >= w) {
        sample *= 2;
      }
    }

    return sample;
  }

  public static int readOrientation(String path) {
    try {
      // Any IOException yields UNDEFINED, which rotateByExif returns unchanged.
      ExifInterface exif = new ExifInterface(path);
      return exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    } catch (IOException ioe) {
      return ExifInterface.ORIENTATION_UNDEFINED;
    }
  }

  private static Bitmap decodeDefault(String path) {
    return decodeSampled(path, 1024, 1024);
  }

  public static Bitmap decodeSampled(String path, int w, int h) {
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the dimensions into options; it allocates no pixels.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    options.inSampleSize = ImageUtils.calculateInSampleSize(options, w, h);
    options.inJustDecodeBounds = false;
    // The second pass decodes with the computed sample size. It returns null if the file cannot be
    // decoded.
    return BitmapFactory.decodeFile(path, options);
  }

  public static byte[] prepareImageToUpload(String path) {
    Bitmap bitmap = decodeDefault(path);
    // Returns null when decoding fails, so callers must check before uploading.
    if (bitmap == null) return null;
    // rotate if need
    int exifOrientation = ImageUtils.readOrientation(path);
    Bitmap rotated = ImageUtils.rotateByExif(bitmap, exifOrientation);
    byte[] imageBytes = toJpegBytes(rotated);
    new StringBuilder().append("2 prepareImageToUpload: ").append(path).append(" | ").append(imageBytes.length);
    return imageBytes;
  }

  /**
   * Returns the input itself for NORMAL, UNDEFINED or unknown values. Otherwise it builds a
   * matrix, for example rotating 180 then mirroring for a vertical flip.
   */
  public static Bitmap rotateByExif(Bitmap bitmap, int orientation) {
    if (bitmap == null) return null;

    Matrix m = new Matrix();

    switch (orientation) {
      case ExifInterface.ORIENTATION_NORMAL:
        return bitmap;
      case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
        m.setScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_ROTATE_180:
        m.setRotate(180);
        break;
      case ExifInterface.ORIENTATION_FLIP_VERTICAL:
        m.setRotate(180);
        m.postScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_TRANSPOSE:
        m.setRotate(90);
        m.postScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_ROTATE_90:
        m.setRotate(90);
        break;
      case ExifInterface.ORIENTATION_TRANSVERSE:
        m.setRotate(-90);
        m.postScale(-1, 1);
        break;
      case ExifInterface.ORIENTATION_ROTATE_270:
        m.setRotate(-90);
        break;
      default:
        return bitmap;
    }

    try {
      // The last argument enables filtering, which smooths the transformed pixels.
      Bitmap bmRotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
      // The source is recycled after a successful transform, so callers must use only the returned
      // bitmap.
      bitmap.recycle();
      return bmRotated;
    } catch (OutOfMemoryError e) {
      return bitmap;
    }
  }

  public Bitmap decodeFromPath(String path) {
    // API 28+ uses ImageDecoder, older versions use BitmapFactory; both decode at full size,
    // without sampling.
    if (Build.VERSION.SDK_INT >= 28) {
      ImageDecoder.Source src = ImageDecoder.createSource(new File(path));
      try {
        return ImageDecoder.decodeBitmap(src);
      } catch (IOException e) {
        e.printStackTrace();
        return null;
      }
    } else {
      return BitmapFactory.decodeFile(path);
    }
  }

  public Bitmap rotateIfNeeded(Bitmap bitmap, String path) {
    // A null or empty path gives null even when the bitmap is valid.
    if (bitmap == null || path == null || path.isEmpty()) return null;
    int orientation = readOrientation(path);
    return rotateByExif(bitmap, orientation);
  }

  public int minDimension(Bitmap bitmap) {
    if (bitmap == null) return 0;
    return Math.min(bitmap.getWidth(), bitmap.getHeight());
  }

  public Bitmap extractSquareThumbnail(Bitmap bitmap, int target) {
    if (bitmap == null) return null;
    int minDim = minDimension(bitmap);
    // Limiting size to the smaller side means a small image is never enlarged. A 3000×2000 image
    // with target 1024 gives a 1024×1024 center crop.
    int size = Math.min(minDim, target);
    // OPTIONS_RECYCLE_INPUT recycles the source bitmap.
    return ThumbnailUtils.extractThumbnail(bitmap, size, size, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
  }

  public Bitmap thumbnail(Bitmap bitmap) {
    return extractSquareThumbnail(bitmap, 1024);
  }

  /**
   * A decode failure travels through as null, so the result is null.
   */
  public Bitmap loadThumbnail(String path) {
    Bitmap bitmap = decodeFromPath(path);
    bitmap = rotateIfNeeded(bitmap, path);
    return thumbnail(bitmap);
  }
}
