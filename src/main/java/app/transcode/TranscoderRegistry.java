/*
 * Looks up transcoders by source and target class. If the target is already a supertype of the
 * source, the shared identity transcoder is returned without searching. Otherwise entries are
 * scanned in registration order, and one matches when its source class is a supertype of the data
 * class and its target class is a subtype of the requested one. Every method is synchronized on
 * the registry, which guards the shared list.
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    private final List<TranscoderEntry<?, ?>> transcoders = new ArrayList<>();

    public synchronized <Z, R> ResourceTranscoder<Z, R> getTranscoder(
            @NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass) {
        // Example: data BitmapDrawable with target Drawable returns the identity transcoder, even
        // if a matching entry is registered.
        if (transcodeClass.isAssignableFrom(dataClass)) {
            return (ResourceTranscoder<Z, R>) IdentityTranscoder.getIdentity();
        }

        // The earliest matching entry wins. Duplicates are allowed, but a later matching entry is
        // never returned here.
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.handles(dataClass, transcodeClass)) {
                return (ResourceTranscoder<Z, R>) entry.transcoder;
            }
        }

        // getTranscoder throws when nothing matches, whereas getTranscodeTypes returns an empty
        // list.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + dataClass
                + " to " + transcodeClass);
    }

    /**
     * Collects the distinct target classes of all matching entries in registration order; the
     * identity case yields only the requested class.
     */
    public synchronized <Z, R> List<Class<R>> getTranscodeTypes(@NonNull Class<Z> dataClass,
                                                                @NonNull Class<R> transcodeClass) {
        List<Class<R>> transcodeClasses = new ArrayList<>();
        if (transcodeClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }
        for (TranscoderEntry<?, ?> entry : transcoders) {
            if (entry.handles(dataClass, transcodeClass) && !transcodeClasses.contains(entry.toClass)) {
                transcodeClasses.add((Class<R>) entry.toClass);
            }
        }
        return transcodeClasses;
    }

    public synchronized <Z, R> void register(
            @NonNull Class<Z> dataClass,
            @NonNull Class<R> transcodeClass,
            @NonNull ResourceTranscoder<Z, R> transcoder) {
        transcoders.add(new TranscoderEntry<>(dataClass, transcodeClass, transcoder));
    }

    private static final class TranscoderEntry<Z, R> {
        private final Class<Z> fromClass;
        private final Class<R> toClass;
        final ResourceTranscoder<Z, R> transcoder;

        TranscoderEntry(@NonNull Class<Z> fromClass, @NonNull Class<R> toClass,
                        @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.fromClass = fromClass;
            this.toClass = toClass;
            this.transcoder = transcoder;
        }

        /**
         * Example: an entry from Drawable to byte[] handles a query from BitmapDrawable to Object,
         * since Drawable accepts BitmapDrawable and Object accepts byte[].
         */
        public boolean handles(@NonNull Class<?> fromClass, @NonNull Class<?> toClass) {
            return this.fromClass.isAssignableFrom(fromClass) && toClass.isAssignableFrom(this.toClass);
        }
    }
}
