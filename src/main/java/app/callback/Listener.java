package app.callback;

/**
 * Callbacks of an input control: start of an edit, the accepted value and a failure.
 */
public interface Listener {
    void onStart();

    void onAccept(Object value);

    void onFailure(Object error);
}
