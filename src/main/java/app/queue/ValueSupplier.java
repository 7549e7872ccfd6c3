/*
 * Functional Supplier subtype; get is redeclared without adding behaviour.
 */
package app.queue;

import java.util.function.Supplier;

@FunctionalInterface
public interface ValueSupplier<T> extends Supplier<T> {
    @Override
    T get();
}
