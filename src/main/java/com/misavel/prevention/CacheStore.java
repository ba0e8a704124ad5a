/*
 * Declares a store of Packet values addressed by an integer index. It can fetch the oldest entry,
 * save at a position, and change an entry's state: used, sent, promoted, updated or removed. The
 * nested helper fills in missing arguments from a bit mask before calling the store.
 */
package com.misavel.prevention;

import unnamed.tdb;

public interface CacheStore {
    Packet getAt(int index);

    Packet getOldest(boolean flag);

    void markUsed(Packet packet);

    void save(Packet packet, int index);

    void clear();

    void promote(Packet packet);

    void remove(Packet packet);

    void update(Packet packet);

    void markSent(Packet packet);

    abstract class DefaultImpls {
        /**
         * Bit 0 of mask replaces flag with true. A non-null marker is not supported and goes to
         * tdb.v instead of the store.
         */
        public static Packet getOldest$default(CacheStore store, boolean flag, int mask, Object marker) {
            if (marker == null) {
                return store.getOldest((mask & 1) != 0 ? true : flag);
            }
            tdb.v("Super calls with default arguments not supported in this target, function: getOldest");
            return null;
        }

        /**
         * Bit 1 of mask (value 2) replaces index with -1. For example, mask 2 turns save(p, 5)
         * into save(p, -1). A non-null marker only logs through tdb.v and saves nothing.
         */
        public static void save$default(CacheStore store, Packet packet, int index, int mask, Object marker) {
            if (marker == null) {
                store.save(packet, (mask & 2) != 0 ? -1 : index);
                return;
            }
            tdb.v("Super calls with default arguments not supported in this target, function: save");
        }
    }
}
