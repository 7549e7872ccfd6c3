/*
 * Wraps a delegate provider so that its get() result is computed once and returned on every later
 * call, shared across threads. A private sentinel marks the empty cache, so even a null result
 * from the delegate is cached. of() returns an existing ScopedProvider unchanged rather than
 * wrapping it twice.
 */
package di;

public final class ScopedProvider<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> p;
    private volatile Object instance = UNINITIALIZED;

    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        // The casts are unchecked; the delegate's declared type only has to extend Provider<T>.
        return (Provider<T>)((delegate instanceof ScopedProvider) ? delegate : new ScopedProvider<T>((Provider<T>)delegate));
    }

    private static Object checkNotRecursive(final Object instance, final Object newInstance) {
        if (instance != ScopedProvider.UNINITIALIZED && instance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + instance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    private ScopedProvider(final Provider<T> p) {
        this.p = p;
    }

    @Override
    public T get() {
        // Double-checked locking: the delegate is invoked at most once, then released.
        Object local = this.instance;
        if (local == ScopedProvider.UNINITIALIZED) {
            synchronized (this) {
                local = this.instance;
                if (local == ScopedProvider.UNINITIALIZED) {
                    local = this.p.get();
                    // A reentrant get() on the same thread can store a value before the outer call
                    // returns; a different outer result then throws, and an identical one is
                    // accepted.
                    this.instance = checkNotRecursive(this.instance, local);
                    // Dropping the delegate lets it be garbage-collected, since instance is no
                    // longer the sentinel and the delegate is never consulted again.
                    this.p = null;
                }
            }
        }
        return (T)local;
    }
}
