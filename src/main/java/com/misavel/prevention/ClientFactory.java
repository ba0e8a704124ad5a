package com.misavel.prevention;

import unnamed.BackendOptions;
import unnamed.CallbackDispatcher3;
import unnamed.ClientBackend;
import unnamed.ClientInstance;
import unnamed.ListenerRegistry2;
import unnamed.OneArgFunction;
import kotlin.Unit;

public abstract class ClientFactory {
    /**
     * The source fills the listener registry first. Its lock callback then receives options that
     * already hold both default callbacks, so it can replace them before the backend is built.
     */
    public static final ClientInstance build(OneArgFunction source) {
        source.getClass();
        ListenerRegistry2 config = new ListenerRegistry2();
        applyConfig(source, config);
        BackendOptions options = new BackendOptions();
        options.lock = new CallbackDispatcher3((byte) 10);
        options.unlock = new CallbackDispatcher3((byte) 11);
        config.lock.invoke(options);
        ClientBackend factory = new ClientBackend(options);
        return new ClientInstance(factory, config, true);
    }

    public static final Unit applyConfig(OneArgFunction nf, ListenerRegistry2 registry) {
        registry.getClass();
        nf.invoke(registry);
        return Unit.INSTANCE;
    }
}
