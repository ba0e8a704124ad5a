/*
 * Builds the browser addresses for sign-in and sign-out, either against a Keycloak realm or
 * against the SSO server at the configured base URL. The two callback methods choose which kind to
 * build from the current config on an IO coroutine, then pass the finished Uri to the callback.
 * The build methods can also be called directly with a state chosen by the caller. Login addresses
 * carry a PKCE challenge that the cipher derives from that same state. SSO login addresses can
 * also carry device and analytics parameters, depending on the client config.
 */
package ru.ralveto.sdk.businesslayer

import android.content.SharedPreferences
import android.net.Uri
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.ralveto.sdk.GidSdk
import ru.ralveto.sdk.GidServiceLocator
import ru.ralveto.sdk.KfpManager
import ru.ralveto.sdk.PrefsFactory
import ru.ralveto.sdk.datalayer.CryptoUtils
import ru.ralveto.sdk.datalayer.GidCipher
import ru.ralveto.sdk.datalayer.GidClientConfigProvider
import ru.ralveto.sdk.datalayer.GidConfigProvider
import ru.ralveto.sdk.datalayer.GidUtils
import ru.ralveto.sdk.datalayer.trackers.TrackEventManager
import ru.ralveto.sdk.log.GidLogger
import ru.ralveto.sdk.objects.GidClientConfig
import ru.ralveto.sdk.objects.GidConfig
import ru.ralveto.sdk.objects.GidLoginParams
import ru.ralveto.sdk.objects.GidLogoutParams

internal class UriFactory {

  companion object {

    private const val REQUEST_OAUTH2_AUTH = "/oauth2/auth"
    private const val REQUEST_LOGOUT = "/oauth2/sessions/logout"

    private const val PARAM_POST_LOGOUT_REDIRECT_URI = "post_logout_redirect_uri"
    private const val PARAM_ID_TOKEN_HINT = "id_token_hint"
  }

  /**
   * Runs on the IO dispatcher, so callbacks are invoked off the main thread. The handler discards
   * any exception thrown in a launched block, and in that case the callback is never called.
   */
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })
  val config: GidConfig
    get() = GidConfigProvider.getConfig()
  /**
   * Opened on first use and only read, for the stored "state" value that is hashed into the sid
   * parameter.
   */
  val preferences: SharedPreferences by lazy { PrefsFactory.getOrCreate("GidState") }
  /**
   * Fetched from the provider on every access, as config is, so each flag check reads the provider
   * again.
   */
  private val clientConfig: GidClientConfig
    get() = GidClientConfigProvider.getClientConfig()
  /**
   * Resolved through the service locator on first use, so the locator must be able to supply a
   * GidCipher before the first login address is built.
   */
  val cipher: GidCipher by lazy { GidServiceLocator.inject(GidCipher::class.java) }

  /**
   * Each call generates a fresh random state and passes it to the chosen builder, which uses it
   * both as the state parameter and as input to the code challenge.
   */
  fun createLoginUri(loginParams: GidLoginParams, callback: (Uri) -> Unit) {
    scope.launch {
      val config = config
      val keycloakConfig = config.keycloakConfig
      // Keycloak login needs both the config's useKeycloak switch and its Keycloak config;
      // otherwise the SSO address is built.
      if (config.useKeycloak && keycloakConfig != null) {
        callback.invoke(createKeycloakUri(loginParams, GidUtils.createRandomString()))
      } else {
        callback.invoke(createSSOUri(loginParams, GidUtils.createRandomString()))
      }
    }
  }

  fun createLogoutUri(logoutParams: GidLogoutParams, callback: (Uri) -> Unit) {
    scope.launch {
      val config = config
      val keycloakConfig = config.keycloakConfig
      // Logout picks Keycloak whenever its config is present, without checking useKeycloak as
      // login does.
      if (keycloakConfig != null) {
        callback.invoke(createKeycloakLogoutUri(logoutParams))
      } else {
        callback.invoke(createSSOLogoutUri(logoutParams))
      }
    }
  }

  /**
   * Every Keycloak field is read with a null-safe call and orEmpty, so a missing Keycloak config
   * gives empty segments and values instead of an exception.
   */
  fun createKeycloakUri(loginParams: GidLoginParams, state: String): Uri {
    val authUrl = config.keycloakConfig?.authUrl.orEmpty()
    val realm = config.keycloakConfig?.realmName.orEmpty()
    // Unlike the SSO address, this one adds no nonce, device or analytics parameters, and it sends
    // kc_idp_hint even when the value is empty.
    val builder = Uri.parse("$authUrl/auth/realms/$realm/protocol/openid-connect/auth").buildUpon()
      .appendQueryParameter("kc_idp_hint", config.keycloakConfig?.idpName.orEmpty())
      .appendQueryParameter("client_id", config.keycloakConfig?.clientId.orEmpty())
      .appendLoginRedirectUri(loginParams.loginRedirectUri)
      .appendQueryParameter("response_type", "code")
      .appendQueryParameter("scope", config.scope)
      .appendQueryParameter("state", state)
      .appendQueryParameter("code_challenge", cipher.challenge(state))
      .appendQueryParameter("code_challenge_method", "S256")
      .build()
    GidLogger.d("Open $builder")
    // Always tracked as INIT, because the login tag is not consulted on the Keycloak path.
    TrackEventManager.trackEvent(TrackEventManager.EventType.INIT, flowName = loginParams.flowName)
    return builder
  }

  fun createSSOUri(loginParams: GidLoginParams, state: String): Uri {
    // The nonce is a second random string, independent of state, and it is not returned to the
    // caller.
    val builder = Uri.parse("${config.baseUrl}$REQUEST_OAUTH2_AUTH").buildUpon()
      .appendQueryParameter("client_id", config.clientId)
      .appendLoginRedirectUri(loginParams.loginRedirectUri)
      .appendQueryParameter("response_type", "code")
      .appendQueryParameter("scope", config.scope)
      .appendQueryParameter("nonce", GidUtils.createRandomString())
      .appendQueryParameter("state", state)
      .appendQueryParameter("code_challenge", cipher.challenge(state))
      .appendQueryParameter("code_challenge_method", "S256")
      .appendKfpDeviceInfoQueryParameter()
      .appendAnalyticsQueryParameters()
      .appendQueryParameterSafe("quuid", loginParams.quuid)
      .appendQueryParameterSafe("login_tag", loginParams.loginTag)
      .appendQueryParameterSafe("gid_gpb", loginParams.loginFlow)
      .build()
    GidLogger.d("Open $builder")
    val loginTag = loginParams.loginTag
    // A login tag switches the tracked event to INIT_FORCE and forwards the tag. Without one, a
    // plain INIT is recorded.
    if (loginTag == null) {
      TrackEventManager.trackEvent(TrackEventManager.EventType.INIT, flowName = loginParams.flowName)
    } else {
      TrackEventManager.trackEvent(
        TrackEventManager.EventType.INIT_FORCE,
        flowName = loginParams.flowName,
        loginTag = loginTag
      )
    }
    return builder
  }

  /**
   * Uses the same realm path layout as the Keycloak login address but ends in logout, with no
   * state or challenge.
   */
  fun createKeycloakLogoutUri(logoutParams: GidLogoutParams): Uri {
    val authUrl = config.keycloakConfig?.authUrl.orEmpty()
    val realm = config.keycloakConfig?.realmName.orEmpty()
    val builder = Uri.parse("$authUrl/auth/realms/$realm/protocol/openid-connect/logout")
      .buildUpon()
      .appendQueryParameter(PARAM_ID_TOKEN_HINT, logoutParams.idToken)
      .appendLogoutRedirectUri(logoutParams.logoutRedirectUri)
      .build()
    // The query carries the ID token, so only the address without it is logged
    GidLogger.d("Open ${builder.buildUpon().clearQuery().build()}")
    return builder
  }

  fun createSSOLogoutUri(logoutParams: GidLogoutParams): Uri {
    val builder = Uri.parse("${config.baseUrl}$REQUEST_LOGOUT").buildUpon()
      .appendQueryParameter(PARAM_ID_TOKEN_HINT, logoutParams.idToken)
      .appendLogoutRedirectUri(logoutParams.logoutRedirectUri)
      .build()
    // The query carries the ID token, so only the address without it is logged
    GidLogger.d("Open ${builder.buildUpon().clearQuery().build()}")
    return builder
  }

  /**
   * A redirect given by the caller wins, and otherwise the provider's default login redirect is
   * used, so redirect_uri is always present.
   */
  private fun Uri.Builder.appendLoginRedirectUri(uri: String?): Uri.Builder = if (uri != null) {
    appendQueryParameter("redirect_uri", uri)
  } else {
    appendQueryParameter("redirect_uri", GidConfigProvider.getLoginRedirectUrl())
  }

  /**
   * Same fallback rule as the login redirect, using the provider's default logout redirect.
   */
  private fun Uri.Builder.appendLogoutRedirectUri(uri: String?): Uri.Builder = if (uri != null) {
    appendQueryParameter(PARAM_POST_LOGOUT_REDIRECT_URI, uri)
  } else {
    appendQueryParameter(PARAM_POST_LOGOUT_REDIRECT_URI, GidConfigProvider.getLogoutRedirectUrl())
  }

  /**
   * Returns the same builder whether or not anything was appended, so the chain continues.
   */
  private fun Uri.Builder.appendQueryParameterSafe(key: String, value: String?): Uri.Builder =
      apply { if (value != null) { appendQueryParameter(key, value) } }

  private fun Uri.Builder.appendKfpDeviceInfoQueryParameter(): Uri.Builder =
    apply {
      // Device values are sent only when the client config enables KFP. The os value is fixed.
      if (clientConfig.enableKfp) {
        appendQueryParameter("device", KfpManager.deviceTag)
        appendQueryParameter("vn", KfpManager.libraryVersion)
        appendQueryParameter("os", "android")
      }
    }

  private fun Uri.Builder.appendAnalyticsQueryParameters(): Uri.Builder {
    // For example, with the lite API on and goya true only the lite fields are sent. With the lite
    // API on but goya false, the public rules apply, and there trackingReceiver alone decides
    // whether sid and the lite fields are added.
    return if (GidSdk.getUseLiteApi() && clientConfig.goya) {
      appendLiteApiAnalyticsQueryParameters()
    } else {
      appendPublicApiAnalyticsQueryParameters()
    }
  }

  private fun Uri.Builder.appendPublicApiAnalyticsQueryParameters(): Uri.Builder = apply {
    // trackingReceiver takes precedence over goya: it adds sid before the lite fields, goya alone
    // adds only the lite fields, and with both false nothing is added.
    if (clientConfig.trackingReceiver) {
      appendQueryParameter("sid", CryptoUtils.hashString(preferences.getString("state", null)))
      appendLiteApiAnalyticsQueryParameters()
    } else if (clientConfig.goya) {
      appendLiteApiAnalyticsQueryParameters()
    }
  }

  private fun Uri.Builder.appendLiteApiAnalyticsQueryParameters(): Uri.Builder = apply {
    // Each field is sent only when non-empty, so any subset of the four can appear.
    if (config.cid.isNotEmpty()) appendQueryParameter("cid", config.cid)
    if (config.sessionId.isNotEmpty()) appendQueryParameter("session_id", config.sessionId)
    if (config.appmetricaDeviceId.isNotEmpty()) appendQueryParameter("appmetrica_device_id", config.appmetricaDeviceId)
    if (config.productName.isNotEmpty()) appendQueryParameter("product_name", config.productName)
  }
}
