/*
 * Drives a QR login screen. onResume and restartQrFlow put uiState into loading with an empty QR
 * and launch a QrSessionTask job on the IO dispatcher. requestDeviceCode fetches QR data,
 * appendUserCode adds the user code to the verification URL, and buildAndSetQrUrl publishes the
 * QR, a short link and a spaced user code. loginWithCredentials then logs in by QR and reports the
 * login flag. Every uiState change goes through a compare-and-set retry loop, and onStop cancels
 * the SDK QR flow and all jobs.
 */
package unnamed

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.lite.cancelQrFlow
import ru.renritec.performanceanalytics.PerformanceAnalytics
import kotlinx.coroutines.Job as DeferredJob
import ru.renritec.core.ResourcesProvider as ResourceProvider
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel as GetQrDataResponse

class QrAuthViewModel(
    val router: Router,
    val hostProvider: LazyServiceProvider,
    val authPrefs: VisibilityOwner,
    val analyticsTracker: AnalyticsTracker,
    val performanceAnalytics: AnalyticsDelegate,
    val navigator: Navigator,
    val authRepository: AuthRepository,
    val tokenSource: AuthHandler,
    val sessionSink: StateSink,
    val notifier: Notifier,
    val resources: ResourceProvider,
    val dataStore: AuthListener?,
    arguments: ScreenArguments
) : ViewModel(), ScreenView, DefaultLifecycleObserver {

    /**
     * Coroutine handles that restartQrFlow cancels; onStop both cancels and nulls them.
     */
    var qrJob: DeferredJob? = null
    var pollJob: DeferredJob? = null
    var sessionJob: DeferredJob? = null
    /**
     * A ticker built from a 300 duration, passed read-only into the initial view state.
     */
    val ticker = StateFlowFactory.create(Durations.of(300L))
    val uiState = StateFlowFactory.create(QrViewState(FlowHelpers.readOnly(ticker)))
    /**
     * loginFlag lazily reads argument 1 and subtitleValue lazily reads argument 2, while argument
     * 0 is read eagerly in init.
     */
    val loginFlag: LazyValue
    val loadingFlag: MutableStateHolder
    val subtitleValue: LazyValue

    override val state: FlowState
        get() = FlowHelpers.readOnly(uiState)

    override val title: String
        get() = StringHelper.splitPart(hostProvider.invoke() as String, '.')

    override val subtitle: String?
        get() = subtitleValue.value as String?

    init {
        // The referrer from argument 0 becomes the analytics tracker's source, and "profile" is
        // used when it is absent.
        val referrerValue = LazyValue(ArgumentReader(arguments, 0))
        loginFlag = LazyValue(ArgumentReader(arguments, 1))
        loadingFlag = StateFlowFactory.create(false)
        val referrer = referrerValue.value as String?
        ((dataStore as AuthAnalyticsImpl).tracker as AuthTrackerImpl).source = referrer ?: "profile"
        val modeFlow = FlowHelpers.readOnly(authPrefs.modeFlow)
        // Each authPrefs.modeFlow value is handed to ModeChangeHandler for as long as the view
        // model scope lives.
        FlowLaunch.startIn(OnEachFlow(modeFlow, ModeChangeHandler(this, null), 2), ScopeProvider.scopeOf(this))
        subtitleValue = LazyValue(ArgumentReader(arguments, 2))
    }

    /**
     * The choice is tracked for the QR screen. True enables the mode, marks it changed and opens
     * the main tab; false shows the safe-mode exit screen instead.
     */
    override fun setLoading(enabled: Boolean) {
        val currentScreen = ScreenKind.QR_AUTH_SCREEN
        (analyticsTracker as AnalyticsTrackerImpl).trackChoice(enabled, currentScreen)
        if (enabled) {
            authPrefs.setMode(true)
            authPrefs.modeChanged = true
            (router as CommunicationsViewModel).openTab("videoapp://video.example/main")
            return
        }
        (router as CommunicationsViewModel).showFragment(SafeModeScreens.exitScreen(false), "safe_mode_exit")
    }

    /**
     * The state is reset before the old session is torn down, so the previous QR disappears at
     * once. Cancelling every job before launching leaves this method with a single fresh session
     * job.
     */
    fun restartQrFlow() {
        val flow = uiState
        // Re-read and retry until no concurrent update lands between the read and the write.
        while (true) {
            val current = flow.value
            val viewState = current as QrViewState
            val isUpdated = viewState.copy(isLoading = true, qrData = "")
            if (flow.compareAndSet(current, isUpdated)) {
                break
            }
        }
        GidSdk.cancelQrFlow()
        qrJob?.cancel(null)
        pollJob?.cancel(null)
        sessionJob?.cancel(null)
        sessionJob = CoroutineLaunch.start(ScopeProvider.scopeOf(this), WorkDispatchers.io, block = QrSessionTask(this, null))
    }

    override fun showError(error: AuthStep) {
        val flow = uiState
        while (true) {
            val current = flow.value
            val viewState = current as QrViewState
            // When authMethod already equals the error, the same instance is written back and
            // nothing observable changes.
            val next = if (viewState.authMethod == error) viewState else viewState.copy(authMethod = error)
            if (flow.compareAndSet(current, next)) {
                break
            }
        }
    }

    /**
     * Clears loading and, when dataStore is present, sends the BACK analytics event.
     */
    override fun onBack() {
        val flow = uiState
        while (true) {
            val current = flow.value
            val viewState = current as QrViewState
            val newState = viewState.copy(isLoading = false)
            if (flow.compareAndSet(current, newState)) {
                break
            }
        }
        dataStore?.let { authListener ->
            val tracker = (authListener as AuthAnalyticsImpl).tracker as AuthTrackerImpl
            tracker.sink().send(QrAuthEvents.BACK)
        }
    }

    /**
     * Does nothing without an activity or its auth holder. Otherwise it sets isInitialized, which
     * makes handleAuthEvent skip LoginSuccess, and posts AuthEnabledEvent(false); onDetach
     * reverses both.
     */
    override fun onRetry() {
        val activity = (navigator as CommunicationsViewModel).activity
        if (activity == null) {
            return
        }
        val loader = activity.authStateHolder
        if (loader != null) {
            loader.isInitialized = true
            val args = AuthEnabledEvent(false)
            loader.channel.post(args)
        }
    }

    /**
     * Tracks the about click when analytics is present, then opens the about_company screen.
     */
    override fun refresh() {
        dataStore?.let { authListener ->
            (authListener as AuthAnalyticsImpl).trackAboutClick()
        }
        (navigator as CommunicationsViewModel).openScreen("about_company", false)
    }

    override fun hideKeyboard() {
        (navigator as CommunicationsViewModel).goBack()
    }

    /**
     * Starts a performance trace for the key with the default config; showItems finishes the trace
     * for the same key.
     */
    override fun submitItem(metricKey: AbstractMetricKey) {
        val perfItem = ConfigKeys.DEFAULT
        (performanceAnalytics as PerformanceAnalytics).startTrace(metricKey, perfItem)
    }

    override fun showItems(metricKey: AbstractMetricKey) {
        (performanceAnalytics as PerformanceAnalytics).finishTrace(metricKey)
    }

    /**
     * Sends a screen-show event carrying the tracker's source, then resets the QR state and
     * launches a session job. This method cancels nothing itself; the previous jobs are cancelled
     * and cleared by onStop.
     */
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        dataStore?.let { authListener ->
            val analyticsAdapter = (authListener as AuthAnalyticsImpl).tracker as AuthTrackerImpl
            analyticsAdapter.sink().send(ScreenShowEvent(1, analyticsAdapter.source))
        }
        val flow = uiState
        while (true) {
            val current = flow.value
            val viewState = current as QrViewState
            val loadingState = viewState.copy(isLoading = true, qrData = "")
            if (flow.compareAndSet(current, loadingState)) {
                break
            }
        }
        sessionJob = CoroutineLaunch.start(ScopeProvider.scopeOf(this), WorkDispatchers.io, block = QrSessionTask(this, null))
    }

    /**
     * Stops the SDK QR flow, cancels and nulls every job, and sets loadingFlag back to false.
     */
    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
        GidSdk.cancelQrFlow()
        pollJob?.cancel(null)
        pollJob = null
        sessionJob?.cancel(null)
        sessionJob = null
        qrJob?.cancel(null)
        qrJob = null
        loadingFlag.updateState(null, false)
    }

    override fun onDetach() {
        dataStore?.let { authListener ->
            val tracker = (authListener as AuthAnalyticsImpl).tracker as AuthTrackerImpl
            tracker.sink().send(ClickEvent(3, "voidite_v_profil"))
        }
        val activity = (navigator as CommunicationsViewModel).activity
        if (activity != null) {
            val loader = activity.authStateHolder
            if (loader != null) {
                loader.isInitialized = false
                val args = AuthEnabledEvent(true)
                loader.channel.post(args)
            }
        }
    }

    /**
     * Takes the first value of the QR data flow. Cancellation yields null silently, and any other
     * failure shows an error notice before returning null.
     */
    suspend fun requestDeviceCode(): GetQrDataResponse? {
        try {
            return FlowReader.firstValue((tokenSource as AuthHandlerImpl).qrDataFlow()) as GetQrDataResponse
        } catch (e: CancellationException) {
            return null
        } catch (e: Throwable) {
            (notifier as NotifierImpl).show(resources.getString(2131952024), ErrorLevel.ERROR, null)
            return null
        }
    }

    /**
     * The tracker's auth method is tagged QR before logging in. A login failure shows the error
     * and returns, so onLoggedIn is only reached after a successful login.
     */
    suspend fun loginWithCredentials(deviceCode: String, verificationUri: String) {
        try {
            dataStore?.let { authListener ->
                ((authListener as AuthAnalyticsImpl).tracker as AuthTrackerImpl).authMethod = AuthMethod.QR
            }
            authRepository.loginByQr(deviceCode, verificationUri, true)
        } catch (e: Throwable) {
            val error = resources.getString(2131952024)
            (notifier as NotifierImpl).show(error, ErrorLevel.ERROR, null)
            return
        }
        try {
            // Argument 1 is the login flag, and it counts as false when absent. A failure in
            // onLoggedIn shows the same error notice.
            val value = loginFlag.value as Boolean?
            (sessionSink as StateSinkImpl).onLoggedIn(value ?: false)
        } catch (e: Throwable) {
            val error = resources.getString(2131952024)
            (notifier as NotifierImpl).show(error, ErrorLevel.ERROR, null)
        }
    }

    /**
     * Nothing is published unless the verification URL has a non-empty host and path. The
     * displayed link is the host joined with the path as processed by StringHelper.stripPart,
     * while the QR shows the full qrUrl.
     */
    fun buildAndSetQrUrl(qrData: GetQrDataResponse, qrUrl: String) {
        val verificationUri = Uri.parse(qrData.verificationUrl)
        if (verificationUri.host != null && verificationUri.host!!.length != 0 && verificationUri.path != null && verificationUri.path!!.length != 0) {
            val host = verificationUri.host ?: ""
            val path = verificationUri.path
            val cleanedPath = if (path != null) StringHelper.stripPart(path, "/") else null
            val verificationUrl = cleanedPath?.let { host + it } ?: host
            val flow = uiState
            while (true) {
                val current = flow.value
                val viewState = current as QrViewState
                // The code is rebuilt on every retry of the loop. For example, user code "AB 12"
                // becomes "A B 1 2 ", with the original space dropped and a trailing space added.
                var codeBuilder = StringBuilder()
                // Put a space after every non-space character of the code
                for (char in qrData.userCode) {
                    if (char != ' ') {
                        codeBuilder.append(char)
                        codeBuilder.append(' ')
                    }
                }
                val formattedCode = codeBuilder.toString()
                val cleanedLink = viewState.copy(isLoading = false, qrData = qrUrl, verificationUrl = verificationUrl, userCode = formattedCode)
                if (flow.compareAndSet(current, cleanedLink)) {
                    break
                }
            }
        }
    }

    fun appendUserCode(qrData: GetQrDataResponse) {
        val parsedUri = Uri.parse(qrData.verificationUrl)
        if (parsedUri.host == null || parsedUri.host!!.length == 0 || parsedUri.path == null || parsedUri.path!!.length == 0) {
            return
        }
        val fullUrl = parsedUri.buildUpon().appendQueryParameter("user_code", qrData.userCode).build().toString()
        buildAndSetQrUrl(qrData, fullUrl)
    }
}
