/*
 * Connects the app to the external login SDK. initialize builds a config for the current
 * environment, checks its URLs, sets up the SDK's service locator and optional Sentry reporting,
 * writes the config to the SDK preferences and then sets sdkReady. launchGidScreen opens the login
 * screen at once if the SDK is initialized; otherwise it suspends on sdkReady in the application
 * scope and opens it once that flow turns true. onAuthResult saves tokens, dispatches success or
 * cancel, and stores a source-social value decoded in the background. loggedIn becomes true when
 * the login intent is launched and false when any result arrives.
 */
package ru.renritec.common.gid.manager

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.URLUtil
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import ru.ralveto.sdk.objects.GidConfig
import gidevents.AuthClickGidEvent
import ru.renritec.common.gid.api.GidManager
import io.sentry.Scope
import io.sentry.Scopes
import io.sentry.Sentry
import io.sentry.SentryClient
import io.sentry.SentryOptions
import io.sentry.UncaughtExceptionHandlerIntegration
import io.sentry.android.core.SentryAndroid
import java.io.Closeable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.json.JSONArray
import org.json.JSONObject
import ru.ralveto.sdk.GidActivityLifecycleCallbacks
import ru.ralveto.sdk.GidCallbackWrapper
import ru.ralveto.sdk.GidResultListener
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.businesslayer.GidAuthRequest
import ru.ralveto.sdk.businesslayer.GidLoginIntentFactory
import ru.ralveto.sdk.businesslayer.GidProvider
import ru.ralveto.sdk.datalayer.BackendPaths
import ru.ralveto.sdk.datalayer.GidConfigValidator
import ru.ralveto.sdk.datalayer.GidPreferencesWriter
import ru.ralveto.sdk.datalayer.GidSentryHelper
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.OpenAuthToken
import ru.renritec.analytics.core.data.AnalyticsCidProvider
import ru.renritec.analytics.core.data.AnalyticsDeviceIdProvider
import ru.renritec.analytics.core.data.AnalyticsSessionIdProvider
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.gid.storage.GidStorage
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.localstorage.preferences.Environment
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.dranevik.common.AuthResultDispatcher
import ru.renritec.dranevik.token.TokenRepository
import ru.renritec.rutubecore.ui.auth.BaseAuthActivity

/**
 * Everything that runs in the background uses the injected applicationScope: clearing storage,
 * waiting for the SDK, and decoding source-social. That scope's lifetime therefore bounds all
 * pending launches and storage writes.
 */
class GidManagerImpl(
    private val renritecHostProvider: RenritecHostProvider,
    private val tokenRepository: TokenRepository,
    private val authScreenResultDispatcher: AuthResultDispatcher,
    private val gidStorage: GidStorage,
    private val applicationScope: CoroutineScope,
    private val settingsProvider: SettingsProvider,
    private val analyticsManager: AnalyticsManager,
    private val analyticsCidProvider: AnalyticsCidProvider,
    private val analyticsDeviceIdProvider: AnalyticsDeviceIdProvider,
    private val analyticsSessionIdProvider: AnalyticsSessionIdProvider,
) : GidManager {

    /**
     * Backs loginState. It starts false, becomes true when startGidLogin fires the intent, and
     * goes back to false as soon as onAuthResult runs.
     */
    private val loggedIn = MutableStateFlow(false)
    override fun loginState(): StateFlow<Boolean> = loggedIn.asStateFlow()

    /**
     * Holds the pending wait-for-SDK coroutine, so launchGidScreen calls made while it is active
     * are ignored. Its completion handler clears it.
     */
    private var launchJob: Job? = null

    /**
     * Written only by setAdditionalData and read only in onAuthResult as the auth source of the
     * click analytics event. It is null until set.
     */
    private var additionalData: String? = null
    /**
     * Seeded from GidSdk.isInitialized when this object is constructed and set again at the very
     * end of initialize. launchGidScreen suspends on it until it is true.
     */
    private val sdkReady = MutableStateFlow(GidSdk.isInitialized)

    override fun clearSourceSocial() {
        // Fire-and-forget: the call returns before storage is cleared.
        applicationScope.launch {
            gidStorage.clearSourceSocial()
        }
    }

    override fun launchGidScreen(
        context: BaseAuthActivity,
        launcher: ActivityResultLauncher<Intent>,
    ) {
        if (GidSdk.isInitialized) {
            startGidLogin(context, launcher)
        } else {
            // A wait is already in flight, so a second call must not queue another coroutine.
            // Without this check, each queued coroutine would call startGidLogin once the SDK
            // became ready.
            if (launchJob != null && launchJob!!.isActive) {
                return
            }
            // Waits until the SDK has been initialized before opening the login screen
            val job = applicationScope.launch(Dispatchers.Main) {
                // first returns immediately if the value is already true; otherwise it suspends
                // until true is emitted.
                sdkReady.first { it }
                startGidLogin(context, launcher)
            }

            // Runs on normal completion and on cancellation alike, so a cancelled wait also frees
            // the slot for the next call.
            job.invokeOnCompletion {
                launchJob = null
            }
            // If the job had already finished before this line, the handler has already run and a
            // completed job stays stored. The isActive check above still lets the next call
            // through.
            launchJob = job
        }
    }

    override fun onAuthResult(result: ActivityResult) {
        loggedIn.value = false
        // Only a result without a data intent records the click event. It carries the last value
        // passed to setAdditionalData.
        if (result.data == null) {
            analyticsManager.track(AuthClickGidEvent(authSourceValue = additionalData))
        }
        when (result.resultCode) {
            RESULT_OK -> {
                // The token is read from a fixed extras key. If that extra is missing, nothing is
                // saved and no success is dispatched, although loggedIn has already been reset.
                result.data?.getParcelableExtra<OpenAuthToken>("ru.ralveto.sdk.presentationlayer.GidInternalAuthActivity.EXTRAS_AUTH_TOKEN")?.run {
                    val accessToken = accessToken()
                    val refreshToken = refreshToken()
                    // Tokens that arrive through this path are always saved with isNewReg set to
                    // true.
                    tokenRepository.save(
                        accessToken = accessToken,
                        refreshToken = refreshToken,
                        isNewReg = true
                    )
                    authScreenResultDispatcher.dispatch(AuthResultDispatcher.Result.Success)

                    // Inside run, additionalData() is the token's own method, not this class's
                    // field. Its value is captured before the work moves to another dispatcher.
                    val gidAdditionalData = additionalData()
                    applicationScope.launch(Dispatchers.Default) {
                        // Unknown keys are ignored, so extra fields in the payload are tolerated.
                        // Any exception, such as malformed JSON, yields null, and then nothing is
                        // stored.
                        val sourceSocial = try {
                            Json {
                                ignoreUnknownKeys = true
                            }.decodeFromString<SourceSocialResponse>(gidAdditionalData).sourceSocial
                        } catch (e: Exception) {
                            null
                        }
                        sourceSocial?.let {
                            gidStorage.saveSourceSocial(it)
                        }
                    }
                }
            }

            // Result codes other than OK and CANCELED fall through: no dispatch happens, and only
            // the loggedIn reset and possible analytics event above take effect.
            RESULT_CANCELED -> {
                authScreenResultDispatcher.dispatch(AuthResultDispatcher.Result.Canceled)
            }
        }
    }

    override fun setAdditionalData(data: String?) {
        additionalData = data
    }

    /**
     * loggedIn is set before the intent is launched, so observers see true even if the screen
     * fails to open.
     */
    private fun startGidLogin(
        context: Context,
        launcher: ActivityResultLauncher<Intent>
    ) {
        loggedIn.value = true
        launcher.launch(GidLoginIntentFactory(context).build())
    }

    /**
     * Safe to call more than once. The first run resets the service locator, sets up Sentry and
     * registers lifecycle callbacks; later runs only replace the stored config. Both paths
     * validate URLs, rewrite the preferences and call authorize.
     */
    override fun initialize(context: Context): Unit? {
        val apiPath = BackendPaths()
        val gidConfig = buildGidConfig(apiPath)

        // Captured before the flag is forced true, so the branches below can still tell a first
        // run from a repeat.
        val wasInitialized = GidSdk.isInitialized
        GidSdk.isInitialized = true
        // Trailing slashes are stripped; the resulting list is not used further
        listOf(
            gidConfig.baseUrl,
            gidConfig.backendBaseUrl,
            gidConfig.goyaUrl,
            gidConfig.anchorRedirectUri,
            gidConfig.oauth2RedirectUri,
            gidConfig.logoutRedirectUri,
            gidConfig.antifraudUrl,
        ).map { it.trimEnd('/') }

        val baseUrl = gidConfig.baseUrl
        val backendBaseUrl = gidConfig.backendBaseUrl
        val backendPath = gidConfig.backendPath
        // Each backend path is appended to backendBaseUrl by plain string concatenation. A missing
        // or doubled slash between host and path is not corrected before the validity check.
        val urls = mutableMapOf(
            "baseUrl" to baseUrl,
            "backendBaseUrl" to backendBaseUrl,
            "authOtpPath" to backendBaseUrl + backendPath.authOtpPath,
            "authCodePath" to backendBaseUrl + backendPath.authCodePath,
            "oauth2CodePath" to backendBaseUrl + backendPath.oauth2CodePath,
            "refreshPath" to backendBaseUrl + backendPath.refreshPath,
            "revokePath" to backendBaseUrl + backendPath.revokePath,
        )
        val oauth2RedirectUri = gidConfig.oauth2RedirectUri
        // Redirect URIs are optional. A blank one is left out of validation and still written as
        // blank into the preferences JSON; a non-blank one is validated as baseUrl followed by the
        // relative URI.
        if (!oauth2RedirectUri.isBlank()) {
            urls["oauth2RedirectUri"] = baseUrl + oauth2RedirectUri
        }
        val anchorRedirectUri = gidConfig.anchorRedirectUri
        if (!anchorRedirectUri.isBlank()) {
            urls["anchorRedirectUri"] = baseUrl + anchorRedirectUri
        }
        val logoutRedirectUri = gidConfig.logoutRedirectUri
        if (!logoutRedirectUri.isBlank()) {
            urls["logoutRedirectUri"] = baseUrl + logoutRedirectUri
        }
        // The first invalid entry throws IllegalStateException naming its key. This happens before
        // the service locator, preferences or sdkReady are touched, so any waiting launch stays
        // suspended.
        for ((key, value) in urls) {
            check(URLUtil.isValidUrl(value)) { "Unable to initialize GidSkd: field '$key' is not valid" }
        }
        GidConfigValidator.validateField("clientId", gidConfig.clientId)
        GidConfigValidator.validateField("baseUrl", baseUrl)
        GidConfigValidator.validateField("ba\u0441kendBaseUrl", backendBaseUrl)
        GidConfigValidator.validateField("scope", gidConfig.scope)

        if (!wasInitialized) {
            // Closeable services from an earlier setup are collected before clearing. They are
            // closed only after the new Context and GidConfig are registered. A failure to close
            // one is logged and does not stop the others.
            val services = GidServiceLocator.services
            val closeables = services.values.filterIsInstance(Closeable::class.java)
            services.clear()
            services[Context::class.java] = context
            services[GidConfig::class.java] = gidConfig
            for (closeable in closeables) {
                try {
                    closeable.close()
                } catch (e: Throwable) {
                    GidLogger.error(e)
                }
            }
            // The provider is looked up only after Context and GidConfig are in the locator.
            GidSdk.provider = GidServiceLocator.get(GidProvider::class.java)
            if (gidConfig.sentryEnabled) {
                // When Sentry is not yet running, it is initialized globally with the SDK's DSN
                // and environment.
                if (!Sentry.isEnabled()) {
                    SentryAndroid.init(context) { options ->
                        options.dsn = GidSentryHelper.dsn(context)
                        options.environment = GidSentryHelper.environment(context)
                    }
                } else {
                    // The host app already runs Sentry, so the SDK reports through its own scopes
                    GidSentryHelper.ownScopesEnabled = true
                    val options = SentryOptions()
                    options.dsn = GidSentryHelper.dsn(context)
                    options.setEnableUncaughtExceptionHandler(true)
                    options.environment = GidSentryHelper.environment(context)
                    options.release = "1.2.6"
                    // Three separate scopes share these options, and the global one is bound to a
                    // dedicated client. Reports therefore go through the scopes held by
                    // GidSentryHelper rather than the host's.
                    val globalScope = Scope(options)
                    val isolationScope = Scope(options)
                    val currentScope = Scope(options)
                    GidSentryHelper.scopes = Scopes(currentScope, isolationScope, globalScope, "GidSDK Android")
                    globalScope.bindClient(SentryClient(options))
                    // The uncaught-exception integration is registered against the SDK's own
                    // scopes, so crashes are reported through them as well.
                    val integration = UncaughtExceptionHandlerIntegration()
                    options.addIntegration(integration)
                    GidSentryHelper.scopes?.let {
                        integration.register(it, options)
                    }
                }
            }
        } else {
            // Repeat calls only swap the config. Context and existing services stay in place.
            GidServiceLocator.services[GidConfig::class.java] = gidConfig
        }
        GidLogger.log("GidSdk initialized successfully")
        GidSdk.isInitialized = true
        // Lifecycle callbacks are registered only on the first run and only when the context is an
        // Application; any other context is skipped without error.
        if (!wasInitialized) {
            (context as? Application)?.registerActivityLifecycleCallbacks(GidActivityLifecycleCallbacks())
        }

        // The whole config is serialized as one JSON string under a single key, alongside the API
        // version and a backend flag. apply writes asynchronously.
        val editor = GidSdk.preferences.edit()
        GidPreferencesWriter()
        val configJson = JSONObject()
        configJson.put("clientId", gidConfig.clientId)
        configJson.put("secret", gidConfig.secret)
        configJson.put("baseUrl", baseUrl)
        configJson.put("backendBaseUrl", backendBaseUrl)
        configJson.put("goyaUrl", gidConfig.goyaUrl)
        configJson.put("scope", gidConfig.scope)
        configJson.put("deviceType", gidConfig.deviceType)
        configJson.put("anchorRedirectUri", anchorRedirectUri)
        configJson.put("oauth2RedirectUri", oauth2RedirectUri)
        configJson.put("logoutRedirectUri", logoutRedirectUri)
        configJson.put("anchorApps", JSONArray(gidConfig.anchorApps))
        configJson.put("clientSecret", gidConfig.clientSecret)
        configJson.put("cid", gidConfig.cid)
        configJson.put("sessionId", gidConfig.sessionId)
        configJson.put("appmetricaDeviceId", gidConfig.appmetricaDeviceId)
        configJson.put("productName", gidConfig.productName)
        val headersJson = JSONObject()
        // Custom headers are stored as a nested object keyed by header name.
        for ((key, value) in gidConfig.customHeaders) {
            headersJson.put(key, value)
        }
        configJson.put("customHeaders", headersJson)
        val backendPathJson = JSONObject()
        backendPathJson.put("authOtpPath", backendPath.authOtpPath)
        backendPathJson.put("authCodePath", backendPath.authCodePath)
        backendPathJson.put("oauth2CodePath", backendPath.oauth2CodePath)
        backendPathJson.put("refreshPath", backendPath.refreshPath)
        backendPathJson.put("revokePath", backendPath.revokePath)
        configJson.put("backendPath", backendPathJson)
        configJson.put("antifraudUrl", gidConfig.antifraudUrl)
        editor.putString("gid_config", configJson.toString())
        editor.putString("api_version", GidSdk.apiInfo.version)
        editor.putBoolean("use_backend", true)
        editor.apply()

        // authorize is called on every initialize call, whether first or repeat.
        GidSdk.authorize(
            request = GidAuthRequest(),
            callback = GidCallbackWrapper(GidResultListener())
        )

        // Set last, so a launchGidScreen waiting on sdkReady proceeds only after the preferences
        // are written and authorize has been called.
        sdkReady.value = GidSdk.isInitialized
        return Unit
    }

    private fun buildGidConfig(apiPath: BackendPaths): GidConfig {
        // The environment picks the client id and auth host. DEV and VIP use the preprod pair;
        // every other listed environment uses the prod pair.
        val (clientId, host) = when (settingsProvider.currentEnvironment()) {
            Environment.DEV,
            Environment.VIP -> "GID_PREPROD_CLIENT_ID" to "https://preprod.gid-auth.ru"

            Environment.QA,
            Environment.QAQ,
            Environment.AQ,
            Environment.AQA,
            Environment.PROD -> "GID_PROD_CLIENT_ID" to "https://auth.ralveto.ru"
        }
        // The scope depends on the host string, not directly on the environment. A host containing
        // preprod gets the shorter scope, without email_confirmed and offline_access.
        val scope = if (host.contains("preprod")) {
            "openid phone email"
        } else {
            "openid phone email email_confirmed offline_access"
        }
        val cid = analyticsCidProvider.cid
        val deviceId = analyticsDeviceIdProvider.deviceId
        val sessionId = analyticsSessionIdProvider.sessionId
        // backendBaseUrl comes from the app's host provider, which is separate from the auth host
        // used as baseUrl.
        val baseUrl = renritecHostProvider.hostUrl()
        val gidConfig = GidConfig(
            clientId = clientId,
            baseUrl = host,
            backendBaseUrl = baseUrl,
            scope = scope,
            deviceType = "MOBILE",
            backendPath = apiPath,
            cid = cid,
            sessionId = sessionId,
            productName = "example_android_app",
            appmetricaDeviceId = deviceId,
        )
        return gidConfig
    }

}
