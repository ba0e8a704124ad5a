package com.misavel.prevention;

import com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoEvent;
import java.time.Clock;
import unnamed.DiDefinitionFactory;
import unnamed.DiModuleFactory;
import unnamed.StringBuildersKt;
import unnamed.csc;
import unnamed.ek9;
import unnamed.jq6;
import unnamed.k4b;
import unnamed.l4b;
import unnamed.mbc;
import unnamed.n5d;
import unnamed.s71;
import unnamed.uv6;
import unnamed.wi8;
import unnamed.wpd;
import kotlin.Unit;

/**
 * Wires this component's definitions into one wi8 module. Most builders pull the same six shared
 * dependencies (CommonEventState, ControllerBase, ActionHandler, ResultSink, DefaultScope,
 * PreferencesController) from the scope, so those six must never resolve anything that resolves
 * them back.
 */
public abstract class ServiceDefinitionsKt {

    // Dependency module holding every definition of this component
    public static final wi8 module;

    static {
        // The builder is filled completely before it is assigned to module, and this runs during
        // class initialization, so getModule() always returns a module with every definition
        // already added.
        wi8 moduleBuilder = new wi8();
        registerAllDefinitions(moduleBuilder);
        module = moduleBuilder;
    }

    /**
     * ProcessorDefaults.INSTANCE is passed in directly rather than resolved from the scope, so
     * replacing that definition cannot change what this processor receives.
     */
    public static final ConnectBase buildConnectBase(mbc scope, ek9 p) {
        l4b k = k4b.a;
        BaseComponent base = (BaseComponent) scope.d(k.b(BaseComponent.class), null, null);
        ProcessorDefaults defaults = ProcessorDefaults.INSTANCE;
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return ProcessorFactory.createProcessor(base, defaults, state, controller, sink, handler, dScope, prefs);
    }

    /**
     * The argument order differs from the other builders here (handler before sink). Each factory
     * has its own parameter order, so keep each call aligned to its own signature.
     */
    public static final TouchIdUnsupportedHandler buildTouchIdUnsupportedHandler(mbc scope, ek9 p) {
        l4b k = k4b.a;
        TouchIdInfo touchIdInfo = (TouchIdInfo) scope.d(k.b(TouchIdInfo.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        return TouchIdEventFactory.createTouchIdUnsupportedHandler(touchIdInfo, prefs, state, controller, handler, sink, dScope);
    }

    /**
     * Registered under the InitFlow key, but the object comes from createScreenRecordingHandler.
     * Within this module only InitFlow is a key for it, so lookups must use that type.
     */
    public static final InitFlow buildInitFlow(mbc scope, ek9 p) {
        l4b k = k4b.a;
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return ScreenRecordingEventFactory.createScreenRecordingHandler(registry, state, controller, sink, handler, dScope, prefs);
    }

    /**
     * Registered as DefaultScope but built as an IdentityTracker. It resolves ActionHandler and
     * BaseSession, and ControllerBase resolves DefaultScope, so resolving ControllerBase here
     * would create a cycle.
     */
    public static final DefaultScope buildDefaultScope(mbc scope, ek9 p) {
        l4b k = k4b.a;
        DeviceInfo2 di = (DeviceInfo2) scope.d(k.b(DeviceInfo2.class), null, null);
        PermissionChecker pc = (PermissionChecker) scope.d(k.b(PermissionChecker.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        BaseSession session = (BaseSession) scope.d(k.b(BaseSession.class), null, null);
        NetworkStatus network = (NetworkStatus) scope.d(k.b(NetworkStatus.class), null, null);
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        // There are two DeviceInfoSyncAction lookups, distinguished only by the qualifier names
        // "google" and "huawei". Each name must match its registration exactly, or both lookups
        // could miss or land on the same binding.
        wpd googleScope = new wpd("google");
        DeviceInfoSyncAction googleAction = (DeviceInfoSyncAction) scope.d(k.b(DeviceInfoSyncAction.class), null, googleScope);
        wpd huaweiScope = new wpd("huawei");
        DeviceInfoSyncAction huaweiAction = (DeviceInfoSyncAction) scope.d(k.b(DeviceInfoSyncAction.class), null, huaweiScope);
        return new IdentityTracker(di, pc, handler, session, network, clock, googleAction, huaweiAction);
    }

    /**
     * Registered as ControllerBase but built as an EventSessionHandler. It sits at the top of the
     * shared chain (ActionHandler, BaseSession, DefaultScope), so none of those may depend on
     * ControllerBase.
     */
    public static final ControllerBase buildControllerBase(mbc scope, ek9 p) {
        l4b k = k4b.a;
        PacketSender2 sender = (PacketSender2) scope.d(k.b(PacketSender2.class), null, null);
        // ControllerBase takes the DeviceIdentifier qualified "unsecure", while SessionManager3
        // takes the one qualified "secure". Swapping the names would swap which identifier each
        // consumer receives.
        wpd unsecureScope = new wpd("unsecure");
        DeviceIdentifier deviceId = (DeviceIdentifier) scope.d(k.b(DeviceIdentifier.class), null, unsecureScope);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        BaseSession session = (BaseSession) scope.d(k.b(BaseSession.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        return new EventSessionHandler(deviceId, sender, handler, session, dScope);
    }

    /**
     * The Holder from Defaults.getDefaultInstance() is taken directly rather than resolved from
     * the scope, so it cannot be replaced through this module.
     */
    public static final TimedBase buildTimedBase(mbc scope, ek9 p) {
        Holder defaults = Defaults.getDefaultInstance();
        l4b k = k4b.a;
        CertificateData cert = (CertificateData) scope.d(k.b(CertificateData.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return RequesterFactory.create(defaults, cert, state, controller, handler, sink, dScope, prefs);
    }

    public static final DeviceDataSender buildDeviceDataSender(mbc scope, ek9 p) {
        l4b k = k4b.a;
        DeviceInfo di = (DeviceInfo) scope.d(k.b(DeviceInfo.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new DeviceDataSender(di, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Uses the "secure" DeviceIdentifier, unlike ControllerBase, which uses the "unsecure" one.
     */
    public static final SessionManager3 buildSessionManager(mbc scope, ek9 p) {
        Object monitor = SessionManager3.LOCK;
        wpd secureScope = new wpd("secure");
        l4b k = k4b.a;
        DeviceIdentifier deviceId = (DeviceIdentifier) scope.d(k.b(DeviceIdentifier.class), null, secureScope);
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        Timestamped timestamped = (Timestamped) scope.d(k.b(Timestamped.class), null, null);
        HttpRequestBuilder httpBuilder = (HttpRequestBuilder) scope.d(k.b(HttpRequestBuilder.class), null, null);
        KeyResolver keyResolver = (KeyResolver) scope.d(k.b(KeyResolver.class), null, null);
        IdRegistry idRegistry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        ActionHandler actionHandler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        BaseSession session = (BaseSession) scope.d(k.b(BaseSession.class), null, null);
        HttpClient client = (HttpClient) scope.d(k.b(HttpClient.class), null, null);
        RestrictionHandler restrictionHandler = (RestrictionHandler) scope.d(k.b(RestrictionHandler.class), null, null);
        // the last constructor argument takes its default value
        return new SessionManager3(deviceId, clock, timestamped, httpBuilder, keyResolver, idRegistry, prefs, actionHandler, session, client, restrictionHandler, null, 2048, null);
    }

    public static final FraudPacketSender buildFraudPacketSender(mbc scope, ek9 p) {
        l4b k = k4b.a;
        EventCollector collector = (EventCollector) scope.d(k.b(EventCollector.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new FraudPacketSender(collector, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered as ActionHandler but built as a SessionController. DefaultScope, ControllerBase
     * and BaseSession all resolve ActionHandler, so this builder must not resolve any of those
     * three.
     */
    public static final ActionHandler buildActionHandler(mbc scope, ek9 p) {
        Object companion = SessionController.COMPANION;
        // Config is looked up under the "main" qualifier, so it binds only to a Config registered
        // with that name.
        wpd mainScope = new wpd("main");
        l4b k = k4b.a;
        Config config = (Config) scope.d(k.b(Config.class), null, mainScope);
        ServerConfig serverConfig = (ServerConfig) scope.d(k.b(ServerConfig.class), null, null);
        DeviceSettings deviceSettings = serverConfig.getExternalConfig();
        // The merge flag is read once as a primitive boolean. This instance keeps the value seen
        // at build time, even if ServerConfig reports a different one later.
        boolean mergeUrls = ((ServerConfig) scope.d(k.b(ServerConfig.class), null, null)).isMergeConfigUrls();
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        PreferencesController controller = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        RestrictionHandler restriction = (RestrictionHandler) scope.d(k.b(RestrictionHandler.class), null, null);
        SettingsHolder settings = (SettingsHolder) scope.d(k.b(SettingsHolder.class), null, null);
        BaseHandler handler = (BaseHandler) scope.d(k.b(BaseHandler.class), null, null);
        return new SessionController(config, deviceSettings, mergeUrls, clock, controller, registry, restriction, settings, handler);
    }

    public static final VpnControllerBase buildVpnControllerBase(mbc scope, ek9 p) {
        l4b k = k4b.a;
        NetworkTransportChecker transport = (NetworkTransportChecker) scope.d(k.b(NetworkTransportChecker.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return ConnectionControllerFactory.create(transport, base, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * The argument order differs here: prefs comes before sink and dScope. This follows
     * ConnectionsTaskFactory.create's signature, not the order used by the other builders.
     */
    public static final ScanProcessor buildScanProcessor(mbc scope, ek9 p) {
        l4b k = k4b.a;
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        NetstatParser netstat = (NetstatParser) scope.d(k.b(NetstatParser.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        return ConnectionsTaskFactory.create(clock, netstat, base, state, controller, handler, prefs, sink, dScope);
    }

    public static final RootDetectionController buildRootDetectionController(mbc scope, ek9 p) {
        l4b k = k4b.a;
        PolicyEngine policy = (PolicyEngine) scope.d(k.b(PolicyEngine.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new RootDetectionController(policy, state, controller, handler, sink, dScope, prefs);
    }

    public static final InstalledApplicationListProcessor buildInstalledApplicationListProcessor(mbc scope, ek9 p) {
        l4b k = k4b.a;
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        KeyValueStore kvStore = (KeyValueStore) scope.d(k.b(KeyValueStore.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        Decoder2 decoder = (Decoder2) scope.d(k.b(Decoder2.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new InstalledApplicationListProcessor(clock, kvStore, base, state, controller, handler, sink, decoder, dScope, prefs);
    }

    public static final LoadStateBase buildLoadStateBase(mbc scope, ek9 p) {
        l4b k = k4b.a;
        AppContextHolder appContext = (AppContextHolder) scope.d(k.b(AppContextHolder.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return ProcessListTransmitterFactory.createProcessListTransmitter(appContext, state, controller, handler, sink, dScope, prefs);
    }

    public static final ErrorStateBase buildErrorStateBase(mbc scope, ek9 p) {
        l4b k = k4b.a;
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return ServiceFactory.create(base, state, controller, handler, registry, sink, dScope, prefs);
    }

    /**
     * This store must be registered for InstalledAppHashesController to build, because that
     * controller resolves it from the scope.
     */
    public static final InstalledAppHashesStore buildInstalledAppHashesStore(mbc scope, ek9 p) {
        l4b k = k4b.a;
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        Hasher hasher = (Hasher) scope.d(k.b(Hasher.class), null, null);
        PreferenceStore prefs = (PreferenceStore) scope.d(k.b(PreferenceStore.class), null, null);
        KeyValueStore kvStore = (KeyValueStore) scope.d(k.b(KeyValueStore.class), null, null);
        return new InstalledAppHashesStore(clock, hasher, prefs, kvStore, null, 16, null);
    }

    /**
     * Depends on InstalledAppHashesStore from this module, so changing the store's binding changes
     * what this controller receives.
     */
    public static final InstalledAppHashesController buildInstalledAppHashesController(mbc scope, ek9 p) {
        l4b k = k4b.a;
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        InstalledAppHashesStore store = (InstalledAppHashesStore) scope.d(k.b(InstalledAppHashesStore.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        return new InstalledAppHashesController(clock, store, prefs, state, controller, handler, sink, dScope);
    }

    public static final BaseInitFlow buildBaseInitFlow(mbc scope, ek9 p) {
        l4b k = k4b.a;
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        AppContextHolder appContext = (AppContextHolder) scope.d(k.b(AppContextHolder.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return ScreenShareFactory.createScreenShareController(clock, appContext, registry, base, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered as InitEvent but built as a ScreenshotController.
     * ListenerFactory.createListener() is called on each build instead of being resolved, so every
     * instance this builder makes gets its own listener.
     */
    public static final InitEvent buildInitEvent(mbc scope, ek9 p) {
        l4b k = k4b.a;
        CommonEventState stateSource = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink callback = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new ScreenshotController(stateSource, controller, handler, callback, dScope, prefs, ListenerFactory.createListener());
    }

    /**
     * The argument order differs here: prefs comes before registry, sink and dScope, as
     * createController requires.
     */
    public static final DisconnectBase buildDisconnectBase(mbc scope, ek9 p) {
        l4b k = k4b.a;
        AppContextHolder appContext = (AppContextHolder) scope.d(k.b(AppContextHolder.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return VoipCallControllerFactory.createController(appContext, state, controller, handler, prefs, registry, sink, dScope);
    }

    public static final ReadyStateBase buildReadyStateBase(mbc scope, ek9 p) {
        l4b k = k4b.a;
        AppContextHolder appContext = (AppContextHolder) scope.d(k.b(AppContextHolder.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return CollectorFactory.createCollector(appContext, base, state, controller, handler, registry, sink, dScope, prefs);
    }

    public static final InstalledApplicationSync buildInstalledApplicationSync(mbc scope, ek9 p) {
        l4b k = k4b.a;
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        EventSink eventSink = (EventSink) scope.d(k.b(EventSink.class), null, null);
        KeyValueStore kvStore = (KeyValueStore) scope.d(k.b(KeyValueStore.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        return new InstalledApplicationSync(clock, eventSink, kvStore, prefs, state, controller, handler, sink, dScope, null, 512, null);
    }

    /**
     * Uses only the six shared dependencies. Its position in the chain is therefore set entirely
     * by those six.
     */
    public static final ConfigEventTransmitter buildConfigEventTransmitter(mbc scope, ek9 p) {
        l4b k = k4b.a;
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new ConfigEventTransmitter(state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered under AbstractCallController but built as a LoginManager. In this module only the
     * AbstractCallController key resolves to it.
     */
    public static final AbstractCallController buildAbstractCallController(mbc scope, ek9 p) {
        l4b k = k4b.a;
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new LoginManager(state, controller, handler, sink, dScope, prefs);
    }

    public static final BaseEventTask buildBaseEventTask(mbc scope, ek9 p) {
        l4b k = k4b.a;
        AppContextHolder appContext = (AppContextHolder) scope.d(k.b(AppContextHolder.class), null, null);
        ContextBoundEvent cbe = (ContextBoundEvent) scope.d(k.b(ContextBoundEvent.class), null, null);
        PermissionChecker pc = (PermissionChecker) scope.d(k.b(PermissionChecker.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return EventTaskFactory.create(appContext, cbe, pc, base, state, controller, handler, registry, sink, dScope, prefs);
    }

    /**
     * Registered as BaseSessionWithState but built as a LogoutCoordinator. Lookups must use the
     * BaseSessionWithState key.
     */
    public static final BaseSessionWithState buildBaseSessionWithState(mbc scope, ek9 p) {
        l4b k = k4b.a;
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new LogoutCoordinator(state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered as BaseTracker but built as a UiNavigationSender.
     */
    public static final BaseTracker buildBaseTracker(mbc scope, ek9 p) {
        l4b k = k4b.a;
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new UiNavigationSender(state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered as BaseSession but built as an ExecSessionTracker. It depends on ActionHandler
     * and PreferencesController, and DefaultScope and ControllerBase both depend on it, so it must
     * not resolve either of those.
     */
    public static final BaseSession buildBaseSession(mbc scope, ek9 p) {
        l4b k = k4b.a;
        Clock clock = (Clock) scope.d(k.b(Clock.class), null, null);
        SessionIdProvider idProvider = (SessionIdProvider) scope.d(k.b(SessionIdProvider.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        return new ExecSessionTracker(clock, idProvider, handler, prefs, registry);
    }

    /**
     * Registered as ConfigRequest but built as a SessionIdSender.
     */
    public static final ConfigRequest buildConfigRequest(mbc scope, ek9 p) {
        l4b k = k4b.a;
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new SessionIdSender(state, controller, handler, sink, dScope, prefs);
    }

    public static final BaseRequest buildBaseRequest(mbc scope, ek9 p) {
        // The EmptyHolder from DefaultProvider.getDefault() is passed directly rather than
        // resolved, so it cannot be replaced through this module.
        EmptyHolder defaultInstance = DefaultProvider.getDefault();
        l4b k = k4b.a;
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return JailbreakEventHandlers.create(defaultInstance, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * Registered under CallInfoEvent, the one key type imported from a different package.
     */
    public static final CallInfoEvent buildCallInfoEvent(mbc scope, ek9 p) {
        l4b k = k4b.a;
        AppContextHolder appContext = (AppContextHolder) scope.d(k.b(AppContextHolder.class), null, null);
        StringFilter filter = (StringFilter) scope.d(k.b(StringFilter.class), null, null);
        PermissionChecker pc = (PermissionChecker) scope.d(k.b(PermissionChecker.class), null, null);
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        return CallInfoFactory.createCallInfo(appContext, filter, pc, base, prefs, state, controller, handler, registry, sink, dScope);
    }

    public static final ApplicationInfoController buildApplicationInfoController(mbc scope, ek9 p) {
        l4b k = k4b.a;
        Hasher hasher = (Hasher) scope.d(k.b(Hasher.class), null, null);
        CertificateData cert = (CertificateData) scope.d(k.b(CertificateData.class), null, null);
        CommonEventState state = (CommonEventState) scope.d(k.b(CommonEventState.class), null, null);
        ControllerBase controller = (ControllerBase) scope.d(k.b(ControllerBase.class), null, null);
        ActionHandler handler = (ActionHandler) scope.d(k.b(ActionHandler.class), null, null);
        ResultSink sink = (ResultSink) scope.d(k.b(ResultSink.class), null, null);
        DefaultScope dScope = (DefaultScope) scope.d(k.b(DefaultScope.class), null, null);
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new ApplicationInfoController(hasher, cert, state, controller, handler, sink, dScope, prefs);
    }

    /**
     * CommonEventState is built as a DeferredRequestHandler from PreferencesController alone.
     * Adding a dependency on ControllerBase, ActionHandler or DefaultScope here would form a
     * cycle, because all three are built after it in the chain that needs it.
     */
    public static final CommonEventState buildCommonEventState(mbc scope, ek9 p) {
        l4b k = k4b.a;
        PreferencesController prefs = (PreferencesController) scope.d(k.b(PreferencesController.class), null, null);
        return new DeferredRequestHandler(prefs);
    }

    /**
     * Root of the shared chain. CommonEventState, ActionHandler, BaseSession and nearly every
     * other builder here resolve PreferencesController, so this builder must not resolve any type
     * registered in this module, or resolution would loop.
     */
    public static final PreferencesController buildPreferencesController(mbc scope, ek9 p) {
        l4b k = k4b.a;
        BaseEvent2 base = (BaseEvent2) scope.d(k.b(BaseEvent2.class), null, null);
        IdRegistry registry = (IdRegistry) scope.d(k.b(IdRegistry.class), null, null);
        // The StateHolder lookup uses the "default" qualifier, so it binds only to a StateHolder
        // registered under that exact name.
        wpd defaultScope = new wpd("default");
        StateHolder holder = (StateHolder) scope.d(k.b(StateHolder.class), null, defaultScope);
        return new StateReducer(base, registry, holder, 0L, 8, null);
    }

    // Every definition is registered as a singleton in the root scope
    public static final Unit registerAllDefinitions(wi8 builder) {
        // Every definition is added to the root scope with uv6.Singleton. Registration starts with
        // PreferencesController, CommonEventState and ActionHandler, which most other builders
        // here resolve.
        DiModuleFactory preferencesFactory = new DiModuleFactory((byte) 12);
        l4b k = k4b.a;
        jq6 preferencesType = k.b(PreferencesController.class);
        wpd rootScope = csc.f;
        uv6 singleton = uv6.Singleton;
        s71 preferencesDef = new s71(rootScope, preferencesType, null, preferencesFactory, singleton);
        builder.a(new n5d(preferencesDef));

        DiModuleFactory commonStateFactory = new DiModuleFactory((byte) 14);
        jq6 commonStateType = k.b(CommonEventState.class);
        s71 commonDef = new s71(rootScope, commonStateType, null, commonStateFactory, singleton);
        builder.a(new n5d(commonDef));

        DiModuleFactory handlerFactory = new DiModuleFactory((byte) 26);
        jq6 handlerType = k.b(ActionHandler.class);
        s71 handlerDef = new s71(rootScope, handlerType, null, handlerFactory, singleton);
        builder.a(new n5d(handlerDef));

        // DiDefinitionFactory and DiModuleFactory take overlapping byte values. For example, 12 is
        // passed to DiModuleFactory for PreferencesController and to DiDefinitionFactory for
        // LoadStateBase, so a byte value alone does not identify a definition.
        DiDefinitionFactory sessionFactory = new DiDefinitionFactory((byte) 2);
        jq6 sessionType = k.b(BaseSession.class);
        s71 sessionDef = new s71(rootScope, sessionType, null, sessionFactory, singleton);
        builder.a(new n5d(sessionDef));

        DiDefinitionFactory defaultScopeFactory = new DiDefinitionFactory((byte) 3);
        jq6 defaultScopeType = k.b(DefaultScope.class);
        s71 defaultScopeDef = new s71(rootScope, defaultScopeType, null, defaultScopeFactory, singleton);
        builder.a(new n5d(defaultScopeDef));

        DiDefinitionFactory controllerFactory = new DiDefinitionFactory((byte) 5);
        jq6 controllerType = k.b(ControllerBase.class);
        s71 controllerDef = new s71(rootScope, controllerType, null, controllerFactory, singleton);
        builder.a(new n5d(controllerDef));

        DiDefinitionFactory timedFactory = new DiDefinitionFactory((byte) 6);
        jq6 timedType = k.b(TimedBase.class);
        s71 timedDef = new s71(rootScope, timedType, null, timedFactory, singleton);
        builder.a(new n5d(timedDef));

        DiDefinitionFactory senderFactory = new DiDefinitionFactory((byte) 7);
        jq6 senderType = k.b(DeviceDataSender.class);
        s71 senderDef = new s71(rootScope, senderType, null, senderFactory, singleton);
        builder.a(new n5d(senderDef));

        DiDefinitionFactory sessionManagerFactory = new DiDefinitionFactory((byte) 8);
        jq6 sessionManagerType = k.b(SessionManager3.class);
        s71 sessionManagerDef = new s71(rootScope, sessionManagerType, null, sessionManagerFactory, singleton);
        builder.a(new n5d(sessionManagerDef));

        DiDefinitionFactory fraudPacketFactory = new DiDefinitionFactory((byte) 9);
        jq6 fraudPacketType = k.b(FraudPacketSender.class);
        s71 fraudPacketDef = new s71(rootScope, fraudPacketType, null, fraudPacketFactory, singleton);
        builder.a(new n5d(fraudPacketDef));

        DiModuleFactory applicationInfoFactory = new DiModuleFactory((byte) 23);
        jq6 applicationInfoType = k.b(ApplicationInfoController.class);
        s71 applicationInfoDef = new s71(rootScope, applicationInfoType, null, applicationInfoFactory, singleton);
        builder.a(new n5d(applicationInfoDef));

        DiDefinitionFactory scanProcessorFactory = new DiDefinitionFactory((byte) 4);
        jq6 scanProcessorType = k.b(ScanProcessor.class);
        s71 scanProcessorDef = new s71(rootScope, scanProcessorType, null, scanProcessorFactory, singleton);
        builder.a(new n5d(scanProcessorDef));

        DiDefinitionFactory rootDetectionFactory = new DiDefinitionFactory((byte) 10);
        jq6 rootDetectionType = k.b(RootDetectionController.class);
        s71 rootDetectionDef = new s71(rootScope, rootDetectionType, null, rootDetectionFactory, singleton);
        builder.a(new n5d(rootDetectionDef));

        DiDefinitionFactory installedListFactory = new DiDefinitionFactory((byte) 11);
        jq6 installedListType = k.b(InstalledApplicationListProcessor.class);
        s71 installedListDef = new s71(rootScope, installedListType, null, installedListFactory, singleton);
        builder.a(new n5d(installedListDef));

        // This is the same byte, 12, that DiModuleFactory uses above for PreferencesController.
        // The two never meet because they go to different factory classes.
        DiDefinitionFactory loadStateFactory = new DiDefinitionFactory((byte) 12);
        jq6 loadStateType = k.b(LoadStateBase.class);
        s71 loadStateDef = new s71(rootScope, loadStateType, null, loadStateFactory, singleton);
        builder.a(new n5d(loadStateDef));

        DiDefinitionFactory errorStateFactory = new DiDefinitionFactory((byte) 13);
        jq6 errorStateType = k.b(ErrorStateBase.class);
        s71 errorStateDef = new s71(rootScope, errorStateType, null, errorStateFactory, singleton);
        builder.a(new n5d(errorStateDef));

        // This is the same byte, 14, that DiModuleFactory uses above for CommonEventState.
        DiDefinitionFactory hashesStoreFactory = new DiDefinitionFactory((byte) 14);
        jq6 hashesStoreType = k.b(InstalledAppHashesStore.class);
        s71 hashesStoreDef = new s71(rootScope, hashesStoreType, null, hashesStoreFactory, singleton);
        builder.a(new n5d(hashesStoreDef));

        DiDefinitionFactory hashesControllerFactory = new DiDefinitionFactory((byte) 15);
        jq6 hashesControllerType = k.b(InstalledAppHashesController.class);
        s71 hashesControllerDef = new s71(rootScope, hashesControllerType, null, hashesControllerFactory, singleton);
        builder.a(new n5d(hashesControllerDef));

        DiDefinitionFactory baseInitFlowFactory = new DiDefinitionFactory((byte) 16);
        jq6 baseInitFlowType = k.b(BaseInitFlow.class);
        s71 baseInitFlowDef = new s71(rootScope, baseInitFlowType, null, baseInitFlowFactory, singleton);
        builder.a(new n5d(baseInitFlowDef));

        DiModuleFactory initEventFactory = new DiModuleFactory((byte) 13);
        jq6 initEventType = k.b(InitEvent.class);
        s71 initEventDef = new s71(rootScope, initEventType, null, initEventFactory, singleton);
        builder.a(new n5d(initEventDef));

        DiModuleFactory vpnControllerFactory = new DiModuleFactory((byte) 15);
        jq6 vpnControllerType = k.b(VpnControllerBase.class);
        s71 vpnControllerDef = new s71(rootScope, vpnControllerType, null, vpnControllerFactory, singleton);
        builder.a(new n5d(vpnControllerDef));

        DiModuleFactory callInfoEventFactory = new DiModuleFactory((byte) 16);
        jq6 callInfoEventType = k.b(CallInfoEvent.class);
        s71 callInfoEventDef = new s71(rootScope, callInfoEventType, null, callInfoEventFactory, singleton);
        builder.a(new n5d(callInfoEventDef));

        DiModuleFactory disconnectBaseFactory = new DiModuleFactory((byte) 17);
        jq6 disconnectBaseType = k.b(DisconnectBase.class);
        s71 disconnectBaseDef = new s71(rootScope, disconnectBaseType, null, disconnectBaseFactory, singleton);
        builder.a(new n5d(disconnectBaseDef));

        DiModuleFactory readyStateBaseFactory = new DiModuleFactory((byte) 18);
        jq6 readyStateBaseType = k.b(ReadyStateBase.class);
        s71 readyStateBaseDef = new s71(rootScope, readyStateBaseType, null, readyStateBaseFactory, singleton);
        builder.a(new n5d(readyStateBaseDef));

        DiModuleFactory installedAppSyncFactory = new DiModuleFactory((byte) 19);
        jq6 installedAppSyncType = k.b(InstalledApplicationSync.class);
        s71 installedAppSyncDef = new s71(rootScope, installedAppSyncType, null, installedAppSyncFactory, singleton);
        builder.a(new n5d(installedAppSyncDef));

        DiModuleFactory configEventTransmitterFactory = new DiModuleFactory((byte) 20);
        jq6 configEventTransmitterType = k.b(ConfigEventTransmitter.class);
        s71 configEventTransmitterDef = new s71(rootScope, configEventTransmitterType, null, configEventTransmitterFactory, singleton);
        builder.a(new n5d(configEventTransmitterDef));

        DiModuleFactory abstractCallControllerFactory = new DiModuleFactory((byte) 21);
        jq6 abstractCallControllerType = k.b(AbstractCallController.class);
        s71 abstractCallControllerDef = new s71(rootScope, abstractCallControllerType, null, abstractCallControllerFactory, singleton);
        builder.a(new n5d(abstractCallControllerDef));

        DiModuleFactory baseEventTaskFactory = new DiModuleFactory((byte) 22);
        jq6 baseEventTaskType = k.b(BaseEventTask.class);
        s71 baseEventTaskDef = new s71(rootScope, baseEventTaskType, null, baseEventTaskFactory, singleton);
        builder.a(new n5d(baseEventTaskDef));

        DiModuleFactory baseSessionWithStateFactory = new DiModuleFactory((byte) 24);
        jq6 baseSessionWithStateType = k.b(BaseSessionWithState.class);
        s71 baseSessionWithStateDef = new s71(rootScope, baseSessionWithStateType, null, baseSessionWithStateFactory, singleton);
        builder.a(new n5d(baseSessionWithStateDef));

        DiModuleFactory baseTrackerFactory = new DiModuleFactory((byte) 25);
        jq6 baseTrackerType = k.b(BaseTracker.class);
        s71 baseTrackerDef = new s71(rootScope, baseTrackerType, null, baseTrackerFactory, singleton);
        builder.a(new n5d(baseTrackerDef));

        DiModuleFactory configRequestFactory = new DiModuleFactory((byte) 27);
        jq6 configRequestType = k.b(ConfigRequest.class);
        s71 configRequestDef = new s71(rootScope, configRequestType, null, configRequestFactory, singleton);
        builder.a(new n5d(configRequestDef));

        DiModuleFactory baseRequestFactory = new DiModuleFactory((byte) 28);
        jq6 baseRequestType = k.b(BaseRequest.class);
        s71 baseRequestDef = new s71(rootScope, baseRequestType, null, baseRequestFactory, singleton);
        builder.a(new n5d(baseRequestDef));

        DiModuleFactory connectBaseFactory = new DiModuleFactory((byte) 29);
        jq6 connectBaseType = k.b(ConnectBase.class);
        s71 connectBaseDef = new s71(rootScope, connectBaseType, null, connectBaseFactory, singleton);
        builder.a(new n5d(connectBaseDef));

        // The last two definitions take bytes 0 and 1 from DiDefinitionFactory, completing its
        // range of 0 to 16 in this method.
        DiDefinitionFactory touchIdUnsupportedFactory = new DiDefinitionFactory((byte) 0);
        jq6 touchIdUnsupportedType = k.b(TouchIdUnsupportedHandler.class);
        s71 touchIdUnsupportedDef = new s71(rootScope, touchIdUnsupportedType, null, touchIdUnsupportedFactory, singleton);
        builder.a(new n5d(touchIdUnsupportedDef));

        DiDefinitionFactory initFlowFactory = new DiDefinitionFactory((byte) 1);
        jq6 initFlowType = k.b(InitFlow.class);
        StringBuildersKt.subscribeToSource(new s71(rootScope, initFlowType, null, initFlowFactory, singleton), builder);
        // The static initializer ignores this return value, so the module's contents come only
        // from the additions made above.
        return Unit.INSTANCE;
    }

    /**
     * Returns the module built once during class initialization, the same instance on every call.
     */
    public static final wi8 getModule() {
        return module;
    }
}
