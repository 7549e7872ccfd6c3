package di;

/** Marks a class that injects the members of T; its injection methods are static. */
public interface Injector<T> {
}
