/*
 * Callback that receives either an accepted result value or a cancellation notice.
 */
package app.support;

public interface ResultCallback<T> {
    void accepted(T t);
    void canceled();
}
