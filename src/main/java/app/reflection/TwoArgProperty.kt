package app.reflection

/**
 * Represents a property read from two receivers.
 *
 * @param D type of the first receiver of the property. `D` is bound by `Any`.
 * @param E type of the second receiver of the property. `E` is bound by `Any`.
 * @param V the property (return) value type.
 *
 * @property getter The getter of this property.
 */
public interface TwoArgProperty<D : Any, E : Any, out V : Any?> : Property<V>, Function2<D, E, V> {
    /**
     * Receivers go in declaration order, D first and E second, matching Function2<D, E, V>.
     */
    public fun get(receiver1: D, receiver2: E): V

    public val getter: Accessor<D, E, V>

    public interface Accessor<D : Any, E : Any, out V : Any?> : FunctionLike<V>, Function2<D, E, V>
}
