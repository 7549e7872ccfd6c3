package app.collections;

/**
 * The collection side of an object queue; the queues here add no members to it.
 */
public interface CollectionQueue {
}
