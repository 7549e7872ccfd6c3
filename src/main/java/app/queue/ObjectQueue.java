/*
 * Combines IndexedQueue and CollectionQueue without adding members of its own.
 */
package app.queue;

import app.collections.CollectionQueue;

public interface ObjectQueue<T> extends IndexedQueue<T>, CollectionQueue {
}
