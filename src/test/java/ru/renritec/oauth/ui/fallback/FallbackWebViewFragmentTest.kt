/*
 * Runs an OAuthManager login with a listener that records events, and waits for
 * OAUTH_NEEDS_FALLBACK, since no browser is installed. It then hosts FallbackWebViewFragment in a
 * Host activity that gives the fragment the same manager through OAuthFallbackContainer. The test
 * reads the URL the fragment's web view loaded and feeds the web view client a redirect with
 * access_denied and the request's state. It expects the manager to report OAUTH_LOGIN_FAILURE, and
 * expects the back view to call closeFallbackOAuth once. The main looper is idled after each
 * asynchronous step so that posted work runs.
 */
package ru.renritec.oauth.ui.fallback

import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.renritec.oauth.R
import ru.renritec.oauth.manager.OAuthEvent
import ru.renritec.oauth.manager.OAuthException
import ru.renritec.oauth.manager.OAuthLoginListener
import ru.renritec.oauth.manager.OAuthManager
import ru.renritec.oauth.ui.OAuthFallbackContainer
import ru.renritec.rutubeapi.network.interceptor.DeviceIdInterceptor

/**
 * The web-view login the OAuth manager falls back to without a browser: the fragment loads the manager's authorization
 * request in its web view, a redirect refusing the login ends the manager's login with a failure, and its back
 * button closes the fallback.
 */
@RunWith(RobolectricTestRunner::class)
class FallbackWebViewFragmentTest {

    /**
     * The activity implements the container interface. The fragment reads the manager from it, and
     * its close calls are counted.
     */
    class Host : FragmentActivity(), OAuthFallbackContainer {
        override var oAuthManager: OAuthManager? = null
        /**
         * Counts calls to closeFallbackOAuth, and the back click must raise it to exactly 1.
         */
        var closed = 0
        override fun closeFallbackOAuth() { closed++ }
    }

    private val app = RuntimeEnvironment.getApplication()

    // Built as RtDaggerModule.provideOAuthManager builds it, with the withheld client id given (as AuthViewModelTest does).
    private val context = object : ContextWrapper(app) {
        // Only the client_id lookup is replaced, and every other string id falls through to the
        // application's resources. getResources returns this object, so strings read through this
        // context see the replacement.
        private val res = object : Resources(app.assets, app.resources.displayMetrics, app.resources.configuration) {
            override fun getString(id: Int): String = if (id == R.string.client_id) "test-client" else app.resources.getString(id)
        }
        override fun getResources(): Resources = res
    }

    @Test
    fun theWebViewLoadsTheAuthorizationAndARefusalEndsTheLogin() {
        val manager = OAuthManager(context, false, DeviceIdInterceptor({ "install-1" }, null))
        // onStart and onUserAgentRequest record nothing, so events holds only success, failure and
        // general events.
        val events = mutableListOf<OAuthEvent>()
        manager.login(object : OAuthLoginListener {
            override fun onStart(repo: OAuthManager, event: OAuthEvent) = Unit
            override fun onSuccess(repo: OAuthManager, event: OAuthEvent) { events += event }
            override fun onFailure(repo: OAuthManager, event: OAuthEvent, ex: OAuthException) { events += event }
            override fun onEvent(repo: OAuthManager, event: OAuthEvent) { events += event }
            override fun onUserAgentRequest(repo: OAuthManager, intent: Intent) = Unit
        })
        // Lets the login's posted work run before its last event is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(OAuthEvent.OAUTH_NEEDS_FALLBACK, events.last())

        // The manager is set right after setup and before the fragment is added, so the fragment
        // finds it when it is created.
        val host = Robolectric.buildActivity(Host::class.java).setup().get().apply { oAuthManager = manager }
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, FallbackWebViewFragment.getFallbackWebViewFragment()).commitNow()
        val fragment = host.supportFragmentManager.fragments.single()
        val web = fragment.requireView().findViewById<WebView>(R.id.view_web)
        // The Robolectric shadow records the last URL that loadUrl received.
        val page = Uri.parse(shadowOf(web).lastLoadedUrl)
        assertTrue(page.toString(), page.toString().startsWith("https://auth.example/oauth2/authorize/"))
        // The loaded authorization request carries the client id from the replaced resource.
        assertEquals("test-client", page.getQueryParameter("client_id"))

        // The server sends the answer to the redirect the request names.
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(
            web, "${page.getQueryParameter("redirect_uri")}?error=access_denied&state=${page.getQueryParameter("state")}"
        )
        // Lets the manager process the refusal before its last event is checked.
        ShadowLooper.idleMainLooper()
        assertEquals(OAuthEvent.OAUTH_LOGIN_FAILURE, events.last())

        // The back view must exist in the fragment's layout, and clicking it reaches the host's
        // closeFallbackOAuth.
        fragment.requireView().findViewById<android.view.View>(R.id.view_back)!!.performClick()
        assertEquals(1, host.closed)
    }
}
