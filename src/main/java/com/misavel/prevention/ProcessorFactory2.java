/*
 * Returns a new PacketStore over db as the CacheStore; context is not used.
 */
package com.misavel.prevention;

public abstract class ProcessorFactory2 {
    public static final CacheStore create(AppContext context, ScanDatabase db) {
        return new PacketStore(db);
    }
}
