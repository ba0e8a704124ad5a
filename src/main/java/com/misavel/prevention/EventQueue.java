/*
 * Contract for a queue of LogData entries that can be added to, read all at once, checked for
 * emptiness and cleared.
 */
package com.misavel.prevention;

import java.util.List;

public interface EventQueue {
    void clear();

    void enqueue(LogData logData);

    List getAll();

    boolean isEmpty();
}
