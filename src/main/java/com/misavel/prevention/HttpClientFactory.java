package com.misavel.prevention;

import unnamed.Parameters;
import unnamed.Scope3;
import unnamed.SuspendFunction2;

/**
 * Factory for the ResultSink binding. Each call returns a new SubscriberRegistry, so sharing
 * depends on the definition kind.
 */
public final class HttpClientFactory implements SuspendFunction2 {
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createHttpClient((Scope3) scope, (Parameters) parameters);
    }

    public final Object createHttpClient(Scope3 scope, Parameters parameters) {
        return new SubscriberRegistry();
    }
}
