/*
 * Provides the fraud-prevention kit's main service object, which builds its dependencies through
 * Koin, starts background services by sending them messages, and exposes the public KfpService
 * calls. During construction it resolves settings, logging and device-id storage, then seeds the
 * state holder and starts the lifecycle, session and device-id observers. initialize() subscribes
 * to the startup collectors and reports ActivateComplete after they answer or one second passes.
 * analyzeEnvironment() subscribes once per instance to a set of environment collectors, optionally
 * waiting for the app to reach the foreground. Every public call goes through execute(), which
 * needs the preferences delivered by PreferencesLoadedMessage before it can read the deactivation
 * flag.
 */
package com.misavel.prevention

import com.misavel.prevention.mobile.kit.KfpLoginResult
import com.misavel.prevention.mobile.kit.KfpService
import com.misavel.prevention.mobile.kit.domain.event.callinfo.CallInfoCollector
import com.misavel.prevention.mobile.kit.results.AndroidPropertiesResult
import com.misavel.prevention.mobile.kit.results.AppSignatureResult
import com.misavel.prevention.mobile.kit.results.ApplicationInfoResult
import com.misavel.prevention.mobile.kit.results.BiometricsResult
import com.misavel.prevention.mobile.kit.results.CallInfoResult
import com.misavel.prevention.mobile.kit.results.ConfigEventResult
import com.misavel.prevention.mobile.kit.results.ConnectionsEventResult
import com.misavel.prevention.mobile.kit.results.DeviceDataResult
import com.misavel.prevention.mobile.kit.results.DeviceJailbreakEventResult
import com.misavel.prevention.mobile.kit.results.DeviceRootDetectionResult
import com.misavel.prevention.mobile.kit.results.FingerprintResult
import com.misavel.prevention.mobile.kit.results.InstalledApplicationAllResult
import com.misavel.prevention.mobile.kit.results.InstalledApplicationHashesResult
import com.misavel.prevention.mobile.kit.results.InstalledApplicationListResult
import com.misavel.prevention.mobile.kit.results.KfpResult
import com.misavel.prevention.mobile.kit.results.ProcessListResult
import com.misavel.prevention.mobile.kit.results.RatDetectResult
import com.misavel.prevention.mobile.kit.results.ScreenRecordingEventResult
import com.misavel.prevention.mobile.kit.results.ScreenShareResult
import com.misavel.prevention.mobile.kit.results.ScreenshotResult
import com.misavel.prevention.mobile.kit.results.TouchIdChangedEventResult
import com.misavel.prevention.mobile.kit.results.VoipCallResult
import com.misavel.prevention.mobile.kit.results.VpnConnectionResult

import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import org.koin.core.Koin
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

import unnamed.lk0
import com.misavel.prevention.Event as Message

/**
 * The constructor arguments are used only during construction: settings and deactivatedOnCreate go
 * to SettingsRepository, loginLogoutController goes to LogFileWriter, and disableAnalyze receives
 * AttachMessage with resultDispatcher as the sender. koinContextInitializer is kept because
 * getKoin() prefers it over the component's default Koin instance when it is non-null.
 */
class FraudPreventionService(
    settings: KfpSettings,
    deactivatedOnCreate: Boolean,
    loginLogoutController: LoginLogoutController,
    disableAnalyze: AnalyzeDisabler,
    private val koinContextInitializer: Koin?,
) : BaseService(), KfpKoinComponent, KfpService {

    companion object {
        /**
         * Log tag used by initComponentsAtStartup and the scope-taking analyzeEnvironment
         * overload; initialize() passes the same text as a literal.
         */
        private const val TAG = "INIT"
    }

    /**
     * Assigned only when a PreferencesLoadedMessage arrives. execute() checks isInitialized before
     * reading it, but refreshActivationState() reads it directly.
     */
    private lateinit var preferences: KfpPreferences
    /**
     * Written only by onAppLifecycleStateChanged. Until the first AppLifecycleMessage arrives it
     * stays uninitialized, and analyzeEnvironment treats that case the same as being in the
     * background.
     */
    private lateinit var appLifecycleState: AppState

    // Awaited before the startup components are awaited
    private lateinit var baseInitialization: Deferred<*>
    /**
     * Holds the callback of an analysis request that had to wait for the foreground. A later
     * postponed request overwrites it, so only the most recent callback is replayed.
     * onAppLifecycleStateChanged passes it back to analyzeEnvironment and then clears it.
     */
    private var pendingAnalyzeCallback: ((KfpResult.AnalyzeEnvironmentResult) -> Unit)? = null

    /**
     * The inject delegate resolves on first access, and that first access happens in the next
     * initializer while the object is still being constructed. This works because
     * koinContextInitializer is a constructor property and is already set when getKoin() is
     * called.
     */
    private val clock: KfpClock by inject()
    /**
     * Construction time in milliseconds. It is the base for the log file name,
     * timings.onInitStarted and both duration logs, so durations include the time between
     * construction and the initialize() call.
     */
    private val startTime = clock.now().inWholeMilliseconds
    /**
     * Each service instance writes to its own file, named after its construction time.
     */
    private val logFileName: String = "log_${TimeFormatter.format(startTime)}.txt"

    /**
     * get<> builds these objects right away with the given parameters and discards the returned
     * instances. This init block must stay above the declarations that follow, because property
     * initializers and init blocks run in source order.
     */
    init {
        get<SettingsRepository> { parametersOf(settings, deactivatedOnCreate) }
        // The watchdog receives a one-minute duration as its parameter.
        get<TimeoutWatchdog> { parametersOf(1.minutes) }
        get<LogFileWriter> { parametersOf(loginLogoutController, logFileName) }
    }

    /**
     * The three sinks are resolved by qualifier name. logcat and memory are registered only in
     * debug builds, and external is registered only inside initialize().
     */
    private val logcat: LogSink by inject(named("logcat"))
    private val memory: MemoryLogSink by inject(named("memory"))
    private val external: LogSink by inject(named("external"))

    init {
        // In builds without debug logging, logcat and memory are not registered, and their lazy
        // delegates are not resolved here.
        if (KfpBuildConfig.isDebugLogEnabled()) {
            LogSinkRegistry.getInstance().register(logcat)
            LogSinkRegistry.getInstance().register(memory)
        }
    }

    /**
     * These two stores are resolved eagerly rather than through lazy delegates, because
     * buildDeviceTag() on the next lines reads both while the object is still being constructed.
     * They must remain declared above valueStore.
     */
    private val unsecureStore: DeviceIdStorage = get(named("unsecure"))
    private val secureStore: DeviceIdStorage = get(named("secure"))
    /**
     * Starts with the tag computed at construction and is replaced with a freshly built tag on
     * each DeviceTagChangedMessage.
     */
    private val valueStore = MutableStateFlow(buildDeviceTag())
    /**
     * Read-only view handed out by getDeviceTag(), so callers can observe the tag but cannot emit
     * into it.
     */
    private val analysisStore = valueStore.asStateFlow()
    private val libraryVersionName: String = KfpBuildConfig.libraryVersion()

    /**
     * These dependencies are injected lazily, each resolved on first use. Those touched in the
     * init block below, such as stateHolder and sessionController, are therefore resolved during
     * construction, while most collectors are resolved only when initialize() or
     * analyzeEnvironment() first reads them.
     */
    private val appLifecycleObserver: AppLifecycleObserver by inject()
    private val stateHolder: StateHolder by inject()
    private val deviceIdObserver: DeviceIdObserver by inject()
    private val sessionController: SessionController by inject()
    private val timings: KfpTimings by inject()
    private val environmentAnalyzer: EnvironmentAnalyzer by inject()
    private val resultDispatcher: ResultDispatcher by inject()
    private val callInfoCollector: CallInfoCollector by inject()
    private val startupCollector: StartupCollector by inject()
    private val voipCallCollector: VoipCallCollector by inject()
    private val platformStartupCollector: PlatformStartupCollector by inject()
    private val loginSender: LoginSender by inject()
    private val logoutSender: LogoutSender by inject()
    private val uiNavigationSender: UiNavigationSender by inject()
    private val geolocationSender: GeolocationSender by inject()
    private val sessionIdSender: SessionIdSender by inject()
    private val configEventCollector: ConfigEventCollector by inject()
    private val biometricsCollector: BiometricsCollector by inject()
    private val ratDetectCollector: RatDetectCollector by inject()
    private val androidPropertiesCollector: AndroidPropertiesCollector by inject()
    private val appSignatureCollector: AppSignatureCollector by inject()
    private val applicationInfoCollector: ApplicationInfoCollector by inject()
    private val connectionsEventCollector: ConnectionsEventCollector by inject()
    private val deviceDataCollector: DeviceDataCollector by inject()
    private val deviceRootDetectionCollector: DeviceRootDetectionCollector by inject()
    private val installedApplicationAllCollector: InstalledApplicationAllCollector by inject()
    private val installedApplicationListCollector: InstalledApplicationListCollector by inject()
    private val installedApplicationHashesCollector: InstalledApplicationHashesCollector by inject()
    private val processListCollector: ProcessListCollector by inject()
    private val screenShareCollector: ScreenShareCollector by inject()
    private val screenshotCollector: ScreenshotCollector by inject()
    private val vpnConnectionCollector: VpnConnectionCollector by inject()
    private val deviceJailbreakCollector: DeviceJailbreakCollector by inject()
    private val fingerprintCollector: FingerprintCollector by inject()
    private val touchIdChangedCollector: TouchIdChangedCollector by inject()
    private val screenRecordingCollector: ScreenRecordingCollector by inject()
    private val extraLogSink: ExtraLogSink by inject()

    /**
     * Completed with true when the preferences arrive. execute() waits on it for callers that come
     * in before then. A second PreferencesLoadedMessage still replaces preferences, but complete()
     * has no further effect once this is done.
     */
    private val resultChannel = CompletableDeferred<Boolean>()
    /**
     * Set through compareAndSet(0, 1) at the first foreground-gated analysis request. Together
     * with analyzeDone, it tells onAppLifecycleStateChanged that a postponed request is waiting.
     */
    private val analyzeInProgress = lk0(false)
    /**
     * Claimed by compareAndSet(0, 1) when collection actually starts. Only the first caller that
     * wins it launches the collectors; later callers receive AlreadyAnalyze.
     */
    private val analyzeDone = lk0(false)

    init {
        // Seeds the state holder with a null value, not analyzing, initial state on and ready
        // state off, before StartObservingState is sent. deactivate() later flips the initial and
        // ready values.
        stateHolder.send(SetStateValueMessage(null), stateHolder)
        stateHolder.send(SetAnalyzingMessage(false), stateHolder)
        disableAnalyze.send(AttachMessage, resultDispatcher)
        stateHolder.send(SetInitialStateMessage(true), stateHolder)
        stateHolder.send(SetReadyStateMessage(false), stateHolder)
        // Starting from here, messages go out from this service to the state holder, lifecycle
        // observer, session controller and device-id observer, in the order written.
        // ObserveDeviceId is sent ahead of RefreshDeviceId.
        send(StartObservingState, stateHolder)
        send(StartObservingLifecycle, appLifecycleObserver)
        send(SessionController.Start, sessionController)
        send(ObserveDeviceId, deviceIdObserver)
        send(RefreshDeviceId, deviceIdObserver)
    }

    /**
     * Joins the unsecure and secure ids with an underscore. For example, ids "abc" and "xyz" give
     * the tag "abc_xyz".
     */
    private fun buildDeviceTag(): String = "${unsecureStore.id()}_${secureStore.id()}"

    /**
     * Checked by initialize() to decide whether to subscribe to the platform startup collector,
     * and by the analysis to decide whether to include biometrics.
     */
    fun isSupportedPlatform(): Boolean = KfpBuildConfig.isSupportedPlatform()

    /**
     * Decides whether initialize() adds the VoIP call collector to the set of startup components
     * it waits for.
     */
    fun isVoipCallSupported(): Boolean = KfpBuildConfig.isVoipCallSupported()

    override fun getDeviceTag(): StateFlow<String> = analysisStore

    override fun getLibraryVersion(): String = libraryVersionName

    /**
     * Every get and inject call in this class goes through this method. The explicit
     * super<KfpKoinComponent> qualifier selects that interface's default implementation as the
     * fallback.
     */
    override fun getKoin(): Koin = koinContextInitializer ?: super<KfpKoinComponent>.getKoin()

    /**
     * Sets initial state off and ready state on, the reverse of the values sent from the init
     * block.
     */
    fun deactivate() {
        stateHolder.send(SetInitialStateMessage(false), stateHolder)
        stateHolder.send(SetReadyStateMessage(true), stateHolder)
    }

    /**
     * Restores the construction-time pair, initial on and ready off, but only when the stored
     * preferences say the kit is deactivated. It must be called after PreferencesLoadedMessage has
     * arrived, otherwise reading the lateinit preferences throws
     * UninitializedPropertyAccessException.
     */
    fun refreshActivationState() {
        if (preferences.isDeactivated()) {
            stateHolder.send(SetInitialStateMessage(true), stateHolder)
            stateHolder.send(SetReadyStateMessage(false), stateHolder)
        }
    }

    fun initialize() {
        // Records the construction time rather than the moment initialize() was called.
        timings.onInitStarted(startTime)

        // Subscriptions are collected here and sent only at the end, after every deferred exists
        // and the waiting coroutine has been launched, so no result can arrive before its deferred
        // is in the list.
        val messages = ArrayList<Pair<Message, BaseService>>()
        if (KfpBuildConfig.isExternalLogEnabled()) {
            LogSinkRegistry.getInstance().register(external)
        }
        if (KfpBuildConfig.isExtraLogEnabled()) {
            LogSinkRegistry.getInstance().register(extraLogSink)
        }

        // One deferred per startup component. The waiting coroutine treats the components as done
        // only when every entry here completes.
        val deferreds = ArrayList<CompletableDeferred<KfpResult>>()

        val callInfoDeferred = CompletableDeferred<KfpResult>()
        deferreds.add(callInfoDeferred)
        // Only the listed call-info results settle the deferred. Any other result leaves it open
        // until the one-second wait below runs out. complete() keeps the first value, so later
        // results are ignored.
        messages.add(CallInfoCollector.Subscribe { result ->
            if (result is CallInfoResult.Init || result is CallInfoResult.DisabledInConfig
                || result is CallInfoResult.NotSupported
                || result is CallInfoResult.Warning.PermissionDenied
                || result is CallInfoResult.Warning.BadRegion
                || result is CallInfoResult.Warning.KfpNotActivated
            ) {
                callInfoDeferred.complete(result)
            }
        } to callInfoCollector)

        // The VoIP collector is counted only on builds that support it. Its accepted results match
        // the call-info list except that permission denial is absent.
        if (isVoipCallSupported()) {
            val voipDeferred = CompletableDeferred<KfpResult>()
            deferreds.add(voipDeferred)
            messages.add(VoipCallCollector.Subscribe { result ->
                if (result is VoipCallResult.Init || result is VoipCallResult.DisabledInConfig
                    || result is VoipCallResult.NotSupported || result is VoipCallResult.Warning.BadRegion
                    || result is VoipCallResult.Warning.KfpNotActivated
                ) {
                    voipDeferred.complete(result)
                }
            } to voipCallCollector)
        }

        // Unlike call info, the startup collector settles its deferred with whatever result
        // arrives first.
        val startupDeferred = CompletableDeferred<KfpResult>()
        deferreds.add(startupDeferred)
        messages.add(StartupCollector.Subscribe { result ->
            startupDeferred.complete(result)
        } to startupCollector)

        // Only on supported platforms does the platform startup collector join the set of
        // components being waited for.
        if (isSupportedPlatform()) {
            val platformDeferred = CompletableDeferred<KfpResult>()
            deferreds.add(platformDeferred)
            messages.add(PlatformStartupCollector.Subscribe { result ->
                platformDeferred.complete(result)
            } to platformStartupCollector)
        }

        // The coroutine runs in the service's scope, so initialize() returns immediately.
        scope.launch {
            // null means the startup components did not answer within the timeout
            val initialized: Unit? = withTimeoutOrNull(1.seconds) {
                deferreds.awaitAll()
            }
            if (initialized == null) {
                logWarning("Not all components were initialized at startup!", tag = "INIT")
            }
            timings.onInitFinished(clock.now().inWholeMilliseconds)
            // Measured from construction. For example, if the service was built at 1000 ms and
            // this line runs at 1800 ms, it logs 800.
            logDebug("Initialization duration is ${clock.now().inWholeMilliseconds - startTime}", tag = "INIT")
            // ActivateComplete goes to the result dispatcher whether or not every component
            // answered in time.
            send(ResultMessage(KfpResult.ActivateComplete(this@FraudPreventionService)), resultDispatcher)
        }

        // Each subscription goes to the collector it was paired with when it was added above.
        for ((message, receiver) in messages) {
            send(message, receiver)
        }
    }

    // --- KfpService interfaces ---

    override fun analyzeEnvironment(callback: ((KfpResult.AnalyzeEnvironmentResult) -> Unit)?) {
        // The whole decision runs inside execute(), so before the preferences arrive it is
        // postponed by up to one second, and it is dropped if they do not arrive in that time.
        execute { isDeactivated ->
            if (isDeactivated) {
                // A deactivated kit answers KfpNotActivated without touching any analysis flags or
                // timings.
                callback?.invoke(KfpResult.AnalyzeEnvironmentResult.KfpNotActivated)
                return@execute
            }
            // Recorded for every activated request, including ones that are later postponed or
            // answered with AlreadyAnalyze.
            timings.onAnalyzeRequested(clock.now().inWholeMilliseconds)
            // In this mode a request made while the app is not in the foreground is stored and
            // replayed later, rather than being run or rejected.
            if (KfpBuildConfig.isForegroundAnalyzeRequired()) {
                // The request is rejected only when the in-progress flag was already claimed and
                // collection has already started. A replayed request has the in-progress flag set
                // but collection not yet started, so it falls through.
                if (!analyzeInProgress.a.compareAndSet(0, 1) && analyzeDone.a()) {
                    callback?.invoke(KfpResult.AnalyzeEnvironmentResult.AlreadyAnalyze)
                    return@execute
                }
                // the analysis is postponed until the app comes to the foreground
                if (!::appLifecycleState.isInitialized) {
                    pendingAnalyzeCallback = callback
                    return@execute
                }
                // Only FOREGROUND and ACTIVITY_RESUMED count as visible states here.
                if (appLifecycleState != AppState.FOREGROUND
                    && appLifecycleState != AppState.ACTIVITY_RESUMED
                ) {
                    // The callback is parked until onAppLifecycleStateChanged sees a visible
                    // state.
                    pendingAnalyzeCallback = callback
                    return@execute
                }
            }
            // Only the first caller to claim this flag starts collection. Any later activated
            // request reaches the AlreadyAnalyze line at the end of the block.
            if (analyzeDone.a.compareAndSet(0, 1)) {
                timings.onAnalyzeStarted(clock.now().inWholeMilliseconds)
                // The analyzing state is set before the coroutine launches, so it is visible as
                // soon as this call returns.
                send(SetAnalyzingMessage(true), stateHolder)
                scope.launch {
                    // These lists and the finished flag are local to this run and are shared by
                    // every collect function called below.
                    val deferreds = ArrayList<CompletableDeferred<KfpResult>>()
                    // Each collect function adds its collector's Init marker here. The marker is
                    // removed when that collector reports a listed result while finished still
                    // reads false.
                    val pendingResults = LinkedHashSet<KfpResult>()
                    val messages = ArrayList<Pair<Message, BaseService>>()
                    val finished = lk0(false)
                    collectAndroidProperties(deferreds, pendingResults, messages, finished)
                    collectAppSignature(deferreds, pendingResults, messages, finished)
                    collectApplicationInfo(deferreds, pendingResults, messages, finished)
                    // Biometrics is collected only on supported platforms, matching the startup
                    // check in initialize().
                    if (isSupportedPlatform()) {
                        collectBiometrics(deferreds, pendingResults, messages, finished)
                    }
                    collectConfigEvent(deferreds, pendingResults, messages, finished)
                    collectConnectionsEvent(deferreds, pendingResults, messages, finished)
                    collectDeviceData(deferreds, pendingResults, messages, finished)
                    collectDeviceJailbreak(deferreds, pendingResults, messages, finished)
                    collectDeviceRootDetection(deferreds, pendingResults, messages, finished)
                    collectFingerprint(deferreds, pendingResults, messages, finished)
                    collectInstalledApplicationAll(deferreds, pendingResults, messages, finished)
                    collectInstalledApplicationHashes(deferreds, pendingResults, messages, finished)
                    collectInstalledApplicationList(deferreds, pendingResults, messages, finished)
                    collectProcessList(deferreds, pendingResults, messages, finished)
                    collectRatDetect(deferreds, pendingResults, messages, finished)
                    collectScreenRecording(deferreds, pendingResults, messages, finished)
                    collectScreenShare(deferreds, pendingResults, messages, finished)
                    collectScreenshot(deferreds, pendingResults, messages, finished)
                    collectTouchIdChanged(deferreds, pendingResults, messages, finished)
                    collectVpnConnection(deferreds, pendingResults, messages, finished)
                    // All subscriptions are sent only after every deferred and marker has been
                    // registered.
                    for ((message, receiver) in messages) {
                        send(message, receiver)
                    }
                    // There is no timeout on this wait, so a collector that never reports one of
                    // its listed results keeps this coroutine suspended.
                    deferreds.awaitAll()
                }
                return@execute
            }
            callback?.invoke(KfpResult.AnalyzeEnvironmentResult.AlreadyAnalyze)
        }
    }

    override fun sendLogin(
        accountId: String,
        sessionId: String?,
        loginResult: KfpLoginResult,
        callback: ((KfpResult.SendLoginResult) -> Unit)?,
    ) {
        // The login data and callback are handed to the login sender, which supplies the result
        // for an active kit. A deactivated kit is answered directly with KfpNotActivated.
        execute { isDeactivated ->
            if (isDeactivated) {
                callback?.invoke(KfpResult.SendLoginResult.KfpNotActivated)
            } else {
                send(SendLoginMessage(accountId, sessionId, loginResult, callback), loginSender)
            }
        }
    }

    override fun sendLogout(callback: ((KfpResult.SendLogoutResult) -> Unit)?) {
        // Same gate as sendLogin; only the callback travels to the logout sender.
        execute { isDeactivated ->
            if (isDeactivated) {
                callback?.invoke(KfpResult.SendLogoutResult.KfpNotActivated)
            } else {
                send(SendLogoutMessage(callback), logoutSender)
            }
        }
    }

    override fun sendSessionId(sessionId: String, callback: ((KfpResult.SendSessionIdResult) -> Unit)?) {
        // Same gate; the session id and callback go to the session id sender.
        execute { isDeactivated ->
            if (isDeactivated) {
                callback?.invoke(KfpResult.SendSessionIdResult.KfpNotActivated)
            } else {
                send(SendSessionIdMessage(sessionId, callback), sessionIdSender)
            }
        }
    }

    override fun sendUiNavigation(screenName: String, callback: ((KfpResult.SendUiNavigationResult) -> Unit)?) {
        // Same gate; the screen name and callback go to the UI navigation sender.
        execute { isDeactivated ->
            if (isDeactivated) {
                callback?.invoke(KfpResult.SendUiNavigationResult.KfpNotActivated)
            } else {
                send(SendUiNavigationMessage(screenName, callback), uiNavigationSender)
            }
        }
    }

    override fun sendGeolocation(callback: ((KfpResult.SendGeolocationResult) -> Unit)?) {
        // Same gate; the request carries only the callback to the geolocation sender.
        execute { isDeactivated ->
            if (isDeactivated) {
                callback?.invoke(KfpResult.SendGeolocationResult.KfpNotActivated)
            } else {
                send(SendGeolocationMessage(callback), geolocationSender)
            }
        }
    }

    // --- Message dispatch ---

    override suspend fun handleMessage(message: Message, sender: BaseService) {
        // Message types not listed here are ignored, because this when has no else branch.
        when (message) {
            is PreferencesLoadedMessage<*> -> {
                // This cast throws ClassCastException if the message carries something other than
                // KfpPreferences.
                preferences = message.preferences() as KfpPreferences
                // Completing this releases every execute() call that was waiting on resultChannel.
                resultChannel.complete(true)
            }
            is AppLifecycleMessage -> {
                onAppLifecycleStateChanged(message.state())
            }
            is DeviceTagChangedMessage -> {
                // The tag is rebuilt from both stores. Because StateFlow skips a value equal to
                // the current one, collectors see an update only when the combined tag actually
                // changes.
                valueStore.emit(buildDeviceTag())
            }
        }
    }

    /** Runs [block] with the deactivation flag once the preferences are available. */
    fun execute(block: (Boolean) -> Unit) {
        // Early callers are handled asynchronously on the service scope, while callers that arrive
        // after loading run block synchronously on their own thread.
        if (!::preferences.isInitialized) {
            scope.launch {
                // If the preferences do not arrive within one second, the timeout cancels the wait
                // and block is never run, so any callback it would have invoked is not called.
                withTimeoutOrNull(1.seconds) {
                    resultChannel.await()
                    block(preferences.isDeactivated())
                }
            }
            return
        }
        // Preferences are loaded, so the deactivation flag is read and passed straight to block.
        block(preferences.isDeactivated())
    }

    private fun onAppLifecycleStateChanged(state: AppState) {
        // The latest state is stored for every lifecycle message, including background ones, so
        // analyzeEnvironment can check it later.
        appLifecycleState = state
        if (appLifecycleState == AppState.FOREGROUND || appLifecycleState == AppState.ACTIVITY_RESUMED) {
            // A request was postponed when the in-progress flag is set but collection has not
            // started. Only in that case, and only in a visible state, is the request replayed.
            if (analyzeInProgress.a() && !analyzeDone.a()) {
                // The argument is read before the field is cleared on the next line. The replay
                // goes through execute() and the foreground checks again, and it now passes the
                // first test because collection has not started yet.
                analyzeEnvironment(pendingAnalyzeCallback)
                pendingAnalyzeCallback = null
            }
        }
    }

    // --- Collectors ---

    private fun collectAndroidProperties(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        // Every collect function follows this pattern: register a deferred for the final wait, add
        // the collector's Init marker to the pending set, and queue a Subscribe message. The
        // listener may be called several times, but only the listed result types act, and
        // complete() keeps the first one.
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(AndroidPropertiesResult.Init)
        val message = AndroidPropertiesCollector.Subscribe { result ->
            if (result is AndroidPropertiesResult.Init || result is AndroidPropertiesResult.DisabledInConfig
                || result is AndroidPropertiesResult.NotSupported
                || result is AndroidPropertiesResult.BadRegion
                || result is AndroidPropertiesResult.KfpNotActivated
            ) {
                // The marker is removed only while finished reads false, but the deferred is
                // completed either way, so the final awaitAll can still finish.
                if (!finished.a()) {
                    pendingResults.remove(AndroidPropertiesResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to androidPropertiesCollector)
    }

    private fun collectAppSignature(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(AppSignatureResult.Init)
        // App signature accepts no NotSupported result. If the collector reports that, the
        // deferred stays open.
        val message = AppSignatureCollector.Subscribe { result ->
            if (result is AppSignatureResult.Init || result is AppSignatureResult.DisabledInConfig
                || result is AppSignatureResult.BadRegion
                || result is AppSignatureResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(AppSignatureResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to appSignatureCollector)
    }

    private fun collectApplicationInfo(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(ApplicationInfoResult.Init)
        // Like app signature, application info settles only on Init, DisabledInConfig, BadRegion
        // or KfpNotActivated.
        val message = ApplicationInfoCollector.Subscribe { result ->
            if (result is ApplicationInfoResult.Init || result is ApplicationInfoResult.DisabledInConfig
                || result is ApplicationInfoResult.BadRegion
                || result is ApplicationInfoResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(ApplicationInfoResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to applicationInfoCollector)
    }

    private fun collectBiometrics(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        // Only reached on supported platforms. If this function is not called, biometrics adds no
        // deferred and no marker to the run.
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(BiometricsResult.Init)
        val message = BiometricsCollector.Subscribe { result ->
            if (result is BiometricsResult.Init || result is BiometricsResult.DisabledInConfig
                || result is BiometricsResult.NotSupported || result is BiometricsResult.BadRegion
                || result is BiometricsResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(BiometricsResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to biometricsCollector)
    }

    private fun collectConfigEvent(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(ConfigEventResult.Init)
        // Config events settle on the same four result types as application info.
        val message = ConfigEventCollector.Subscribe { result ->
            if (result is ConfigEventResult.Init || result is ConfigEventResult.DisabledInConfig
                || result is ConfigEventResult.BadRegion || result is ConfigEventResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(ConfigEventResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to configEventCollector)
    }

    private fun collectConnectionsEvent(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(ConnectionsEventResult.Init)
        // Connections events also settle on NoTime, in addition to the shared result types.
        val message = ConnectionsEventCollector.Subscribe { result ->
            if (result is ConnectionsEventResult.Init || result is ConnectionsEventResult.DisabledInConfig
                || result is ConnectionsEventResult.NotSupported
                || result is ConnectionsEventResult.NoTime || result is ConnectionsEventResult.BadRegion
                || result is ConnectionsEventResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(ConnectionsEventResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to connectionsEventCollector)
    }

    private fun collectDeviceData(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(DeviceDataResult.Init)
        // Device data settles on the shared set: Init, DisabledInConfig, NotSupported, BadRegion
        // and KfpNotActivated.
        val message = DeviceDataCollector.Subscribe { result ->
            if (result is DeviceDataResult.Init || result is DeviceDataResult.DisabledInConfig
                || result is DeviceDataResult.NotSupported || result is DeviceDataResult.BadRegion
                || result is DeviceDataResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(DeviceDataResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to deviceDataCollector)
    }

    private fun collectDeviceJailbreak(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(DeviceJailbreakEventResult.Init)
        // Jailbreak detection is subscribed on every platform. On an unsupported one, its
        // NotSupported result still completes the deferred.
        val message = DeviceJailbreakCollector.Subscribe { result ->
            if (result is DeviceJailbreakEventResult.Init
                || result is DeviceJailbreakEventResult.DisabledInConfig
                || result is DeviceJailbreakEventResult.NotSupported
                || result is DeviceJailbreakEventResult.BadRegion
                || result is DeviceJailbreakEventResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(DeviceJailbreakEventResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to deviceJailbreakCollector)
    }

    private fun collectDeviceRootDetection(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(DeviceRootDetectionResult.Init)
        // Root detection settles on the same shared result set as device data.
        val message = DeviceRootDetectionCollector.Subscribe { result ->
            if (result is DeviceRootDetectionResult.Init
                || result is DeviceRootDetectionResult.DisabledInConfig
                || result is DeviceRootDetectionResult.NotSupported
                || result is DeviceRootDetectionResult.BadRegion
                || result is DeviceRootDetectionResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(DeviceRootDetectionResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to deviceRootDetectionCollector)
    }

    private fun collectFingerprint(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(FingerprintResult.Init)
        // Fingerprint settles on the shared result set. Its marker is removed under the same
        // finished check as the other collectors.
        val message = FingerprintCollector.Subscribe { result ->
            if (result is FingerprintResult.Init || result is FingerprintResult.DisabledInConfig
                || result is FingerprintResult.NotSupported || result is FingerprintResult.BadRegion
                || result is FingerprintResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(FingerprintResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to fingerprintCollector)
    }

    private fun collectInstalledApplicationAll(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(InstalledApplicationAllResult.Init)
        // The full installed-application collector settles on the shared result set.
        val message = InstalledApplicationAllCollector.Subscribe { result ->
            if (result is InstalledApplicationAllResult.Init
                || result is InstalledApplicationAllResult.DisabledInConfig
                || result is InstalledApplicationAllResult.NotSupported
                || result is InstalledApplicationAllResult.BadRegion
                || result is InstalledApplicationAllResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(InstalledApplicationAllResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to installedApplicationAllCollector)
    }

    private fun collectInstalledApplicationHashes(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(InstalledApplicationHashesResult.Init)
        // Installed-application hashes settle on the shared result set, independently of the full
        // list collector.
        val message = InstalledApplicationHashesCollector.Subscribe { result ->
            if (result is InstalledApplicationHashesResult.Init
                || result is InstalledApplicationHashesResult.DisabledInConfig
                || result is InstalledApplicationHashesResult.NotSupported
                || result is InstalledApplicationHashesResult.BadRegion
                || result is InstalledApplicationHashesResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(InstalledApplicationHashesResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to installedApplicationHashesCollector)
    }

    private fun collectInstalledApplicationList(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(InstalledApplicationListResult.Init)
        // The filtered application list also settles on RegexError, so a bad pattern ends its wait
        // instead of leaving the deferred open.
        val message = InstalledApplicationListCollector.Subscribe { result ->
            if (result is InstalledApplicationListResult.Init
                || result is InstalledApplicationListResult.DisabledInConfig
                || result is InstalledApplicationListResult.RegexError
                || result is InstalledApplicationListResult.NotSupported
                || result is InstalledApplicationListResult.BadRegion
                || result is InstalledApplicationListResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(InstalledApplicationListResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to installedApplicationListCollector)
    }

    private fun collectProcessList(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(ProcessListResult.Init)
        // Process list settles on the shared result set.
        val message = ProcessListCollector.Subscribe { result ->
            if (result is ProcessListResult.Init || result is ProcessListResult.DisabledInConfig
                || result is ProcessListResult.NotSupported || result is ProcessListResult.BadRegion
                || result is ProcessListResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(ProcessListResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to processListCollector)
    }

    private fun collectRatDetect(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(RatDetectResult.Init)
        // RAT detection lists NotSupported before DisabledInConfig, but the set of accepted
        // results is the same shared set.
        val message = RatDetectCollector.Subscribe { result ->
            if (result is RatDetectResult.Init || result is RatDetectResult.NotSupported
                || result is RatDetectResult.DisabledInConfig || result is RatDetectResult.BadRegion
                || result is RatDetectResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(RatDetectResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to ratDetectCollector)
    }

    private fun collectScreenRecording(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(ScreenRecordingEventResult.Init)
        // Screen recording settles on the shared result set.
        val message = ScreenRecordingCollector.Subscribe { result ->
            if (result is ScreenRecordingEventResult.Init
                || result is ScreenRecordingEventResult.DisabledInConfig
                || result is ScreenRecordingEventResult.NotSupported
                || result is ScreenRecordingEventResult.BadRegion
                || result is ScreenRecordingEventResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(ScreenRecordingEventResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to screenRecordingCollector)
    }

    private fun collectScreenShare(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(ScreenShareResult.Init)
        // Screen share also settles on NoDisplayManager, so a missing display manager ends its
        // wait.
        val message = ScreenShareCollector.Subscribe { result ->
            if (result is ScreenShareResult.Init || result is ScreenShareResult.DisabledInConfig
                || result is ScreenShareResult.NoDisplayManager
                || result is ScreenShareResult.NotSupported || result is ScreenShareResult.BadRegion
                || result is ScreenShareResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(ScreenShareResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to screenShareCollector)
    }

    private fun collectScreenshot(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(ScreenshotResult.Init)
        // Screenshot settles on the shared result set.
        val message = ScreenshotCollector.Subscribe { result ->
            if (result is ScreenshotResult.Init || result is ScreenshotResult.DisabledInConfig
                || result is ScreenshotResult.NotSupported || result is ScreenshotResult.BadRegion
                || result is ScreenshotResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(ScreenshotResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to screenshotCollector)
    }

    private fun collectTouchIdChanged(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(TouchIdChangedEventResult.Init)
        // Touch ID change events settle on the shared result set on every platform.
        val message = TouchIdChangedCollector.Subscribe { result ->
            if (result is TouchIdChangedEventResult.Init
                || result is TouchIdChangedEventResult.DisabledInConfig
                || result is TouchIdChangedEventResult.NotSupported
                || result is TouchIdChangedEventResult.BadRegion
                || result is TouchIdChangedEventResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(TouchIdChangedEventResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to touchIdChangedCollector)
    }

    private fun collectVpnConnection(
        deferreds: MutableList<CompletableDeferred<KfpResult>>,
        pendingResults: MutableSet<KfpResult>,
        messages: MutableList<Pair<Message, BaseService>>,
        finished: lk0,
    ) {
        val deferred = CompletableDeferred<KfpResult>()
        deferreds.add(deferred)
        pendingResults.add(VpnConnectionResult.Init)
        // The VPN collector has no NotSupported branch. It settles only on Init, DisabledInConfig,
        // BadRegion or KfpNotActivated.
        val message = VpnConnectionCollector.Subscribe { result ->
            if (result is VpnConnectionResult.Init || result is VpnConnectionResult.DisabledInConfig
                || result is VpnConnectionResult.BadRegion
                || result is VpnConnectionResult.KfpNotActivated
            ) {
                if (!finished.a()) {
                    pendingResults.remove(VpnConnectionResult.Init)
                }
                deferred.complete(result)
            }
        }
        messages.add(message to vpnConnectionCollector)
    }

    //####################### section initialization ###################################################################
    fun initComponentsAtStartup(scope: CoroutineScope, components: List<Deferred<*>>) {
        // The caller supplies the scope, so cancelling that scope stops this wait.
        scope.launch {
            // baseInitialization must be assigned before the coroutine reaches this line,
            // otherwise reading the lateinit property throws UninitializedPropertyAccessException
            // inside the coroutine.
            baseInitialization.await()
            // The deferreds are awaited one after another, but they progress independently, so the
            // total wait is bounded by the slowest one, not by their sum.
            components.forEach { it.await() }
            logError("All components were initialized at startup", tag = TAG)
        }
    }

    /**
     * Waits up to two seconds for the given components, then invokes callback with Success whether
     * they finished or not. On timeout it marks timeoutFlag and logs every entry still in pending.
     */
    fun analyzeEnvironment(
        scope: CoroutineScope,
        components: List<Deferred<*>>,
        pending: Set<KfpResult>,
        timeoutFlag: lk0,
        callback: ((KfpResult) -> Unit)?
    ) {
        scope.launch {
            // Null when the components did not finish within the time limit
            val result = withTimeoutOrNull(2.seconds) {
                // The two-second limit covers the whole loop. For example, if components finish at
                // 0.5 s, 1.5 s and 2.5 s, the third one is cut off and the timeout branch runs.
                components.forEach { it.await() }
                logError("All components were initialized successfully", tag = TAG)
                // The full time is measured from construction, matching the initialization
                // duration log.
                logDebug(
                    "analyze full time = " + (clock.now().inWholeMilliseconds - startTime),
                    tag = TAG
                )
            }
            if (result == null) {
                timeoutFlag.b(true)
                // Reports how many markers remain. For example, if two Init markers are still in
                // pending, the message shows (2), followed by one line per marker.
                logDebug("Not all (${pending.size}) components have been initialized!", tag = TAG)
                pending.forEach {
                    // Each line names the remaining entry by its runtime class name, not by its
                    // value.
                    logDebug("for ${it::class.simpleName} time expired", tag = TAG)
                }
            }
            // Success is delivered even after a timeout; the outcome is reported only through
            // timeoutFlag and the logs.
            callback?.invoke(KfpResult.AnalyzeEnvironmentResult.Success)
        }
    }
}
