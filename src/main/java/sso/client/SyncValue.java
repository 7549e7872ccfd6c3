package sso.client;

/**
 * A value holder whose getters are synchronized on the instance.
 */
public class SyncValue<T> {
    /**
     * Starts as null and not loaded, so callers check isLoaded before using getValue.
     */
    private T value = null;
    private boolean loaded = false;

    public static <T> SyncValue<T> empty() {
        return new SyncValue<>();
    }

    public synchronized T getValue() {
        return value;
    }

    public synchronized void setValue(T value) {
        this.value = value;
        this.loaded = true;
    }

    public synchronized boolean isLoaded() {
        return loaded;
    }
}
