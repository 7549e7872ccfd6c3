package app.reflection

/**
 * Represents a property read from a single receiver.
 *
 * @param T the receiver of the property.
 * @param V the property value type.
 */
public interface MemberProperty<T : Any, out V : Any?> : Property<V>, Function1<T, V> {
    /**
     * Returns the value of the property for the given object.
     * @param receiver the object for which the value is requested.
     */
    public fun get(receiver: T): V

    public val getter: Accessor<T, V>

    /**
     * The accessor takes the same receiver type T as get and is callable as Function1<T, V>.
     */
    public interface Accessor<T : Any, out V> : FunctionLike<V>, Function1<T, V>
}
