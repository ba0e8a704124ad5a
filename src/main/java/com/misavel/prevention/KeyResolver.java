/*
 * Maps a string key to a result object; ResolvingDispatcher treats a FailureResult as no value.
 */
package com.misavel.prevention;

public interface KeyResolver {
    Object resolve(String key);
}
