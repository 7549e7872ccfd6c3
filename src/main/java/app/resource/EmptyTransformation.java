package app.resource;

import engine.Resource;
import option.Transformation;

import android.content.Context;

import java.security.MessageDigest;

/**
 * A {@link Transformation} that returns the initial {@link Resource} it is passed without
 * changing it (ie {@link #transform(android.content.Context, Resource, int, int)} simply returns
 * the
 * original {@link Resource} it is passed.
 *
 * @param <T> The type of data witrapped by the {@link Resource}.
 */
public final class EmptyTransformation<T> implements Transformation<T>
{
    /**
     * One shared instance serves every type parameter, because transform never reads or changes
     * the data.
     */
    private static final  Transformation<?> EMPTY = new EmptyTransformation<Object>();

    @SuppressWarnings("unchecked")
    public static <T> EmptyTransformation<T> getInstance()
    {
        return (EmptyTransformation<T>) EMPTY;
    }

    private EmptyTransformation()
    {
    	
    }

    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth, int outHeight)
    {
        // Returns the same Resource object it was given, unchanged.
        return resource;
    }
    
   

    /**
     * Writes nothing into the digest, so this transformation adds nothing to the cache key.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest)
    {
    }
}
