package inject;

/** Hands out an instance of T; di.Provider and the generated factories implement it. */
public interface InstanceProvider<T> {
    T get();
}
