/*
 * Runs a one-time-code screen: it requests a code for the current login, counts down until a new
 * one may be requested, checks the typed code and routes the user on success. All UI data lives in
 * one OtpViewState inside a MutableStateFlow, which every method rewrites with copy() and which
 * the screen reads through viewStateFlow. Construction builds the first state from the logins,
 * then init resumes a countdown, shows a block message or sends a code. Each send and each
 * verification is a flow collected in viewModelScope, and its failures go to handleError. The
 * timer's ticks and the resendAllowed flag together decide when the submit button is enabled
 * again.
 */
package ru.renritec.dranevik.screen.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ru.renritec.dranevik.network.api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.common.login.LoginHelper
import ru.renritec.dranevik.common.login.AvailableLogins
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import ru.renritec.dranevik.screen.otp.api.OtpScreenLogger
import ru.renritec.dranevik.screen.otp.api.OtpDestinationRouter
import ru.renritec.dranevik.common.AuthScreenResultDispatcher
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import ru.renritec.dranevik.common.utils.ResourcesProvider
import util.hideLogin
import ru.renritec.dranevik.common.R

/**
 * Subclasses supply formatTimerText and may read and replace the state through viewState, getState
 * and setState. login, timeLeft and blockingMessage are not kept as fields: login only feeds the
 * initial state, and the other two only steer the init block.
 */
abstract class BaseOtpViewModel(
    login: String?,
    protected val availableLogins: AvailableLogins?,
    protected val router: OtpDestinationRouter,
    protected val otpMode: OtpDestinationMode,
    timeLeft: Int?,
    blockingMessage: String?,
    protected val screenLogger: OtpScreenLogger?,
    protected val ruPassApi: RuPassApi,
    protected val loginHelper: LoginHelper,
    protected val resourcesProvider: ResourcesProvider,
    protected val errorMessageResolver: ErrorMessageResolver,
    protected val tokenRepository: TokenRepository,
    protected val authScreenResultDispatcher: AuthScreenResultDispatcher,
    private val authNotificationManager: AuthNotificationManager,
    private val isPromoAgreed: Boolean,
    private val isContinuous: Boolean,
) : ViewModel(), DefaultLifecycleObserver {

    /**
     * Each tick the timer reports goes to onTimerTicked, which rewrites the submit button;
     * handleError and isResendAvailable read isRunning to decide whether the button may be
     * enabled.
     */
    private val timer = CountdownCoroutineTimer(
        viewModelScope,
        { tick -> onTimerTicked(tick) },
    )

    /**
     * Cleared by showBlockingMessage and by the region or too-many-requests errors in handleError;
     * nothing in this class sets it back to true, so the bar lasts as long as the ViewModel.
     */
    private var resendAllowed: Boolean = true

    private val state = MutableStateFlow(
        value = run {
            // For password change the phone is listed before the email, so the phone becomes the
            // current login whenever both are present; with both present the list has two entries
            // and the change-login button is shown.
            val availableLogins = if (otpMode == OtpDestinationMode.CHANGE_PASSWORD) {
                listOfNotNull(
                    this.availableLogins?.phone,
                    this.availableLogins?.email,
                )
            } else {
                // Every other mode has a single login, resolved from the raw string; the
                // constructor's availableLogins is not used here, and this local list shadows the
                // property, hence the this. prefix above.
                listOfNotNull(login?.let { loginHelper.resolveLogin(it) })
            }
            // Construction needs at least one login: first() throws on an empty list, which
            // happens when CHANGE_PASSWORD has no phone or email in availableLogins, or another mode
            // gets a null login.
            buildState(availableLogins, availableLogins.first())
        }
    )

    /**
     * This block runs after timer, resendAllowed and state are initialized, because they are
     * declared above it. A given time left wins over a block message, and a code is requested only
     * when neither is passed.
     */
    init {
        when {
            timeLeft != null -> timer.start(timeLeft)
            blockingMessage != null -> showBlockingMessage(blockingMessage)
            else -> sendOtpCode()
        }
    }

    /** Форматирует секунды таймера в строку. */
    protected abstract fun formatTimerText(tick: Int, isFinished: Boolean): String

    /**
     * Locks the screen: the countdown stops, resend is barred, the message appears as an error and
     * the input is cleared. The button shows the finished-timer text but stays disabled, and since
     * the timer is stopped no tick can enable it again.
     */
    fun showBlockingMessage(blockingMessage: String) {
        timer.stop()
        resendAllowed = false
        state.value = state.value.copy(
            isLoading = false,
            isError = true,
            errorMessage = blockingMessage,
            submitButtonText = formatTimerText(0, true),
            submitButtonEnabled = false,
            otpCodeInput = "",
        )
    }

    /**
     * Example: a Login.Phone in SIGN_IN gives the phone title, a subtitle with the value passed
     * through hideLogin, no hint, and a hidden change-login button, because the list holds one
     * login.
     */
    private fun buildState(availableLogins: List<Login>, login: Login): OtpViewState {
        val titleRes = when (login) {
            is Login.Email -> R.string.confirmation_code_sent_text_email
            is Login.Phone -> R.string.confirmation_code_sent_text_phone
        }
        val title = resourcesProvider.getString(titleRes)
        val loginValue = login.value
        // A hint exists only when changing the password, and it is the mask of the same kind as
        // the login; in every other mode it is null.
        val loginHint = when (otpMode) {
            OtpDestinationMode.CHANGE_PASSWORD -> when (login) {
                is Login.Email -> this.availableLogins?.emailMask
                is Login.Phone -> this.availableLogins?.phoneMask
            }
            else -> null
        }
        // In CHANGE_PASSWORD the subtitle prefers the mask from availableLogins and falls back to the
        // masked login value.
        val subtitle = if (otpMode == OtpDestinationMode.CHANGE_PASSWORD) {
            resourcesProvider.getString(
                R.string.confirmation_code_sent_text_format_change_password,
                loginHint ?: loginValue.hideLogin(),
            )
        } else {
            resourcesProvider.getString(
                R.string.confirmation_code_sent_text_format,
                loginValue.hideLogin(),
            )
        }
        // The first button text is the same one shown when a countdown has ended.
        val timerText = formatTimerText(0, true)

        val buttonTextResId = when (login) {
            is Login.Email -> R.string.confirmation_code_button_email_text
            is Login.Phone -> R.string.confirmation_code_button_phone_text
        }
        val buttonText = resourcesProvider.getString(buttonTextResId)

        return OtpViewState(
            currentLogin = login,
            availableLogins = availableLogins,
            title = title,
            subtitle = subtitle,
            submitButtonText = timerText,
            changeLoginButtonText = buttonText,
            changeLoginButtonVisible = availableLogins.size > 1,
        )
    }

    /**
     * The message is resolved once and used for both the log and the UI. The verification flag
     * only chooses which logger callback runs; the UI handling after that is the same for code
     * requests and code checks.
     */
    protected open fun handleError(error: Throwable, isVerification: Boolean) {
        val errorMessage = errorMessageResolver.resolve(error)
        if (isVerification) {
            screenLogger?.onOtpScreenVerificationCodeFailed(
                login = state.value.currentLogin,
                otpMode = otpMode,
                exception = error,
                errorMessage = errorMessage,
                isPasswordExist = availableLogins?.isPasswordExist,
            )
        } else {
            screenLogger?.onOtpScreenGetCodeFailed(
                login = state.value.currentLogin,
                otpMode = otpMode,
                error = error,
                errorMessage = errorMessage,
                isPasswordExist = availableLogins?.isPasswordExist,
            )
        }
        // Server and IO errors go to a notification rather than the screen. Here isError, the
        // message and the input are kept, and the button is enabled only when no countdown is
        // running.
        val isSnackBar = error is RuPassException.ServerException ||
                error is IOException
        if (isSnackBar) {
            authNotificationManager.showAlertNotification(errorMessage)
            state.value = state.value.copy(
                isLoading = false,
                submitButtonEnabled = !timer.isRunning,
            )
        } else {
            // Outside phone binding a blocked user gets the same locked screen as a block message
            // passed at start. While binding a phone the error falls through to the plain inline
            // error below.
            if (otpMode != OtpDestinationMode.BIND_PHONE &&
                error is RuPassException.UserBlockedException
            ) {
                showBlockingMessage(errorMessage)
                return
            }
            // A region or too-many-requests error disables the button and also bars later resends;
            // for any other error the button follows the timer, so it stays disabled while a
            // countdown is running.
            val isTimerError = error is RuPassException.PhoneRegionNotSupportedException ||
                    error is RuPassException.TooManyCodeRequestedException
            if (isTimerError) resendAllowed = false
            state.value = state.value.copy(
                isLoading = false,
                isError = true,
                errorMessage = errorMessage,
                submitButtonEnabled = if (isTimerError) false else !timer.isRunning,
            )
        }
    }

    /**
     * Every edit clears the error flag. A request starts only when the length equals otpCodeLength
     * exactly, for example the sixth digit of a six-digit code, and a new request starts each time
     * the input reaches that length.
     */
    fun onCodeChanged(newCode: String) {
        state.value = state.value.copy(
            isError = false,
            otpCodeInput = newCode,
        )
        if (state.value.otpCodeInput.length == state.value.otpCodeLength) {
            if (otpMode == OtpDestinationMode.BIND_PHONE) {
                // The current login's value is sent as the phone. On success only the binding
                // result is dispatched; this branch does not save tokens or navigate.
                ruPassApi.bindPhoneOtpConfirm(
                    login = state.value.currentLogin,
                    phone = state.value.currentLogin.value,
                    otp = state.value.otpCodeInput,
                )
                    .onStart {
                        state.value = state.value.copy(
                            isLoading = true,
                        )
                    }
                    .onEach {
                        screenLogger?.onOtpScreenVerificationCodeSuccess(
                            login = state.value.currentLogin,
                            otpMode = otpMode,
                            isPasswordExist = availableLogins?.isPasswordExist,
                        )
                        authScreenResultDispatcher.dispatchResult(
                            AuthScreenResultDispatcher.Result.PhoneBindingSuccess(isContinuous),
                        )
                    }
                    .catch { handleError(it, true) }
                    .launchIn(viewModelScope)
            } else {
                // The code goes to the host as the login's password, as the password screen sends its own.
                ruPassApi.login(
                    login = state.value.currentLogin,
                    password = newCode,
                )
                    .onStart {
                        // Loading is set only when collection starts, so before any request goes
                        // out.
                        state.value = state.value.copy(
                            isLoading = true,
                        )
                    }
                    .onEach { config ->
                        screenLogger?.onOtpScreenVerificationCodeSuccess(
                            login = state.value.currentLogin,
                            otpMode = otpMode,
                            isPasswordExist = availableLogins?.isPasswordExist,
                        )
                        // Tokens are saved before any navigation.
                        tokenRepository.setToken(
                            token = config.token,
                            refreshToken = config.refreshToken,
                            isReadyToUse = true,
                        )
                        // Sign-up and sign-in dispatch their result and close the flow. Password
                        // change and restore first go back, then open the password creator with
                        // the login value. The else branch can only match BIND_PHONE, which
                        // already took the other branch above.
                        when (otpMode) {
                            OtpDestinationMode.SIGN_UP -> {
                                if (isPromoAgreed) {
                                    try {
                                        // first() waits for one emission of the promo request
                                        // before the sign-up result is dispatched. Cancellation is
                                        // rethrown so that cancelling the collecting coroutine
                                        // still stops it; any other failure is ignored.
                                        ruPassApi.sendPromoAgreementStatus(isPromoAgreed).first()
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (e: Throwable) {
                                        // A failed sign-up request does not stop the flow
                                    }
                                }
                                authScreenResultDispatcher.dispatchResult(
                                    AuthScreenResultDispatcher.Result.SuccessSignUp(
                                        isByPhone = state.value.currentLogin is Login.Phone,
                                        isContinuous = isContinuous,
                                    ),
                                )
                                router.finish()
                            }
                            OtpDestinationMode.SIGN_IN -> {
                                authScreenResultDispatcher.dispatchResult(
                                    AuthScreenResultDispatcher.Result.SuccessSignIn(
                                        isByPhone = state.value.currentLogin is Login.Phone,
                                        isContinuous = isContinuous,
                                    ),
                                )
                                router.finish()
                            }
                            OtpDestinationMode.CHANGE_PASSWORD -> {
                                router.back()
                                router.toPasswordCreatorScreenForChange(
                                    login = state.value.currentLogin.value,
                                )
                            }
                            OtpDestinationMode.RESTORE_PASSWORD -> {
                                router.back()
                                router.toPasswordCreatorScreenForRestore(
                                    login = state.value.currentLogin.value,
                                )
                            }
                            else -> Unit
                        }
                        // Runs after routing in every mode, so the input is empty if the screen is
                        // shown again.
                        state.value = state.value.copy(
                            isLoading = false,
                            otpCodeInput = "",
                        )
                    }
                    .catch { handleError(it, true) }
                    .launchIn(viewModelScope)
            }
        }
    }

    /**
     * The request is chosen by mode. BIND_PHONE always asks for an SMS to the current value. Every
     * other mode calls sendOtp, with SMS for a phone login and no method for an email login.
     */
    fun sendOtpCode() {
        val flow = when (otpMode) {
            OtpDestinationMode.RESTORE_PASSWORD -> ruPassApi.sendOtp(
                login = state.value.currentLogin,
                otpPhoneSendMethod = if (state.value.currentLogin is Login.Phone) OtpPhoneSendMethod.SMS else null,
            )

            OtpDestinationMode.SIGN_IN -> ruPassApi.sendOtp(
                login = state.value.currentLogin,
                otpPhoneSendMethod = if (state.value.currentLogin is Login.Phone) OtpPhoneSendMethod.SMS else null,
            )

            OtpDestinationMode.BIND_PHONE -> ruPassApi.bindPhoneOtpSend(
                login = state.value.currentLogin,
                phone = state.value.currentLogin.value,
                otpMethodType = OtpPhoneSendMethod.SMS,
            )

            OtpDestinationMode.CHANGE_PASSWORD,
            OtpDestinationMode.SIGN_UP,
            -> ruPassApi.sendOtp(
                login = state.value.currentLogin,
                otpPhoneSendMethod = if (state.value.currentLogin is Login.Phone) OtpPhoneSendMethod.SMS else null,
            )
        }
        flow
            .onStart {
                // Resend stays disabled until the response starts the timer or handleError
                // restores it.
                state.value = state.value.copy(
                    isLoading = true,
                    isError = false,
                    otpCodeInput = "",
                    submitButtonEnabled = false,
                )
            }
            .onEach { result ->
                state.value = state.value.copy(
                    isLoading = false,
                )
                // A null result leaves the timer stopped. A missing time left falls back to the
                // result's period.
                result?.let { otpResult ->
                    timer.start(otpResult.timeLeft ?: otpResult.period)
                }
                // Logged only on success, after the timer has been started; failures are logged
                // inside handleError.
                screenLogger?.onOtpScreenGetCodeSucceed(
                    login = state.value.currentLogin,
                    otpMode = otpMode,
                    isPasswordExist = availableLogins?.isPasswordExist,
                )
            }
            .catch { handleError(it, false) }
            .launchIn(viewModelScope)
    }

    /** Состояние экрана. */
    internal val viewStateFlow: StateFlow<OtpViewState> get() = state

    /**
     * Another name for getState and setState, so subclasses can use property syntax; writes go
     * straight into the flow the screen observes.
     */
    protected var viewState: OtpViewState
        get() = state.value
        set(value) = setState(value)

    protected fun getState(): OtpViewState = state.value

    protected fun setState(value: OtpViewState) {
        state.value = value
    }

    /**
     * Zero marks the end of the countdown. Example: tick 5 shows formatTimerText(5, false) with
     * the button disabled. At tick 0 the button is enabled unless resend is barred and the login
     * is a phone, so an email login can still ask again after a region error.
     */
    internal fun onTimerTicked(tick: Int) {
        // The state update runs as a new coroutine in viewModelScope, not inside the timer's
        // callback.
        viewModelScope.launch {
            val isFinished = tick == 0
            setState(
                getState().copy(
                    submitButtonText = formatTimerText(tick, isFinished),
                    submitButtonEnabled = if (isFinished) (resendAllowed || getState().currentLogin !is Login.Phone) else false,
                ),
            )
        }
    }

    /**
     * Logs the screen on every resume, including each return to it, not only on first display.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenLogger?.onOtpScreenShowed(
            login = state.value.currentLogin,
            otpMode = otpMode,
            isPasswordExist = availableLogins?.isPasswordExist,
        )
    }

    /**
     * True only when no countdown is running and either resend is allowed or the login is not an
     * email. Example: after a too-many-requests error, a phone login still returns true once the
     * timer stops, while an email login returns false.
     */
    fun isResendAvailable(currentLogin: Login): Boolean =
        !timer.isRunning && (resendAllowed || currentLogin !is Login.Email)

    /** The screen's get-code button: a new code for the current login. */
    open fun onGetCodeButtonClicked() {
        // The click is logged before the request, so it is recorded even if sending then fails.
        screenLogger?.onOtpScreenGetCodeButtonClicked(
            login = state.value.currentLogin,
            otpMode = otpMode,
            isPasswordExist = availableLogins?.isPasswordExist,
        )
        sendOtpCode()
    }

    /** False once a region or too-many-requests error has barred sending another code. */
    protected fun isSupportSendingOtpToPhone(): Boolean = resendAllowed

    /** The change-login button is enabled while a login other than [login] is available. */
    protected fun resolveChangeLoginButtonEnabled(login: Login): Boolean =
        state.value.availableLogins.any { it != login }
}
