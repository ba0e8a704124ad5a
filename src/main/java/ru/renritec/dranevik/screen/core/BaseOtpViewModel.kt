package ru.renritec.dranevik.screen.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.Login
import ru.renritec.dranevik.network.api.RuPassApi
import ru.renritec.dranevik.common.login.LoginHelper
import auth.LoginInfo
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ru.renritec.dranevik.common.notificationManager.AuthNotificationManager
import otp.OtpAnalytics
import otp.OtpRouter
import ru.renritec.dranevik.common.AuthResultDispatcher
import ru.renritec.dranevik.network.exceptions.RuPassException
import ru.renritec.dranevik.network.otp.OtpPhoneSendMethod
import ru.renritec.dranevik.screen.otp.api.OtpDestinationMode
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.dranevik.common.utils.ErrorMessageResolver
import util.ResourcesProvider
import util.hideLogin
import ru.renritec.dranevik.common.R

abstract class BaseOtpViewModel(
    phone: String?,
    protected val loginInfo: LoginInfo?,
    protected val router: OtpRouter,
    protected val otpMode: OtpDestinationMode,
    initialTimerSeconds: Int?,
    blockingMessage: String?,
    protected val analytics: OtpAnalytics?,
    protected val ruPassApi: RuPassApi,
    protected val loginHelper: LoginHelper,
    protected val resourcesProvider: ResourcesProvider,
    protected val errorMessageResolver: ErrorMessageResolver,
    protected val tokenRepository: TokenRepository,
    protected val authScreenResultDispatcher: AuthResultDispatcher,
    private val authNotificationManager: AuthNotificationManager,
    private val signUpEnabled: Boolean
) : ViewModel(), DefaultLifecycleObserver {

    private val timer = CountdownCoroutineTimer(
        viewModelScope,
        { tick -> onTimerTicked(tick) },
    )

    private var resendAllowed: Boolean = true

    private val state = MutableStateFlow(
        value = run {
            val availableLogins = if (otpMode == OtpDestinationMode.CHANGE_PASSWORD) {
                listOfNotNull(
                    loginInfo?.phoneLogin(),
                    loginInfo?.emailLogin(),
                )
            } else {
                listOfNotNull(phone?.let { loginHelper.toLogin(it) })
            }
            // Construction needs at least one login: first() throws on an empty list, which
            // happens when CHANGE_PASSWORD has no phone or email in loginInfo, or another mode
            // gets a null phone.
            buildState(availableLogins, availableLogins.first())
        }
    )

    /**
     * This block must stay below the state declaration, because showBlockingMessage and
     * sendOtpCode read state.value.
     */
    init {
        // A cooldown passed in wins over a blocking message, and only when neither is given is a
        // fresh code requested. This keeps a reopened screen from sending a second code during an
        // active cooldown.
        when {
            initialTimerSeconds != null -> timer.start(initialTimerSeconds)
            blockingMessage != null -> showBlockingMessage(blockingMessage)
            else -> sendOtpCode()
        }
    }

    /** Форматирует секунды таймера в строку. */
    protected abstract fun formatTimerText(tick: Int, isFinished: Boolean): String

    /**
     * Stops the countdown and bars resend for the rest of this view model, clearing the code and
     * the requested flag.
     */
    fun showBlockingMessage(blockingMessage: String) {
        timer.stop()
        resendAllowed = false
        state.value = state.value.copy(
            isLoading = false,
            isError = true,
            errorMessage = blockingMessage,
            timerText = formatTimerText(0, true),
            isResendAvailable = false,
            isResendEnabled = false,
            code = "",
            isCodeRequested = false,
        )
    }

    private fun buildState(availableLogins: List<Login>, login: Login): OtpScreenState {
        val titleRes = when (login) {
            is Login.Email -> R.string.confirmation_code_sent_text_email
            is Login.Phone -> R.string.confirmation_code_sent_text_phone
        }
        val title = resourcesProvider.getString(titleRes)
        val loginValue = login.value()
        val loginHint = when (otpMode) {
            OtpDestinationMode.CHANGE_PASSWORD -> when (login) {
                is Login.Email -> loginInfo?.emailHint()
                is Login.Phone -> loginInfo?.phoneHint()
            }
            else -> null
        }
        // In CHANGE_PASSWORD the subtitle prefers the hint from loginInfo and falls back to the
        // masked login value.
        val subtitle = if (otpMode == OtpDestinationMode.CHANGE_PASSWORD) {
            resourcesProvider.formatString(
                R.string.confirmation_code_sent_text_format_change_password,
                loginHint ?: loginValue.hideLogin(),
            )
        } else {
            resourcesProvider.formatString(
                R.string.confirmation_code_sent_text_format,
                loginValue.hideLogin(),
            )
        }
        // A fresh state shows the finished-timer text until a cooldown starts.
        val timerText = formatTimerText(0, true)

        val buttonTextResId = when (login) {
            is Login.Email -> R.string.confirmation_code_button_email_text
            is Login.Phone -> R.string.confirmation_code_button_phone_text
        }
        val buttonText = resourcesProvider.getString(buttonTextResId)

        return OtpScreenState(
            login = login,
            logins = availableLogins,
            title = title,
            subtitle = subtitle,
            timerText = timerText,
            buttonText = buttonText,
            hasMultipleLogins = availableLogins.size > 1,
            isResendAvailable = isResendAvailable(login),
        )
    }

    /**
     * isVerification only chooses which analytics event is reported. The UI handling is the same
     * for both.
     */
    protected fun handleError(error: Throwable, isVerification: Boolean) {
        val errorMessage = errorMessageResolver.resolve(error)
        if (isVerification) {
            analytics?.onVerificationError(
                login = state.value.login,
                mode = otpMode,
                throwable = error,
                errorMessage = errorMessage,
                isNewUser = loginInfo?.newUser,
            )
        } else {
            analytics?.onRequestError(
                login = state.value.login,
                mode = otpMode,
                throwable = error,
                errorMessage = errorMessage,
                isNewUser = loginInfo?.newUser,
            )
        }
        // Server and network failures go to a snackbar and leave the entered code and inline error
        // untouched. Resend stays disabled while a cooldown is still running.
        val isSnackBar = error is RuPassException.ServerException ||
                error is IOException
        if (isSnackBar) {
            authNotificationManager.showError(errorMessage)
            state.value = state.value.copy(
                isLoading = false,
                isResendEnabled = !timer.isRunning,
                isResendAvailable = isResendAvailable(state.value.login),
            )
        } else {
            // In BIND_PHONE a blocked user gets an ordinary inline error instead of the blocking
            // state.
            if (otpMode != OtpDestinationMode.BIND_PHONE &&
                error is RuPassException.UserBlockedException
            ) {
                showBlockingMessage(errorMessage)
                return
            }
            val isTimerError = error is RuPassException.PhoneRegionNotSupportedException ||
                    error is RuPassException.TooManyCodeRequestedException
            // resendAllowed is never set back to true here. After a region or too-many-requests
            // error, an email login loses resend availability and a phone login no longer gets
            // resend enabled when the timer finishes.
            if (isTimerError) resendAllowed = false
            state.value = state.value.copy(
                isLoading = false,
                isError = true,
                errorMessage = errorMessage,
                isResendAvailable = isResendAvailable(state.value.login),
                isResendEnabled = if (isTimerError) false else !timer.isRunning,
            )
        }
    }

    fun onCodeChanged(newCode: String) {
        state.value = state.value.copy(
            isError = false,
            code = newCode,
        )
        // Verification starts only when the length equals codeLength exactly. Every edit that
        // lands on that length sends another request.
        if (state.value.code.length == state.value.codeLength) {
            if (otpMode == OtpDestinationMode.BIND_PHONE) {
                ruPassApi.verifyPhone(
                    login = state.value.login,
                    phone = state.value.login.value(),
                    code = state.value.code,
                )
                    .onStart {
                        state.value = state.value.copy(
                            isLoading = true,
                        )
                    }
                    .onEach {
                        analytics?.onVerificationStarted(
                            login = state.value.login,
                            mode = otpMode,
                            isNewUser = loginInfo?.newUser,
                        )
                        authScreenResultDispatcher.dispatch(
                            AuthResultDispatcher.Event.PhoneBound(0),
                        )
                    }
                    .catch { handleError(it, true) }
                    .launchIn(viewModelScope)
            } else {
                ruPassApi.verifyCode(
                    login = state.value.login,
                    code = newCode,
                )
                    .onStart {
                        state.value = state.value.copy(
                            isLoading = true,
                        )
                    }
                    .onEach { config ->
                        analytics?.onVerificationStarted(
                            login = state.value.login,
                            mode = otpMode,
                            isNewUser = loginInfo?.newUser,
                        )
                        // Tokens are saved before any navigation. Verification checking is
                        // requested only for CHANGE_PASSWORD and SIGN_IN.
                        tokenRepository.saveTokens(
                            accessToken = config.accessToken(),
                            refreshToken = config.refreshToken(),
                            checkVerification = otpMode in setOf(
                                OtpDestinationMode.CHANGE_PASSWORD,
                                OtpDestinationMode.SIGN_IN,
                            ),
                        )
                        when (otpMode) {
                            OtpDestinationMode.SIGN_UP -> {
                                if (signUpEnabled) {
                                    try {
                                        // Sign-up failures are swallowed so the user still
                                        // finishes signing up. Cancellation is rethrown so that
                                        // cancelling viewModelScope still stops this coroutine.
                                        ruPassApi.signUp(signUpEnabled).first()
                                    } catch (e: CancellationException) {
                                        throw e
                                    } catch (e: Throwable) {
                                        // A failed sign-up request does not stop the flow
                                    }
                                }
                                // Runs whether or not the sign-up request succeeded.
                                tokenRepository.clearPending()
                                authScreenResultDispatcher.dispatch(
                                    AuthResultDispatcher.Event.SignUp(
                                        isPhone = state.value.login is Login.Phone,
                                    ),
                                )
                                router.finish()
                            }
                            OtpDestinationMode.SIGN_IN -> {
                                authScreenResultDispatcher.dispatch(
                                    AuthResultDispatcher.Event.SignIn(
                                        isPhone = state.value.login is Login.Phone,
                                    ),
                                )
                                router.finish()
                            }
                            OtpDestinationMode.CHANGE_PASSWORD -> {
                                router.back()
                                router.openChangePassword(
                                    loginOrPhone = state.value.login.value(),
                                )
                            }
                            OtpDestinationMode.RESTORE_PASSWORD -> {
                                router.back()
                                router.openRestorePassword(
                                    loginOrPhone = state.value.login.value(),
                                )
                            }
                            else -> Unit
                        }
                        // Reached only after navigation has been started, so the cleared code does
                        // not re-trigger verification.
                        state.value = state.value.copy(
                            isLoading = false,
                            code = "",
                        )
                    }
                    .catch { handleError(it, true) }
                    .launchIn(viewModelScope)
            }
        }
    }

    fun sendOtpCode() {
        // The when covers every mode without an else, so a new OtpDestinationMode fails to compile
        // until a request is chosen for it.
        val flow = when (otpMode) {
            OtpDestinationMode.RESTORE_PASSWORD -> ruPassApi.requestLoginCode(
                login = state.value.login,
                restore = true,
                checkExist = true,
                isIvr = if (state.value.login is Login.Phone) OtpPhoneSendMethod.SMS else null,
            )

            OtpDestinationMode.SIGN_IN -> ruPassApi.requestCode(
                login = state.value.login,
                isIvr = if (state.value.login is Login.Phone) OtpPhoneSendMethod.SMS else null,
            )

            // BIND_PHONE always asks for SMS. The other modes ask for SMS only for phone logins
            // and pass null for email.
            OtpDestinationMode.BIND_PHONE -> ruPassApi.requestPhoneCode(
                login = state.value.login,
                phone = state.value.login.value(),
                isIvr = OtpPhoneSendMethod.SMS,
            )

            OtpDestinationMode.CHANGE_PASSWORD,
            OtpDestinationMode.SIGN_UP,
            -> ruPassApi.requestCode(
                login = state.value.login,
                isIvr = if (state.value.login is Login.Phone) OtpPhoneSendMethod.SMS else null,
            )
        }
        flow
            .onStart {
                // Resend stays disabled and hidden until the response starts the timer or
                // handleError restores it.
                state.value = state.value.copy(
                    isLoading = true,
                    isError = false,
                    code = "",
                    isCodeRequested = true,
                    isResendEnabled = false,
                    isResendAvailable = false,
                )
            }
            .onEach { result ->
                state.value = state.value.copy(
                    isLoading = false,
                )
                // A null result leaves the timer stopped. A missing cooldown falls back to the
                // result's default.
                result?.let { otpResult ->
                    timer.start(otpResult.cooldown ?: otpResult.defaultCooldown())
                }
                analytics?.onCodeSent(
                    login = state.value.login,
                    mode = otpMode,
                )
            }
            .catch { handleError(it, false) }
            .launchIn(viewModelScope)
    }

    protected fun getState(): OtpScreenState = state.value

    protected fun setState(value: OtpScreenState) {
        state.value = value
    }

    internal fun onTimerTicked(tick: Int) {
        // The update runs in viewModelScope, so ticks arriving after the view model is cleared
        // change nothing.
        viewModelScope.launch {
            // Tick 0 marks the end of the countdown. Only then can resend be enabled, and a phone
            // login needs resendAllowed for that.
            val isFinished = tick == 0
            setState(
                getState().copy(
                    timerText = formatTimerText(tick, isFinished),
                    isResendEnabled = if (isFinished) (resendAllowed || getState().login !is Login.Phone) else false,
                    isResendAvailable = isResendAvailable(getState().login),
                ),
            )
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        analytics?.onScreenResumed(
            login = state.value.login,
            mode = otpMode,
            isNewUser = loginInfo?.newUser,
        )
    }

    /**
     * A false resendAllowed hides resend only for email logins. Phone logins still depend on the
     * timer alone.
     */
    fun isResendAvailable(currentLogin: Login): Boolean =
        !timer.isRunning && (resendAllowed || currentLogin !is Login.Email)
}
