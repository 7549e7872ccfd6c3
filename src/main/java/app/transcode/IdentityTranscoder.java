package app.transcode;

import androidx.annotation.NonNull;

import option.Options;

import resource.Resource;

/**
 * A simple transcoder that just returns the resource it was given.
 *
 * @param <Z> The type of the input and output resource.
 */
public class IdentityTranscoder<Z> implements app.transcode.ResourceTranscoder<Z, Z> {
    /**
     * One shared, stateless instance serves every type; the cast in getIdentity cannot change
     * behaviour because transcode returns its input.
     */
    private static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

    @SuppressWarnings("unchecked")
    public static <Z> app.transcode.ResourceTranscoder<Z, Z> getIdentity() {
        return (app.transcode.ResourceTranscoder<Z, Z>) INSTANCE;
    }

    @Override
    public Resource<Z> transcode(@NonNull Resource<Z> toTranscode,
                                           @NonNull Options options) {
        // No copy is made; the input and output are the same object.
        return toTranscode;
    }
}
