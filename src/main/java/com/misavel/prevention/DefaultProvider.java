/*
 * Returns the shared EmptyHolder instance as the default.
 */
package com.misavel.prevention;

public abstract class DefaultProvider {
    public static final EmptyHolder getDefault() {
        return EmptyHolder.INSTANCE;
    }
}
