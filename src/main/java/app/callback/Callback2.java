package app.callback;

/**
 * An action run once something the caller waits for is done.
 */
public interface Callback2 {
    void run();
}
