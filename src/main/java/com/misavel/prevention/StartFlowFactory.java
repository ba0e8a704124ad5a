/*
 * Builds a StartFlow for the given IdRegistry, typed as ContextBoundEvent.
 */
package com.misavel.prevention;

public abstract class StartFlowFactory {
    public static final ContextBoundEvent createStartFlow(final IdRegistry actorRegistry) {
        return new StartFlow(actorRegistry);
    }
}
