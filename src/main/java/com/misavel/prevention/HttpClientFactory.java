/*
 * Factory callable that AppModule2 registers for ResultSink. invoke casts its two arguments and
 * returns a new SubscriberRegistry on every call, using neither the scope nor the parameters.
 */
package com.misavel.prevention;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import unnamed.SuspendFunction2;

public final class HttpClientFactory implements SuspendFunction2 {
    @Override
    public Object invoke(Object scope, Object parameters) {
        return createHttpClient((Scope) scope, (ParametersHolder) parameters);
    }

    public final Object createHttpClient(Scope scope, ParametersHolder parameters) {
        return new SubscriberRegistry();
    }
}
