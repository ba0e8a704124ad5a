/*
 * Contract for keyed string, long and timestamp reads, plus a load that takes a Continuation.
 */
package com.misavel.prevention;

import kotlin.coroutines.Continuation;

public interface KeyValueStore {
    String getString(String str);

    long getLong(String str);

    Object load(Continuation continuation);

    long getTimestamp(String str);
}
