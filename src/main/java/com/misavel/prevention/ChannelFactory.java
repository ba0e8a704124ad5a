/*
 * Builds a ForegroundMonitor from the context, that context's activity manager and the id
 * registry, after null-checking both arguments.
 */
package com.misavel.prevention;

public abstract class ChannelFactory {
    public static final BaseHandler2 create(AppContext context, IdRegistry idRegistry) {
        context.getClass();
        idRegistry.getClass();
        return new ForegroundMonitor(context, SystemServices.INSTANCE.getActivityManager(context), idRegistry);
    }
}
