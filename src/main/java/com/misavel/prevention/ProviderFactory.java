/*
 * Builds the ResultProvider as a RemoteConfigProvider over the given duration source.
 */
package com.misavel.prevention;

public abstract class ProviderFactory {
    public static final ResultProvider createProvider(DurationSource durationSource) {
        durationSource.getClass();
        return new RemoteConfigProvider(durationSource);
    }
}
