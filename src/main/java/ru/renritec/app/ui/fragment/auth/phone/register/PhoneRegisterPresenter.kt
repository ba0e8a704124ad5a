/*
 * Drives the phone sign-up screen: it sends an SMS password, counts down the wait before another
 * SMS may be requested, then either links the phone to the current account or registers with the
 * SMS password and logs in. Every network call goes through the injected executor with a listener
 * object, opens a timed analytics event before the request and finishes it in onAfterRequest.
 * Failures in every flow pass through checkResponseError, which picks the dialog text.
 * Registration chains a phone-login request into an auth request, and a local waitForLogin flag
 * keeps onAfterRequest from reporting failure while the next step is still pending.
 */
package ru.renritec.app.ui.fragment.auth.phone.register

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.config.AppConfig
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.resources.AppResourceManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.activity.tabs.RootPresenter
import ru.renritec.app.ui.fragment.auth.Password
import ru.renritec.app.ui.fragment.auth.PhoneLogin
import ru.renritec.rutubeapi.network.common.SCHEME
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse
import ru.renritec.rutubeapi.network.request.base.BaseResponse
import ru.renritec.rutubeapi.network.request.phone.RtPhoneLinkRequest
import ru.renritec.rutubeapi.network.request.phone.RtPhoneLinkResponse
import ru.renritec.rutubeapi.network.request.phone.RtPhoneLoginRequest
import ru.renritec.rutubeapi.network.request.phone.RtPhoneLoginResponse
import ru.renritec.rutubeapi.network.request.phone.RtPhoneSendSmsPasswordRequest
import ru.renritec.rutubeapi.network.request.phone.RtPhoneSendSmsPasswordResponse

@InjectViewState
class PhoneRegisterPresenter: MvpPresenter<PhoneRegisterView>() {

    private var lastLogin: String? = null
    
    private var currentRequestId: Long? = null

    @Inject lateinit var networkExecutor: RtNetworkExecutor
    @Inject internal lateinit var authorizationManager: AuthorizationManager
    @Inject internal lateinit var authOptionsManager: AuthOptionsManager
    @Inject lateinit var analyticsManager: AnalyticsManager
    @Inject internal lateinit var context: Context
    @Inject internal lateinit var appConfig: AppConfig
    @Inject internal lateinit var appResourceManager: AppResourceManager
    @Inject internal lateinit var syncManager: SyncManager
    
    /**
     * Set from outside; while it is null, opening the user agreement or the privacy policy does
     * nothing.
     */
    var parentPresenter: RootPresenter? = null
    
    fun openUserAgreement() {
        parentPresenter?.run {
            showBrowser(context.getString(R.string.user_agreement_link))
        }
    }
    
    fun openPrivacyPolicy() {
        parentPresenter?.run {
            showBrowser(context.getString(R.string.privacy_policy_link))
        }
    }
    
    init {
        // Fills the @Inject fields from the app component; any lateinit field read before this
        // runs would throw.
        RtApp.component.inject(this)
    }

    internal val disposables = CompositeDisposable()
    internal var updateDisposable: Disposable? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the presenter; the
     * countdown ticks run on a scheduler thread and post view updates through it.
     */
    internal val handler: Handler = Handler()
    /**
     * Seconds left before resend is allowed. It is atomic because the worker thread decrements it
     * while the caller's thread reads it or swaps in a new one.
     */
    internal var secondsToResetSMS: AtomicInteger = AtomicInteger(30)
    /**
     * Keeps countTilResend from starting a second ticker; only the tick that drops the counter
     * below zero clears it.
     */
    internal var isUpdating: AtomicBoolean = AtomicBoolean(false)
    // One tick of the SMS resend countdown; stops the periodic task once it runs out
    private val act: Runnable = object : Runnable {
        override fun run() {
            // The first tick runs at once, so with a fresh counter of 30 the view shows 30 and
            // then 29 immediately, reaching 0 about 29 seconds later.
            val value = secondsToResetSMS.decrementAndGet()
            if (value >= 0) {
                handler.post {
                    viewState.updateResendCounterMsg(value)
                }
            } else {
                isUpdating.set(false)
                handler.post {
                    viewState.toggleResend(true)
                }
                // Disposing the handle stops further ticks, and clearing the composite drops it so
                // a later countTilResend can add a new one.
                updateDisposable?.dispose()
                disposables.clear()
            }
        }
    }

    /**
     * Shows the current count at once and starts a once-a-second ticker unless one is already
     * running; if the counter is already negative it only re-enables resend.
     */
    fun countTilResend() {
        val value = secondsToResetSMS.get()
        if (value >= 0) {
            viewState.updateResendCounterMsg(value)
            if (!isUpdating.get()) {
                isUpdating.set(true)
                // Initial delay 0 and a period of 1000 ms: starting from 30, the tick about 30
                // seconds later takes the value to -1 and re-enables resend.
                updateDisposable = Schedulers.newThread().createWorker().schedulePeriodically(act, 0, 1000L, TimeUnit.MILLISECONDS)
                disposables.add(updateDisposable!!)
            }
        } else {
            viewState.toggleResend(true)
        }
    }

    fun processResend(login: PhoneLogin?) {
        // A new counter object replaces the old one rather than resetting it; a ticker still
        // running reads the field on each tick, so it continues from 30, and isUpdating stops a
        // second ticker from being started.
        secondsToResetSMS = AtomicInteger(30)
        callSMSService(login)
        countTilResend()
    }

    fun callSMSService(login: PhoneLogin?) {
        // Stored before the null check, so a null login also clears lastLogin.
        lastLogin = login?.value
        if (login == null) {
            return
        }
        // Sent with the flag true and closed by finishTimedEvent under the same name in
        // onAfterRequest.
        analyticsManager.sendEvent(AEvent("PhoneSMSSend"), true)
        currentRequestId = networkExecutor.execute(RtPhoneSendSmsPasswordRequest(login.value),
                object : AbstractRequestListener<RtPhoneSendSmsPasswordResponse>() {
                    override fun onError(response: RtPhoneSendSmsPasswordResponse) {
                        // When the server's phone error text is present it becomes both the
                        // analytics error type and the dialog message; otherwise the whole
                        // response string goes to analytics and checkResponseError falls back to a
                        // stock message.
                        with(response.phoneErrorMessage) {
                            analyticsManager.sendEvent(AEvent("PhoneSMSSendError",
                                    params = mapOf("statusCode" to response.code.toString(),
                                            "PhoneSMSErrorType" to if (this != null) this else response.toString())))
                            checkResponseError(response, this)
                        }
                    }

                    override fun onAfterRequest(response: RtPhoneSendSmsPasswordResponse?) {
                        analyticsManager.finishTimedEvent("PhoneSMSSend")
                    }
                })
    }

    /**
     * Checks the phone first, then the password, showing one toast and stopping at the first
     * failure; otherwise it locks the screen and leaves the final step to onFinish, which closes
     * all auth screens on true and unlocks on false.
     */
    fun callLinkPhoneWithSMSPassword(login: PhoneLogin, password: Password) {
        when {
            login.isNotValid -> {
                viewState.showErrorToast(context.getString(R.string.please_set_phone))
                return
            }

            password.isNotValid -> {
                viewState.showErrorToast(context.getString(R.string.password_is_wrong))
                return
            }

            else -> {
                viewState.lockScreen()
                callLinkPhoneWithSMSPassword(
                        onFinish = {
                            if (it) {
                                viewState.closeAllAuthScreens()
                            } else {
                                viewState.unlockScreen()
                            }
                        },
                        login = login.value,
                        password = password.value)
            }
        }
    }
    
    /**
     * Sends the phone and SMS password to link the phone to the current account, updating the
     * stored user on success.
     */
    private fun callLinkPhoneWithSMSPassword(onFinish: (success: Boolean) -> Unit, login: String, password: String) {
        analyticsManager.sendEvent(AEvent("PhoneLinkToUser"), true)
        currentRequestId = networkExecutor.execute(RtPhoneLinkRequest(login, password),
                object : AbstractRequestListener<RtPhoneLinkResponse>() {
                    override fun onSuccess(response: RtPhoneLinkResponse) {
                        // success is nullable, so a null value is handled like false.
                        if (response.success == true) {
                            val prevUser = authorizationManager.authorizedUser
                            // Copies each field of the current user and passes true and the phone
                            // login in the last two positions; with no current user the id, token
                            // and email are null and autoCreated falls back to false.
                            val user = AuthorizedUser(prevUser?.userId, prevUser?.token, prevUser?.email
                                    , prevUser?.autoCreated ?: false
                                    , prevUser?.passMediaConnected
                                    , prevUser?.clubAccessParams
                                    , prevUser?.clubParamsEncrypted
                                    , true
                                    , login)
                            analyticsManager.sendEvent(AEvent("PhoneLinkToUserSuccess", params = mapOf("message" to "ok")))
                            authorizationManager.user = user
                        } else {
                            viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description));
                        }
                    }

                    override fun onError(response: RtPhoneLinkResponse) {
                        analyticsManager.sendEvent(AEvent("PhoneLinkToUserError",
                                params = mapOf("statusCode" to response.code.toString(),
                                        "PhoneSMSErrorType" to response.toString())))


                        checkResponseError(response, null)
                    }

                    override fun onAfterRequest(response: RtPhoneLinkResponse?) {
                        analyticsManager.finishTimedEvent("PhoneLinkToUser")
                        // Passes true whenever this callback runs, so the caller closes all auth
                        // screens rather than unlocking.
                        onFinish.invoke(true)
                    }
                })
    }

    /**
     * Same validation and lock/unlock pattern as the link flow, but registers with the SMS
     * password and then logs in, sending the caller's referer along.
     */
    fun callRegistrationWithSMSPassword(login: PhoneLogin, password: Password, referer: String?) {
        when {
            login.isNotValid -> {
                viewState.showErrorToast(context.getString(R.string.please_set_phone))
                return
            }

            password.isNotValid -> {
                viewState.showErrorToast(context.getString(R.string.password_is_wrong))
                return
            }

            else -> {
                viewState.lockScreen()
                callRegistrationWithSMSPassword(
                        onFinish =  {
                            if (it) {
                                viewState.closeAllAuthScreens()
                            } else {
                                viewState.unlockScreen()
                            }
                        },
                        login = login.value,
                        password = password.value,
                        referer = referer
                )
            }
        }
    }

    /**
     * First step of registration: a phone-login request with the SMS password, followed by
     * innerAuthRequest when the server reports success.
     */
    private fun callRegistrationWithSMSPassword(onFinish: (success: Boolean) -> Unit, login: String, password: String, referer: String?) {
        lastLogin = login
        // Set once the phone-login succeeds, which hands the final onFinish call to
        // innerAuthRequest; onAfterRequest reports failure only while it is false.
        var waitForLogin = false
        // Used when the caller passes no referer: the https scheme, the configured host and a
        // trailing slash.
        val baseReferer = "${SCHEME.https}://${appConfig.host}/"
        analyticsManager.sendEvent(AEvent("PhoneRegistrationSMSPassTry"), true)
        currentRequestId = networkExecutor.execute(RtPhoneLoginRequest(login, password, referer ?: baseReferer),
                object : AbstractRequestListener<RtPhoneLoginResponse>() {
                    override fun onSuccess(response: RtPhoneLoginResponse) {
                        if (response.success == true) {
                            waitForLogin = true
                            analyticsManager.sendEvent(AEvent("PhoneRegistrationSMSPassSuccess", params = mapOf("message" to "ok")))
                            innerAuthRequest(onFinish, login, password)
                        } else {
                            analyticsManager.sendEvent(AEvent("PhoneRegistrationSMSPassError",
                                    params = mapOf("statusCode" to response.code.toString(),
                                            "AE_PARAM_PHONE_REGISTER_ERROR_TYPE" to response.toString()
                                    )))
                            viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description))

                        }
                    }

                    override fun onError(response: RtPhoneLoginResponse) {
                        with(response.phoneErrorMessage) {
                            analyticsManager.sendEvent(AEvent("PhoneRegistrationSMSPassError",
                                    params = mapOf("statusCode" to response.code.toString(),
                                            "AE_PARAM_PHONE_REGISTER_ERROR_TYPE" to if (this != null) this else response.toString()
                                    )))
                            checkResponseError(response, this);
                        }
                    }

                    // If onSuccess has set waitForLogin, the screen stays locked and
                    // innerAuthRequest finishes the flow.
                    override fun onAfterRequest(response: RtPhoneLoginResponse?) {
                        analyticsManager.finishTimedEvent("PhoneRegistrationSMSPassTry")
                        if (!waitForLogin) {
                            onFinish.invoke(false)
                        }
                    }
                })
    }

    /**
     * Logs in with the same phone and SMS password to get a token, hands a new user to the
     * authorization manager and waits for its user-details callback before calling onFinish.
     */
    private fun innerAuthRequest(onFinish: (success: Boolean) -> Unit, login: String, password: String) {
        
        var waitForLogin = false
        
        analyticsManager.sendEvent(AEvent("PhoneLoginTry"), true);
        currentRequestId = networkExecutor.execute(RtAuthRequest(login, password),
                object : AbstractRequestListener<RtAuthResponse>() {
                    override fun onSuccess(response: RtAuthResponse) {
                        if (!TextUtils.isEmpty(response.token)) {
                            analyticsManager.sendEvent(AEvent("PhoneLoginSuccess"));
                            // A provisional user: the current time in the first position, the
                            // returned token and a fixed placeholder email.
                            val authorizedUser = AuthorizedUser(System.currentTimeMillis(), response.token!!, "tmpUser@mail.renritec");
                          
                            syncManager.loadCounters()
                            // Set before setUser so that onAfterRequest leaves the onFinish call
                            // to the setUser callback.
                            waitForLogin = true
                            authorizationManager.setUser(authorizedUser) { userDetailsRequested, code ->
                                if (userDetailsRequested) {
                                    syncManager.loadCounters()
                                    viewState.showSuccessToast(context.getString(R.string.success_auth_msg))
                                    onFinish.invoke(true)
                                } else {
                                    analyticsManager.sendEvent(AEvent("PhoneLoginUserDetailsFailure",
                                            params = mapOf("statusCode" to code, "AuthErrorType" to "Request error")))
                                    // If user details fail, the new session is dropped, a sync
                                    // runs with an empty callback and the flow reports failure.
                                    authorizationManager.logout();
                                    syncManager.sync { }
                                    viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description))
                                    onFinish.invoke(false)
                                }
                            }
                        } else {
                            analyticsManager.sendEvent(AEvent("PhoneLoginError",
                                    params = mapOf("statusCode" to response.code.toString(), "AuthErrorType" to "No token")))
                            viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description))
                        }
                    }

                    override fun onError(response: RtAuthResponse) {
                        analyticsManager.sendEvent(AEvent("PhoneLoginError",
                                params = mapOf("statusCode" to response.code.toString(), "AuthErrorType" to "Request error")))

                        checkResponseError(response, null)
                    }

                    override fun onAfterRequest(response: RtAuthResponse?) {
                        analyticsManager.finishTimedEvent("PhoneLoginTry")
                        // Reached without a token or after a request error; reports failure so the
                        // caller unlocks the screen.
                        if (!waitForLogin) {
                            onFinish.invoke(false)
                        }
                    }
                }
        )
    }

    override fun onDestroy() {
        // Stops the countdown ticker so it no longer posts to the view once the presenter is
        // destroyed.
        updateDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Picks one error dialog: a socket timeout gets the timeout title and body; code 400 shows the
     * server message or the wrong-credentials text; any other code shows the server message if
     * given, else a generic text. For example, code 400 with msg null shows wrong_credentials_msg.
     */
    internal fun checkResponseError(response: BaseResponse, msg: String?) {
        if (response.exception is SocketTimeoutException) {
            viewState.showErrorDialog(context.getString(R.string.info_network_timeout_msg_header),
                    context.getString(R.string.info_network_timeout_msg_body))
        } else if (response.code == 400) {
            if (msg != null) {
                viewState.showErrorDialog(message = msg)
            } else {
                viewState.showErrorDialog(message = context.getString(R.string.wrong_credentials_msg))
            }
        } else if (msg != null) {
            viewState.showErrorDialog(message = msg)
        } else {
            viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description))
        }
    }

    fun isUkrain(value: String?): Boolean {
        // True only when the value starts with the resource's phone code; null gives false.
        return value != null && value.indexOf(context.getString(R.string.info_phone_code_ua)) == 0
    }

    /**
     * Last input recognised as a region prefix; its length caps how long an input may be and still
     * update the icon in checkLocationByPrefix. The starting value is six characters, so inputs of
     * up to six characters pass until a real prefix is stored.
     */
    private var lastGoodPrefix = "++++++"

    fun initLocationBasedPrefix() {
        // Only CIS-based regions get a preset prefix, and only after the resources are loaded.
        if (!authOptionsManager.isCISBasedRegion) {
            return
        }

        if (!appResourceManager.isInitialised) {
            return
        }

        val detailedRegion = authOptionsManager.detailedRegion
        val phoneCode = appResourceManager.getPhoneCodeByName(detailedRegion.name)
        val regionIcon = appResourceManager.getDrawableByName(detailedRegion.name)

        // Prefix and icon are each updated only when the resource manager finds one for the
        // detected region.
        phoneCode?.let { viewState.updatePhonePrefix(it) }
        regionIcon?.let { viewState.updatePhoneIcon(it) }
    }

    fun checkLocationByPrefix(phone: String?) {

        if (!appResourceManager.isInitialised) {
            return
        }

        val regionName = appResourceManager.getRegionByPhonePrefix(phone)

        if (regionName != null) {
            // A matched prefix becomes the new lastGoodPrefix, so the comparison below passes for
            // this input.
            lastGoodPrefix = phone ?: lastGoodPrefix
        }

        // Input longer than the last good prefix leaves the icon alone: with a stored prefix of
        // length 2, a 5-character input returns here. A null phone counts as length 0 and never
        // returns.
        if (lastGoodPrefix.length < phone?.length ?: 0) {
            return
        }

        // regionName may be null when nothing matched; whatever getDrawableByName returns for it
        // decides whether the icon changes.
        val regionIcon = appResourceManager.getDrawableByName(regionName)

        // Posted through the handler, so the view update runs on the handler's looper thread
        // whichever thread calls this.
        regionIcon?.let { handler.post { viewState.updatePhoneIcon(it) }}
    }

    /**
     * Matches a full number to a region, stores that region's phone code as lastGoodPrefix and
     * updates the icon without any length check.
     */
    fun checkLocationByPhone(phone: String?) {
        if (!appResourceManager.isInitialised) {
            return
        }

        val regionName = appResourceManager.getRegionByPhone(phone)

        if (regionName != null) {
            val prefix = appResourceManager.getPhoneCodeByName(regionName)
            lastGoodPrefix = prefix ?: lastGoodPrefix
        }

        val regionIcon = appResourceManager.getDrawableByName(regionName)

        regionIcon?.let { handler.post { viewState.updatePhoneIcon(it) }}
    }

}
