/*
 * Creates a NetworkTransportChecker bound to the given application context.
 */
package com.misavel.prevention;

public abstract class NetworkCheckerFactory {
    public static final NetworkTransportChecker create(AppContext context) {
        return new NetworkTransportChecker(context);
    }
}
