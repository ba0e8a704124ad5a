/*
 * Builds the EventQueue as an EventBuffer backed by the scan database; both arguments must be
 * non-null.
 */
package com.misavel.prevention;

public abstract class QueueFactory {
    public static final EventQueue createQueue(AppContext appContext, ScanDatabase scanDatabase) {
        appContext.getClass();
        scanDatabase.getClass();
        return new EventBuffer(scanDatabase);
    }
}
