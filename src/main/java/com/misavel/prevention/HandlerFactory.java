/*
 * Supplies the PermissionChecker: an AndroidPermissionChecker bound to the given AppContext.
 */
package com.misavel.prevention;

public abstract class HandlerFactory {
    public static final PermissionChecker createHandler(AppContext contextProvider) {
        return new AndroidPermissionChecker(contextProvider);
    }
}
