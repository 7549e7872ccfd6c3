/*
 * Compresses a bitmap resource into a new byte-array resource with a fixed format and quality; the
 * no-argument constructor uses JPEG at quality 100. The input resource is recycled once its bytes
 * are written.
 */
package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.ByteArrayData;

import option.Options;

import resource.Resource;

import java.io.ByteArrayOutputStream;

/**
 * An {@link app.transcode.ResourceTranscoder} that can transcode an
 * {@link android.graphics.Bitmap} into a byte array using a
 * {@link android.graphics.Bitmap.CompressFormat} and a quality.
 */
public class BitmapBytesTranscoder implements app.transcode.ResourceTranscoder<Bitmap, byte[]> {
    private final Bitmap.CompressFormat format;
    private final int quality;

    public BitmapBytesTranscoder() {
        this(Bitmap.CompressFormat.JPEG, 100);
    }

    public BitmapBytesTranscoder(Bitmap.CompressFormat format, int quality) {
        this.format = format;
        this.quality = quality;
    }

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Bitmap> toTranscode,
                                                @NonNull Options options) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Compression writes into an in-memory stream, so the whole encoded image is held as one
        // byte array.
        toTranscode.get().compress(format, quality, os);
        // Recycled right after compressing, so callers must not use the input resource after
        // transcode returns.
        toTranscode.recycle();
        return new ByteArrayData(os.toByteArray());
    }
}
