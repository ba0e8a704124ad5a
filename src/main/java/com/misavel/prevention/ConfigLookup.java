/*
 * Finds an ExternalConfig by its string key; a single method with no state.
 */
package com.misavel.prevention;

public interface ConfigLookup {
    ExternalConfig find(String key);
}
