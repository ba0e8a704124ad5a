/*
 * Runs a TV sign-in screen where the user scans a QR code. When the lifecycle starts, it requests
 * device-authorization data, publishes a verification URL and user code into the view state, and
 * polls for a token until the code expires. When a code expires, the whole request is restarted to
 * get a fresh code. A successful poll stores the token and dispatches a sign-in result.
 * Bad-request and I/O poll failures are ignored; other failures dispatch an error. Countdown text
 * lives in timerFlow, which the view state shares, and safe-mode state is mirrored into the view
 * state from construction onward.
 */
package ru.renritec.dranevik.screen.qr.tv

import android.net.Uri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.IOException
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ru.renritec.common.navigation.routers.SafeModeRouter
import ru.renritec.core.buildconfig.AppVersionProvider
import ru.renritec.multiplatform.shared.safemodemanager.SafeModeManager
import ru.renritec.multiplatform.shared.safemodemanager.analytics.SafeModeAnalyticsTracker
import ru.renritec.performanceanalytics.PerformanceManager
import ru.renritec.performanceanalytics.PerformanceTraceKey
import ru.renritec.dranevik.api.StartDestination
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.network.service.models.GetQrDataResponseModel
import ru.renritec.dranevik.screen.qr.api.QrDestinationRouter
import ru.renritec.dranevik.screen.qr.api.QrScreenLogger
import ru.renritec.dranevik.token.TokenRepository

/**
 * Lifecycle callbacks only take effect once an instance is registered as an observer; onStart and
 * onStop tie polling to the screen being visible.
 */
class QrViewModel(
    private val ruPassApi: RuPassApi,
    private val router: QrDestinationRouter,
    private val safeModeRouter: SafeModeRouter,
    private val tokenRepository: TokenRepository,
    private val screenLogger: QrScreenLogger?,
    private val authScreenResultDispatcher: AuthScreenResultDispatcher,
    private val appVersionProvider: AppVersionProvider,
    private val startDestination: StartDestination,
    private val safeModeManager: SafeModeManager,
    private val safeModeAnalyticsTracker: SafeModeAnalyticsTracker,
    private val performanceManager: PerformanceManager,
    val sourceTitle: String?,
    private val sourceAnalyticsName: String?,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Formatted mm:ss countdown text. The same flow instance is placed into the initial view
     * state, so timer ticks reach the UI without copying the state.
     */
    private val timerFlow: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * Only one countdown runs at a time, because startTimer cancels this job before launching a
     * new one.
     */
    private var timerJob: Job? = null
    private val viewStateFlow: MutableStateFlow<QrViewState> = MutableStateFlow(
        value = QrViewState(
            remainingTimeState = RemainingTimeState(timerFlow)
        )
    )

    /**
     * Handle to the whole request-and-poll pipeline, cancelled on restart and in stopProcessingQr.
     */
    private var qrLoadJob: Job? = null

    /**
     * Длительность одной секунды в миллисекундах для таймера и опроса
     */
    private val delay = 1000L

    init {
        // The analytics source is set before any screen event can be logged.
        screenLogger?.setFromAnalyticsParam(sourceAnalyticsName)
        // Safe-mode observation is not tied to onStart/onStop and lasts as long as viewModelScope.
        observeOnSafeMode()
    }

    /**
     * Given host h, path /device/ and user code ABCD, the visible text becomes h/device and the QR
     * URL gets ?user_code=ABCD appended to the unchanged verification URL.
     */
    fun parseUrls(qrData: GetQrDataResponseModel) {
        try {
            val verificationUri: Uri = Uri.parse(qrData.verificationUrl)

            // Проверяем, что хост и путь не пустые
            val host = verificationUri.host
            val path = verificationUri.path
            // A relative or opaque URI leaves host or path empty; the method then returns and
            // keeps the previous QR fields.
            if (host.isNullOrEmpty() || path.isNullOrEmpty()) {
                return
            }

            val verificationUrlWithUserCode: String = verificationUri
                .buildUpon()
                .appendQueryParameter("user_code", qrData.userCode)
                .build()
                .toString()

            viewStateFlow.update { state ->
                state.copy(
                    qrGenerationUrl = verificationUrlWithUserCode,
                    visibleUrl = verificationUri.host +
                            verificationUri.path?.removeLastSlash(),
                    activationCode = qrData.userCode
                )
            }
        } catch (e: Exception) {
            // Некорректный адрес верификации: состояние не меняем
        }
    }

    /**
     * Data flows request, then expiry and polling ticks, then token checks, then success handling;
     * the collected job is stored in qrLoadJob.
     */
    fun startProcessingQr() {
        // Prevents two pipelines from polling at once when onStart fires again.
        qrLoadJob?.cancel()
        val qrDataFlow: Flow<Pair<Boolean, String>> = ruPassApi
            .getQrAuthData("YOUR_CLIENT_ID")
            .onStart { setIsLoading(true) }
            .onEach { qrData ->
                parseUrls(qrData)
                // Runs for every fetched code, including those fetched after an expiry retry, so
                // the countdown restarts with each new code.
                startTimer(qrData.expiresIn)
            }
            .flatMapMerge { qrData ->
                combine(
                    flow = flow {
                        // combine emits only after both flows have emitted, so this initial false
                        // lets device codes pass before expiry.
                        emit(false)
                        // expiresIn is in seconds; for example, 300 becomes a 300000 ms wait.
                        delay(qrData.expiresIn.times(delay))
                        emit(true) // QR code expired
                    },
                    flow2 = flow {
                        // Ends only by cancellation, which happens when the expiry exception tears
                        // down the combined flow.
                        while (true) {
                            // The first poll waits a full interval; for example, an interval of 5
                            // means the first check is at 5000 ms.
                            delay(qrData.interval.times(delay))
                            emit(qrData.deviceCode)
                        }
                    },
                    transform = { isExpired, deviceCode ->
                        isExpired to deviceCode
                    }
                )
            }
        // Expiry becomes an exception so that retryWhen re-subscribes from getQrAuthData, fetching
        // a new code; only CodeExpireException is retried.
        val authCode = qrDataFlow
            .transform<Pair<Boolean, String>, String> { (isExpired, deviceCode) ->
                if (isExpired) {
                    throw CodeExpireException()
                }
                emit(deviceCode)
            }
            .retryWhen { cause, _ ->
                // Запрашиваем новый QR, когда срок действия кода истёк
                cause is CodeExpireException
            }
        // flatMapConcat runs one token check at a time. An ignored error emits nothing, so the
        // next poll tick simply tries again, while a rethrown error reaches the outer catch and
        // dispatches Error.
        qrLoadJob = authCode
            .flatMapConcat { deviceCode ->
                ruPassApi
                    .checkQrAuthCode(
                        grantType = "device_code",
                        clientId = "YOUR_CLIENT_ID",
                        deviceCode = deviceCode,
                    )
                    .catch { throwable ->
                        when (throwable) {
                            // Это нормальная ситуация, что ошибка. Продолжаем попытки авторизоваться
                            is RuPassException.BadRequestException,
                            is IOException -> Unit

                            // Неизвестная ошибка. Нужно проинформировать пользователя
                            else -> throw throwable
                        }
                    }
            }
            .catch { throwable ->
                authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Error)
            }
            .onEach { tokenResponseModel ->
                setIsLoading(true)
                // Reached only when a check emits a token response, meaning the user has confirmed
                // on another device.
                screenLogger?.onQrScreenVerificationSucceed()
                // The token is stored before the success result is dispatched, so receivers of the
                // result can use it immediately.
                tokenRepository.setToken(
                    token = tokenResponseModel.token,
                    refreshToken = tokenResponseModel.refreshToken,
                    isReadyToUse = true,
                )
                authScreenResultDispatcher.dispatchResult(
                    result = AuthScreenResultDispatcher.Result.SuccessSignIn(
                        isByPhone = false,
                        isContinuous = startDestination == StartDestination.SignInByQrFullscreenContinuous,
                    )
                )
                setIsLoading(false)
                // Cancels the coroutine running the flow, so polling stops after the first token.
                coroutineContext.cancel()
            }
            .cancellable()
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }

    /**
     * Counts from qrExpiresIn down to zero inclusive, once per second; for example, 2 shows 00:02,
     * 00:01 and 00:00, then stops.
     */
    fun startTimer(qrExpiresIn: Long) {
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            var sec: Long = qrExpiresIn
            while (sec > -1) {
                timerFlow.value = formatTime(sec)
                delay(delay)
                sec--
            }
        }
    }

    /**
     * For example, 125 gives 02:05. Minutes are not capped, so 3600 gives 60:00.
     */
    fun formatTime(seconds: Long): String = String.format(
        Locale.getDefault(),
        "%02d:%02d",
        seconds / 60,
        seconds % 60
    )

    /**
     * Exposes a read-only view so only this class changes the state.
     */
    internal fun getViewState(): StateFlow<QrViewState> {
        return viewStateFlow.asStateFlow()
    }

    fun navigateToPhoneSignIn() {
        // isDifferentTitle is true whenever a source title was passed in.
        screenLogger?.onPhoneSignInClick(isDifferentTitle = sourceTitle != null)
        // Passes whether the screen was opened in continuous fullscreen mode.
        router.toSignInScreenFromQr(startDestination == StartDestination.SignInByQrFullscreenContinuous)
    }

    fun navigateToTerms() {
        screenLogger?.onUserAgreementClick()
        router.toLink("about_us", "")
    }

    /**
     * Enabling turns safe mode on with a notification flag and goes to the main tab. Disabling
     * only routes to the exit screen and does not change the manager here.
     */
    fun onSafeModeClick(isEnabled: Boolean) {
        safeModeAnalyticsTracker.onSafeModeEnabled(
            isEnabled = isEnabled,
            source = SafeModeAnalyticsTracker.SafeModeClickSource.QR_AUTH_SCREEN
        )
        if (isEnabled) {
            with(safeModeManager) {
                setEnabled(true)
                setIsNeedShowNotification(true)
            }
            safeModeRouter.toMainTab()
        } else {
            safeModeRouter.toSafeModeExitScreen(false)
        }
    }

    fun stopProcessingQr() {
        qrLoadJob?.cancel()
        qrLoadJob = null
    }

    /**
     * Each emitted value overwrites isSafeModeEnabled and leaves the rest of the state unchanged.
     */
    fun observeOnSafeMode() {
        safeModeManager.isEnabledFlow
            .onEach { isEnabled ->
                viewStateFlow.update { state -> state.copy(isSafeModeEnabled = isEnabled) }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Reports cancellation through the shared dispatcher rather than navigating directly.
     */
    fun closeQrScreenFragment() {
        authScreenResultDispatcher.dispatchResult(AuthScreenResultDispatcher.Result.Cancel)
    }

    private fun setIsLoading(isLoading: Boolean) {
        viewStateFlow.update { state -> state.copy(isLoading = isLoading) }
    }

    /**
     * Removes at most one trailing slash; for example, "/a//" becomes "/a/".
     */
    fun String.removeLastSlash(): String {
        // Если последний символ '/', удаляем его
        return this.takeIf { this.lastOrNull() == '/' }?.dropLast(1) ?: this
    }

    /**
     * Loading is set to true when a request starts and is cleared here once the QR image has been
     * produced.
     */
    internal fun onQrGenerated() {
        setIsLoading(false)
        screenLogger?.onQrCodeUpdated()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenLogger?.onQrScreenShowed()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        startProcessingQr()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        stopProcessingQr()
    }

    /**
     * Drops the last dot-separated segment, so "1.2.3" becomes "1.2"; a version with no dot is
     * returned unchanged.
     */
    val appVersion: String
        get() = appVersionProvider().substringBeforeLast('.')

    fun isFullscreenAuthorizationFragment(): Boolean {
        return startDestination == StartDestination.SignInByQrFullscreen ||
            startDestination == StartDestination.SignInByQrFullscreenContinuous
    }

    /**
     * Start and stop must be called with the same key to pair one measurement.
     */
    fun startMeasureQrGeneration(performanceTraceKey: PerformanceTraceKey) {
        performanceManager.startNewMeasure(performanceTraceKey)
    }

    fun stopMeasureQrGeneration(performanceTraceKey: PerformanceTraceKey) {
        performanceManager.stopMeasure(performanceTraceKey)
    }
}
