/*
 * Drives a WebView sign-in or account-link flow: it builds a start URL whose callback path depends
 * on whether the user is fully logged in, switches the view between loading, data and error states
 * from page events, and intercepts the redirect to that callback path. From the redirect it takes
 * the code and state query parameters and sends either a link request or an auth request, and a
 * successful auth stores the returned user. The requestId field ties the intercept step to
 * onPageFinished and onDestroy.
 */
package ru.renritec.app.ui.fragment.auth.passmediawebview

import android.content.Context
import android.net.Uri
import com.arellomobile.mvp.InjectViewState
import com.arellomobile.mvp.MvpPresenter
import javax.inject.Inject
import ru.renritec.app.R
import ru.renritec.app.RtApp
import ru.renritec.app.manager.analytics.AEvent
import ru.renritec.app.manager.analytics.AnalyticsManager
import ru.renritec.app.manager.auth.AuthorizationManager
import ru.renritec.app.manager.auth.AuthorizedUser
import ru.renritec.app.manager.sync.SyncManager
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.request.passmedia.RtPassMediaLinkRequest
import ru.renritec.rutubeapi.network.request.passmediaauth.RtPassMediaAuthRequest
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeplayer.ui.view.viewswitcher.ViewSwitcherState

@InjectViewState
class PassMediaWebViewPresenter : MvpPresenter<PassMediaWebView>() {

    @Inject
    internal lateinit var applicationContext: Context
    @Inject
    internal lateinit var networkExecutor: RtNetworkExecutor
    @Inject
    internal lateinit var authorizationManager: AuthorizationManager
    @Inject
    internal lateinit var analyticsManager: AnalyticsManager
    @Inject
    internal lateinit var syncManager: SyncManager
    /**
     * Id of the request in flight; while set, onPageFinished keeps the loading state, and
     * onDestroy cancels it.
     */
    private var requestId: Long? = null
    /**
     * Cleared on each reload so that only a fresh error blocks the switch to the data state.
     */
    private var webViewReceivedError = false

    /**
     * Example: a fully logged-in user gets "/social/link/passmedia/", anyone else
     * "/social/login/passmedia/"; redirects are matched against this same value.
     */
    private val redirectPath: String
        get() = "/social/" + (if (isLoggedIn) "link" else "login") + "/passmedia/"

    /**
     * An auto-login does not count, so such users take the login path rather than linking.
     */
    private val isLoggedIn: Boolean
        get() = authorizationManager.isLoggedIn && !authorizationManager.isAutoLoggedIn

    /**
     * Injection must run first, since loadUrl reads the injected executor and authorization
     * manager.
     */
    init {
        RtApp.component.inject(this)
        loadUrl()
        analyticsManager.sendEvent(AEvent("AutoAuthFailure"))
    }

    private fun loadUrl() {
        webViewReceivedError = false
        val url = String.format(URL, networkExecutor.endpoint.scheme.name, networkExecutor.endpoint.host, redirectPath)
        viewState.loadUrl(url)
        viewState.switchTo(ViewSwitcherState.LOADING)
    }

    fun onPageFinished() {
        if (requestId == null && !webViewReceivedError) {
            viewState.switchTo(ViewSwitcherState.DATA)
        }
    }

    fun onPageStarted() {
        viewState.switchTo(ViewSwitcherState.LOADING)
    }

    fun shouldOverrideUrlLoading(url: String?): Boolean {
        try {
            // the query carries the authorization code, so it is not logged
            Functions.log("PASSMEDIA redirect: ${url?.substringBefore('?')}")
            val uri = Uri.parse(url)
            val code = uri.getQueryParameter("code")
            val state = uri.getQueryParameter("state")
            val path = uri.path
            // проверяем тот ли это uri на который мы перехватываем
            if (path != null && path.contains(redirectPath)) {
                if (code != null && !code.isBlank()) {
                    viewState.switchTo(ViewSwitcherState.LOADING)
                    if (isLoggedIn) {
                        // On completion the fragment closes and a confirmation toast is shown; the
                        // response is not inspected.
                        requestId = networkExecutor.execute(RtPassMediaLinkRequest(code, state)) {
                            viewState.closeFragment(false)
                            val message = applicationContext.getString(R.string.pass_media_connected)
                            viewState.showToast(message)
                        }
                    } else {
                        requestId = networkExecutor.execute(RtPassMediaAuthRequest(code, state)) { response ->
                            requestId = null
                            if (response != null && response.isSuccess) {
                                syncManager.loadCounters()
                                val email = response.email
                                val userId= response.userid
                                val token = response.token
                                // When any of the three fields is null, no user is stored and the
                                // fragment stays open.
                                if (email != null && userId != null && token != null) {
                                    val user = AuthorizedUser(userId, token, email, false, true)
                                    authorizationManager.setUser(user)
                                    viewState.closeFragment(false)
                                    val message = applicationContext.getString(R.string.success_auth_msg)
                                    viewState.showToast(message)
                                }
                            } else {
                                val message = applicationContext.getString(R.string.error_auth_msg)
                                viewState.showToast(message)
                                viewState.closeFragment(true)
                            }
                        }
                    }
                } else {
                    // A callback without a usable code closes the fragment with true, the flag
                    // passed on the failure paths.
                    viewState.closeFragment(true)
                }
                return true
            }
        } catch (e: Exception) {
            // A URL that cannot be parsed is left to the WebView to load.
            return false
        }
        return false
    }


    override fun onDestroy() {
        super.onDestroy()
        if (requestId != null) {
            networkExecutor.cancelRequest(requestId!!)
            requestId = null
        }
    }


    fun onErrorUpdateClick() {
        loadUrl()
    }

    fun onReceivedError(url: String?, errorCode: Int, description: String?) {
        // The parameters are unused; only the flag and the error state are set.
        webViewReceivedError = true
        viewState.switchTo(ViewSwitcherState.ERROR)
    }

    fun onSwipeRefresh() {
        loadUrl()
    }

    companion object {

        // куда отпраляем пользователя на форму залогиниться и оттуда мы ждем коллбек
        private const val URL = "%s://%s/social/auth/passmedia/?callback_path=%s"
    }

}
