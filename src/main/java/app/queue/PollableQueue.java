/*
 * Basic queue whose poll is redeclared to throw no checked exceptions.
 */
package app.queue;

public interface PollableQueue<T> extends BasicQueue<T> {
    @Override
    T poll();
}
