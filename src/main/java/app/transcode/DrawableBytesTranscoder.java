package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gif.GifDrawable;

import option.Options;

import pool.BitmapPool;

import resource.Resource;

/**
 * An {@link app.transcode.ResourceTranscoder} that converts {@link android.graphics.drawable.Drawable}s
 * into byte arrays.
 *
 * <p>A {@link android.graphics.drawable.BitmapDrawable} is converted through its {@link android.graphics.Bitmap}
 * by the bitmap transcoder, a {@link gif.GifDrawable} is converted by the gif transcoder.
 * Any other drawable yields {@code null}.
 */
public final class DrawableBytesTranscoder implements app.transcode.ResourceTranscoder<Drawable, byte[]> {
    private final app.transcode.ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    private final app.transcode.ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;
    private final BitmapPool bitmapPool;

    public DrawableBytesTranscoder(
            @NonNull BitmapPool bitmapPool,
            @NonNull app.transcode.ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder,
            @NonNull app.transcode.ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    /**
     * Suppression covers the raw cast made through castToGif in the gif branch.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<Drawable> toTranscode,
                                                @NonNull Options options) {
        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            // Only the bitmap is taken from the drawable and wrapped anew with the pool; the
            // original Drawable resource is not passed on in this branch.
            return bitmapTranscoder.transcode(
                    com.bumptech.glide.load.resource.bitmap.g_2.f(((BitmapDrawable) drawable).getBitmap(), bitmapPool),
                    options);
        } else if (drawable instanceof GifDrawable) {
            // The whole Drawable resource is handed over through an unchecked cast, which is valid
            // only because of the instanceof check just above.
            return gifTranscoder.transcode(castToGif(toTranscode), options);
        } else {
            // We can only handle bitmaps and gifs currently.
            return null;
        }
    }

    /**
     * The cast goes through the raw Resource type because Java does not allow casting between
     * differently parameterised Resource types directly.
     */
    @SuppressWarnings("unchecked")
    private static Resource<GifDrawable> castToGif(Resource<Drawable> toTranscode) {
        // Cast is ok here due to the Drawable type check in transcode.
        return (Resource<GifDrawable>) (Resource) toTranscode;
    }
}
