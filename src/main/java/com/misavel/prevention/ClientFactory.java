/*
 * Builds a Ktor HttpClient. The caller's lambda first configures a fresh HttpClientConfig.
 * BackendOptions, with lock and unlock callbacks preset, then go through that config's engine
 * block, and a ClientBackend is made from the result.
 */
package com.misavel.prevention;

import unnamed.BackendOptions;
import unnamed.CallbackDispatcher3;
import unnamed.ClientBackend;
import io.ktor.client.HttpClient;
import io.ktor.client.HttpClientConfig;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public abstract class ClientFactory {
    public static final HttpClient build(Function1<HttpClientConfig<?>, Unit> source) {
        source.getClass();
        HttpClientConfig config = new HttpClientConfig();
        applyConfig(source, config);
        BackendOptions options = new BackendOptions();
        options.lock = new CallbackDispatcher3((byte) 10);
        options.unlock = new CallbackDispatcher3((byte) 11);
        config.getEngineConfig$ktor_client_core().invoke(options);
        ClientBackend factory = new ClientBackend(options);
        // Passing true gives the client ownership of the backend, so closing the client also
        // closes the backend.
        return new HttpClient(factory, config, true);
    }

    public static final Unit applyConfig(Function1 nf, HttpClientConfig registry) {
        registry.getClass();
        nf.invoke(registry);
        return Unit.INSTANCE;
    }
}
