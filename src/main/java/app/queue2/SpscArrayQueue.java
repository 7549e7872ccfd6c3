/*
 * Bounded single-producer single-consumer queue that stores elements directly in its own atomic
 * array, whose length is the requested capacity rounded up to a power of two. A null slot means
 * free space. offer fills the slot at the producer index and then publishes the index, and poll
 * takes the slot at the consumer index, advances that index and then clears the slot.
 */
package app.queue2;

import app.queue.PollableQueue;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import io.reactivex.internal.util.Pow2;

/**
 * Single-producer single-consumer queue backed by an array.
 *
 * @param <E> element type
 */
public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements PollableQueue<E> {
    private final static Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);
    final AtomicLong producerIndex, consumerIndex;
    final int mask;

    /**
     * Read and written only by offer, so it belongs to the producer thread.
     */
    long producerLookAheadLimit;
    final int lookAheadStep;


    public SpscArrayQueue(int capacity) {
        super(Pow2.roundToPowerOfTwo(capacity));
        // With capacity 10 the length is 16 and the mask is 15, so index 17 maps to slot 1.
        mask = length() - 1;
        producerIndex = new AtomicLong();
        consumerIndex = new AtomicLong();
        // Uses the requested capacity rather than the rounded length, so capacity 10 gives a step
        // of 2.
        lookAheadStep = Math.min(capacity / 4, LOOKAHEAD_STEP);
    }
    int calcIndex(long index) {
        return (int) index & mask;
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) ;
    }

    int calcIndexWithMask(long index, int m) {
        return (int) index & m;
    }

    E lvElement(int index) {
        return get(index);
    }

    void soConsumerIndex(long index) {
        this.consumerIndex.lazySet(index);
    }

    void soElement(int index, E event) {
        this.lazySet(index, event);
    }

    @Override
    public boolean isEmpty() {
        return producerIndex.get() == consumerIndex.get();
    }

    void soProducerIndex(long index) {
        this.producerIndex.lazySet(index);
    }

    // Inside the lookaheadStep window, elements will be packed and offer will act as a bump-pointer.
    @Override
    public boolean offer(E data) {
        if (data == null) {
            throw new NullPointerException("Null is not a valid element");
        }
        int m = mask;
        long pi = producerIndex.get();
        int pii = calcIndexWithMask(pi, m);
        // If the slot one step ahead is free, the slots before it were already cleared in order
        // and need no check until then; otherwise an occupied current slot means the queue is
        // full.
        if (pi >= producerLookAheadLimit) {
            long lookAheadElementIndex = pi + lookAheadStep;
            if (lvElement(calcIndexWithMask(lookAheadElementIndex, m)) == null)
                producerLookAheadLimit = lookAheadElementIndex;
            else if (lvElement(pii) != null)
                return false;
        }
        // The element is stored before the index is published.
        soElement(pii, data);
        soProducerIndex(pi + 1L);
        return true;
    }

    @Override
    public E poll() {
        long ci = consumerIndex.get();
        int cii = calcIndex(ci);
        E data = lvElement(cii);
        if (data == null) return null;

        // The index advances before the slot is cleared.
        soConsumerIndex(ci + 1L);
        soElement(cii, null);
        return data;
    }
}
