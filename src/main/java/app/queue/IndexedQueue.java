/*
 * Basic queue that also returns an int for a given index.
 */
package app.queue;

public interface IndexedQueue<T> extends BasicQueue<T> {
    int elementAt(int index);
}
