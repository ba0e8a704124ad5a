/*
 * Drives the phone login screen: it validates the entered login and password, sends an
 * authentication request through the network executor and, once a token arrives, registers the
 * user with the authorization manager before reporting the outcome to the view. Sign-in runs from
 * the public callSignIn through the private overload into innerAuthRequest, whose listener
 * callbacks decide when the completion callback fires. Separately, the region helpers map a
 * region, phone prefix or full number to a dialing code and icon, sharing lastGoodPrefix to
 * remember the last prefix that matched a region.
 */
package ru.renritec.app.ui.fragment.auth.phone.login

import android.content.Context
import android.os.Handler
import android.text.TextUtils
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.authoptions.AuthOptionsManager
import ru.renritec.app.manager.resources.AppResourceManager
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.app.ui.fragment.auth.Password
import ru.renritec.app.ui.fragment.auth.PhoneLogin
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.auth.RtAuthRequest
import ru.renritec.rutubeapi.network.request.auth.RtAuthResponse

@InjectViewState
class PhoneLoginPresenter : MvpPresenter<PhoneLoginView>() {

    @Inject
    internal lateinit var context: Context

    @Inject
    internal lateinit var authorizationManager: AuthorizationManager

    @Inject
    internal lateinit var syncManager: SyncManager

    @Inject
    internal lateinit var authOptionsManager: AuthOptionsManager

    @Inject
    internal lateinit var appResourceManager: AppResourceManager

    @Inject
    lateinit var networkExecutor: RtNetworkExecutor

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var currentRequestId: Long? = null

    init {
        // Fills the injected fields from the application component; this must run before any
        // method reads them, since lateinit fields throw when read unset.
        RtApp.component.inject(this)
    }

    fun callSignIn(login: PhoneLogin, password: Password) {
        // Login is checked before password, so when both are invalid only the login message shows
        // and no request is sent.
        if (login.isNotValid()) {
            viewState.showErrorToast(context.getString(R.string.please_set_email_to_continue))
            return
        }

        if (password.isNotValid) {
            viewState.showErrorToast(context.getString(R.string.password_is_wrong))
            return
        }

        // The screen stays locked until the completion callback passed below runs unlockScreen.
        viewState.lockScreen()
        callSignIn({ viewState.unlockScreen() }, login.value, password.value)
    }

    private fun callSignIn(onFinish: (Boolean) -> Unit, login: String, password: String) {
        // On success the view shows a toast and closes every login screen; on failure it is
        // unlocked here, and onFinish then receives the same flag.
        innerAuthRequest({ success ->
            if (success) {
                viewState.showSuccessToast(context.getString(R.string.success_auth_msg))
                viewState.closeAllLoginScreens()
            } else {
                viewState.unlockScreen()
            }
            onFinish(success)
        }, login, password)
    }

    private fun innerAuthRequest(onFinish: (Boolean) -> Unit, login: String, password: String) {
        // Set once a token arrives, so that onAfterRequest leaves completion to the setUser
        // callback instead of reporting failure immediately.
        var waitForLogin = false
        analyticsManager.sendEvent(AEvent("PhoneLoginTry"), true)
        currentRequestId = networkExecutor.execute(
                RtAuthRequest(login, password),
                object : AbstractRequestListener<RtAuthResponse>() {
                    override fun onSuccess(successResponse: RtAuthResponse) {
                        if (!TextUtils.isEmpty(successResponse.token)) {
                            analyticsManager.sendEvent(AEvent("PhoneLoginSuccess"))
                            val currentTimeMillis = System.currentTimeMillis()
                            syncManager.loadCounters()
                            waitForLogin = true
                            // Completion now depends on this callback: success reports true, while
                            // failure logs the error code, logs out, runs a sync and shows a
                            // generic error before reporting false.
                            authorizationManager.setUser(
                                    AuthorizedUser(currentTimeMillis, successResponse.token!!, "tmpUser@mail.example")
                            ) { success, errCode ->
                                if (success) {
                                    syncManager.loadCounters()
                                    onFinish(true)
                                } else {
                                    analyticsManager.sendEvent(AEvent("PhoneLoginUserDetailsFailure",
                                            params = mapOf("statusCode" to errCode, "AuthErrorType" to "Request error")
                                    ))
                                    authorizationManager.logout()
                                    syncManager.sync({})
                                    viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description))
                                    onFinish(false)
                                }
                            }
                        } else {
                            // An empty or missing token counts as failure; waitForLogin stays
                            // false, so onAfterRequest reports false.
                            analyticsManager.sendEvent(AEvent("PhoneLoginError", params = mapOf("statusCode" to "${successResponse.code}", "AuthErrorType" to "No token")))
                            viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description))
                        }
                    }

                    override fun onError(response: RtAuthResponse) {
                        analyticsManager.sendEvent(AEvent("PhoneLoginError", params = mapOf("statusCode" to "${response.code}", "AuthErrorType" to "Request error")))
                        // A timeout gets its own dialog; otherwise only HTTP 400 is read as wrong
                        // credentials, so a 401 or 500, for example, shows the generic message.
                        if (response.exception is SocketTimeoutException) {
                            viewState.showErrorDialog(
                                    context.getString(R.string.info_network_timeout_msg_header),
                                    context.getString(R.string.info_network_timeout_msg_body)
                            )
                        } else if (response.code != HttpURLConnection.HTTP_BAD_REQUEST) {
                            viewState.showErrorDialog(message = context.getString(R.string.something_wrong_description))
                        } else {
                            viewState.showErrorDialog(message = context.getString(R.string.wrong_credentials_msg))
                        }
                    }

                    // Runs after either success or error; it closes the timed PhoneLoginTry event
                    // and, unless a token started the user lookup, ends the flow with false.
                    override fun onAfterRequest(response: RtAuthResponse?) {
                        analyticsManager.finishTimedEvent("PhoneLoginTry")
                        if (!waitForLogin) {
                            onFinish(false)
                        }
                    }
                })
    }

    /**
     * Built with no looper argument, so it posts to the looper of the thread that creates the
     * presenter; icon updates from the check methods go through it.
     */
    private val handler = Handler()
    /**
     * Six characters long, so before any prefix has matched a region, prefixes of up to six
     * characters still reach the icon lookup.
     */
    private var lastGoodPrefix: String = "++++++"

    fun logRemindEvent() {

        analyticsManager.sendEvent(AEvent("ScreenPhoneRemind", "Phone Login"))

    }

    fun initLocationBasedPrefix() {
        // Only CIS-based regions get a preset prefix, and only once resources are initialised;
        // prefix and icon are pushed independently, each only when found.
        if (!authOptionsManager.isCISBasedRegion()) {
            return
        }
        if (!appResourceManager.isInitialised()) {
            return
        }
        val region = authOptionsManager.getDetailedRegion()
        val prefix = appResourceManager.getPhoneCodeByName(region.name)
        val image = appResourceManager.getDrawableByName(region.name)

        if (prefix != null) {
            viewState.updatePhonePrefix(prefix)
        }
        if (image != null) {
            viewState.updatePhoneIcon(image)
        }
    }

    fun checkLocationByPrefix(prefix: String?) {
        if (!appResourceManager.isInitialised()) {
            return
        }
        val region = appResourceManager.getRegionByPhonePrefix(prefix)
        if (region != null) {
            lastGoodPrefix = prefix ?: lastGoodPrefix
        }
        // A prefix longer than the last matching one stops here; for example, after +7 matched,
        // typing +79 with no match compares 2 < 3 and keeps the current icon.
        if (lastGoodPrefix.length < (prefix?.length ?: 0)) {
            return
        }
        val image = appResourceManager.getDrawableByName(region)
        if (image != null) {
            handler.post { viewState.updatePhoneIcon(image) }
        }
    }

    fun checkLocationByPhone(phone: String?) {
        if (!appResourceManager.isInitialised()) {
            return
        }
        val region = appResourceManager.getRegionByPhone(phone)
        if (region != null) {
            // The region found for the full number supplies its dialing code as the new
            // lastGoodPrefix; the icon is then updated with no length check.
            lastGoodPrefix = appResourceManager.getPhoneCodeByName(region) ?: lastGoodPrefix
        }
        val image = appResourceManager.getDrawableByName(region)
        if (image != null) {
            handler.post { viewState.updatePhoneIcon(image) }
        }
    }

}
