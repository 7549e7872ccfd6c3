/*
 * Gives this package a provider type that adds no members to inject.InstanceProvider.
 */
package di;

public interface Provider<T> extends inject.InstanceProvider<T> {
}
