/*
 * Turns a bitmap resource into a drawable resource through w_2.f, using the Resources given at
 * construction; Preconditions.checkNotNull rejects a null Resources there instead of at transcode
 * time.
 */
package app.transcode;

import util.Preconditions;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.w_2;

import option.Options;

import resource.Resource;

/**
 * An {@link app.transcode.ResourceTranscoder} that converts
 * {@link android.graphics.Bitmap}s into {@link android.graphics.drawable.BitmapDrawable}s.
 */
public class BitmapDrawableTranscoder implements app.transcode.ResourceTranscoder<Bitmap, BitmapDrawable> {
    private final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = Preconditions.checkNotNull(resources);
    }

    @Nullable
    @Override
    public Resource<BitmapDrawable> transcode(
            @NonNull Resource<Bitmap> toTranscode, @NonNull Options options) {
        // Passes the stored Resources and the input resource to w_2.f and returns its result
        // unchanged; the options are not used.
        return w_2.f(resources, toTranscode);
    }
}
