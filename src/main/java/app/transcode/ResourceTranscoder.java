package app.transcode;

import androidx.annotation.NonNull;

import option.Options;

import resource.Resource;

/**
 * An interface for transcoding from one resource class to another.
 *
 * @param <Z> The type of the resource that should be transcoded.
 * @param <R> The type of the resource that will be transcoded to.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Returns a resource containing an {@code R} that is transcoded from the given resource
     * containing a {@code Z}.
     *
     * @param toTranscode The {@link resource.Resource} to transcode from.
     * @param options     The options to apply.
     */
    Resource<R> transcode(
            @NonNull Resource<Z> toTranscode, @NonNull Options options);
}
