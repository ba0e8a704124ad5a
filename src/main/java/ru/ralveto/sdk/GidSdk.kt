/*
 * Central entry point of the SDK: one process-wide object that holds the SDK's settings, starts
 * the SDK and routes every public call to request objects, launchers or intent builders. Calling
 * initialize first validates and stores the GidConfig, sets up the service locator, the provider
 * and optional Sentry reporting, and then applies the client configuration from the cache or the
 * network. Network calls go through execute, which hands each request to the injected GidProvider,
 * with or without retry. Login calls that depend on client configuration wait for the configReady
 * flag, using the onConfigReady slot. The config setters near the end replace the registered
 * GidConfig with an edited copy.
 */
package ru.ralveto.sdk

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.sentry.Scope
import io.sentry.Scopes
import io.sentry.Sentry
import io.sentry.SentryClient
import io.sentry.UncaughtExceptionHandlerIntegration
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.ralveto.sdk.businesslayer.AbstractRequest
import ru.ralveto.sdk.businesslayer.CreateAddAccountIntentRequest
import ru.ralveto.sdk.businesslayer.CreateGetTokenIntentRequest
import ru.ralveto.sdk.businesslayer.GidProvider
import ru.ralveto.sdk.businesslayer.LoginBrowserLauncher
import ru.ralveto.sdk.businesslayer.LoginChromeTabLauncher
import ru.ralveto.sdk.businesslayer.LoginWebViewLauncher
import ru.ralveto.sdk.businesslayer.StorageTypeRequest
import ru.ralveto.sdk.datalayer.ConfigManager
import ru.ralveto.sdk.datalayer.GidClientConfigProvider
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidPermissionManager
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.datalayer.IUrlProvider
import ru.ralveto.sdk.datalayer.trackers.TrackEventManager
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.log.ILogger
import ru.ralveto.sdk.objects.AnchorApp
import ru.ralveto.sdk.objects.AuthenticatorParameters
import ru.ralveto.sdk.objects.Branding
import ru.ralveto.sdk.objects.GidAccount
import ru.ralveto.sdk.objects.GidClientConfig
import ru.ralveto.sdk.objects.GidConfig
import ru.ralveto.sdk.objects.GidConsentScopes
import ru.ralveto.sdk.objects.GidLoginParams
import ru.ralveto.sdk.objects.GidLogoutParams
import ru.ralveto.sdk.objects.GidUser
import ru.ralveto.sdk.objects.OpenAuthToken
import ru.ralveto.sdk.presentationlayer.SelectAnchorAppBottomSheet
import unnamed.AnchorAppRequest
import unnamed.AnchorAuthRequest
import unnamed.AnchorToAnchorAuthRequest
import unnamed.AuthCodeRequest
import unnamed.CoroutineErrors
import unnamed.CustomTabsBuilder
import unnamed.CustomTabsManager
import unnamed.GidAccountRequest
import unnamed.GidAuthIntent
import unnamed.GidAuthRequest
import unnamed.GidClientConfigRequest
import unnamed.GidLogoutIntent
import unnamed.GidQueryRequest
import unnamed.GidRequest
import unnamed.GidSdkLauncher
import unnamed.GidTokenRequest
import unnamed.GidUrlProvider
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsClient
import unnamed.LegacyApi
import unnamed.LiteClientConfigRequest
import unnamed.LogoutLauncher
import unnamed.RefreshTokenAuth
import unnamed.RevokeTokenRequest
import unnamed.SentryHolder
import unnamed.StateChangeListener
import unnamed.TokenRequest
import unnamed.VendorAccountsRequest

object GidSdk {

    /**
     * Set by the first initialize and never reset in the shown code. While it is false, execute
     * refuses every request. On a repeated initialize it makes the code skip service-locator
     * setup, Sentry setup and lifecycle registration.
     */
    private var isInitialized: Boolean = false

    /**
     * Becomes true when initialize's client-config step calls back, even if that step failed. The
     * tryLoginWithFlow methods and forcedLoginWithActivity defer themselves until then.
     */
    private var configReady: Boolean = false

    /**
     * Holds only one deferred action. A second deferral before readiness overwrites the first, so
     * only the last call made before the config is ready gets replayed. preConfigCallback runs it
     * once and then clears it.
     */
    private var onConfigReady: (() -> Unit)? = null

    /**
     * Exposed as a plain static field to Java callers. It is written only inside the coroutine
     * started by setAuthProviderEnabled, so a new value shows up some time after initialize
     * returns.
     */
    @JvmField
    var authProviderEnabled: Boolean = false

    /**
     * Injected once, on the first initialize. While it is null, execute quietly does nothing even
     * though isInitialized is true.
     */
    internal var provider: GidProvider? = null

    /**
     * Copied from GidConfig.enableLiteApi on every initialize. Read by config, branding and
     * consentDetails to choose the lite request variants.
     */
    private var useLiteApi: Boolean = false

    /**
     * Read during initialize for backend URL validation and for registering the backend factory.
     * setUseBackend therefore has to run before initialize to affect those steps. Request methods
     * also read it when they are called.
     */
    internal var useBackend: Boolean = true

    private var useRecommendedBrowser: Boolean = true

    internal var isAccountManagerEnabled: Boolean = false

    /**
     * Registered with the Application on the first initialize only, and unregistered in shutdown.
     */
    private var gidLifecycleCallbacks: StateChangeListener = StateChangeListener()

    private var apiVersion: ApiVersion = ApiVersion.API_1

    /**
     * Shared IO scope. setAuthProviderEnabled launches into it, and getScope hands it to callers.
     * Nothing in this object cancels it.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO)

    /**
     * No-op callback that getDefaultCallback returns to callers who need one but ignore the
     * result.
     */
    private val defaultCallback: (Boolean?, Throwable?) -> Unit = { _, _ -> }

    /**
     * Created lazily by warmUpCustomTab and reused across warm-ups. cleanUpCustomTab sets it back
     * to null, so the next warm-up builds a new manager.
     */
    private var tabsManager: CustomTabsManager? = null

    /**
     * Opened through PrefsFactory on first access only. authCode reads and clears the
     * wait_for_anchor_auth flag stored here.
     */
    private val preferences: SharedPreferences by lazy {
        PrefsFactory.getOrCreate("GidSdkPreferences")
    }

    /**
     * Метод для инициализации GID_SDK
     * @param context Контекст приложения
     * @param gidConfig Конфигурация SDK
     * @param onComplete вызывается после применения клиентской конфигурации
     */
    fun initialize(
        context: Context,
        gidConfig: GidConfig,
        onComplete: ((Throwable?) -> Unit)? = null
    ) {
        // The order matters: the flag is set first, then the caller's onComplete runs, then any
        // deferred login runs. The slot is cleared last so the deferred login cannot run twice.
        // For example, tryLoginWithFlow called before the config is ready stores itself here; when
        // it is replayed, configReady is already true, so it proceeds instead of deferring again.
        val preConfigCallback: (Throwable?) -> Unit = { error ->
            configReady = true
            onComplete?.invoke(error)
            onConfigReady?.invoke()
            onConfigReady = null
        }

        // The earlier value is captured before the flag is set, so the branches below can tell a
        // first initialize from a repeated one.
        val isAlreadyInitialized = isInitialized
        isInitialized = true

        // Проверка на существование Context в GidServiceLocator
        if (!GidServiceLocator.hasImplementation(Context::class.java)) {
            GidServiceLocator.addImplementation(Context::class.java, context)
        }

        useLiteApi = gidConfig.enableLiteApi
        // Validation sees the config exactly as passed, before the trailing slashes are trimmed in
        // the next step.
        validateGidConfig(gidConfig)
        val config = dropLastSlashInUrls(gidConfig)

        GidConfigProvider.setConfig(config)
        // The backend factory is added on every initialize that has useBackend set and a
        // backendApiClass, including repeated calls.
        if (useBackend && config.backendApiClass != null) {
            GidServiceLocator.addFactory(BackendApiFactory(config.backendApiClass))
        }

        if (!isAlreadyInitialized) {
            GidServiceLocator.initialize(context, config)

            provider = GidServiceLocator.inject(GidProvider::class.java)

            // Sentry is set up only on the first initialize, and only when the config asks for
            // capturing.
            if (config.sentryCapturingEnabled) {
                val sentryEnabled = Sentry.isEnabled()
                // True only when the SDK starts the global Sentry itself. shutdown reads it to
                // choose between closing global Sentry and closing just the SDK's own scopes.
                SentryHolder.initializedGlobalSentry = !sentryEnabled
                if (sentryEnabled) {
                    // Sentry уже запущен приложением: SDK использует собственные Scopes
                    SentryHolder.sentryAndroidInited = true

                    // The options are filled by SentryHolder.configureOptions and kept apart from
                    // the application's own Sentry options.
                    val sentryOptions = SentryAndroidOptions()
                    SentryHolder.configureOptions(sentryOptions)

                    val globalScope = Scope(sentryOptions)
                    val isolationScope = Scope(sentryOptions)
                    val currentScope = Scope(sentryOptions).also { scope ->
                        scope.setTag("app.packageName", context.packageName)
                        scope.setTag("gidsdk.version", "2.1.5")
                    }

                    // Three separate Scope objects make up the SDK's Scopes. The tags set on the
                    // current scope mark SDK events with the host package name.
                    SentryHolder.scopes = Scopes(currentScope, isolationScope, globalScope, "GidSDK Android")
                    // Binding a client built from the SDK options to the SDK's global scope lets
                    // these Scopes send events without going through the application's Sentry
                    // setup.
                    globalScope.bindClient(SentryClient(sentryOptions))
                    val handler = UncaughtExceptionHandlerIntegration()
                    sentryOptions.addIntegration(handler)
                    val scopes = SentryHolder.scopes
                    if (scopes != null) {
                        // The uncaught-exception integration is registered with the SDK's Scopes,
                        // and only when they were actually stored in SentryHolder.
                        handler.register(scopes, sentryOptions)
                    }
                } else {
                    // SentryAndroid.init runs in a background coroutine, so initialize returns
                    // before Sentry is ready.
                    CoroutineScope(Dispatchers.IO).launch {
                        SentryAndroid.init(context) { options -> SentryHolder.configureOptions(options) }
                    }
                }
            }
        } else {
            // On a repeated initialize, only the new GidConfig is registered in the service
            // locator. The provider and Sentry are left as they were.
            GidServiceLocator.addImplementation(GidConfig::class.java, config)
        }

        isInitialized = true

        // Happens only on the first call, and only when the passed context is an Application. With
        // an Activity context the callbacks are never registered.
        if (!isAlreadyInitialized) {
            (context as? Application)?.registerActivityLifecycleCallbacks(gidLifecycleCallbacks)
        }

        GidLogger.debug = config.enableLogger

        // setAuthProviderEnabled is called only when the configured value differs from the current
        // flag.
        if (config.enableAuthProvider != authProviderEnabled) {
            setAuthProviderEnabled(context, enable = config.enableAuthProvider)
        }

        // TrackEventManager.init runs after the client config has been applied, whether it came
        // from the cache or the network, and before preConfigCallback marks the config ready.
        applyClientConfig { _, error ->
            TrackEventManager.init()
            preConfigCallback(error)
        }
    }

    /**
     * Loads the client config over the network when ConfigManager asks for an update. Otherwise it
     * applies the cached config: it sets it in GidClientConfigProvider, toggles KFP to match, and
     * calls back right away with a null error.
     */
    private fun applyClientConfig(callback: (GidClientConfig?, Throwable?) -> Unit) {
        if (ConfigManager.shouldUpdateConfig()) {
            config(callback = callback)
        } else {
            val clientConfig = ConfigManager.getCachedConfig()
            GidClientConfigProvider.setClientConfig(clientConfig)
            enableKfp(enableKfp = clientConfig.enableKfp, callback = { _, _ -> })

            callback.invoke(clientConfig, null)
        }
    }

    /**
     * Загрузка клиентской конфигурации; полученная конфигурация сохраняется и применяется
     */
    fun config(clientId: String? = null, callback: (GidClientConfig?, Throwable?) -> Unit) {
        // A non-null result is made current, cached for later applyClientConfig calls, and used to
        // toggle KFP. The caller's callback gets the result and the error either way.
        val onConfigLoaded = { clientConfig: GidClientConfig?, error: Throwable? ->
            if (clientConfig != null) {
                GidClientConfigProvider.setClientConfig(clientConfig)
                ConfigManager.saveConfig(clientConfig)
                enableKfp(enableKfp = clientConfig.enableKfp, callback = { _, _ -> })
            }
            callback.invoke(clientConfig, error)
        }
        // Only the lite request uses clientId. The standard request ignores it. Both are sent with
        // retry.
        if (useLiteApi) {
            execute(LiteClientConfigRequest(clientId), true, onConfigLoaded)
            return
        }
        execute(GidClientConfigRequest(1), true, onConfigLoaded)
    }

    private fun validateGidConfig(gidConfig: GidConfig) {
        validateUrls(gidConfig)
        checkRequiredGidConfigParamsAreNotBlank(gidConfig)
    }

    /**
     * Each entry pairs a label with a full URL. The four backend paths are appended to
     * backendBaseUrl as-is, so a base of host/api and an authOtpPath of /otp are validated as
     * host/api/otp.
     */
    private fun validateUrls(gidConfig: GidConfig) {
        mapOf(
            "baseUrl" to gidConfig.baseUrl,
            "backendBaseUrl" to gidConfig.backendBaseUrl,
            "authOtpPath" to gidConfig.backendBaseUrl + gidConfig.backendPath.authOtpPath,
            "authCodePath" to gidConfig.backendBaseUrl + gidConfig.backendPath.authCodePath,
            "refreshPath" to gidConfig.backendBaseUrl + gidConfig.backendPath.refreshPath,
            "revokePath" to gidConfig.backendBaseUrl + gidConfig.backendPath.revokePath
        ).forEach { entry -> GidUtils.validateUrl(entry.key, entry.value) }
    }

    /**
     * clientId, baseUrl and scope are always checked. The backend base URL is checked only when
     * useBackend is true at this point.
     */
    private fun checkRequiredGidConfigParamsAreNotBlank(gidConfig: GidConfig) {
        GidUtils.apply {
            checkField("clientId", gidConfig.clientId)
            checkField("baseUrl", gidConfig.baseUrl)
            if (useBackend) {
                checkField("ba\u0441kendBaseUrl", gidConfig.backendBaseUrl)
            }
            checkField("scope", gidConfig.scope)
        }
    }

    /**
     * Removes every trailing slash from both base URLs. For example, host/api// becomes host/api.
     * A copy is made only when something changed; otherwise the same config object is returned.
     */
    private fun dropLastSlashInUrls(config: GidConfig): GidConfig {
        val baseUrl = config.baseUrl.dropLastWhile { it == '/' }
        val backendBaseUrl = config.backendBaseUrl.dropLastWhile { it == '/' }
        if (baseUrl != config.baseUrl || backendBaseUrl != config.backendBaseUrl) {
            return config.copy(baseUrl = baseUrl, backendBaseUrl = backendBaseUrl)
        }
        return config
    }

    fun setUseBackend(useBackend: Boolean) {
        GidSdk.useBackend = useBackend
    }

    fun setUseRecommendedBrowser(useRecommendedBrowser: Boolean) {
        GidSdk.useRecommendedBrowser = useRecommendedBrowser
    }

    /**
     * Метод для переключения настройки KFP
     *
     * @param enableKfp значение на переключение.
     * @param callback результат переключения флага.
     *
     */
    fun enableKfp(enableKfp: Boolean, callback: (Boolean, Throwable?) -> Unit) {
        // KFP is turned on only when asked for and a GidConfig can be read. In every other case it
        // is turned off, and the callback reports the outcome.
        if (enableKfp && GidConfigProvider.getConfigSafe() != null) {
            KfpManager.enableKfp(callback)
        } else {
            KfpManager.disableKfp(callback)
        }
    }

    /**
     * Выполнение запроса через GidProvider; до инициализации SDK запрос не выполняется
     */
    fun <RESPONSE> execute(
        request: AbstractRequest<out RESPONSE>,
        retryOnFail: Boolean = false,
        callback: (RESPONSE?, Throwable?) -> Unit,
    ) {
        // When retryOnFail is true, the request goes to executeWithRetry; otherwise it is executed
        // once. The callback is delivered by the provider.
        if (isInitialized) {
            if (retryOnFail) {
                provider?.executeWithRetry(request, callback)
            } else {
                provider?.execute(request, callback)
            }
            return
        }
        // Before initialization the request never reaches the provider. The message is handed to
        // CoroutineErrors.illegalState, and the callback is not called from here.
        CoroutineErrors.illegalState("GidSdk is not initialized!")
    }

    fun launchLoginBrowserIntent(
        context: Context,
        loginParams: GidLoginParams,
        callback: (Boolean) -> Unit,
    ) {
        // Each login launcher gets the caller's context and params, and reports through the
        // callback whether its page was started.
        LoginBrowserLauncher(context, loginParams).launch(callback = callback)
    }

    fun launchLoginChromeTabIntent(
        context: Context,
        loginParams: GidLoginParams,
        callback: (Boolean) -> Unit,
    ) {
        LoginChromeTabLauncher(context, loginParams).launch(callback = callback)
    }

    fun launchLoginWebViewIntent(
        context: Context,
        loginParams: GidLoginParams,
        callback: (Boolean) -> Unit,
    ) {
        LoginWebViewLauncher(context, loginParams).launch(callback = callback)
    }

    fun launchLogoutBrowserIntent(
        context: Context,
        idToken: String,
        logoutRedirectUri: String? = null,
        callback: (Boolean) -> Unit,
    ) {
        // When no logout redirect URI is passed, the default one from GidConfigProvider is used.
        // The two sibling methods below do the same.
        val logoutParams = GidLogoutParams(
            idToken,
            logoutRedirectUri ?: GidConfigProvider.getDefaultLogoutRedirectUrl(),
        )

        // The three logout methods differ only in the constant they pass to LogoutLauncher: 0
        // here, 1 and 2 below.
        LogoutLauncher(context, logoutParams, 0).launch(callback = callback)
    }

    fun launchLogoutChromeTabIntent(
        context: Context,
        idToken: String,
        logoutRedirectUri: String? = null,
        callback: (Boolean) -> Unit,
    ) {
        val logoutParams = GidLogoutParams(
            idToken,
            logoutRedirectUri ?: GidConfigProvider.getDefaultLogoutRedirectUrl(),
        )

        LogoutLauncher(context, logoutParams, 1).launch(callback = callback)
    }

    fun launchLogoutWebViewIntent(
        context: Context,
        idToken: String,
        logoutRedirectUri: String? = null,
        callback: (Boolean) -> Unit,
    ) {
        val logoutParams = GidLogoutParams(
            idToken,
            logoutRedirectUri ?: GidConfigProvider.getDefaultLogoutRedirectUrl(),
        )

        LogoutLauncher(context, logoutParams, 2).launch(callback = callback)
    }

    fun setApiVersion(apiVersion: ApiVersion) {
        // Only stored here and returned by getApiVersion.
        this.apiVersion = apiVersion
    }

    fun getApiVersion(): ApiVersion = apiVersion

    /**
     * Получение внешнего идентификатора из клиентской конфигурации
     */
    fun getExternalId(): String? = GidClientConfigProvider.getClientConfig().externalId

    fun loginWithQr(
            context: Context,
            quuid: String,
            authTabLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        // Uses the external login redirect URL and launchAuth, which falls back to custom tab,
        // browser and WebView when the launcher is missing or fails.
        launchAuth(context, authTabLauncher, GidLoginParams(quuid = quuid, loginRedirectUri = GidConfigProvider.getLoginRedirectUrl()))
    }

    fun loginWithQrWithActivity(
            context: Context,
            quuid: String?,
            authActivityLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        // Uses the internal redirect URL. With a null launcher no intent is launched and nothing
        // else is tried.
        val loginParams = GidLoginParams(quuid = quuid, loginRedirectUri = GidConfigProvider.getInternalLoginRedirectUrl())
        authActivityLauncher?.launch(createAuthIntent(context, loginParams = loginParams))
    }

    fun getDefaultCallback(): (Boolean?, Throwable?) -> Unit = defaultCallback

    fun getScope(): CoroutineScope = scope

    /**
     * The branches are checked in order: useKeycloak first, then useBackend, otherwise the third
     * variant. Each sends a RefreshTokenAuth with a different constant, with retry.
     */
    fun GidSdk.refreshToken(callback: (Any?, Throwable?) -> Unit) {
        // для keycloak
        if (GidConfigProvider.getConfig().useKeycloak) {
            execute(RefreshTokenAuth(0), true, callback)
            return
        }

        // через backend
        if (useBackend) {
            execute(RefreshTokenAuth(1), true, callback)
            return
        }

        // без backend
        execute(RefreshTokenAuth(2), true, callback)
    }

    /*
     * Метод для обновления токена
     *
     *  @param username имя пользователя
     *  @param callback функция выполнения callback'а
     */
    @LegacyApi
    fun GidSdk.refreshToken(username: String, callback: (Any?, Throwable?) -> Unit) {
        // через backend
        if (useBackend) {
            // username is not used, and useKeycloak is not checked. Only the backend and
            // no-backend variants are possible here.
            execute(RefreshTokenAuth(1), true, callback)
            return
        }

        // без backend
        execute(RefreshTokenAuth(2), true, callback)
    }

    /**
     *   Метод обменивает код авторизации на токены
     *
     *   @param code код подтверждения
     *   @param state state
     *   @param redirectUri redirect_uri для запроса
     *   @param screenName экран, с которого пользователь вошел
     *   @param grantType тип авторизации
     *   @param clientId идентификатор клиента
     *   @param authType тип аутентификации
     *   @param taskId идентификатор задачи для событий аналитики
     *   @param callback функция выполнения callback'а
     */
    fun authCode(
        code: String,
        state: String,
        redirectUri: String? = null,
        screenName: String = "",
        grantType: String = "authorization_code",
        clientId: String? = null,
        authType: String = "public",
        taskId: Int? = null,
        callback: (GidAccount?, Throwable?) -> Unit,
    ) {
        // Only grantType qr_code picks the LITE_QR event variants. Every other grant type uses the
        // plain CODE and TOKEN events.
        val eventType = if (grantType == "qr_code")
            TrackEventManager.EventType.CODE_LITE_QR
        else
            TrackEventManager.EventType.CODE

        // The authorization code itself is sent as the event's extendedInfo, and taskId ties the
        // event to the same flow.
        TrackEventManager.trackEvent(
            eventType = eventType,
            screenName = screenName,
            extendedInfo = code,
            taskId = taskId,
        )

        // When wait_for_anchor_auth is set, the ACCOUNT event is sent instead of the token events,
        // with status 0 on error and 1 on success. For example, a qr_code request that fails while
        // the flag is unset tracks ERROR_GET_TOKEN_LITE_QR. The callback always gets the raw
        // result afterwards.
        val onTokenReceived = { account: GidAccount?, error: Throwable? ->
            if (preferences.getBoolean("wait_for_anchor_auth", false)) {
                // Ожидался вход через анчор-приложение: отправляем событие и сбрасываем флаг
                TrackEventManager.trackEvent(
                    eventType = TrackEventManager.EventType.ACCOUNT,
                    status = if (error != null) "0" else "1",
                    taskId = taskId,
                )
                // Clearing the flag means the ACCOUNT event is sent only for the first exchange
                // after an anchor login.
                preferences.edit().putBoolean("wait_for_anchor_auth", false).apply()
            } else if (error != null) {
                val errorType = if (grantType == "qr_code")
                    TrackEventManager.EventType.ERROR_GET_TOKEN_LITE_QR
                else
                    TrackEventManager.EventType.ERROR_GET_TOKEN
                TrackEventManager.trackEvent(
                    eventType = errorType,
                    exception = error,
                    taskId = taskId,
                )
            } else {
                val tokenType = if (grantType == "qr_code")
                    TrackEventManager.EventType.TOKEN_LITE_QR
                else
                    TrackEventManager.EventType.TOKEN
                TrackEventManager.trackEvent(
                    eventType = tokenType,
                    screenName = screenName,
                    taskId = taskId,
                )
            }
            callback.invoke(account, error)
        }

        // The token request is chosen in order: useKeycloak first, then useBackend, otherwise the
        // direct GidTokenRequest. All three are sent with retry.
        val config = GidConfigProvider.getConfig()
        val request = GidAuthRequest(code, state, redirectUri, grantType, clientId, authType)
        when {
            config.useKeycloak -> execute(
                AuthCodeRequest(request, 0),
                retryOnFail = true,
                callback = onTokenReceived
            )

            useBackend -> execute(
                GidTokenRequest(request, 0),
                retryOnFail = true,
                callback = onTokenReceived
            )

            else -> execute(
                GidTokenRequest(request, 1),
                retryOnFail = true,
                callback = onTokenReceived
            )
        }
    }

    /**
     * Unlike authCode, this method ignores useKeycloak, fixes authType to public, tracks no taskId
     * and no QR events, and does not read the anchor flag.
     */
    @LegacyApi
    fun oauth2Code(
        code: String,
        state: String,
        redirectUri: String? = null,
        screenName: String = "",
        grantType: String = "authorization_code",
        clientId: String? = null,
        callback: (GidAccount?, Throwable?) -> Unit,
    ) {
        TrackEventManager.trackEvent(
            eventType = TrackEventManager.EventType.CODE,
            screenName = screenName,
            extendedInfo = code,
        )
        val onTokenReceived = { account: GidAccount?, error: Throwable? ->
            if (error != null) {
                TrackEventManager.trackEvent(
                    eventType = TrackEventManager.EventType.ERROR_GET_TOKEN,
                    exception = error,
                )
            } else {
                TrackEventManager.trackEvent(
                    eventType = TrackEventManager.EventType.TOKEN,
                    screenName = screenName,
                )
            }
            callback.invoke(account, error)
        }

        val request = GidAuthRequest(code, state, redirectUri, grantType, clientId, "public")

        when {
            useBackend -> execute(
                AuthCodeRequest(request, 1),
                retryOnFail = true,
                callback = onTokenReceived
            )

            else -> execute(
                AuthCodeRequest(request, 2),
                retryOnFail = true,
                callback = onTokenReceived
            )
        }
    }

    /*
     *  Получение информации о пользователе по токену доступа
     */
    fun requestUserInfo(accessToken: String, callback: (Any?, Throwable?) -> Unit) {
        val config = GidConfigProvider.getConfig()
        when {
            // The request constant depends only on useKeycloak. The call is sent with retry.
            config.useKeycloak -> execute(GidRequest(1, accessToken), true, callback)
            else -> execute(GidRequest(0, accessToken), true, callback)
        }
    }

    /*
     *  Отзыв токена
     */
    fun logout(phone: String, token: String, callback: (Any?, Throwable?) -> Unit) {
        val config = GidConfigProvider.getConfig()
        // Same branch order as authCode: useKeycloak, then useBackend, otherwise the third
        // constant. The phone and the token go into every variant.
        when {
            config.useKeycloak -> execute(RevokeTokenRequest(phone, token, 0), true, callback)
            useBackend -> execute(RevokeTokenRequest(phone, token, 1), true, callback)
            else -> execute(RevokeTokenRequest(phone, token, 2), true, callback)
        }
    }

    /*
     *  Получение набора токенов
     */
    fun token(accountName: String, callback: (Any?, Throwable?) -> Unit) {
        val request = TokenRequest(accountName)
        // Sent with retry. The account name is the only input.
        execute(request, retryOnFail = true, callback)
    }

    internal fun createAddAccountIntent(
        packageName: String,
        params: AuthenticatorParameters
    ): Intent {
        // Builds the intent synchronously from the request, without going through execute. The
        // same holds for createGetAuthTokenIntent below.
        return CreateAddAccountIntentRequest(packageName, params).execute()
    }

    internal fun createGetAuthTokenIntent(
        packageName: String,
        params: AuthenticatorParameters
    ): Intent {
        return CreateGetTokenIntentRequest(packageName, params).execute()
    }

    /*
     * Метод возвращает интент для авторизации через анчор-приложение
     */
    fun createAnchorAuthIntent(anchor: AnchorApp): Intent {
        return AnchorAuthRequest(anchor).createIntent()
    }

    /**
     * Метод возвращает интент для запуска Activity для авторизации
     *
     * @param context контекст приложения
     * @param loginParams параметры, необходимые для авторизации
     * @return Intent
     */
    fun createAuthIntent(context: Context, openMode: Int = 2, progressBarEnabled: Boolean = false, loginParams: GidLoginParams? = null): Intent {
        // With the default openMode of 2 and no loginParams, the intent builder gets null params.
        return GidAuthIntent(context, openMode, progressBarEnabled, loginParams).execute()
    }

    /**
     * Метод возвращает интент для запуска Activity для выхода
     */
    fun createLogoutIntent(context: Context, openMode: Int = 2, progressBarEnabled: Boolean = false, logoutParams: GidLogoutParams? = null): Intent = GidLogoutIntent(context, openMode, progressBarEnabled, logoutParams).execute()

    /**
     * Метод запускает авторизацию со state из данных интента
     *
     * @param context контекст приложения
     * @param intent интент запрашивающей активности
     * @param authTabLauncher
     */
    fun tryLoginWithState(
        context: Context,
        intent: Intent,
        authTabLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        // The key is the value of Android's Browser.EXTRA_APPLICATION_ID, which browsers put on
        // intents they open. When it is absent, the failure is logged and tracked, and no login
        // starts.
        val applicationId =
            intent.getStringExtra("com.android.browser.application_id")
                ?: run {
                    GidLogger.d("Can't open url because browser is not determined.")
                    TrackEventManager.trackEvent(
                        eventType = TrackEventManager.EventType.ERROR_GET_TOKEN,
                        screenName = "Can't open url because browser is not determined",
                    )
                    null
                }

        applicationId?.let {
            // state may be null when the URI has no state query parameter. It is passed on
            // unchanged.
            val state = intent.data?.getQueryParameter("state")
            launchAuth(
                context,
                authTabLauncher,
                GidLoginParams(
                    loginRedirectUri = GidConfigProvider.getLoginRedirectUrl(),
                    state = state,
                    applicationId = applicationId,
                )
            )
        }
    }

    fun tryLoginWithStateWithActivity(
        context: Context,
        intent: Intent,
        authActivityLauncher: ActivityResultLauncher<Intent>? = null,
    ) {
        // Same browser check as tryLoginWithState. Here, though, the auth activity is launched
        // with the internal redirect URL instead of the custom-tab fallback chain.
        val applicationId =
            intent.getStringExtra("com.android.browser.application_id")
                ?: run {
                    GidLogger.d("Can't open url because browser is not determined.")
                    TrackEventManager.trackEvent(
                        eventType = TrackEventManager.EventType.ERROR_GET_TOKEN,
                        screenName = "Can't open url because browser is not determined",
                    )
                    null
                }

        applicationId?.let {
            val state = intent.data?.getQueryParameter("state")
            val loginParams = GidLoginParams(
                loginRedirectUri = GidConfigProvider.getInternalLoginRedirectUrl(),
                state = state,
                applicationId = applicationId
            )
            authActivityLauncher?.launch(createAuthIntent(context, loginParams = loginParams))
        }
    }

    fun tryLoginWithFlow(
        context: Context,
        intent: Intent,
        authTabLauncher: ActivityResultLauncher<Intent>? = null,
    ): Boolean {
        // Before the client config is ready, the call is stored and false is returned. It runs
        // again from preConfigCallback, and its return value is then lost.
        if (!configReady) {
            onConfigReady = { tryLoginWithFlow(context, intent, authTabLauncher) }
            return false
        }
        // Runs only when the client config's gpb flag is set. In that case the browser application
        // id may be null, unlike in tryLoginWithState.
        if (!GidClientConfigProvider.getClientConfig().gpb) return false
        val applicationId = intent.getStringExtra("com.android.browser.application_id")
        val flow = intent.data?.getQueryParameter("flow")
        launchAuth(
            context,
            authTabLauncher,
            GidLoginParams(
                loginRedirectUri = GidConfigProvider.getLoginRedirectUrl(),
                applicationId = applicationId,
                flow = flow,
            )
        )
        // True means a launch was attempted through launchAuth, not that a page actually opened.
        return true
    }

    fun tryLoginWithFlowWithActivity(
        context: Context,
        intent: Intent,
        authActivityLauncher: ActivityResultLauncher<Intent>? = null,
    ): Boolean {
        if (!configReady) {
            onConfigReady = { tryLoginWithFlowWithActivity(context, intent, authActivityLauncher) }
            return false
        }
        // Same gpb rule as tryLoginWithFlow. With a null authActivityLauncher, nothing is
        // launched, yet the method still returns true.
        if (!GidClientConfigProvider.getClientConfig().gpb) return false
        val applicationId = intent.getStringExtra("com.android.browser.application_id")
        val flow = intent.data?.getQueryParameter("flow")
        val loginParams = GidLoginParams(
            loginRedirectUri = GidConfigProvider.getInternalLoginRedirectUrl(),
            applicationId = applicationId,
            flow = flow,
        )
        authActivityLauncher?.launch(createAuthIntent(context, loginParams = loginParams))
        return true
    }

    fun forcedLoginWithActivity(
        context: Context,
        loginTag: String?,
        authActivityLauncher: ActivityResultLauncher<Intent>? = null,
    ): Boolean {
        // Deferred in the same way as tryLoginWithFlow: the call replays once the config is ready.
        if (!configReady) {
            onConfigReady = { forcedLoginWithActivity(context, loginTag, authActivityLauncher) }
            return false
        }
        // A null loginTag is never in the list, so it is rejected. For example, with allowed tags
        // a and b, the tag c is logged and false is returned.
        if (loginTag !in getForcedAuthVariants()) {
            GidLogger.d("Parameter loginTag = $loginTag is not allowed")
            return false
        }
        val loginParams = GidLoginParams(
            loginRedirectUri = GidConfigProvider.getInternalLoginRedirectUrl(),
            loginTag = loginTag
        )
        authActivityLauncher?.launch(createAuthIntent(context, loginParams = loginParams))
        return true
    }

    /**
     * An empty list when the client config has no loginTag, so forcedLoginWithActivity then
     * rejects every tag.
     */
    fun getForcedAuthVariants(): List<String> = GidClientConfigProvider.getClientConfig().loginTag ?: emptyList()

    /*
     *  Метод для получения оценки пользователя
     */
    fun userScore(gid: String, callback: (Any?, Throwable?) -> Unit) {
        // Sent without retry, like the anchor and vendor requests below.
        execute(request = GidQueryRequest(0, gid), callback = callback)
    }

    fun isAccountManagerEnabled(): Boolean {
        return isAccountManagerEnabled
    }

    fun setAccountManagerEnabled(isAccountManagerEnabled: Boolean) {
        // Only stored and read back here.
        GidSdk.isAccountManagerEnabled = isAccountManagerEnabled
    }

    /*
     *  Получение анчор-приложения по имени пакета
     */
    fun getAnchor(packageName: String, callback: (Any?, Throwable?) -> Unit) {
        // With a package name, the request asks for that anchor app. findAnchor below sends the
        // same request type with no arguments.
        val request = AnchorAppRequest(packageName)
        execute(request = request, callback = callback)
    }

    /*
     *  Получение анчор-приложения для аккаунта
     */
    fun getAnchorForAccount(packageName: String, accountName: String, callback: (Any?, Throwable?) -> Unit) {
        val request = AnchorAuthRequest(packageName, accountName)
        execute(request = request, callback = callback)
    }

    /*
     *  Метод для поиска анчор-приложения
     */
    fun findAnchor(callback: (Any?, Throwable?) -> Unit) {
        val request = AnchorAppRequest()
        execute(request = request, callback = callback)
    }

    /*
     *  Метод возвращает список доступных аккаунтов
     */
    fun fetchAnchorAccounts(callback: (List<GidUser>?, Throwable?) -> Unit) {
        // Sent as a GidClientConfigRequest with constant 0, without retry. The callback expects a
        // list of GidUser.
        val request = GidClientConfigRequest(0)
        execute(request = request, callback = callback)
    }

    /*
     *  Метод возвращает список аккаунтов вендоров
     */
    fun fetchVendorAccounts(callback: (Any?, Throwable?) -> Unit) {
        val request = VendorAccountsRequest()
        execute(request = request, callback = callback)
    }

    /*
     *  Метод для перехода в анчор-аккаунт другого вендора
     */
    fun authVendor(token: OpenAuthToken?, callback: (Any?, Throwable?) -> Unit) {
        // The token may be null and is passed to the request as-is.
        val request = AnchorToAnchorAuthRequest(token)
        execute(request = request, callback = callback)
    }

    /*
     *  Показывает окно выбора анчор-приложения, если другое нижнее окно ещё не открыто
     */
    fun showAnchorAppBottomSheet(
        activity: AppCompatActivity,
        callback: (Any?) -> Unit
    ) {
        val selectAnchorAppBottomSheet = SelectAnchorAppBottomSheet()
        // If any bottom sheet is already among the activity's fragments, the selector is not shown
        // and the callback is never called.
        val existingFragment = activity.supportFragmentManager.fragments.firstOrNull { it is BottomSheetDialogFragment }

        if (existingFragment == null) {
            selectAnchorAppBottomSheet.showAnchorAppSelector(activity, callback)
        }
    }

    /*
     *  Показывает окно со списком аккаунтов вендоров
     */
    fun showVendorAccountsBottomSheet(
        activity: AppCompatActivity,
        callback: (Any?, Throwable?) -> Unit
    ) {
        // Unlike the anchor selector, this sheet is shown without checking for an open bottom
        // sheet.
        val vendorAccountVisualProvider = VendorAccountBottomSheet()
        vendorAccountVisualProvider.showVendorAccounts(activity, callback)
    }

    /*
     *  Показывает окно автоматического входа с аккаунтами анчор-приложения
     */
    fun showAutoLoginBottomSheet(
        gidAnchorAuthLauncher: ActivityResultLauncher<Intent>,
        activity: AppCompatActivity
    ) {
        // The client config is read once, before the account fetch, and its state is used for the
        // branding request.
        val clientConfig = GidClientConfigProvider.getClientConfig()
        val callback = { accounts: List<GidUser>?, error: Throwable? ->
            if (!accounts.isNullOrEmpty()) {
                // The branding result and error are not used. Branding only has to finish before
                // consent details are asked for the first account.
                branding(clientConfig.state) { _, _ ->
                    val gid = accounts[0].id
                    consentDetails(gid) { scopes, consentError ->
                        if (consentError == null) {
                            val bottomSheet = SelectAnchorAccountBottomSheet()
                            // A null scopes result without an error falls back to empty
                            // GidConsentScopes.
                            val consentScopes = scopes ?: GidConsentScopes()
                            // The open-sheet check runs when the data has arrived, so a sheet
                            // opened while the requests were running blocks this one.
                            if (activity.supportFragmentManager.fragments.none { it is BottomSheetDialogFragment }) {
                                bottomSheet.showAccounts(accounts, gidAnchorAuthLauncher, activity, consentScopes)
                            }
                        } else {
                            GidLogger.e("Consent details request failed", consentError)
                        }
                    }
                }
            } else if (error != null) {
                // Reached when the account fetch failed. An empty list without an error logs
                // Accounts not found instead.
                GidLogger.e("Consent details request failed", error)
            } else {
                GidLogger.d("Accounts not found")
            }
        }
        fetchAnchorAccounts(callback)
    }

    /*
     *  Метод для получения брендинга
     */
    fun branding(state: String, callback: (Branding?, Throwable?) -> Unit) {
        // The lite path queries by state. The standard path sends GidAccountRequest(0) and does
        // not use state.
        val request = if (useLiteApi) GidQueryRequest(1, state)
            else GidAccountRequest(0)
        execute(request = request, callback = callback)
    }

    /**
     * Picks the lite or standard consent request by useLiteApi. Both pass the account id and run
     * without retry.
     */
    private fun consentDetails(gid: String, callback: (GidConsentScopes?, Throwable?) -> Unit) {
        if (useLiteApi) {
            execute(request = GidRequest(3, gid), callback = callback)
            return
        }
        execute(request = GidRequest(2, gid), callback = callback)
    }

    fun downloadImage(url: String, callback: (Any?, Throwable?) -> Unit) {
        // The URL is wrapped in a GidAccountRequest and fetched through execute without retry.
        val request = GidAccountRequest(url)
        execute(request = request, callback = callback)
    }

    fun getReturnUrl(context: Context): String {
        return context.getString(R.string.gidScheme) + "://" + context.getString(R.string.mobileHostWithPath)
    }

    /**
     *  Метод открывает раздел карт в личном кабинете.
     */
    fun openPersonalAccountCards(
        context: Context,
        returnUri: String? = null,
    ) {
        // The provider is injected only when gidAccountUrl is first read, so a provider registered
        // by setUrlProvider before this call is used.
        val urlProvider by lazy { GidServiceLocator.inject(IUrlProvider::class.java) }
        val resolvedReturnUri = returnUri ?: getReturnUrl(context)
        val gidAccountUrl = urlProvider.gidAccountUrl
        // Appends office/cards to the account URL and adds mmf=true plus the return URL.
        // Uri.Builder encodes the return URL as a query value.
        val cardsUri = Uri.parse(gidAccountUrl).buildUpon()
            .appendPath("office")
            .appendPath("cards")
            .appendQueryParameter("mmf", "true")
            .appendQueryParameter(
                "return_url",
                resolvedReturnUri,
            ).build()
            // Opens the cards page in a custom tab built by CustomTabsBuilder with constant 3. No
            // fallback is tried here.
            CustomTabsBuilder(3)
               .configure()
               .build()
               .launchUrl(context, cardsUri)
    }

    /*
     *  Метод для инициализации кастом-таб сервиса
     */
    fun warmUpCustomTab(context: Context) {
        if (tabsManager == null) {
            tabsManager = CustomTabsManager()
        }
        val currentContext = context.applicationContext
        // Passing null asks the platform for its default custom-tabs provider package. When there
        // is none, nothing is bound.
        val customTabPackageName = CustomTabsClient.getPackageName(currentContext, null)
        customTabPackageName?.let { packageName ->
            tabsManager?.let { manager ->
                CustomTabsClient.bindCustomTabsService(currentContext, packageName, manager.serviceConnection)
            }
        }
    }

    /*
     *  Метод для освобождения ресурсов, выделенных GID_SDK
     */
    fun shutdown(context: Context) {
        // KFP is turned off first, and the result is ignored.
        enableKfp(enableKfp = false, callback = { _, _ -> })
        // Global Sentry is closed only when the SDK started it. Otherwise only the SDK's own
        // Scopes are closed, which leaves the application's Sentry running.
        if (SentryHolder.initializedGlobalSentry) {
            Sentry.close()
        } else {
            SentryHolder.scopes?.close()
        }
        // isInitialized stays true after shutdown, so a later initialize takes the
        // repeated-initialize branch.
        TrackEventManager.shutdown()
        (context as? Application)?.unregisterActivityLifecycleCallbacks(gidLifecycleCallbacks)
    }

    /*
     *  Метод для отвязки кастом-таб сервиса
     */
    fun cleanUpCustomTab(context: Context) {
        tabsManager?.let { manager ->
            try {
                // Unbinding a service that was never bound throws. That exception is swallowed,
                // and the manager is cleared anyway.
                context.applicationContext.unbindService(manager.serviceConnection)
            } catch (exception: Exception) {
                // Ошибку отвязки сервиса игнорируем
            }
            tabsManager = null
        }
    }

    /**
     * Устанавливает sessionId в конфигурации SDK
     *
     * @param sessionId
     */
    fun sessionId(sessionId: String) {
        val config = GidConfigProvider.getConfig()
        // Copies the current GidConfig with the new sessionId and registers the copy in the slot
        // that a repeated initialize also writes. The setters below use the same pattern.
        GidServiceLocator.addImplementation(GidConfig::class.java, config.copy(sessionId = sessionId))
    }

    /**
     * Добавляет пользовательский заголовок в конфигурацию SDK
     *
     * @param header ключ в формате [a-zA-Z0-9_-]
     * @param value значение для заголовка в формате [a-zA-Z0-9_ :;.,\\/"'?!(){}[]@<>=-+*#$&`|~^%]
     */
    fun setCustomHeaderValue(header: String, value: String) {
        // Header names may hold only letters, digits, underscores and hyphens, and the check is
        // given a maxSize of 256 and canBeBlank set to false. X-Req_1 passes; X.Req fails on the
        // dot.
        if (!GidUtils.validateField(
                header,
                maxSize = 256,
                regexp = "^[a-zA-Z0-9_-]*$",
                canBeBlank = false
            )
        ) {
            // An invalid header is reported through CoroutineErrors.illegalArgument, and the
            // config is left unchanged.
            CoroutineErrors.illegalArgument("Invalid header $header")
            return
        }
        // The value check allows spaces and most punctuation, with a maxSize of 2048. A value with
        // a tab or a non-ASCII letter fails the pattern.
        if (!GidUtils.validateField(
                value,
                maxSize = 2048,
                regexp = "^[a-zA-Z0-9_${' '}:;.,\\/\"'?!(){}\\[\\]@<>=\\-+*#\$&`|~^%]*$",
                canBeBlank = false
            )
        ) {
            CoroutineErrors.illegalArgument("Invalid header value $value")
            return
        }
        val config = GidConfigProvider.getConfig()
        // The existing headers are copied into a mutable map. Putting a name that already exists
        // replaces its value instead of adding a second entry.
        val currentHeaders = config.customHeaders.toMutableMap().apply {
            put(header, value)
        }

        GidServiceLocator.addImplementation(GidConfig::class.java, config.copy(customHeaders = currentHeaders))
    }

    /**
     * Устанавливает cid в конфигурации SDK
     *
     * @param cid
     */
    fun setCid(cid: String) {
        val config = GidConfigProvider.getConfig()
        GidServiceLocator.addImplementation(GidConfig::class.java, config.copy(cid = cid))
    }

    /**
     * Устанавливает redirect uri для входа
     *
     */
    fun setLoginRedirectUri(loginRedirectUri: String) {
        val config = GidConfigProvider.getConfig()
        GidServiceLocator.addImplementation(GidConfig::class.java, config.copy(loginRedirectUri = loginRedirectUri))
    }

    /**
     * Устанавливает redirect uri для входа по oauth2
     *
     */
    @LegacyApi
    fun setOauth2RedirectUri(oauth2RedirectUri: String) {
        val config = GidConfigProvider.getConfig()
        // The value is stored in loginRedirectUri, the same field that setLoginRedirectUri writes.
        GidServiceLocator.addImplementation(GidConfig::class.java, config.copy(loginRedirectUri = oauth2RedirectUri))
    }

    /**
     * Устанавливает redirect uri для выхода
     *
     */
    fun setLogoutRedirectUri(logoutRedirectUri: String) {
        val config = GidConfigProvider.getConfig()
        GidServiceLocator.addImplementation(GidConfig::class.java, config.copy(logoutRedirectUri = logoutRedirectUri))
    }

    /**
     * set default scope for auth
     *
     */
    fun setScope(scope: String) {
        val config = GidConfigProvider.getConfig()
        // Replaces the scope that was validated at initialize, without running the blank check
        // again.
        GidServiceLocator.addImplementation(GidConfig::class.java, config.copy(scope = scope))
    }

    /*
    * Метод для формирования url по envType
    */
    fun setUrlProvider(
        context: Context,
        envMap: Map<String, String> = emptyMap(),
        goyaUrlMap: Map<String, String> = emptyMap(),
        trackingReceiverUrlMap: Map<String, String> = emptyMap(),
        writeKeyMap: Map<String, String> = emptyMap(),
        antifraudUrlMap: Map<String, String> = emptyMap(),
        gidAccountUrlMap: Map<String, String> = emptyMap(),
        sentryDsnMap: Map<String, String> = emptyMap(),
    ) {
        // Replaces any earlier IUrlProvider registration. Empty maps are passed through as they
        // are.
        GidServiceLocator.addImplementation(
            IUrlProvider::class.java,
            GidUrlProvider(
                context,
                envMap,
                goyaUrlMap,
                trackingReceiverUrlMap,
                writeKeyMap,
                antifraudUrlMap,
                gidAccountUrlMap,
                sentryDsnMap,
            )
        )
    }

    fun getUseRecommendedBrowser() = useRecommendedBrowser

    fun getUseLiteApi() = useLiteApi

    fun getUseBackend() = useBackend

    /**
     * Возвращает тип хранилища аккаунтов, которое использует приложение
     */
    fun storageType(): GidDictionary.StorageType? {
        // Runs the request synchronously and returns its result directly.
        return StorageTypeRequest().execute()
    }

    fun isInitialized() = isInitialized

    fun getPermissionManager(activity: AppCompatActivity) = GidPermissionManager(activity)

    fun sendAuthSuccessEvent() = TrackEventManager.trackEvent(eventType = TrackEventManager.EventType.COMPLETE)

    fun sendAuthFlowErrorEvent(error: Throwable?, taskId: Int? = null) = TrackEventManager.trackEvent(eventType = TrackEventManager.EventType.ERROR_INTERNAL_ACTIVITY, exception = error, taskId = taskId)

    fun sendAuthFlowCanceledEvent(taskId: Int? = null) = TrackEventManager.trackEvent(eventType = TrackEventManager.EventType.CANCELED, taskId = taskId)

    fun sendErrorHandleDeeplinkEvent(taskId: Int? = null) = TrackEventManager.trackEvent(eventType = TrackEventManager.EventType.ERROR_HANDLE_DEEPLINK, taskId = taskId)

    fun addLogger(
        logger: ILogger,
        tag: String = "GID_SDK",
    ) {
        GidLogger.addLogger(logger, tag)
    }

    private fun clearSharedPreferences() = preferences.edit().clear().apply()

    fun getCurrentAccount(callback: (Any?, Throwable?) -> Unit) = execute(GidAccountRequest(1), callback = callback)

    // Запуск авторизации через переданный launcher; при неудаче — через кастом-таб
    private fun launchAuth(context: Context, authTabLauncher: ActivityResultLauncher<Intent>?, loginParams: GidLoginParams) {
        // With a launcher, the custom auth launch is tried first, and a failed launch falls back
        // to the chain below. Without a launcher, the chain runs straight away.
        authTabLauncher?.also {
            GidSdkLauncher(context, authTabLauncher, loginParams).launch(
                callback = { isLaunched -> if (!isLaunched) launchAuth(context, loginParams) }
            )
        } ?: launchAuth(context, loginParams)
    }

    // Последовательно пробует кастом-таб, браузер и WebView
    private fun launchAuth(context: Context, loginParams: GidLoginParams) {
        // Each launcher runs only after the previous one reports that it could not launch: custom
        // tab, then browser, then WebView. If all three fail, only a log line is written.
        LoginChromeTabLauncher(context, loginParams).launch(
            callback = { isChromeTabLaunched ->
                if (!isChromeTabLaunched) {
                    LoginBrowserLauncher(context, loginParams).launch(
                        callback = { isBrowserLaunched ->
                            if (!isBrowserLaunched) {
                                LoginWebViewLauncher(context, loginParams).launch(
                                    callback = { isWebViewLaunched ->
                                        if (!isWebViewLaunched) {
                                            GidLogger.d("Failed to open auth page")
                                        }
                                    }
                                )
                            }
                        }
                    )
                }
            }
        )
    }

    private fun setAuthProviderEnabled(context: Context, enable: Boolean) {
        // The flag is written later, on the IO dispatcher, not before this method returns.
        scope.launch {
            authProviderEnabled = enable
        }
    }

}
