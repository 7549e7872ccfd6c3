/*
 * A property is a Callable yielding V; it adds no members.
 */
package app.reflection

public interface Property<out V : Any?> : Callable<V>
