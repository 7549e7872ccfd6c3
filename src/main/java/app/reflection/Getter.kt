/*
 * A property that is also a no-argument function returning its value.
 */
package app.reflection

public interface Getter<out V> : Property<V>, Function0<V> {
    public fun get(): V
}
