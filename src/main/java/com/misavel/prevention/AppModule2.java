/*
 * Builds a dependency-injection module once, in a static initializer, by registering twenty-five
 * definitions in the default root scope. It also supplies the static factory functions that build
 * each object from that scope. Each definition pairs a Kotlin class, an optional name qualifier
 * and a factory object tagged with a byte. The create methods resolve their own inputs through
 * scope.get, so several definitions depend on others registered here: DeviceInfo2 needs
 * CertificateData, and BaseHandler needs DeviceInfo2. Inputs such as AppContext, Clock,
 * TimeoutParams and the qualified DeviceIdentifier values are fetched from the scope but are not
 * registered in this class.
 */
package com.misavel.prevention;

import unnamed.BindingFactory;
import unnamed.BindingKind;
import unnamed.ConfigModule;
import unnamed.Definition;
import unnamed.Dispatchers2;
import unnamed.KClassFactory;
import unnamed.KClassLookup;
import unnamed.ModuleBuilder;
import unnamed.ModuleRegistrar2;
import unnamed.ObjectPolicy;
import unnamed.Parameters;
import unnamed.ProcessorConfig;
import unnamed.Scope3;
import unnamed.ScopeName;
import unnamed.Scopes;
import unnamed.SigFactory;
import kotlin.time.DurationUnit;
import kotlin.Unit;
import kotlin.time.DurationKt;

public abstract class AppModule2 {

    /**
     * Filled once by the static initializer below, so every reader of this field or of getModule
     * sees the same builder with all definitions already saved.
     */
    public static final ModuleBuilder module;

    static {
        ModuleBuilder builder = new ModuleBuilder();
        // Registration runs before the builder is stored in the field, so the field never holds a
        // partly filled module.
        registerDefinitions(builder);
        module = builder;
    }

    // Registers every dependency of the module as a singleton in the root scope.
    public static final Unit registerDefinitions(ModuleBuilder module) {
        // Shared lookup that turns a Java Class into the Kotlin class key used by every Definition
        // and every scope.get call in this class.
        KClassFactory factory = KClassLookup.factory;
        // Every definition targets this one default scope, so only the class and the qualifier
        // tell definitions apart.
        ScopeName rootScope = Scopes.DEFAULT_SCOPE_ID;
        BindingKind kind = BindingKind.Singleton;

        // Factories are told apart only by their byte tag. The BindingFactory tags used here cover
        // 17 to 29, and the SigFactory tags cover 0 to 10, each used once.
        BindingFactory durationFactory = new BindingFactory((byte) 17);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(Dispatchers2.class), null, durationFactory, kind)));

        // ResultSink is built by a HttpClientFactory instance rather than a tagged factory, and
        // that class returns a new SubscriberRegistry on each call.
        HttpClientFactory resultSinkFactory = new HttpClientFactory();
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(ResultSink.class), null, resultSinkFactory, kind)));

        BindingFactory coreSessionFactory = new BindingFactory((byte) 19);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(BaseHandler2.class), null, coreSessionFactory, kind)));

        BindingFactory eventSinkFactory = new BindingFactory((byte) 24);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(BaseEvent2.class), null, eventSinkFactory, kind)));

        BindingFactory collectorFactory = new BindingFactory((byte) 25);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(CertificateData.class), null, collectorFactory, kind)));

        BindingFactory eventCollectorFactory = new BindingFactory((byte) 26);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(EventCollector.class), null, eventCollectorFactory, kind)));

        BindingFactory secureChannelFactory = new BindingFactory((byte) 27);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(DeviceInfo2.class), null, secureChannelFactory, kind)));

        BindingFactory transportSessionFactory = new BindingFactory((byte) 29);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(BaseHandler.class), null, transportSessionFactory, kind)));

        SigFactory captureSessionFactory = new SigFactory((byte) 0);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(HttpRequestBuilder.class), null, captureSessionFactory, kind)));

        SigFactory metricsTrackerFactory = new SigFactory((byte) 1);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(SessionIdProvider.class), null, metricsTrackerFactory, kind)));

        SigFactory permissionCheckerFactory = new SigFactory((byte) 2);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(PermissionChecker.class), null, permissionCheckerFactory, kind)));

        // The two DeviceInfoSyncAction definitions share class, scope and kind. They differ only
        // in this qualifier and in their factory, so a lookup names google or huawei to pick one
        // of them.
        ScopeName googleName = new ScopeName("google");
        BindingFactory googleCheckerFactory = new BindingFactory((byte) 28);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(DeviceInfoSyncAction.class), googleName, googleCheckerFactory, kind)));

        ScopeName huaweiName = new ScopeName("huawei");
        SigFactory huaweiCheckerFactory = new SigFactory((byte) 3);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(DeviceInfoSyncAction.class), huaweiName, huaweiCheckerFactory, kind)));

        SigFactory riskEngineFactory = new SigFactory((byte) 4);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(ProbeConfig.class), null, riskEngineFactory, kind)));

        SigFactory scannerFactory = new SigFactory((byte) 5);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(DeviceInfo.class), null, scannerFactory, kind)));

        SigFactory hasherFactory = new SigFactory((byte) 6);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(Hasher.class), null, hasherFactory, kind)));

        SigFactory stringArrayMapperFactory = new SigFactory((byte) 7);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(StringArrayMapper.class), null, stringArrayMapperFactory, kind)));

        SigFactory policyEngineFactory = new SigFactory((byte) 8);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(PolicyEngine.class), null, policyEngineFactory, kind)));

        SigFactory netstatParserFactory = new SigFactory((byte) 9);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(NetstatParser.class), null, netstatParserFactory, kind)));

        SigFactory keyValueStoreFactory = new SigFactory((byte) 10);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(KeyValueStore.class), null, keyValueStoreFactory, kind)));

        BindingFactory networkCheckerFactory = new BindingFactory((byte) 18);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(NetworkTransportChecker.class), null, networkCheckerFactory, kind)));

        BindingFactory stringFilterFactory = new BindingFactory((byte) 20);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(StringFilter.class), null, stringFilterFactory, kind)));

        BindingFactory reportBuilderFactory = new BindingFactory((byte) 21);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(ContextBoundEvent.class), null, reportBuilderFactory, kind)));

        BindingFactory storageFactory = new BindingFactory((byte) 22);
        module.save(new ModuleRegistrar2(new Definition(rootScope, factory.kotlinClass(BaseComponent.class), null, storageFactory, kind)));

        BindingFactory loggerFactory = new BindingFactory((byte) 23);
        // The last definition goes through ConfigModule.subscribeToSource, with the builder passed
        // in, instead of being wrapped in ModuleRegistrar2 and saved directly like the others.
        ConfigModule.subscribeToSource(new Definition(rootScope, factory.kotlinClass(TouchIdInfo.class), null, loggerFactory, kind), module);
        return Unit.INSTANCE;
    }

    /**
     * Builds the BaseHandler2 from the scope's AppContext and IdRegistry; createEventSink later
     * fetches this object to build BaseEvent2.
     */
    public static final BaseHandler2 createCoreSession(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        return ChannelFactory.create((AppContext) scope.get(factory.kotlinClass(AppContext.class), null, null), (IdRegistry) scope.get(factory.kotlinClass(IdRegistry.class), null, null));
    }

    public static final DeviceInfoSyncAction createGoogleChecker(Scope3 scope, Parameters parameters) {
        // The Google and Huawei checkers have the same shape here; only the CheckerType passed to
        // the provider differs.
        return new DeviceInfoSyncAction(ServiceProviderFactory.createProvider((AppContext) scope.get(KClassLookup.factory.kotlinClass(AppContext.class), null, null), CheckerType.Google));
    }

    public static final DeviceInfoSyncAction createHuaweiChecker(Scope3 scope, Parameters parameters) {
        return new DeviceInfoSyncAction(ServiceProviderFactory.createProvider((AppContext) scope.get(KClassLookup.factory.kotlinClass(AppContext.class), null, null), CheckerType.Huawei));
    }

    /**
     * Depends on the PermissionChecker definition registered above, and returns the ProbeConfig
     * that createScanner fetches in turn.
     */
    public static final ProbeConfig createRiskEngine(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        return PermissionServiceFactory.createPermissionService((AppContext) scope.get(factory.kotlinClass(AppContext.class), null, null), (PermissionChecker) scope.get(factory.kotlinClass(PermissionChecker.class), null, null));
    }

    public static final DeviceInfo createScanner(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        // DeviceIdProvider and DeviceBuildInfo are passed as their shared INSTANCE objects rather
        // than taken from the scope.
        return UseCaseFactory.createUseCase((AppContext) scope.get(factory.kotlinClass(AppContext.class), null, null), (ProbeConfig) scope.get(factory.kotlinClass(ProbeConfig.class), null, null), DeviceIdProvider.INSTANCE, DeviceBuildInfo.INSTANCE);
    }

    /**
     * Takes nothing from the scope; both arguments are ignored.
     */
    public static final Hasher createDeviceSignals(Scope3 scope, Parameters parameters) {
        return DeviceSignalsFactory.create();
    }

    /**
     * Needs no scope inputs. The StringArrayMapper it returns is the one fetched by
     * createPolicyEngine and createSessionStore.
     */
    public static final StringArrayMapper createClock(Scope3 scope, Parameters parameters) {
        return CommandRunnerFactory.create();
    }

    public static final PolicyEngine createPolicyEngine(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        return CheckerFactory.create((AppContext) scope.get(factory.kotlinClass(AppContext.class), null, null), (StringArrayMapper) scope.get(factory.kotlinClass(StringArrayMapper.class), null, null));
    }

    public static final NetstatParser createSessionStore(Scope3 scope, Parameters parameters) {
        return new NetstatParser((StringArrayMapper) scope.get(KClassLookup.factory.kotlinClass(StringArrayMapper.class), null, null));
    }

    public static final KeyValueStore createConfigProvider(Scope3 scope, Parameters parameters) {
        return SessionFactory2.create((AppContext) scope.get(KClassLookup.factory.kotlinClass(AppContext.class), null, null));
    }

    public static final NetworkTransportChecker createNetworkStatus(Scope3 scope, Parameters parameters) {
        return NetworkCheckerFactory.create((AppContext) scope.get(KClassLookup.factory.kotlinClass(AppContext.class), null, null));
    }

    /**
     * Wraps the BaseHandler2 definition, so resolving BaseEvent2 first resolves BaseHandler2, and
     * through it AppContext and IdRegistry.
     */
    public static final BaseEvent2 createEventSink(Scope3 scope, Parameters parameters) {
        return ByteSinkFactory.wrap((BaseHandler2) scope.get(KClassLookup.factory.kotlinClass(BaseHandler2.class), null, null));
    }

    /**
     * Takes the same two inputs as createRiskEngine, AppContext and PermissionChecker, but passes
     * them to a different factory.
     */
    public static final StringFilter createRiskEvaluator(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        return SessionFactory3.createSession((AppContext) scope.get(factory.kotlinClass(AppContext.class), null, null), (PermissionChecker) scope.get(factory.kotlinClass(PermissionChecker.class), null, null));
    }

    public static final ContextBoundEvent createReportBuilder(Scope3 scope, Parameters parameters) {
        return StartFlowFactory.createStartFlow((IdRegistry) scope.get(KClassLookup.factory.kotlinClass(IdRegistry.class), null, null));
    }

    public static final BaseComponent createStorage(Scope3 scope, Parameters parameters) {
        return ProcessorFactory.createNoOpProcessor();
    }

    public static final TouchIdInfo createLogger(Scope3 scope, Parameters parameters) {
        return DefaultSettingsFactory.createDefault();
    }

    /**
     * None of its five inputs is registered in this class. The CertificateData it returns is
     * fetched by createSecureChannel.
     */
    public static final CertificateData createCollector(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        return CollectorFactory2.createProcessor((AppContext) scope.get(factory.kotlinClass(AppContext.class), null, null), (ProcessorConfig) scope.get(factory.kotlinClass(ProcessorConfig.class), null, null),
                (Clock) scope.get(factory.kotlinClass(Clock.class), null, null), (Decoder2) scope.get(factory.kotlinClass(Decoder2.class), null, null),
                (Encoder2) scope.get(factory.kotlinClass(Encoder2.class), null, null));
    }

    public static final EventCollector createPreferences(Scope3 scope, Parameters parameters) {
        return EventFactory.create((AppContext) scope.get(KClassLookup.factory.kotlinClass(AppContext.class), null, null));
    }

    /**
     * Resolving DeviceInfo2 also builds CertificateData through createCollector.
     * createTransportSession and createCaptureSession then both fetch this DeviceInfo2.
     */
    public static final DeviceInfo2 createSecureChannel(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        CertificateData certificateData = (CertificateData) scope.get(factory.kotlinClass(CertificateData.class), null, null);
        Clock clock = (Clock) scope.get(factory.kotlinClass(Clock.class), null, null);
        // The qualifier goes in as the third scope.get argument, and it is the only part of the
        // lookup that says which DeviceIdentifier to use.
        ScopeName unsecureName = new ScopeName("unsecure");
        return SessionFactory.create(certificateData, clock, (DeviceIdentifier) scope.get(factory.kotlinClass(DeviceIdentifier.class), null, unsecureName));
    }

    public static final BaseHandler createTransportSession(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        // The timeout is copied out as a plain long when this object is built, so the handler
        // keeps that value rather than a reference to TimeoutParams.
        long timeoutMillis = ((TimeoutParams) scope.get(factory.kotlinClass(TimeoutParams.class), null, null)).getTimeoutMillis();
        DeviceInfo2 deviceInfo2 = (DeviceInfo2) scope.get(factory.kotlinClass(DeviceInfo2.class), null, null);
        ScopeName unsecureName = new ScopeName("unsecure");
        // The unsecure and secure DeviceIdentifier values differ only by qualifier, and they are
        // passed to the constructor in that order.
        DeviceIdentifier unsecureIdentifier = (DeviceIdentifier) scope.get(factory.kotlinClass(DeviceIdentifier.class), null, unsecureName);
        ScopeName secureName = new ScopeName("secure");
        DeviceIdentifier secureIdentifier = (DeviceIdentifier) scope.get(factory.kotlinClass(DeviceIdentifier.class), null, secureName);
        HttpClient httpClient = (HttpClient) scope.get(factory.kotlinClass(HttpClient.class), null, null);
        ConfigLookup configLookup = (ConfigLookup) scope.get(factory.kotlinClass(ConfigLookup.class), null, null);
        KeyResolver keyResolver = (KeyResolver) scope.get(factory.kotlinClass(KeyResolver.class), null, null);
        // The seven resolved values follow the order of RequestHandler's constructor, and the
        // trailing null fills its last parameter.
        return new RequestHandler(timeoutMillis, deviceInfo2, unsecureIdentifier, secureIdentifier, httpClient, configLookup, keyResolver, null);
    }

    /**
     * Mirrors createTransportSession but takes Clock instead of HttpClient, ConfigLookup and
     * KeyResolver, and places DeviceInfo2 after the two identifiers.
     */
    public static final HttpRequestBuilder createCaptureSession(Scope3 scope, Parameters parameters) {
        KClassFactory factory = KClassLookup.factory;
        long timeoutMillis = ((TimeoutParams) scope.get(factory.kotlinClass(TimeoutParams.class), null, null)).getTimeoutMillis();
        Clock clock = (Clock) scope.get(factory.kotlinClass(Clock.class), null, null);
        ScopeName unsecureName = new ScopeName("unsecure");
        DeviceIdentifier unsecureIdentifier = (DeviceIdentifier) scope.get(factory.kotlinClass(DeviceIdentifier.class), null, unsecureName);
        ScopeName secureName = new ScopeName("secure");
        DeviceIdentifier secureIdentifier = (DeviceIdentifier) scope.get(factory.kotlinClass(DeviceIdentifier.class), null, secureName);
        DeviceInfo2 deviceInfo2 = (DeviceInfo2) scope.get(factory.kotlinClass(DeviceInfo2.class), null, null);
        return new HttpRequestBuilder(timeoutMillis, clock, unsecureIdentifier, secureIdentifier, deviceInfo2, null);
    }

    /**
     * Returns a fresh DeviceTagProvider2 that needs no inputs.
     */
    public static final SessionIdProvider createMetricsTracker(Scope3 scope, Parameters parameters) {
        return new DeviceTagProvider2();
    }

    public static final PermissionChecker createIdentityProvider(Scope3 scope, Parameters parameters) {
        return HandlerFactory.createHandler((AppContext) scope.get(KClassLookup.factory.kotlinClass(AppContext.class), null, null));
    }

    public static final Dispatchers2 createTimeSpan(Scope3 scope, Parameters parameters) {
        ObjectPolicy policy = Dispatchers2.policy;
        // toDuration returns a Kotlin Duration, which Java sees as its raw long. So oneMinute is
        // that encoded value, not a plain count of minutes or milliseconds.
        long oneMinute = DurationKt.toDuration(1L, DurationUnit.MINUTES);
        return new Dispatchers2(oneMinute);
    }

    /**
     * Returns the same builder as the module field. Calling it from Java first runs class
     * initialization if that has not happened yet.
     */
    public static final ModuleBuilder getModule() {
        return module;
    }
}
