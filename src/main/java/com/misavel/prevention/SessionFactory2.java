/*
 * Static factory that returns an InstalledAppsReader over the given AppContext, typed as a
 * KeyValueStore.
 */
package com.misavel.prevention;

import org.jetbrains.annotations.NotNull;

public abstract class SessionFactory2 {
    @NotNull
    public static final KeyValueStore create(@NotNull AppContext appContext) {
        return new InstalledAppsReader(appContext);
    }
}
