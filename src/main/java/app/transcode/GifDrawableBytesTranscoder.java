package app.transcode;

import androidx.annotation.NonNull;

import app.data.ByteArrayData;

import gif.GifDrawable;

import option.Options;

import resource.Resource;

import util.ByteBufferUtil;

import java.nio.ByteBuffer;

/**
 * An {@link app.transcode.ResourceTranscoder} that transcodes {@link gif.GifDrawable}s to bytes
 * by obtaining the original bytes of the GIF from the {@link gif.GifDrawable}.
 */
public class GifDrawableBytesTranscoder implements app.transcode.ResourceTranscoder<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transcode(
            @NonNull Resource<GifDrawable> toTranscode, @NonNull Options options) {
        GifDrawable gifData = toTranscode.get();
        // Unlike the bitmap transcoder, the input resource is not recycled here, so the drawable
        // stays usable after transcoding.
        ByteBuffer byteBuffer = gifData.getBuffer();
        return new ByteArrayData(ByteBufferUtil.toBytes(byteBuffer));
    }
}
