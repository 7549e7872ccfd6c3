/*
 * Static null checks: checkSet throws IllegalStateException naming the class, checkNotNull
 * delegates to Objects.requireNonNull, and checkNotNullReturn throws NullPointerException with a
 * fixed message about provider methods.
 */
package di;

import java.util.Objects;

public final class Preconditions {
    public Preconditions() {
    }

    public static <T> void checkSet(final T object, final Class<T> cls) {
        if (object == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }

    public static <T> T checkNotNull(final T t) {
        return Objects.requireNonNull(t);
    }

    public static <T> T checkNotNullReturn(final T t) {
        if (t == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return t;
    }
}
