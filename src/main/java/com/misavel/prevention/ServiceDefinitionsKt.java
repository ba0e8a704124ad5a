/*
 * Builds one Koin Module that binds this component's controllers, event senders, collectors and
 * their shared collaborators to types, each as a singleton in the root scope. The static
 * initializer runs registerAllDefinitions once when the class loads, and getModule returns that
 * finished module. Each build method is a provider: it pulls its collaborators from the given
 * Scope by class, sometimes narrowed by a string qualifier, and passes them to a constructor or a
 * factory method. Most providers take the same six collaborators (CommonEventState,
 * ControllerBase, ActionHandler, ResultSink, DefaultScope and PreferencesController), and because
 * those are singletons every consumer receives the same instances. Registration creates no
 * objects; a provider first runs when its type is first requested, and its own dependencies are
 * resolved recursively at that moment.
 */
package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoEvent;
import unnamed.DiDefinitionFactory;
import unnamed.DiModuleFactory;
import unnamed.StringBuildersKt;
import org.koin.core.registry.ScopeRegistry;
import org.koin.core.parameter.ParametersHolder;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import org.koin.core.scope.Scope;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.definition.BeanDefinition;
import kotlin.collections.CollectionsKt;
import org.koin.core.definition.Kind;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import kotlin.Unit;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly; the module
 * field, getModule and every provider are reached statically.
 */
public abstract class ServiceDefinitionsKt {

    // Dependency module holding every definition of this component
    public static final Module module;

    static {
        // The module is filled in completely before it is assigned to the static field, and a
        // class initializer runs once per class loader, so any reader of module or getModule sees
        // every definition already registered. An exception thrown during registration would
        // surface as an initialization error the first time the class is used.
        Module moduleBuilder = new Module();
        registerAllDefinitions(moduleBuilder);
        module = moduleBuilder;
    }

    /**
     * Provider registered under ConnectBase. It resolves seven collaborators from the scope, adds
     * the ProcessorDefaults singleton object, and returns the result of
     * ProcessorFactory.createProcessor. The singleton definition caches that result, so this
     * method runs at most once for the root scope's ConnectBase.
     */
    public static final ConnectBase buildConnectBase(Scope scope, ParametersHolder p) {
        // A get with a KClass, a null qualifier and null parameters resolves the unnamed
        // definition of that type. If no loaded module defines it, Koin throws instead of
        // returning null, so a missing BaseComponent fails here rather than at the cast.
        BaseComponent base = (BaseComponent) scope.get(Reflection.getOrCreateKotlinClass(BaseComponent.class), null, null);
        // Taken directly from the object's INSTANCE field, not from the scope, so this value stays
        // outside the module's singleton caching and qualifiers.
        ProcessorDefaults defaults = ProcessorDefaults.INSTANCE;
        // With no qualifier this lookup matches the unnamed CommonEventState definition. Here that
        // is the DeferredRequestHandler built by buildCommonEventState, the same instance every
        // other provider receives.
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        // If DefaultScope has not been created yet, this lookup runs buildDefaultScope. That
        // provider first creates ActionHandler and BaseSession if they do not exist yet, so
        // requesting one provider can build several singletons.
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        // Arguments follow createProcessor's order, with sink before handler. Several factories
        // below use a different order for the same six collaborators, so keep each call's order
        // when editing.
        return ProcessorFactory.createProcessor(base, defaults, state, controller, sink, handler, dScope, prefs);
    }

    /**
     * Provider registered under BaseConfigEventHandler; the instance comes from
     * TouchIdEventFactory.createTouchIdUnsupportedHandler. Only the BaseConfigEventHandler key is
     * indexed, so a lookup under any other type will not find this handler.
     */
    public static final BaseConfigEventHandler buildTouchIdUnsupportedHandler(Scope scope, ParametersHolder p) {
        // TouchIdInfo is the only collaborator specific to this handler and is not defined in this
        // module, so another loaded module must supply it.
        TouchIdInfo touchIdInfo = (TouchIdInfo) scope.get(Reflection.getOrCreateKotlinClass(TouchIdInfo.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        // Here the order is handler, sink, dScope, which differs from createProcessor's
        // controller, sink, handler. Each line follows the signature of the factory it calls.
        return TouchIdEventFactory.createTouchIdUnsupportedHandler(touchIdInfo, prefs, state, controller, handler, sink, dScope);
    }

    /**
     * Provider whose return type is InitFlow; the instance comes from
     * ScreenRecordingEventFactory.createScreenRecordingHandler. The InitFlow definition is
     * registered differently from the others (see the end of registerAllDefinitions), so its
     * availability depends on that path and not on indexPrimaryType.
     */
    public static final InitFlow buildInitFlow(Scope scope, ParametersHolder p) {
        // IdRegistry is the only collaborator here beyond the shared six. It is resolved from
        // outside this module, like in the other providers that take it.
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return ScreenRecordingEventFactory.createScreenRecordingHandler(registry, state, controller, sink, handler, dScope, prefs);
    }

    /**
     * Provider registered under DefaultScope, returning an IdentityTracker. It needs ActionHandler
     * and BaseSession, and BaseSession also needs ActionHandler, so a first request builds
     * ActionHandler, then BaseSession, then this tracker. Neither of those asks for DefaultScope,
     * so the chain has no cycle. Keep it that way when adding dependencies.
     */
    public static final DefaultScope buildDefaultScope(Scope scope, ParametersHolder p) {
        DeviceInfo2 di = (DeviceInfo2) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfo2.class), null, null);
        PermissionChecker pc = (PermissionChecker) scope.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        BaseSession session = (BaseSession) scope.get(Reflection.getOrCreateKotlinClass(BaseSession.class), null, null);
        NetworkStatus network = (NetworkStatus) scope.get(Reflection.getOrCreateKotlinClass(NetworkStatus.class), null, null);
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        // The two DeviceInfoSyncAction values are separate named definitions. StringQualifier
        // compares by its string value, so another module must register them under exactly
        // "google" and "huawei"; an unnamed DeviceInfoSyncAction would match neither lookup.
        StringQualifier googleScope = new StringQualifier("google");
        DeviceInfoSyncAction googleAction = (DeviceInfoSyncAction) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoSyncAction.class), googleScope, null);
        StringQualifier huaweiScope = new StringQualifier("huawei");
        DeviceInfoSyncAction huaweiAction = (DeviceInfoSyncAction) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfoSyncAction.class), huaweiScope, null);
        // Both sync actions share one type, so only position tells them apart. The "google" one
        // goes first and the "huawei" one second, and swapping the arguments would silently swap
        // their roles.
        return new IdentityTracker(di, pc, handler, session, network, clock, googleAction, huaweiAction);
    }

    /**
     * Provider registered under ControllerBase, returning an EventSessionHandler. This is the
     * ControllerBase that most providers receive, built once. It needs DefaultScope, but
     * DefaultScope does not need ControllerBase, so no cycle forms.
     */
    public static final ControllerBase buildControllerBase(Scope scope, ParametersHolder p) {
        PacketSender2 sender = (PacketSender2) scope.get(Reflection.getOrCreateKotlinClass(PacketSender2.class), null, null);
        // The "unsecure" qualifier picks one of two named DeviceIdentifier definitions.
        // buildSessionManager asks for the "secure" one, so these two consumers get different
        // identifier objects.
        StringQualifier unsecureScope = new StringQualifier("unsecure");
        DeviceIdentifier deviceId = (DeviceIdentifier) scope.get(Reflection.getOrCreateKotlinClass(DeviceIdentifier.class), unsecureScope, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        BaseSession session = (BaseSession) scope.get(Reflection.getOrCreateKotlinClass(BaseSession.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        // deviceId is passed before sender even though sender is resolved first. Resolution order
        // only decides which singleton is created first; it does not change argument positions.
        return new EventSessionHandler(deviceId, sender, handler, session, dScope);
    }

    /**
     * Provider registered under TimedBase, built by RequesterFactory.create. CertificateData comes
     * from outside this module, and the shared collaborators follow in this factory's order:
     * handler, sink, dScope, prefs.
     */
    public static final TimedBase buildTimedBase(Scope scope, ParametersHolder p) {
        // Obtained through a static call, not the scope, so it is not subject to Koin's
        // per-definition caching.
        Holder defaults = Defaults.getDefaultInstance();
        CertificateData cert = (CertificateData) scope.get(Reflection.getOrCreateKotlinClass(CertificateData.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return RequesterFactory.create(defaults, cert, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider for DeviceDataSender, built with its constructor. It uses DeviceInfo, a different
     * type from the DeviceInfo2 that buildDefaultScope resolves, so the two are looked up under
     * separate keys.
     */
    public static final DeviceDataSender buildDeviceDataSender(Scope scope, ParametersHolder p) {
        DeviceInfo di = (DeviceInfo) scope.get(Reflection.getOrCreateKotlinClass(DeviceInfo.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new DeviceDataSender(di, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider for SessionManager3, registered under that concrete class. It combines the "secure"
     * DeviceIdentifier with a clock, HTTP request building, key resolution, ID registry,
     * preferences, ActionHandler, BaseSession, an HTTP client and a restriction handler. Unlike
     * most providers, it takes none of CommonEventState, ControllerBase, ResultSink or
     * DefaultScope.
     */
    public static final SessionManager3 buildSessionManager(Scope scope, ParametersHolder p) {
        Object monitor = SessionManager3.LOCK;
        StringQualifier secureScope = new StringQualifier("secure");
        // The "secure" qualifier must match a named DeviceIdentifier definition exactly; the
        // "unsecure" one used by buildControllerBase is a separate definition and will not satisfy
        // this lookup.
        DeviceIdentifier deviceId = (DeviceIdentifier) scope.get(Reflection.getOrCreateKotlinClass(DeviceIdentifier.class), secureScope, null);
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        Timestamped timestamped = (Timestamped) scope.get(Reflection.getOrCreateKotlinClass(Timestamped.class), null, null);
        HttpRequestBuilder httpBuilder = (HttpRequestBuilder) scope.get(Reflection.getOrCreateKotlinClass(HttpRequestBuilder.class), null, null);
        KeyResolver keyResolver = (KeyResolver) scope.get(Reflection.getOrCreateKotlinClass(KeyResolver.class), null, null);
        IdRegistry idRegistry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        ActionHandler actionHandler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        BaseSession session = (BaseSession) scope.get(Reflection.getOrCreateKotlinClass(BaseSession.class), null, null);
        // HttpClient and HttpRequestBuilder are separate types resolved independently, and neither
        // is defined in this module.
        HttpClient client = (HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), null, null);
        RestrictionHandler restrictionHandler = (RestrictionHandler) scope.get(Reflection.getOrCreateKotlinClass(RestrictionHandler.class), null, null);
        // the last constructor argument takes its default value
        return new SessionManager3(deviceId, clock, timestamped, httpBuilder, keyResolver, idRegistry, prefs, actionHandler, session, client, restrictionHandler, null, 2048, null);
    }

    /**
     * Provider for FraudPacketSender, from an EventCollector plus the shared six, passed to the
     * constructor in the order state, controller, handler, sink, dScope, prefs.
     */
    public static final FraudPacketSender buildFraudPacketSender(Scope scope, ParametersHolder p) {
        EventCollector collector = (EventCollector) scope.get(Reflection.getOrCreateKotlinClass(EventCollector.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new FraudPacketSender(collector, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider registered under ActionHandler, returning a SessionController. Nearly every
     * provider depends on ActionHandler, so its own dependencies must not reach back to any of
     * those providers. The ones shown here are configuration, clock, preferences, registry,
     * restriction, settings and a BaseHandler, so no cycle forms.
     */
    public static final ActionHandler buildActionHandler(Scope scope, ParametersHolder p) {
        Object companion = SessionController.COMPANION;
        StringQualifier mainScope = new StringQualifier("main");
        // Config must be registered under the "main" qualifier; an unnamed Config definition would
        // not match this lookup.
        Config config = (Config) scope.get(Reflection.getOrCreateKotlinClass(Config.class), mainScope, null);
        ConfigParams serverConfig = (ConfigParams) scope.get(Reflection.getOrCreateKotlinClass(ConfigParams.class), null, null);
        // The external device settings object is taken from ConfigParams once, when this singleton
        // is built, and handed to SessionController by reference.
        DeviceSettings deviceSettings = serverConfig.getExternalConfig();
        // The merge-URLs flag is a primitive, so SessionController receives the value ConfigParams
        // held when this singleton was first created.
        boolean mergeUrls = ((ConfigParams) scope.get(Reflection.getOrCreateKotlinClass(ConfigParams.class), null, null)).getMergeConfigUrls();
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        PreferencesController controller = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        RestrictionHandler restriction = (RestrictionHandler) scope.get(Reflection.getOrCreateKotlinClass(RestrictionHandler.class), null, null);
        SettingsHolder settings = (SettingsHolder) scope.get(Reflection.getOrCreateKotlinClass(SettingsHolder.class), null, null);
        BaseHandler handler = (BaseHandler) scope.get(Reflection.getOrCreateKotlinClass(BaseHandler.class), null, null);
        return new SessionController(config, deviceSettings, mergeUrls, clock, controller, registry, restriction, settings, handler);
    }

    /**
     * Provider registered under VpnControllerBase, built by ConnectionControllerFactory.create
     * from a NetworkTransportChecker and BaseEvent2 ahead of the shared six.
     */
    public static final VpnControllerBase buildVpnControllerBase(Scope scope, ParametersHolder p) {
        NetworkTransportChecker transport = (NetworkTransportChecker) scope.get(Reflection.getOrCreateKotlinClass(NetworkTransportChecker.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return ConnectionControllerFactory.create(transport, base, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider registered under ScanProcessor via ConnectionsTaskFactory.create, which takes
     * Clock, NetstatParser and BaseEvent2 first. In this factory's order, prefs comes before sink
     * and dScope, unlike most calls here.
     */
    public static final ScanProcessor buildScanProcessor(Scope scope, ParametersHolder p) {
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        NetstatParser netstat = (NetstatParser) scope.get(Reflection.getOrCreateKotlinClass(NetstatParser.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        return ConnectionsTaskFactory.create(clock, netstat, base, state, controller, handler, prefs, sink, dScope);
    }

    /**
     * Provider for RootDetectionController, from a PolicyEngine plus the shared six, passed
     * straight to the constructor in the order state, controller, handler, sink, dScope, prefs.
     */
    public static final RootDetectionController buildRootDetectionController(Scope scope, ParametersHolder p) {
        PolicyEngine policy = (PolicyEngine) scope.get(Reflection.getOrCreateKotlinClass(PolicyEngine.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new RootDetectionController(policy, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider for InstalledApplicationListProcessor. KeyValueStore is also used by
     * buildInstalledAppHashesStore and buildInstalledApplicationSync, and Decoder2 sits between
     * sink and dScope in this constructor's argument order.
     */
    public static final InstalledApplicationListProcessor buildInstalledApplicationListProcessor(Scope scope, ParametersHolder p) {
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        KeyValueStore kvStore = (KeyValueStore) scope.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        Decoder2 decoder = (Decoder2) scope.get(Reflection.getOrCreateKotlinClass(Decoder2.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new InstalledApplicationListProcessor(clock, kvStore, base, state, controller, handler, sink, decoder, dScope, prefs);
    }

    /**
     * Provider registered under LoadStateBase; it returns
     * ProcessListTransmitterFactory.createProcessListTransmitter's result. AppContext is the only
     * collaborator beyond the shared six.
     */
    public static final LoadStateBase buildLoadStateBase(Scope scope, ParametersHolder p) {
        AppContext appContext = (AppContext) scope.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return ProcessListTransmitterFactory.createProcessListTransmitter(appContext, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider registered under ErrorStateBase via ServiceFactory.create. IdRegistry is passed
     * between handler and sink, following that factory's signature.
     */
    public static final ErrorStateBase buildErrorStateBase(Scope scope, ParametersHolder p) {
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return ServiceFactory.create(base, state, controller, handler, registry, sink, dScope, prefs);
    }

    /**
     * Provider for InstalledAppHashesStore, from a Clock, a Hasher, a PreferenceStore (a different
     * type from PreferencesController) and a KeyValueStore. It takes none of the shared six, so
     * building it does not trigger the ActionHandler or DefaultScope chains.
     */
    public static final InstalledAppHashesStore buildInstalledAppHashesStore(Scope scope, ParametersHolder p) {
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        Hasher hasher = (Hasher) scope.get(Reflection.getOrCreateKotlinClass(Hasher.class), null, null);
        PreferenceStore prefs = (PreferenceStore) scope.get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
        KeyValueStore kvStore = (KeyValueStore) scope.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null);
        // Kotlin's default-argument constructor uses the int as a bitmask. 16 = 1 << 4 marks the
        // fifth parameter to take its declared default, just as 2048 = 1 << 11 does for
        // SessionManager3's twelfth.
        return new InstalledAppHashesStore(clock, hasher, prefs, kvStore, null, 16, null);
    }

    /**
     * Provider for InstalledAppHashesController. It resolves InstalledAppHashesStore from this
     * same module, so a first request builds the store singleton before the controller.
     */
    public static final InstalledAppHashesController buildInstalledAppHashesController(Scope scope, ParametersHolder p) {
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        InstalledAppHashesStore store = (InstalledAppHashesStore) scope.get(Reflection.getOrCreateKotlinClass(InstalledAppHashesStore.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        return new InstalledAppHashesController(clock, store, prefs, state, controller, handler, sink, dScope);
    }

    /**
     * Provider registered under BaseInitFlow; the instance comes from
     * ScreenShareFactory.createScreenShareController, with Clock, AppContext, IdRegistry and
     * BaseEvent2 ahead of the shared six.
     */
    public static final BaseInitFlow buildBaseInitFlow(Scope scope, ParametersHolder p) {
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        AppContext appContext = (AppContext) scope.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return ScreenShareFactory.createScreenShareController(clock, appContext, registry, base, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider registered under InitEvent, returning a ScreenshotController built from the shared
     * six.
     */
    public static final InitEvent buildInitEvent(Scope scope, ParametersHolder p) {
        CommonEventState stateSource = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink callback = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        // ListenerFactory.createListener() runs once, when this singleton is built, and its result
        // goes straight into the controller instead of being obtained from the scope.
        return new ScreenshotController(stateSource, controller, handler, callback, dScope, prefs, ListenerFactory.createListener());
    }

    /**
     * Provider registered under DisconnectBase, built by
     * VoipCallControllerFactory.createController. In that factory's order, prefs and registry come
     * before sink and dScope.
     */
    public static final DisconnectBase buildDisconnectBase(Scope scope, ParametersHolder p) {
        AppContext appContext = (AppContext) scope.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return VoipCallControllerFactory.createController(appContext, state, controller, handler, prefs, registry, sink, dScope);
    }

    /**
     * Provider registered under ReadyStateBase via CollectorFactory.createCollector, from
     * AppContext, BaseEvent2 and IdRegistry plus the shared six; the registry is passed between
     * handler and sink.
     */
    public static final ReadyStateBase buildReadyStateBase(Scope scope, ParametersHolder p) {
        AppContext appContext = (AppContext) scope.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return CollectorFactory.createCollector(appContext, base, state, controller, handler, registry, sink, dScope, prefs);
    }

    /**
     * Provider for InstalledApplicationSync, from a Clock, an EventSink, a KeyValueStore and the
     * shared collaborators, with prefs placed fourth in this constructor.
     */
    public static final InstalledApplicationSync buildInstalledApplicationSync(Scope scope, ParametersHolder p) {
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        EventSink eventSink = (EventSink) scope.get(Reflection.getOrCreateKotlinClass(EventSink.class), null, null);
        KeyValueStore kvStore = (KeyValueStore) scope.get(Reflection.getOrCreateKotlinClass(KeyValueStore.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        // Under Kotlin's default-argument convention, mask 512 = 1 << 9 marks the tenth parameter,
        // the one right after the nine collaborators given, to take its declared default.
        return new InstalledApplicationSync(clock, eventSink, kvStore, prefs, state, controller, handler, sink, dScope, null, 512, null);
    }

    /**
     * Provider for ConfigEventTransmitter, which needs only the shared six, passed in the order
     * state, controller, handler, sink, dScope, prefs.
     */
    public static final ConfigEventTransmitter buildConfigEventTransmitter(Scope scope, ParametersHolder p) {
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new ConfigEventTransmitter(state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered under AbstractCallController but constructs a LoginManager from the shared six.
     * With no secondary types indexed, a lookup for LoginManager itself would not find this
     * instance.
     */
    public static final AbstractCallController buildAbstractCallController(Scope scope, ParametersHolder p) {
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new LoginManager(state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider registered under BaseEventTask via EventTaskFactory.create. AppContext,
     * ContextBoundEvent, PermissionChecker and BaseEvent2 come ahead of the shared set, and
     * IdRegistry sits between handler and sink.
     */
    public static final BaseEventTask buildBaseEventTask(Scope scope, ParametersHolder p) {
        AppContext appContext = (AppContext) scope.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null);
        ContextBoundEvent cbe = (ContextBoundEvent) scope.get(Reflection.getOrCreateKotlinClass(ContextBoundEvent.class), null, null);
        PermissionChecker pc = (PermissionChecker) scope.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return EventTaskFactory.create(appContext, cbe, pc, base, state, controller, handler, registry, sink, dScope, prefs);
    }

    /**
     * Registered under BaseSessionWithState, constructing a LogoutCoordinator from the shared six.
     * It is reachable only through that type key.
     */
    public static final BaseSessionWithState buildBaseSessionWithState(Scope scope, ParametersHolder p) {
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new LogoutCoordinator(state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered under BaseTracker, constructing a UiNavigationSender from the shared six. It is
     * reachable only through that type key.
     */
    public static final BaseTracker buildBaseTracker(Scope scope, ParametersHolder p) {
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new UiNavigationSender(state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider registered under BaseSession, returning an ExecSessionTracker. DefaultScope and
     * ControllerBase both depend on BaseSession, so adding either of them here would create a
     * cycle and the lookup would not complete.
     */
    public static final BaseSession buildBaseSession(Scope scope, ParametersHolder p) {
        Clock clock = (Clock) scope.get(Reflection.getOrCreateKotlinClass(Clock.class), null, null);
        SessionIdProvider idProvider = (SessionIdProvider) scope.get(Reflection.getOrCreateKotlinClass(SessionIdProvider.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        return new ExecSessionTracker(clock, idProvider, handler, prefs, registry);
    }

    /**
     * Registered under ConfigRequest, constructing a SessionIdSender from the shared six in
     * constructor order.
     */
    public static final ConfigRequest buildConfigRequest(Scope scope, ParametersHolder p) {
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new SessionIdSender(state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered under BaseRequest; the instance comes from JailbreakEventHandlers.create, given
     * DefaultProvider.getDefault() (obtained statically, not from the scope) and the shared six.
     */
    public static final BaseRequest buildBaseRequest(Scope scope, ParametersHolder p) {
        EmptyHolder defaultInstance = DefaultProvider.getDefault();
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return JailbreakEventHandlers.create(defaultInstance, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Provider for CallInfoEvent via CallInfoFactory.createCallInfo. Prefs is passed fifth, ahead
     * of state, controller and handler, with IdRegistry between handler and sink, following that
     * factory's order.
     */
    public static final CallInfoEvent buildCallInfoEvent(Scope scope, ParametersHolder p) {
        AppContext appContext = (AppContext) scope.get(Reflection.getOrCreateKotlinClass(AppContext.class), null, null);
        StringFilter filter = (StringFilter) scope.get(Reflection.getOrCreateKotlinClass(StringFilter.class), null, null);
        PermissionChecker pc = (PermissionChecker) scope.get(Reflection.getOrCreateKotlinClass(PermissionChecker.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        return CallInfoFactory.createCallInfo(appContext, filter, pc, base, prefs, state, controller, handler, registry, sink, dScope);
    }

    /**
     * Provider for ApplicationInfoController, from a Hasher and CertificateData plus the shared
     * six. Hasher is also used by buildInstalledAppHashesStore and CertificateData by
     * buildTimedBase, and each resolves through whatever definition supplies it.
     */
    public static final ApplicationInfoController buildApplicationInfoController(Scope scope, ParametersHolder p) {
        Hasher hasher = (Hasher) scope.get(Reflection.getOrCreateKotlinClass(Hasher.class), null, null);
        CertificateData cert = (CertificateData) scope.get(Reflection.getOrCreateKotlinClass(CertificateData.class), null, null);
        CommonEventState state = (CommonEventState) scope.get(Reflection.getOrCreateKotlinClass(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.get(Reflection.getOrCreateKotlinClass(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.get(Reflection.getOrCreateKotlinClass(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.get(Reflection.getOrCreateKotlinClass(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.get(Reflection.getOrCreateKotlinClass(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new ApplicationInfoController(hasher, cert, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered under CommonEventState, returning a DeferredRequestHandler whose only dependency
     * is PreferencesController. Since CommonEventState is one of the shared six, this object is
     * the one most providers receive.
     */
    public static final CommonEventState buildCommonEventState(Scope scope, ParametersHolder p) {
        PreferencesController prefs = (PreferencesController) scope.get(Reflection.getOrCreateKotlinClass(PreferencesController.class), null, null);
        return new DeferredRequestHandler(prefs);
    }

    /**
     * Registered under PreferencesController, which CommonEventState, ActionHandler, BaseSession
     * and most other providers rely on. It builds a StateReducer from BaseEvent2, IdRegistry and
     * the StateHolder named "default". None of these is defined in this module, so if another
     * loaded module does not supply them, every dependant fails to resolve.
     */
    public static final PreferencesController buildPreferencesController(Scope scope, ParametersHolder p) {
        BaseEvent2 base = (BaseEvent2) scope.get(Reflection.getOrCreateKotlinClass(BaseEvent2.class), null, null);
        IdRegistry registry = (IdRegistry) scope.get(Reflection.getOrCreateKotlinClass(IdRegistry.class), null, null);
        StringQualifier defaultScope = new StringQualifier("default");
        StateHolder holder = (StateHolder) scope.get(Reflection.getOrCreateKotlinClass(StateHolder.class), defaultScope, null);
        return new StateReducer(base, registry, holder, 0L, 8, null);
    }

    // Every definition is registered as a singleton in the root scope
    public static final Unit registerAllDefinitions(Module builder) {
        // Each block creates a factory object from a byte argument and wraps it in a
        // BeanDefinition keyed by the root scope and a type, with no qualifier, then indexes it.
        // Registration only records the definition; the instance is made on the first get. The
        // build methods above are not referenced here by name.
        DiModuleFactory preferencesFactory = new DiModuleFactory((byte) 12);
        KClass preferencesType = Reflection.getOrCreateKotlinClass(PreferencesController.class);
        // Fetched once and reused for every definition, so all of them land in the root scope.
        StringQualifier rootScope = ScopeRegistry.Companion.getRootScopeQualifier();
        Kind singleton = Kind.Singleton;
        // The empty list is the definition's secondary types, so each instance resolves only under
        // the KClass given here, not under its concrete class or any other supertype.
        BeanDefinition preferencesDef = new BeanDefinition(rootScope, preferencesType, null, preferencesFactory, singleton, CollectionsKt.emptyList());
        // SingleInstanceFactory keeps the first instance it creates and returns it on every later
        // request. This is what makes the six common collaborators shared between providers.
        builder.indexPrimaryType(new SingleInstanceFactory(preferencesDef));

        // The mapping key combines type, qualifier and scope. With no qualifier, a second
        // CommonEventState definition here would target the same key as this one.
        DiModuleFactory commonStateFactory = new DiModuleFactory((byte) 14);
        KClass commonStateType = Reflection.getOrCreateKotlinClass(CommonEventState.class);
        BeanDefinition commonDef = new BeanDefinition(rootScope, commonStateType, null, commonStateFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(commonDef));

        DiModuleFactory handlerFactory = new DiModuleFactory((byte) 26);
        KClass handlerType = Reflection.getOrCreateKotlinClass(ActionHandler.class);
        BeanDefinition handlerDef = new BeanDefinition(rootScope, handlerType, null, handlerFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(handlerDef));

        DiDefinitionFactory sessionFactory = new DiDefinitionFactory((byte) 2);
        KClass sessionType = Reflection.getOrCreateKotlinClass(BaseSession.class);
        BeanDefinition sessionDef = new BeanDefinition(rootScope, sessionType, null, sessionFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(sessionDef));

        DiDefinitionFactory defaultScopeFactory = new DiDefinitionFactory((byte) 3);
        KClass defaultScopeType = Reflection.getOrCreateKotlinClass(DefaultScope.class);
        BeanDefinition defaultScopeDef = new BeanDefinition(rootScope, defaultScopeType, null, defaultScopeFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(defaultScopeDef));

        DiDefinitionFactory controllerFactory = new DiDefinitionFactory((byte) 5);
        KClass controllerType = Reflection.getOrCreateKotlinClass(ControllerBase.class);
        BeanDefinition controllerDef = new BeanDefinition(rootScope, controllerType, null, controllerFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(controllerDef));

        DiDefinitionFactory timedFactory = new DiDefinitionFactory((byte) 6);
        KClass timedType = Reflection.getOrCreateKotlinClass(TimedBase.class);
        BeanDefinition timedDef = new BeanDefinition(rootScope, timedType, null, timedFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(timedDef));

        DiDefinitionFactory senderFactory = new DiDefinitionFactory((byte) 7);
        KClass senderType = Reflection.getOrCreateKotlinClass(DeviceDataSender.class);
        BeanDefinition senderDef = new BeanDefinition(rootScope, senderType, null, senderFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(senderDef));

        // Unlike most definitions, this one is keyed by the concrete class SessionManager3, so
        // consumers must request that class.
        DiDefinitionFactory sessionManagerFactory = new DiDefinitionFactory((byte) 8);
        KClass sessionManagerType = Reflection.getOrCreateKotlinClass(SessionManager3.class);
        BeanDefinition sessionManagerDef = new BeanDefinition(rootScope, sessionManagerType, null, sessionManagerFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(sessionManagerDef));

        DiDefinitionFactory fraudPacketFactory = new DiDefinitionFactory((byte) 9);
        KClass fraudPacketType = Reflection.getOrCreateKotlinClass(FraudPacketSender.class);
        BeanDefinition fraudPacketDef = new BeanDefinition(rootScope, fraudPacketType, null, fraudPacketFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(fraudPacketDef));

        DiModuleFactory applicationInfoFactory = new DiModuleFactory((byte) 23);
        KClass applicationInfoType = Reflection.getOrCreateKotlinClass(ApplicationInfoController.class);
        BeanDefinition applicationInfoDef = new BeanDefinition(rootScope, applicationInfoType, null, applicationInfoFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(applicationInfoDef));

        DiDefinitionFactory scanProcessorFactory = new DiDefinitionFactory((byte) 4);
        KClass scanProcessorType = Reflection.getOrCreateKotlinClass(ScanProcessor.class);
        BeanDefinition scanProcessorDef = new BeanDefinition(rootScope, scanProcessorType, null, scanProcessorFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(scanProcessorDef));

        DiDefinitionFactory rootDetectionFactory = new DiDefinitionFactory((byte) 10);
        KClass rootDetectionType = Reflection.getOrCreateKotlinClass(RootDetectionController.class);
        BeanDefinition rootDetectionDef = new BeanDefinition(rootScope, rootDetectionType, null, rootDetectionFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(rootDetectionDef));

        DiDefinitionFactory installedListFactory = new DiDefinitionFactory((byte) 11);
        KClass installedListType = Reflection.getOrCreateKotlinClass(InstalledApplicationListProcessor.class);
        BeanDefinition installedListDef = new BeanDefinition(rootScope, installedListType, null, installedListFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(installedListDef));

        DiDefinitionFactory loadStateFactory = new DiDefinitionFactory((byte) 12);
        KClass loadStateType = Reflection.getOrCreateKotlinClass(LoadStateBase.class);
        BeanDefinition loadStateDef = new BeanDefinition(rootScope, loadStateType, null, loadStateFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(loadStateDef));

        DiDefinitionFactory errorStateFactory = new DiDefinitionFactory((byte) 13);
        KClass errorStateType = Reflection.getOrCreateKotlinClass(ErrorStateBase.class);
        BeanDefinition errorStateDef = new BeanDefinition(rootScope, errorStateType, null, errorStateFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(errorStateDef));

        // Registered here so the InstalledAppHashesStore lookup in
        // buildInstalledAppHashesController resolves from the same module.
        DiDefinitionFactory hashesStoreFactory = new DiDefinitionFactory((byte) 14);
        KClass hashesStoreType = Reflection.getOrCreateKotlinClass(InstalledAppHashesStore.class);
        BeanDefinition hashesStoreDef = new BeanDefinition(rootScope, hashesStoreType, null, hashesStoreFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(hashesStoreDef));

        DiDefinitionFactory hashesControllerFactory = new DiDefinitionFactory((byte) 15);
        KClass hashesControllerType = Reflection.getOrCreateKotlinClass(InstalledAppHashesController.class);
        BeanDefinition hashesControllerDef = new BeanDefinition(rootScope, hashesControllerType, null, hashesControllerFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(hashesControllerDef));

        DiDefinitionFactory baseInitFlowFactory = new DiDefinitionFactory((byte) 16);
        KClass baseInitFlowType = Reflection.getOrCreateKotlinClass(BaseInitFlow.class);
        BeanDefinition baseInitFlowDef = new BeanDefinition(rootScope, baseInitFlowType, null, baseInitFlowFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(baseInitFlowDef));

        DiModuleFactory initEventFactory = new DiModuleFactory((byte) 13);
        KClass initEventType = Reflection.getOrCreateKotlinClass(InitEvent.class);
        BeanDefinition initEventDef = new BeanDefinition(rootScope, initEventType, null, initEventFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(initEventDef));

        DiModuleFactory vpnControllerFactory = new DiModuleFactory((byte) 15);
        KClass vpnControllerType = Reflection.getOrCreateKotlinClass(VpnControllerBase.class);
        BeanDefinition vpnControllerDef = new BeanDefinition(rootScope, vpnControllerType, null, vpnControllerFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(vpnControllerDef));

        DiModuleFactory callInfoEventFactory = new DiModuleFactory((byte) 16);
        KClass callInfoEventType = Reflection.getOrCreateKotlinClass(CallInfoEvent.class);
        BeanDefinition callInfoEventDef = new BeanDefinition(rootScope, callInfoEventType, null, callInfoEventFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(callInfoEventDef));

        DiModuleFactory disconnectBaseFactory = new DiModuleFactory((byte) 17);
        KClass disconnectBaseType = Reflection.getOrCreateKotlinClass(DisconnectBase.class);
        BeanDefinition disconnectBaseDef = new BeanDefinition(rootScope, disconnectBaseType, null, disconnectBaseFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(disconnectBaseDef));

        DiModuleFactory readyStateBaseFactory = new DiModuleFactory((byte) 18);
        KClass readyStateBaseType = Reflection.getOrCreateKotlinClass(ReadyStateBase.class);
        BeanDefinition readyStateBaseDef = new BeanDefinition(rootScope, readyStateBaseType, null, readyStateBaseFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(readyStateBaseDef));

        DiModuleFactory installedAppSyncFactory = new DiModuleFactory((byte) 19);
        KClass installedAppSyncType = Reflection.getOrCreateKotlinClass(InstalledApplicationSync.class);
        BeanDefinition installedAppSyncDef = new BeanDefinition(rootScope, installedAppSyncType, null, installedAppSyncFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(installedAppSyncDef));

        DiModuleFactory configEventTransmitterFactory = new DiModuleFactory((byte) 20);
        KClass configEventTransmitterType = Reflection.getOrCreateKotlinClass(ConfigEventTransmitter.class);
        BeanDefinition configEventTransmitterDef = new BeanDefinition(rootScope, configEventTransmitterType, null, configEventTransmitterFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(configEventTransmitterDef));

        DiModuleFactory abstractCallControllerFactory = new DiModuleFactory((byte) 21);
        KClass abstractCallControllerType = Reflection.getOrCreateKotlinClass(AbstractCallController.class);
        BeanDefinition abstractCallControllerDef = new BeanDefinition(rootScope, abstractCallControllerType, null, abstractCallControllerFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(abstractCallControllerDef));

        DiModuleFactory baseEventTaskFactory = new DiModuleFactory((byte) 22);
        KClass baseEventTaskType = Reflection.getOrCreateKotlinClass(BaseEventTask.class);
        BeanDefinition baseEventTaskDef = new BeanDefinition(rootScope, baseEventTaskType, null, baseEventTaskFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(baseEventTaskDef));

        DiModuleFactory baseSessionWithStateFactory = new DiModuleFactory((byte) 24);
        KClass baseSessionWithStateType = Reflection.getOrCreateKotlinClass(BaseSessionWithState.class);
        BeanDefinition baseSessionWithStateDef = new BeanDefinition(rootScope, baseSessionWithStateType, null, baseSessionWithStateFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(baseSessionWithStateDef));

        DiModuleFactory baseTrackerFactory = new DiModuleFactory((byte) 25);
        KClass baseTrackerType = Reflection.getOrCreateKotlinClass(BaseTracker.class);
        BeanDefinition baseTrackerDef = new BeanDefinition(rootScope, baseTrackerType, null, baseTrackerFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(baseTrackerDef));

        DiModuleFactory configRequestFactory = new DiModuleFactory((byte) 27);
        KClass configRequestType = Reflection.getOrCreateKotlinClass(ConfigRequest.class);
        BeanDefinition configRequestDef = new BeanDefinition(rootScope, configRequestType, null, configRequestFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(configRequestDef));

        DiModuleFactory baseRequestFactory = new DiModuleFactory((byte) 28);
        KClass baseRequestType = Reflection.getOrCreateKotlinClass(BaseRequest.class);
        BeanDefinition baseRequestDef = new BeanDefinition(rootScope, baseRequestType, null, baseRequestFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(baseRequestDef));

        DiModuleFactory connectBaseFactory = new DiModuleFactory((byte) 29);
        KClass connectBaseType = Reflection.getOrCreateKotlinClass(ConnectBase.class);
        BeanDefinition connectBaseDef = new BeanDefinition(rootScope, connectBaseType, null, connectBaseFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(connectBaseDef));

        // BaseConfigEventHandler is the type buildTouchIdUnsupportedHandler returns. Any other
        // definition of this type would need a qualifier to sit beside this unnamed one.
        DiDefinitionFactory touchIdUnsupportedFactory = new DiDefinitionFactory((byte) 0);
        KClass touchIdUnsupportedType = Reflection.getOrCreateKotlinClass(BaseConfigEventHandler.class);
        BeanDefinition touchIdUnsupportedDef = new BeanDefinition(rootScope, touchIdUnsupportedType, null, touchIdUnsupportedFactory, singleton, CollectionsKt.emptyList());
        builder.indexPrimaryType(new SingleInstanceFactory(touchIdUnsupportedDef));

        DiDefinitionFactory initFlowFactory = new DiDefinitionFactory((byte) 1);
        KClass initFlowType = Reflection.getOrCreateKotlinClass(InitFlow.class);
        // This definition is not wrapped in a SingleInstanceFactory or indexed like the others. It
        // is handed, together with the module, to StringBuildersKt.subscribeToSource, so whether
        // and how InitFlow becomes resolvable follows from that call.
        StringBuildersKt.subscribeToSource(new BeanDefinition(rootScope, initFlowType, null, initFlowFactory, singleton, CollectionsKt.emptyList()), builder);
        // The Unit return gives the method the shape of a Kotlin function returning Unit; the
        // static initializer ignores the value.
        return Unit.INSTANCE;
    }

    /**
     * Returns the module built in the static initializer; every call returns the same Module
     * object.
     */
    public static final Module getModule() {
        return module;
    }
}
