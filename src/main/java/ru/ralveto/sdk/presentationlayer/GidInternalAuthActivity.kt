/*
 * Runs one login or logout round trip in an external page and turns the redirect that comes back
 * into an activity result. onCreate checks the launch intent, reads the open mode and parameters,
 * opens the page through a chain of launchers that fall back when one fails, and registers a local
 * receiver for redirect broadcasts. The redirect arrives later through onNewIntent or the auth-tab
 * callback, is parsed by handleIntent or oauth2Result, and ends in setResult plus
 * unregisterAndFinish. The shouldCloseCustomTab and redirectInProcess flags, set across onCreate,
 * onNewIntent and onResume, decide whether a return to this screen without a redirect counts as a
 * cancel.
 */
package ru.ralveto.sdk.presentationlayer

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Parcelable
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.security.InvalidParameterException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.ralveto.sdk.AuthRefreshReceiver
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.R
import ru.ralveto.sdk.businesslayer.LoginBrowserLauncher
import ru.ralveto.sdk.businesslayer.LoginChromeTabLauncher
import ru.ralveto.sdk.businesslayer.LoginWebViewLauncher
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.IAccountStorage
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.GidLoginParams
import ru.ralveto.sdk.objects.GidLogoutParams
import ru.ralveto.sdk.objects.OpenAuthToken
import unnamed.AuthFailHandler
import unnamed.LoginAuthTabLauncher
import unnamed.LogoutAuthTabLauncher
import unnamed.LogoutLauncher

class GidInternalAuthActivity : AppCompatActivity() {

    /**
     * Scope for token exchange and logout result work; onDestroy cancels it, which also stops a
     * token request still in flight.
     */
    private val coroutineScope by lazy { CoroutineScope(Dispatchers.IO) }

    /**
     * Action that onNewIntent treats as a refresh; it is compared against the incoming intent's
     * action.
     */
    val REFRESH_ACTION = "GidRedirectActivity.ACTION_REFRESH"

    private var redirectReceiver: BroadcastReceiver? = null
    private var loginParams: GidLoginParams? = null
    private var logoutParams: GidLogoutParams? = null
    /**
     * When true, the next onResume reports the flow as cancelled and finishes the activity.
     */
    private var shouldCloseCustomTab: Boolean = false
    /**
     * Set once a redirect arrives through onNewIntent, so later resumes no longer arm the cancel
     * check.
     */
    private var redirectInProcess: Boolean = false
    private val authFailHandler by lazy { AuthFailHandler(this) }
    private val preferences: SharedPreferences by lazy { PrefsFactory.getOrCreate(PREFERENCES_NAME) }
    /**
     * Open mode for the page launchers; the default of 2 is replaced by the intent extra on a
     * first launch.
     */
    private var openMode = 2

    private val accountStorage: IAccountStorage by lazy { GidServiceLocator.inject(IAccountStorage::class.java) }

    /**
     * Separate scope for the preference write in openAuth; the empty handler drops any exception
     * from that work.
     */
    private val scope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    private val authTabLauncherProvider = AuthTabLauncherProvider(this)

    /**
     * Lazy, so the provider only builds the auth-tab launcher when mode 4 actually uses it.
     */
    private val authTabLauncher by lazy {
        authTabLauncherProvider.createAuthTabLauncher { result ->
            when (result.resultCode) {
                // Only a non-null result URI is parsed; its code, state and error_description
                // query values go to oauth2Result, which finishes the activity.
                Activity.RESULT_OK -> result.resultUri?.let { uri ->
                    oauth2Result(
                        code = uri.getQueryParameter("code"),
                        state = uri.getQueryParameter("state"),
                        errorDescription = uri.getQueryParameter("error_description")
                    )
                }
                // A cancel from the auth tab raises the SDK cancel event and returns
                // RESULT_CANCELED with TYPE_CANCELED, the same outcome onResume produces.
                Activity.RESULT_CANCELED -> {
                    Intent().apply {
                        putExtra(EXTRAS_RESULT_TYPE, TYPE_CANCELED)
                        GidSdk.sendAuthFlowCanceledEvent(taskId)
                        // The handler was built with this activity, so the result is set on this
                        // activity.
                        authFailHandler.activity.setResult(Activity.RESULT_CANCELED, this)
                        unregisterAndFinish()
                    }
                }
                else -> {
                    // Any result code other than OK or CANCELED is reported as an unknown error
                    // before finishing.
                    authFailHandler.handle(IllegalStateException(getString(R.string.gid_unit_unit_err_unknow_error)), taskId)
                    unregisterAndFinish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing request type, an unknown request type or an unsupported open mode stops here,
        // before any layout is set.
        if (!isValidLaunchIntent(intent)) {
            authFailHandler.handle(InvalidParameterException("Invalid intent"), taskId)
            finish()
            return
        }

        // A non-null saved state means the activity was recreated; arming the flag makes the next
        // onResume cancel the flow, because the block below that reads the parameters only runs on
        // a first launch.
        if (savedInstanceState != null) {
            shouldCloseCustomTab = true
        }

        // A redirect broadcast that starts a fresh instance is answered with TYPE_FINISHED under
        // RESULT_CANCELED and handles no redirect data.
        if (GidRedirectActivity.CUSTOM_TAB_REDIRECT_ACTION == intent.action) {
            Intent().apply {
                putExtra(EXTRAS_RESULT_TYPE, TYPE_FINISHED)
                authFailHandler.activity.setResult(Activity.RESULT_CANCELED, this)
            }
            finish()
            return
        }

        val progressBarEnabled = intent.getBooleanExtra(
            EXTRAS_PROGRESS_BAR_ENABLED, false
        )
        if (progressBarEnabled) {
            val progressBar = ProgressBar(this)
            progressBar.isIndeterminate = true
            setContentView(progressBar)
        } else {
            setContentView(R.layout.transparent_background)
        }

        if (savedInstanceState == null) {
            // The validity check already required this extra, so the default of 2 is not reached
            // on this path.
            openMode = intent.getIntExtra(EXTRAS_OPEN_MODE, 2)
            loginParams = intent.getParcelableExtra<Parcelable>(EXTRAS_LOGIN_PARAMS) as? GidLoginParams
            logoutParams = intent.getParcelableExtra<Parcelable>(EXTRAS_LOGOUT_PARAMS) as? GidLogoutParams

            val isHandled = when (intent.getStringExtra(EXTRAS_REQUEST_TYPE)) {
                REQUEST_TYPE_LOGIN -> {
                    // Login needs parameters, but logout may start without them because openLogout
                    // builds defaults.
                    loginParams ?: run {
                        authFailHandler.handle(InvalidParameterException("Login params are null"), taskId)
                        finish()
                        return
                    }
                    openAuth()
                    true
                }
                REQUEST_TYPE_LOGOUT -> {
                    openLogout()
                    true
                }
                else -> false
            }

            if (isHandled) {
                // Clearing the flag lets the first onResume after the page opens pass without
                // cancelling; that resume then re-arms the flag.
                shouldCloseCustomTab = false
                // The receiver listens for local redirect broadcasts until unregisterAndFinish
                // removes it.
                redirectReceiver = AuthRefreshReceiver(this)
                LocalBroadcastManager.getInstance(this).registerReceiver(
                    redirectReceiver ?: return, IntentFilter(GidRedirectActivity.CUSTOM_TAB_REDIRECT_ACTION)
                )
            } else {
                // Reached only for a request type the check above accepted but this switch does
                // not handle.
                authFailHandler.handle(InvalidParameterException("Invalid intent"), taskId)
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        coroutineScope.cancel()
    }

    /**
     * Arrives before onResume, so clearing shouldCloseCustomTab here keeps the returning resume
     * from reporting a cancel.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        when (intent.action) {
            REFRESH_ACTION -> {
                shouldCloseCustomTab = false
                // A refresh first sends a local DESTROY_ACTION broadcast, then handles its data
                // like a redirect; it does not set redirectInProcess, so the cancel check is
                // re-armed on the next resume.
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(GidRedirectActivity.DESTROY_ACTION))
                handleIntent(intent)
            }
            GidRedirectActivity.CUSTOM_TAB_REDIRECT_ACTION -> {
                shouldCloseCustomTab = false
                redirectInProcess = true
                handleIntent(intent)
            }
            else -> {
                authFailHandler.handle(IllegalStateException("Unknown action"), taskId)
                unregisterAndFinish()
            }
        }
    }

    /**
     * Example: the page opens and the first resume sets the flag to true; if the user returns
     * without a redirect, the next resume sees true and cancels, while a redirect through
     * onNewIntent clears it first.
     */
    override fun onResume() {
        super.onResume()
        if (shouldCloseCustomTab) {
            Intent().apply {
                putExtra(EXTRAS_RESULT_TYPE, TYPE_CANCELED)
                GidSdk.sendAuthFlowCanceledEvent(taskId)
                authFailHandler.activity.setResult(Activity.RESULT_CANCELED, this)
                unregisterAndFinish()
            }
        }

        if (!redirectInProcess) {
            shouldCloseCustomTab = true
        }
    }

    /**
     * Routing depends on the configured redirect scheme and host strings: the login host carries
     * the authorization code, the logout host signals a finished logout, and anything else fails.
     */
    private fun handleIntent(intent: Intent) {
        val data = intent.data
        if (data?.scheme == this.getString(R.string.gid_redirect_scheme)) {
            when (data.host) {
                this.getString(R.string.gid_redirect_host) -> {
                    oauth2Result(
                        code = data.getQueryParameter("code"),
                        state = data.getQueryParameter("state"),
                        errorDescription = data.getQueryParameter("error_description")
                    )
                    // Clears the data on the handled intent object so it no longer carries the
                    // code and state.
                    intent.data = null
                }
                this.getString(R.string.gid_logout_host) -> logoutSuccess()
                else -> {
                    authFailHandler.handle(InvalidParameterException("Unknown host"), taskId)
                    unregisterAndFinish()
                }
            }
        } else {
            authFailHandler.handle(InvalidParameterException("Unknown scheme"), taskId)
            unregisterAndFinish()
        }
    }

    private fun openLogout() {
        // Logout needs the ID token of the stored current account; without it the flow fails right
        // away.
        val account: GidAccount? = this.accountStorage.getCurrentAccount()
        val idToken = account?.token?.idToken
        if (idToken != null) {
            val logoutRedirectUri = logoutParams?.logoutRedirectUri ?: GidConfigProvider.getInternalLogoutRedirectUrl()
            // Passed positionally to copy, the token and URI replace the first two constructor
            // properties while any other caller fields are kept.
            val gidLogoutParams = logoutParams?.copy(idToken, logoutRedirectUri)
                ?: GidLogoutParams(idToken, logoutRedirectUri)

            // Each mode falls back to the next one when the page could not be opened
            when (openMode) {
                // Mode 4 tries the auth tab, then LogoutLauncher with argument 1, 0 and 2 in turn;
                // only after every attempt fails is the error reported.
                4 -> {
                    LogoutAuthTabLauncher(this, gidLogoutParams, authTabLauncher).launch { launched ->
                        if (!launched) {
                            LogoutLauncher(this, gidLogoutParams, 1).launch { launched ->
                                if (!launched) {
                                    LogoutLauncher(this, gidLogoutParams, 0).launch { launched ->
                                        if (!launched) {
                                            LogoutLauncher(this, gidLogoutParams, 2).launch { launched ->
                                                if (!launched) {
                                                    authFailHandler.handle(RuntimeException("Failed open logout page"), taskId)
                                                    unregisterAndFinish()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Mode 2 begins the same chain at argument 1, skipping the auth tab.
                2 -> {
                    LogoutLauncher(this, gidLogoutParams, 1).launch { launched ->
                        if (!launched) {
                            LogoutLauncher(this, gidLogoutParams, 0).launch { launched ->
                                if (!launched) {
                                    LogoutLauncher(this, gidLogoutParams, 2).launch { launched ->
                                        if (!launched) {
                                            authFailHandler.handle(RuntimeException("Failed open logout page"), taskId)
                                            unregisterAndFinish()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Mode 0 tries argument 0, then 2.
                0 -> {
                    LogoutLauncher(this, gidLogoutParams, 0).launch { launched ->
                        if (!launched) {
                            LogoutLauncher(this, gidLogoutParams, 2).launch { launched ->
                                if (!launched) {
                                    authFailHandler.handle(RuntimeException("Failed open logout page"), taskId)
                                    unregisterAndFinish()
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Mode 1 and any other value try only argument 2.
                    LogoutLauncher(this, gidLogoutParams, 2).launch { launched ->
                        if (!launched) {
                            authFailHandler.handle(RuntimeException("Failed open logout page"), taskId)
                            unregisterAndFinish()
                        }
                    }
                }
            }
        } else {
            authFailHandler.handle(IllegalStateException("Failed to get idToken"), taskId)
            unregisterAndFinish()
        }
    }

    private fun openAuth() {
        // A redirect URI from the caller wins; otherwise the SDK's internal login redirect URL is
        // used.
        val loginRedirectUri = loginParams?.loginRedirectUri ?: GidConfigProvider.getInternalLoginRedirectUrl()
        val gidLoginParams = loginParams?.copy(loginRedirectUri = loginRedirectUri) ?: GidLoginParams(loginRedirectUri)

        // The URI is saved to preferences so oauth2Result reads the same value when the code comes
        // back, even in a recreated instance where loginParams was not restored.
        scope.launch {
            setLoginRedirectUri(loginRedirectUri)
        }

        // Each mode falls back to the next one when the page could not be opened
        when (openMode) {
            // Mode 4 tries the auth tab, then a Chrome custom tab, then the browser, then the web
            // view, reporting failure only after the last one fails.
            4 -> {
                LoginAuthTabLauncher(this, authTabLauncher, gidLoginParams).launch { launched ->
                    if (!launched) {
                        LoginChromeTabLauncher(this@GidInternalAuthActivity, gidLoginParams).launch { launched ->
                            if (!launched) {
                                LoginBrowserLauncher(this@GidInternalAuthActivity, gidLoginParams).launch { launched ->
                                    if (!launched) {
                                        LoginWebViewLauncher(this@GidInternalAuthActivity, gidLoginParams).launch { launched ->
                                            if (!launched) {
                                                authFailHandler.handle(RuntimeException("Failed to open auth page"), taskId)
                                                unregisterAndFinish()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Mode 2 begins the chain at the Chrome custom tab.
            2 -> {
                LoginChromeTabLauncher(this, gidLoginParams).launch { launched ->
                    if (!launched) {
                        LoginBrowserLauncher(this, gidLoginParams).launch { launched ->
                            if (!launched) {
                                LoginWebViewLauncher(this, gidLoginParams).launch { launched ->
                                    if (!launched) {
                                        authFailHandler.handle(RuntimeException("Failed to open auth page"), taskId)
                                        unregisterAndFinish()
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Mode 0 tries the browser, then the web view.
            0 -> {
                LoginBrowserLauncher(this, gidLoginParams).launch { launched ->
                    if (!launched) {
                        LoginWebViewLauncher(this, gidLoginParams).launch { launched ->
                            if (!launched) {
                                authFailHandler.handle(RuntimeException("Failed to open auth page"), taskId)
                                unregisterAndFinish()
                            }
                        }
                    }
                }
            }
            else -> {
                // Mode 1 and any other value open only the web view.
                LoginWebViewLauncher(this, gidLoginParams).launch { launched ->
                    if (!launched) {
                        authFailHandler.handle(RuntimeException("Failed to open auth page"), taskId)
                        unregisterAndFinish()
                    }
                }
            }
        }
    }

    /**
     * The account is removed right away on the calling thread; the result is then set on the main
     * thread through returnResult.
     */
    private fun logoutSuccess() {
        accountStorage.removeAccount()
        coroutineScope.launch {
            try {
                returnResult()
            } catch (exception: Exception) {
                authFailHandler.handle(exception, taskId)
                unregisterAndFinish()
            }
        }
    }

    /**
     * Example: code "abc" with a null state and no error_description gives the formatted message
     * built from "abc" and "null"; with both values present, the code is exchanged for a token.
     */
    private fun oauth2Result(code: String?, state: String?, errorDescription: String?) {
        if (code == null || state == null) {
            val error = errorDescription ?: String.format(getString(R.string.gid_unit_unit_err_failed_to_handle_code), code, state)
            authFailHandler.handle(InvalidParameterException(error), taskId)
            unregisterAndFinish()
        } else {
            coroutineScope.launch {
                try {
                    // The token exchange uses the redirect URI saved in preferences by openAuth,
                    // not the current loginParams.
                    val account = requestToken(code, state, getLoginRedirectUri(), null)
                    success(account?.token, null)
                } catch (exception: Exception) {
                    authFailHandler.handle(exception, taskId)
                } finally {
                    // Runs on success and on failure alike, so the receiver is removed and the
                    // activity finishes either way.
                    unregisterAndFinish()
                }
            }
        }
    }

    /**
     * Redirect broadcasts pass without extras; other intents need a known request type and an open
     * mode of 0, 1, 2 or 4.
     */
    private fun isValidLaunchIntent(intent: Intent?): Boolean{
        intent ?: return false
        if (intent.action == GidRedirectActivity.CUSTOM_TAB_REDIRECT_ACTION) {
            return true
        }
        val requestType = intent.getStringExtra(EXTRAS_REQUEST_TYPE)
        // The default of -1 is outside the accepted set, so an intent without an open mode is
        // rejected; mode 3 is rejected as well.
        val openMode = intent.getIntExtra(EXTRAS_OPEN_MODE, -1)

        // Open modes: 0 browser, 1 web view, 2 custom tab, 4 auth tab
        return when (requestType) {
            REQUEST_TYPE_LOGIN -> setOf(0, 1, 2, 4).contains(openMode)
            REQUEST_TYPE_LOGOUT -> setOf(0, 1, 2, 4).contains(openMode)
            else -> false
        }
    }

    /**
     * Switches to the main thread before setting RESULT_OK, which carries no data extras, and
     * finishing.
     */
    suspend fun returnResult() {
        withContext(Dispatchers.Main) {
            authFailHandler.activity.setResult(Activity.RESULT_OK)
            unregisterAndFinish()
        }
    }

    /**
     * Bridges the callback of GidSdk.authCode into a suspend call; it resumes with the account,
     * which may be null, and ignores the callback's second value.
     */
    suspend fun requestToken(
        code: String,
        state: String,
        redirectUri: String? = null,
        screenName: String?
    ): GidAccount? = suspendCoroutine { continuation ->
        GidSdk.authCode(
            code, state, redirectUri, screenName ?: "",
            taskId = taskId,
        ) { account, _ ->
            continuation.resume(account)
        }
    }

    /**
     * Packs the login result as TYPE_LOGIN_SUCCESS with the token and phone extras; within this
     * class it is called with a null phone, and a null account gives a null token.
     */
    fun success(token: OpenAuthToken?, phone: String?) {
        val data = Intent().apply {
            putExtra(EXTRAS_RESULT_TYPE, TYPE_LOGIN_SUCCESS)
            putExtra(EXTRAS_AUTH_TOKEN, token)
            putExtra(EXTRAS_PHONE, phone)
        }
        setResult(Activity.RESULT_OK, data)
    }

    /**
     * Every exit after a successful launch goes through here so the redirect receiver does not
     * stay registered after the activity ends.
     */
    fun unregisterAndFinish() {
        redirectReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
        finish()
    }

    fun setLoginRedirectUri(loginRedirectUri: String?) {
        // The androidx edit helper applies the change without a blocking commit.
        preferences.edit {
            putString(KEY_CURRENT_LOGIN_REDIRECT_URI, loginRedirectUri)
        }
    }

    /**
     * Returns null if openAuth has not stored a URI yet.
     */
    fun getLoginRedirectUri(): String? {
        return preferences.getString(KEY_CURRENT_LOGIN_REDIRECT_URI, null )
    }

    companion object {

        const val TAG = "GidInternalAuthActivity"
        const val EXTRAS_OPEN_MODE = "OPEN_MODE"

        const val REQUEST_TYPE_LOGOUT = "LOGOUT"
        const val REQUEST_TYPE_LOGIN = "LOGIN"
        const val EXTRAS_REQUEST_TYPE = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.REQUEST_TYPE"
        const val EXTRAS_PHONE = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_PHONE"
        const val EXTRAS_ERROR = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_ERROR"
        const val EXTRAS_DATA = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_DATA"
        const val EXTRAS_RESULT_TYPE = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_RESULT_TYPE"
        private const val KEY_CURRENT_LOGIN_REDIRECT_URI = "current_login_redirect_uri"
        const val EXTRAS_PROGRESS_BAR_ENABLED = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_PROGRESS_BAR_ENABLED"
        const val EXTRAS_LOGIN_PARAMS = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_LOGIN_PARAMS"
        const val EXTRAS_LOGOUT_PARAMS = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_LOGOUT_PARAMS"
        const val EXTRAS_AUTH_TOKEN = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_AUTH_TOKEN"

        /**
         * Result-type values stored under EXTRAS_RESULT_TYPE; this class itself sets FINISHED,
         * LOGIN_SUCCESS and CANCELED.
         */
        const val TYPE_FINISHED = "FINISHED"
        const val TYPE_LOGOUT_SUCCESS = "LOGOUT_SUCCESS"
        const val TYPE_LOGIN_SUCCESS = "LOGIN_SUCCESS"
        const val TYPE_ERROR = "ERROR"
        const val TYPE_CANCELED = "CANCELED"

        /**
         * File name of the preferences that hold the current login redirect URI.
         */
        private const val PREFERENCES_NAME = "ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity"
    }

}
