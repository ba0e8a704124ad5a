package com.misavel.prevention;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

import unnamed.CollectionUtils;

/**
 * {@link ConcurrentLinkedQueue} limited to {@link #capacity} elements.  When
 * an element is added and the limit has been reached, the oldest elements
 * are removed first.  {@link #snapshot()} returns a copy of all elements as
 * a list.
 */
public final class BoundedQueue extends ConcurrentLinkedQueue {
    public int capacity;
    public int rawSize() {
        return super.size();
    }

    @Override
    public final int size() {
        return rawSize();
    }

    public BoundedQueue(int capacity) {
        this.capacity = capacity;
    }

    /**
     * Synchronized with add, so a snapshot never sees an eviction half done.
     */
    public final synchronized List snapshot() {
        return CollectionUtils.toList(this);
    }

    @Override
    public synchronized boolean add(Object element) {
        // Oldest elements are removed until there is room. With capacity 3 and three elements, one
        // poll runs and the size stays 3. A lowered capacity takes effect on the next add.
        while (size() >= capacity) {
            poll();
        }

        return super.add(element);
    }

    public final synchronized void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public final synchronized void push(Object element) {
        add(element);
    }

}
