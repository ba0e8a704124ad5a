/*
 * Runs an AppAuth authorization request inside an embedded WebView. login() calls
 * manager.fallbackStartConfig() and installs FallbackWebClients on the view. It then stores the
 * manager's pending AuthorizationRequest and loads its URI. When the clients report a redirect or
 * an error, the Uri is turned into an AppAuth response or exception Intent and passed to
 * manager.notifyUserAgentResponse. destroy() drops the clients and the stored request, so any
 * later redirect finds no request and takes the exception path.
 */
package ru.renritec.oauth.ui.fallback

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.internal.Logger
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.oauth.utils.UrlUtils

class FallbackWebViewFragmentHelper(
    private val context: Context,
    private val manager: OAuthManager,
    private val webView: WebView,
    val loadView: View,
) {
    private val TAG by lazy { FallbackWebViewFragmentHelper::class.java.simpleName }
    private val loginUrl = UrlUtils.authEndpoint(manager.isDevHost)
    /**
     * Passed with loginUrl to FallbackWebClients; both follow manager.isDevHost.
     */
    private val redirectUrl = if (manager.isDevHost) {
        "appscheme://dev.example/oauth2redirect/app"
    } else {
        "appscheme://auth.example/oauth2redirect/app"
    }

    private var authRequest: AuthorizationRequest? = null
    private var clients: FallbackWebClients? = null

    private fun extractResponseData(responseUri: Uri): Intent {
        val request = authRequest
        // A redirect carrying the error parameter, or one arriving with no stored request, becomes
        // an AuthorizationException built from the URI.
        if (!responseUri.queryParameterNames.contains(AuthorizationException.PARAM_ERROR) && request != null) {
            val response = AuthorizationResponse.Builder(request)
                .fromUri(responseUri)
                .build()

            // verify that the state in the request matches the state in the response
            val requestState = request.state
            val responseState = response.state
            // A match means both states are null or both are equal. For example, request state "a"
            // with a response state of "b" or null yields STATE_MISMATCH.
            val stateMatch =
                if (requestState == null) responseState == null else requestState == responseState
            if (!stateMatch) {
                Logger.warn(
                    "State returned in authorization response (%s) does not match state "
                            + "from request (%s) - discarding response",
                    response.state,
                    request.state
                )
                val intent =
                    AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.toIntent()
                return intent
            }
            val intent = response.toIntent()
            return intent
        }
        val ex = AuthorizationException.fromOAuthRedirect(responseUri)
        val intent: Intent = ex.toIntent()
        return intent
    }

    private fun handleAuthorizationComplete(responseUriString: Uri) {
        var responseData: Intent?
        try {
            // Any exception while parsing is logged, and the manager then gets a null Intent
            // instead of the exception reaching the WebView callback.
            responseData = extractResponseData(responseUriString)
        } catch (e: Exception) {
            val errorMessage = e.message
            Log.e(TAG, errorMessage ?: "error")
            responseData = null
        }
        manager.notifyUserAgentResponse(responseData, 5432)
    }

    fun destroy() {
        clients?.destroy()
        clients = null
        authRequest = null
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun login() {

        manager.fallbackStartConfig()

        clients = FallbackWebClients(redirectUrl, loginUrl,
            object : FallbackWebClients.FallbackWebViewClientListener {
                override fun onError() {
                    // Errors go through the same completion path as redirects, so the manager is
                    // notified in either case.
                    handleAuthorizationComplete(Uri.parse(""))
                }

                override fun onLoadingEnd() {
                    // Hides the loading overlay that the fragment colored with the background
                    // color.
                    loadView.visibility = View.GONE
                }

                override fun onLoadingStart() {
                    loadView.visibility = View.VISIBLE
                }

                override fun onRedirect(url: String) {
                    handleAuthorizationComplete(Uri.parse(url))
                }
            }
        )

        webView.webViewClient = clients?.webViewClient ?: WebViewClient()
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = clients?.webChromeClient
        // The request is stored before loading so extractResponseData can compare states against
        // it; if the manager has no request or its URI is null, nothing is loaded.
        authRequest = manager.authRequest
        authRequest?.let {
            it.toUri()?.let { uri -> webView.loadUrl(uri.toString()) }
        }
    }
}
