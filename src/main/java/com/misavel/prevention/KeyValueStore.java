package com.misavel.prevention;

import unnamed.rw2;

/**
 * Keyed reads of stored values. load takes a continuation and may suspend.
 */
public interface KeyValueStore {
    String getString(String str);

    long getLong(String str);

    Object load(rw2 continuation);

    long getTimestamp(String str);
}
