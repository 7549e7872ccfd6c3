package app.resource;

import engine.Resource;
import util.Checks;

/**
 * A base {@link Resource} Resource that simple wraps an already obtained value.
 *
 * @param <T> The type of the value held by this Resource.
 */
public class ValueHolder<T> implements Resource<T>
{
    /**
     * A non-null value fixed at construction and never replaced.
     */
    protected final T value;

    
    public ValueHolder(T value)
    {
        // Null is rejected here, so get() and getResourceClass() can rely on a value.
        this.value = Checks.requireNonNull(value);
    }

    @Override
    public final int getSize()
    {
        // Always reports a size of 1, whatever the value holds.
        return 1;
    }

    /** Our value is never pooled and does not require clearing on release. */
    @Override
    public void recycle()
    {
    }

    @Override
    public Class<T> getResourceClass()
    {
    	// Returns the runtime class of the held value, which may be a subclass of T.
    	return (Class<T>) value.getClass();
    }

    @Override
    public final T get()
    {
        return value;
    }
}
