/*
 * Wraps a non-null BaseHandler2 in a new ActivityTracker, returned as a BaseEvent2.
 */
package com.misavel.prevention;

public abstract class ByteSinkFactory {
    public static final BaseEvent2 wrap(BaseHandler2 block) {
        block.getClass();
        return new ActivityTracker(block);
    }
}
