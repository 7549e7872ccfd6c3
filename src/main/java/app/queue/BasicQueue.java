/*
 * Minimal queue contract whose poll may throw any Throwable.
 */
package app.queue;

public interface BasicQueue<T> {
    public void clear();

    public boolean isEmpty();

    public boolean offer(T item);

    T poll() throws Throwable;
}
