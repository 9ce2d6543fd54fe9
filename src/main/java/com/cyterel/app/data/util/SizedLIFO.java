package com.cyterel.app.data.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;

/**
 * A stack that keeps at most maxSize elements: the newest is first, and adding past the size drops
 * the oldest. Iterating goes from the newest to the oldest, over a copy.
 */
public class SizedLIFO<T> implements Iterable<T> {

    private final int maxSize;
    private final Deque<T> elements = new ArrayDeque<>();

    public SizedLIFO(int maxSize) {
        this.maxSize = maxSize;
    }

    public synchronized void add(T element) {
        elements.addFirst(element);
        // Example: maxSize 3 holding c, b, a; adding d leaves d, c, b. With maxSize 0 every
        // element is dropped at once.
        while (elements.size() > maxSize) {
            elements.removeLast();
        }
    }

    /**
     * The newest element; null when empty.
     */
    public synchronized T first() {
        return elements.peekFirst();
    }

    public synchronized boolean isEmpty() {
        return elements.isEmpty();
    }

    public synchronized void clear() {
        elements.clear();
    }

    @Override
    public synchronized Iterator<T> iterator() {
        // Iterates a snapshot, so adds from other threads are not seen and cause no
        // ConcurrentModificationException.
        return new ArrayList<>(elements).iterator();
    }
}
