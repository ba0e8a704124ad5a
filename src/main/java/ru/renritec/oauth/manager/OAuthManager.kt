/*
 * Drives an OAuth authorization-code login through AppAuth and a Custom Tabs user agent, and also
 * handles logout and access-token lookup. login takes a one-permit semaphore and walks a chain of
 * start/finish steps: service config, client config, then user auth through an intent handed to
 * the listener. When the host passes the activity result to notifyUserAgentResponse, the chain
 * continues with code exchange and then either the extra step or the inner-token step, and success
 * releases the permit. Auth state lives in OAuthStateManager, and getAccessToken serializes on
 * tokenLock, the same object the token refresher receives. Logout, cancellation and most failures
 * also release the permit, so at most one login or logout runs at a time.
 */
package ru.renritec.oauth.manager

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.core.content.ContextCompat

import java.util.concurrent.CountDownLatch
import java.util.concurrent.Semaphore
import java.util.concurrent.TimeUnit

import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.TokenResponse
import net.openid.appauth.browser.BrowserSelector

import ru.renritec.oauth.R
import ru.renritec.oauth.manager.prefs.IStoreManager
import ru.renritec.oauth.manager.prefs.StoreManager
import ru.renritec.oauth.model.AuthorizationVisibilityParams
import ru.renritec.oauth.ui.BaseAuthActivityHelper
import ru.renritec.oauth.utils.Logs
import ru.renritec.oauth.utils.UrlUtils
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor

/**
 * Главный класс!
 */
@SuppressLint("VisibleForTests")
class OAuthManager(
    private val appContext: Context,
    /**
     * Хост, откуда будут запрашиваться токены
     */
    val isDevHost: Boolean,
    deviceIdInterceptor: DeviceIdInterceptor
) {

    /**
     * Lock object shared with OAuthTokenRefresher. getAccessToken holds it for its whole
     * refresh-and-wait sequence.
     */
    private val tokenLock = Any()

    private val storeManager: IStoreManager = StoreManager(appContext)

    /**
     * Single permit taken by login and logout and released when the flow ends (success, cancel,
     * most failures), so a second login or logout on any thread blocks until then. It is not
     * reentrant: a thread already holding it blocks on its own next acquire.
     */
    private val loginLock: Semaphore = Semaphore(1)

    internal val TAG: String by lazy { OAuthManager::class.java.simpleName }

    /**
     * Per-call listener passed to logout and cleared when each logout ends. logoutListener is the
     * long-lived one, set by setExtraLogoutListener.
     */
    private var extraLogoutListener: OAuthLogoutListener? = null
    private var loginListener: OAuthLoginListener? = null
    private var logoutListener: OAuthLogoutListener? = null
    /**
     * Built from the user-agent intent extras in updateIntent, or rebuilt from the stored extras
     * in notifyUserAgentResponseAlter.
     */
    private var helper: BaseAuthActivityHelper? = null

    /**
     * True only while logoutExtras runs inside logout. The notify methods read it to decide
     * whether a returning result belongs to a logout.
     */
    private var logoutStarted = false

    /**
     * Set when login hits ActivityNotFoundException and read by needsFallback. Nothing here resets
     * it.
     */
    private var hasCustomTabsError = false

    /**
     * Set together with procedure by setExtraStep. When set, the code exchange is followed by the
     * procedure instead of the inner-token step.
     */
    private var useExtraUserStep = false
    private var procedure: ((String?, (Boolean, String) -> Unit) -> Unit)? = null
    private var authParams: AuthorizationVisibilityParams? = null

    private val authService: AuthorizationService = run {
        val appAuthConfig = with(AppAuthConfiguration.Builder()) {
            build()
        }
        AuthorizationService(appContext, appAuthConfig)
    }

    private val innerAuthTokenRetriever: InnerAuthTokenRetriever = run {
        // Endpoint chosen by isDevHost once, at construction.
        val url = if (isDevHost) URL_DEV else URL_PROD
        InnerAuthTokenRetriever(url, deviceIdInterceptor)
    }

    /**
     * Obtained through getInstance. It holds the AuthState that every step reads and writes, plus
     * the inner-token state.
     */
    internal val authStateManager: OAuthStateManager =
        OAuthStateManager.getInstance(appContext, storeManager)

    private val authTokenRefresher: OAuthTokenRefresher =
        OAuthTokenRefresher(authStateManager, tokenLock)

    private var authEndpoint: String? = null
    private var tokenEndpoint: String? = null

    private var clientId: String? = null
    private var redirectUri: String? = null
    private var authScope: String? = null

    /**
     * Written by InnerAuthTokenCallback and cleared by clearStates.
     */
    internal var innerAuthToken: String? = null

    /**
     * Last token handed out by getAccessToken. It is written inside the AppAuth callback and read
     * after the latch wait, hence volatile.
     */
    @Volatile
    private var accessToken: String? = null

    /**
     * Resets tokens and the inner token but keeps the service configuration when one exists.
     * authScope and the endpoint strings keep their values.
     */
    private fun clearStates() {
        val current = authStateManager.current
        authStateManager.replace(
            if (current.authorizationServiceConfiguration != null)
                AuthState(current.authorizationServiceConfiguration!!)
            else
                AuthState()
        )
        authStateManager.replaceInner(InnerAuthTokenResponse())
        clientId = null
        redirectUri = null
        innerAuthToken = null
    }

    /**
     * The fallback event leaves the login permit held; only the plain-failure branch releases it
     * here.
     */
    private fun failLogin(ex: OAuthException) {
        Logs.i(TAG, "login failed")
        if (ex is OAuthNeedsFallbackException) {
            loginListener?.onEvent(this, OAuthEvent.OAUTH_NEEDS_FALLBACK)
        } else {
            loginListener?.onFailure(
                this, OAuthEvent.OAUTH_LOGIN_FAILURE, ex
            )
            unlockLogin()
        }
    }

    private fun failLogout(ex: OAuthException) {
        Logs.i(TAG, "logout failed")
        logoutListener?.onFailure(
            this, OAuthEvent.OAUTH_LOGOUT_FAILURE, ex
        )
        unlockLogin()
    }

    private fun finishClientConfig() {
        Logs.i(TAG, "client config finished")
        Logs.i(TAG, "client id: $clientId")
        Logs.i(TAG, "redirect uri: $redirectUri")
        Logs.i(TAG, "auth scope: $authScope")
        startUserAuth()
    }

    /**
     * Once tokens are stored, routes to the caller's extra step if setExtraStep was called,
     * otherwise to the inner-token step. Both paths end in finishLogin.
     */
    private fun finishCodeExchange() {
        Log.i(TAG, "TokenRequest finished")
        loginListener?.onEvent(this, OAuthEvent.OAUTH_CODE_EXCHANGE_FINISH)
        if (useExtraUserStep) {
            startExtraStep()
        } else {
            startInnerAuthTokenRetrieve()
        }
    }

    private fun finishExtraStep() {
        loginListener?.onEvent(this, OAuthEvent.OAUTH_USER_STEP_FINISH)
        finishLogin()
    }

    /**
     * Called by startInnerAuthTokenRetrieve and by InnerAuthTokenCallback. Each call reports login
     * success and releases the permit.
     */
    internal fun finishInnerAuthTokenRetrieve() {
        loginListener?.onEvent(this, OAuthEvent.OAUTH_INNER_AUTH_TOKEN_FINISH)
        finishLogin()
    }

    private fun finishLogin() {
        Logs.i(TAG, "login finished")
        loginListener?.onSuccess(this, OAuthEvent.OAUTH_LOGIN_SUCCESS)
        unlockLogin()
    }

    /**
     * The !! relies on startServiceConfig having just stored an AuthState with a configuration.
     */
    private fun finishServiceConfig(skipUserAuth: Boolean) {
        Logs.i(TAG, "service config finished")
        Logs.i(TAG, "authEndpoint:  " + authStateManager.current.authorizationServiceConfiguration!!.authorizationEndpoint)
        Logs.i(TAG, "tokenEndpoint: " + authStateManager.current.authorizationServiceConfiguration!!.tokenEndpoint)
        startClientConfig(skipUserAuth)
    }

    private fun finishUserAuth() {
        Logs.i(TAG, "Finishing user auth")
        loginListener?.onEvent(this, OAuthEvent.OAUTH_USER_AUTH_FINISH)
        startCodeExchange()
    }

    /**
     * Blocks the caller until the permit is free. An interrupt is rethrown as an unchecked
     * exception.
     */
    private fun lockLogin() {
        try {
            loginLock.acquire()
        } catch (e: InterruptedException) {
            throw RuntimeException("InterruptedException", e)
        }
    }

    /**
     * Finishes a logout by wiping local state and notifying the per-call listener, then the
     * long-lived one. It resets the logout flags before freeing the permit, and no server request
     * is made.
     */
    private fun logoutExtras() {
        clearStates()
        extraLogoutListener?.onSuccess(this, OAuthEvent.OAUTH_LOGOUT_SUCCESS)
        logoutListener?.onSuccess(this, OAuthEvent.OAUTH_LOGOUT_SUCCESS)
        logoutStarted = false
        extraLogoutListener = null
        unlockLogin()
        Logs.i(TAG, "logout ended")
    }

    /**
     * A null response fails the login with the exception's message, or a generic one if there is
     * none. Otherwise both the response and the exception go to the state manager before moving
     * on.
     */
    private fun onTokenRequestCompleted(resp: TokenResponse?, ex: AuthorizationException?) {
        if (resp == null) {
            val m = ex?.message ?: "error occurred"
            failLogin(OAuthException(m))
        } else {
            authStateManager.updateAfterTokenResponse(resp, ex)
            finishCodeExchange()
        }
    }

    /**
     * Reads client id and scope from resources and picks the redirect URI by host. With
     * ignoreNextStep true (the fallback config) the chain stops here and user auth is not started.
     */
    private fun startClientConfig(ignoreNextStep: Boolean) {
        Logs.i(TAG, "client config started")
        clientId = appContext.getString(R.string.client_id)
        redirectUri = if (isDevHost) REDIRECT_URI_DEV else REDIRECT_URI_PROD
        authScope = appContext.getString(R.string.authorization_scope)
        if (!ignoreNextStep) {
            finishClientConfig()
        }
    }

    /**
     * Requires the authorization response stored by notifyUserAgentResponse; the !! throws if
     * there is none. The result arrives asynchronously in onTokenRequestCompleted.
     */
    private fun startCodeExchange() {
        Logs.i(TAG, "TokenRequest started")
        loginListener?.onEvent(this, OAuthEvent.OAUTH_CODE_EXCHANGE_START)
        val tokenExchangeRequest =
            authStateManager.current.lastAuthorizationResponse!!.createTokenExchangeRequest()
        authService.performTokenRequest(tokenExchangeRequest) {
                resp, ex -> onTokenRequestCompleted(resp, ex)
        }
    }

    /**
     * The procedure gets the current access token and a completion callback. True finishes the
     * login; false clears state and fails it, ignoring the message. With no procedure, the lambda
     * after ?: is built and invoked, finishing the step at once; otherwise let returns Unit and
     * the lambda is skipped.
     */
    private fun startExtraStep() {
        loginListener?.onEvent(this, OAuthEvent.OAUTH_USER_STEP_START)
        procedure?.let {
            it(authStateManager.current.accessToken) {
                success, message ->
                if (success) {
                    finishExtraStep()
                } else {
                    clearStates()
                    failLogin(OAuthException("User authorization failed"))
                }
            }
        } ?: {
            finishExtraStep()
        }()
    }

    /**
     * Emits the start event and finishes immediately, with no request made on this path.
     */
    private fun startInnerAuthTokenRetrieve() {
        loginListener?.onEvent(this, OAuthEvent.OAUTH_INNER_AUTH_TOKEN_START)
        finishInnerAuthTokenRetrieve()
    }

    /**
     * Replaces the whole AuthState with a new one holding only the endpoints, so any existing
     * tokens are dropped.
     */
    private fun startServiceConfig(skipUserAuth: Boolean = false) {
        Logs.i(TAG, "service config started")
        authEndpoint = UrlUtils.authEndpoint(isDevHost)
        tokenEndpoint = UrlUtils.tokenEndpoint(isDevHost)
        val authService = AuthorizationServiceConfiguration(
            Uri.parse(authEndpoint), Uri.parse(tokenEndpoint)
        )
        authStateManager.replace(AuthState(authService))
        finishServiceConfig(skipUserAuth)
    }

    /**
     * Builds the code-flow request from the configuration and client id set by earlier steps. It
     * colours every Custom Tab bar with authToolbarColor, or colorAccent if unset, and passes the
     * intent to the listener to launch; the flow resumes in notifyUserAgentResponse.
     */
    private fun startUserAuth() {
        Logs.i(TAG, "user auth started")
        loginListener?.onEvent(this, OAuthEvent.OAUTH_USER_AUTH_START)
        val request = AuthorizationRequest.Builder(
            authStateManager.current.authorizationServiceConfiguration!!, clientId!!,  // the client ID, typically pre-registered and static
            "code",  // the response_type value: we want a code
            Uri.parse(redirectUri)
        ).build()
        var intentBuilder = authService.createCustomTabsIntentBuilder(request.toUri())
        val colorInt = authParams?.authToolbarColor ?:  ContextCompat
            .getColor(appContext, R.color.colorAccent)
        val colorSchemeParams: CustomTabColorSchemeParams = CustomTabColorSchemeParams.Builder().
            setToolbarColor(colorInt)
            .setSecondaryToolbarColor(colorInt)
            .setNavigationBarColor(colorInt)
            .setNavigationBarDividerColor(colorInt)
            .build()
        intentBuilder.setDefaultColorSchemeParams(colorSchemeParams)
        authService.getAuthorizationRequestIntent(
            request,
            intentBuilder.build())
            .run {
                // Stores the intent extras before the listener sees the intent, so they exist for
                // notifyUserAgentResponseAlter later.
                updateIntent(this)
                loginListener?.onUserAgentRequest(this@OAuthManager, this)
            }
    }

    private fun unlockLogin() {
        loginLock.release()
    }

    /**
     * A failure to store the extras is only logged, so the intent still reaches the listener.
     */
    private fun updateIntent(intent: Intent) {
        helper = BaseAuthActivityHelper(intent.extras)
        try {
            authStateManager.replaceAuthLoginExtrasState(
                helper?.getSimplifiedState() ?: Bundle()
            )
        } catch (e: Exception) {
            Logs.e(TAG,"unable to save bundle to storage")
        }
    }

    /**
     * Same request that startUserAuth builds. It needs the configuration and client id, set for
     * example by fallbackStartConfig, or the !! throws.
     */
    val authRequest: AuthorizationRequest get() {
        return AuthorizationRequest.Builder(
            authStateManager.current.authorizationServiceConfiguration!!,
            clientId!!,  // the client ID, typically pre-registered and static
            "code", // the response_type value: we want a code
            Uri.parse(redirectUri)
        ).build()
    }

    /**
     * Runs service and client config without starting user auth. It also replaces the AuthState,
     * so existing tokens are dropped.
     */
    fun fallbackStartConfig() {
        startServiceConfig(true)
    }

    val authorizationParams: AuthorizationVisibilityParams? get() = authParams

    val secureStore: IStoreManager get() = storeManager

    val isAuthorized: Boolean
        get() = authStateManager.current.isAuthorized

    /**
     * Возвращает актуальный токен доступа, при необходимости обновляя его
     */
    fun getAccessToken(): String? {
        // Returns null without waiting when not authorized. Otherwise the refresher checks first,
        // then AppAuth is asked for fresh tokens and the call waits up to 5000 ms: a token yields
        // itself, an error logs out and yields null, and a timeout or interrupt also yields null.
        synchronized(tokenLock) {
            if (authStateManager.current.isAuthorized) {
                var success = false
                val latch = CountDownLatch(1)
                Logs.i(TAG, "getAccessToken() started :: before refresh check")
                with(authTokenRefresher) {
                    checkForRefresh()
                }
                Logs.i(TAG, "getAccessToken() started :: after refresh check")
                Logs.e(
                    TAG,
                    "token exp time = " + authStateManager.current.lastTokenResponse?.accessTokenExpirationTime
                )
                authStateManager.current.performActionWithFreshTokens(authService)
                { accessToken, _, ex ->
                    if (accessToken != null && ex == null) {
                        // Only a changed token triggers saveCurrentState, so repeated calls with
                        // the same token skip the write.
                        if (accessToken != this@OAuthManager.accessToken) {
                            Logs.e(TAG, "last token replaced")
                            Logs.e(TAG, "new token received")
                            authStateManager.saveCurrentState()
                        }
                        this@OAuthManager.accessToken = accessToken
                        latch.countDown()
                    } else {
                        // This logout takes the login permit, so it waits for any running login or
                        // logout to end.
                        logout(object : OAuthLogoutListener {})
                        this@OAuthManager.accessToken = null
                        latch.countDown()
                    }
                }
                try {
                    success = latch.await(5000, TimeUnit.MILLISECONDS)
                } catch (ignored: InterruptedException) {
                }
                if (!success) {
                    this@OAuthManager.accessToken = null
                }
                val token = this.accessToken
                Logs.i(TAG, "getAccessToken() ended :: ")
                return token
            }
        }
        return null
    }

    /**
     * Holds the permit until the flow ends; if already authorized it only reports that. The try
     * covers the synchronous part up to the user-agent intent. An ActivityNotFoundException marks
     * the Custom Tabs error and asks for fallback; any other exception clears state and fails the
     * login.
     */
    fun login(loginListener: OAuthLoginListener) {
        Logs.i(TAG, "login started")
        lockLogin()
        this.loginListener = loginListener
        if (isAuthorized) {
            loginListener.onEvent(this, OAuthEvent.OAUTH_LOGGED_IN_ALREADY)
            unlockLogin()
            return
        }
        loginListener.onStart(this, OAuthEvent.OAUTH_LOGIN_START)
        try {
            startServiceConfig()
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, e.message ?: e.toString())
            clearStates()
            hasCustomTabsError = true
            failLogin(OAuthNeedsFallbackException("Trying fallback to webview"))
        } catch (e: Exception) {
            Logs.e(TAG, e.message ?: e.toString())
            clearStates()
            failLogin(OAuthException("User authorization failed"))
        }
    }

    /**
     * If not authorized, both listeners get the already-logged-out event and the permit is freed.
     * Otherwise both get the start event and logoutExtras reports success synchronously.
     */
    fun logout(logoutListener: OAuthLogoutListener) {
        Logs.i(TAG, "logout started")
        lockLogin()
        this.extraLogoutListener = logoutListener
        if (!isAuthorized) {
            Logs.i(TAG, "logged out already")
            extraLogoutListener?.onSuccess(this, OAuthEvent.OAUTH_LOGGED_OUT_ALREADY)
            this.logoutListener?.onSuccess(this, OAuthEvent.OAUTH_LOGGED_OUT_ALREADY)
            extraLogoutListener = null
            unlockLogin()
            Logs.i(TAG, "logout ended")
            return
        }
        extraLogoutListener?.onStart(this, OAuthEvent.OAUTH_LOGOUT_START)
        this.logoutListener?.onStart(this, OAuthEvent.OAUTH_LOGOUT_START)
        logoutStarted = true
        logoutExtras()
    }

    /**
     * True after a security crash recorded by RtCustomTabManager, or after an
     * ActivityNotFoundException during login.
     */
    fun needsFallback(): Boolean = RtCustomTabManager.hasSecurityCrash || hasCustomTabsError

    /**
     * Этап 3: ловим ответ по редиректу в коллбеке активити логина
     */
    fun notifyUserAgentResponse(data: Intent?, returnCode: Int) {
        // Only a result with the OAUTH_LOGIN code and non-null data counts as a reply. Anything
        // else is a cancellation of the logout or the login, depending on logoutStarted.
        if (returnCode == OAUTH_LOGIN && data != null) {
            with(data) {
                val authResponse = AuthorizationResponse.fromIntent(this)
                val authException = AuthorizationException.fromIntent(this)
                // A null response fails the login even when an exception was delivered with it.
                if (authResponse != null) {
                    authStateManager.updateAfterAuthorization(authResponse, authException)
                    finishUserAuth()
                } else {
                    failLogin(OAuthException("User authorization failed"))
                }
            }
        } else {
            if (!logoutStarted) {
                failLogin(OAuthException("User authorization was cancelled"))
            } else {
                failLogout(OAuthException("User logout was cancelled"))
            }
        }
    }

    /**
     * Этап 3 запасной вариант: ловим ответ авторизации так же, как во время сохранения стейта,
     * только раньше
     */
    fun notifyUserAgentResponseAlter(intent: Intent?, returnCode: Int) {
        // During a logout any returning result simply completes the logout.
        if (logoutStarted) {
            logoutExtras()
            return
        }
        loginListener?.onEvent(this, OAuthEvent.OAUTH_TRYING_ALTER_WAY)
        // When this instance has no helper, it is rebuilt from the extras stored by updateIntent.
        if (helper ==  null) {
            helper = BaseAuthActivityHelper(authStateManager.getCurrentAuthLoginExtrasState())
        }
        try {
            // Turns the redirect data into the response intent the normal path expects. A null
            // intent throws on !!, and any exception here fails the login.
            val extractedIntent = if (helper != null) helper?.run {
                this.processAuthorizationIntent(
                    this.createResponseHandlingIntent(
                        appContext,
                        intent!!.data
                    )
                )
            } else null
            notifyUserAgentResponse(extractedIntent, returnCode)
        } catch (e: Exception) {
            failLogin(OAuthException("User authorization failed"))
        }
    }

    fun setAuthorizationParams(params: AuthorizationVisibilityParams) {
        authParams = params
    }

    /**
     * Stores the long-lived listener that every logout notifies, unlike the per-call one passed to
     * logout.
     */
    fun setExtraLogoutListener(listener: OAuthLogoutListener) {
        this.logoutListener = listener
    }

    /**
     * Enables the extra step for every later login; nothing here turns it off.
     */
    fun setExtraStep(proc: (String?, (Boolean, String) -> Unit) -> Unit) {
        procedure = proc
        useExtraUserStep = true
    }

    fun setLoginListener(loginListener: OAuthLoginListener) {
        this.loginListener = loginListener
    }

    fun setNeedToChange() {
        // Forwards to the refresher only while authorized; otherwise the call does nothing.
        if (authStateManager.current.isAuthorized) {
            authTokenRefresher.run { setNeedToChange() }
        }
    }

    companion object {
        private const val REDIRECT_URI_PROD = "appscheme://auth.example/oauth2redirect/app"
        private const val REDIRECT_URI_DEV = "appscheme://dev.example/oauth2redirect/app"
        private const val URL_PROD = "https://auth.example/api/social/auth-token/rupass/"
        private const val URL_DEV = "https://dev.example/api/social/auth-token/rupass/"
        /**
         * Return code that notifyUserAgentResponse requires for a login result.
         */
        private const val OAUTH_LOGIN = 5432
    }
}
