/*
 * Builds one dependency-injection module when the class loads. registerDefinitions adds five
 * root-scope singleton definitions to a fresh ConfigMap, and the static field keeps that map for
 * getModule. Each definition pairs a type request from ClassNameResolver.DEFAULT with a factory
 * object: ConfigParser uses ConfigParserFactory, and the others use Factory instances built from
 * byte codes. Each create method resolves its collaborators from the given Scope3 with scope.get
 * and constructs one of the registered types, so it depends on what that scope can supply.
 */
package com.misavel.prevention;

import unnamed.BindingKind;
import unnamed.ClassNameResolver;
import unnamed.ConfigMap;
import unnamed.Definition;
import unnamed.DefinitionRegistrar;
import unnamed.Factory;
import unnamed.FirebaseComponents;
import unnamed.Key;
import unnamed.ModuleRegistrar2;
import unnamed.Parameters;
import unnamed.Request;
import unnamed.Scope3;
import unnamed.ScopeName;
import kotlin.Unit;

public abstract class AppModules2 {
    /**
     * Shared module, assigned only after registerDefinitions has filled the local map during
     * static initialization.
     */
    public static final ConfigMap module;

    static {
        ConfigMap config = new ConfigMap();
        registerDefinitions(config);
        module = config;
    }

    /**
     * Registers the definitions in a fixed order, each bound to FirebaseComponents.rootScope with
     * BindingKind.Singleton. It returns Unit so it can serve as a Kotlin-style function.
     */
    public static final Unit registerDefinitions(ConfigMap config) {
        Factory factory = new Factory((byte) 13);
        Key key1 = ClassNameResolver.DEFAULT;
        Request request = key1.requestFor(PacketQueueActor.class);
        ScopeName rootScope = FirebaseComponents.rootScope;
        BindingKind kind = BindingKind.Singleton;
        Definition definition = new Definition(rootScope, request, null, factory, kind);
        config.register(new ModuleRegistrar2(definition));

        // ConfigParser gets its own factory object, which builds the parser without resolving
        // anything from the scope.
        ConfigParserFactory parserFactory = new ConfigParserFactory();
        Request request2 = key1.requestFor(ConfigParser.class);
        Definition definition2 = new Definition(rootScope, request2, null, parserFactory, kind);
        config.register(new ModuleRegistrar2(definition2));

        Factory factory3 = new Factory((byte) 14);
        Request request3 = key1.requestFor(DefaultEventBase.class);
        Definition definition3 = new Definition(rootScope, request3, null, factory3, kind);
        config.register(new ModuleRegistrar2(definition3));

        Factory factory4 = new Factory((byte) 15);
        Request request4 = key1.requestFor(BaseService.class);
        Definition definition4 = new Definition(rootScope, request4, null, factory4, kind);
        config.register(new ModuleRegistrar2(definition4));

        Factory factory5 = new Factory((byte) 16);
        Request request5 = key1.requestFor(PacketSender2.class);
        // The last definition is registered through DefinitionRegistrar.register instead of being
        // wrapped in ModuleRegistrar2 and passed to config.register.
        DefinitionRegistrar.register(new Definition(rootScope, request5, null, factory5, kind), config);
        return Unit.INSTANCE;
    }

    /**
     * Resolves the action handler, config parser and key resolver, then returns a
     * ResolvingDispatcher under its DefaultEventBase type.
     */
    public static final DefaultEventBase createService(Scope3 scope, Parameters params) {
        Key key1 = ClassNameResolver.DEFAULT;
        Request request = key1.requestFor(ActionHandler.class);
        ActionHandler handler = (ActionHandler) scope.get(request, null, null);
        Request request2 = key1.requestFor(ConfigParser.class);
        ConfigParser parser = (ConfigParser) scope.get(request2, null, null);
        Request request3 = key1.requestFor(KeyResolver.class);
        KeyResolver resolver = (KeyResolver) scope.get(request3, null, null);

        return new ResolvingDispatcher(handler, parser, resolver);
    }

    /**
     * Gathers the seven inputs of a PacketSender and returns it typed as BaseService. The timeout
     * is copied out of TimeoutParams as a long at creation, so the sender keeps that number even
     * if the params object changes later.
     */
    public static final BaseService createScheduler(Scope3 scope, Parameters params) {
        Key key1 = ClassNameResolver.DEFAULT;
        Request request = key1.requestFor(TimeoutParams.class);
        TimeoutParams timeoutParams = (TimeoutParams) scope.get(request, null, null);

        long timeout = timeoutParams.getTimeoutMillis();
        Request request2 = key1.requestFor(Clock.class);
        Clock clock = (Clock) scope.get(request2, null, null);
        Request request3 = key1.requestFor(DeviceIdentifier.class);
        // DeviceIdentifier is the only lookup in this method that passes a named scope, "secure",
        // instead of null as the third argument of scope.get.
        ScopeName secure = new ScopeName("secure");
        DeviceIdentifier deviceIdentifier = (DeviceIdentifier) scope.get(request3, null, secure);
        Request request4 = key1.requestFor(PreferencesController.class);
        PreferencesController prefs = (PreferencesController) scope.get(request4, null, null);
        Request request5 = key1.requestFor(HttpClient.class);
        HttpClient httpClient = (HttpClient) scope.get(request5, null, null);
        Request request6 = key1.requestFor(DefaultEventBase.class);
        DefaultEventBase eventBase = (DefaultEventBase) scope.get(request6, null, null);
        Request request7 = key1.requestFor(ActionHandler.class);
        ActionHandler actionHandler = (ActionHandler) scope.get(request7, null, null);

        return new PacketSender(timeout, clock, deviceIdentifier, prefs, httpClient, eventBase, actionHandler, null);
    }

    /**
     * Resolves ten collaborators in the order the PacketSender2 constructor takes them, including
     * the BaseService and PacketQueueActor that this module also registers. The trailing
     * constructor arguments are fixed constants.
     */
    public static final PacketSender2 createOrchestrator(Scope3 scope, Parameters params) {
        Key key1 = ClassNameResolver.DEFAULT;
        Request request = key1.requestFor(Clock.class);
        Clock clock = (Clock) scope.get(request, null, null);
        Request request2 = key1.requestFor(RequestFactory.class);
        RequestFactory requestFactory = (RequestFactory) scope.get(request2, null, null);
        Request request3 = key1.requestFor(PacketQueueActor.class);
        PacketQueueActor eventPacketActor = (PacketQueueActor) scope.get(request3, null, null);
        Request request4 = key1.requestFor(IdRegistry.class);
        IdRegistry idRegistry = (IdRegistry) scope.get(request4, null, null);
        Request request5 = key1.requestFor(NetworkStatus.class);
        NetworkStatus networkStatus = (NetworkStatus) scope.get(request5, null, null);
        Request request6 = key1.requestFor(ResultSink.class);
        ResultSink resultSink = (ResultSink) scope.get(request6, null, null);
        Request request7 = key1.requestFor(BaseService.class);
        BaseService baseService = (BaseService) scope.get(request7, null, null);
        Request request8 = key1.requestFor(ActionHandler.class);
        ActionHandler actionHandler = (ActionHandler) scope.get(request8, null, null);
        Request request9 = key1.requestFor(PreferencesController.class);
        PreferencesController prefs = (PreferencesController) scope.get(request9, null, null);
        Request request10 = key1.requestFor(RestrictionHandler.class);
        RestrictionHandler restrictionHandler = (RestrictionHandler) scope.get(request10, null, null);

        return new PacketSender2(clock, requestFactory, eventPacketActor, idRegistry, networkStatus, resultSink, baseService, actionHandler, prefs, restrictionHandler, null, 1024, null);
    }

    /**
     * Builds a PacketQueueActor from the cache store, action handler and preferences controller;
     * its remaining constructor arguments are fixed constants.
     */
    public static final PacketQueueActor createSettings(Scope3 scope, Parameters params) {
        Key key = ClassNameResolver.DEFAULT;
        Request request = key.requestFor(CacheStore.class);
        CacheStore db = (CacheStore) scope.get(request, null, null);

        Request request1 = key.requestFor(ActionHandler.class);
        ActionHandler actionHandler = (ActionHandler) scope.get(request1, null, null);

        Request request2 = key.requestFor(PreferencesController.class);
        PreferencesController prefs = (PreferencesController) scope.get(request2, null, null);

        return new PacketQueueActor(db, actionHandler, prefs, null, 8, null);
    }

    /**
     * Returns the same ConfigMap instance on every call.
     */
    public static final ConfigMap getModule() {
        return module;
    }
}
