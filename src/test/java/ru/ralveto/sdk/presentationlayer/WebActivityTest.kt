package ru.ralveto.sdk.presentationlayer

import android.content.Intent
import android.webkit.WebView
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The ID SDK's web screen as its logout launcher (LogoutWebViewLauncher, left out with the other logout launchers)
 * opens it: the intent of createWebActivityIntent with the logout page's address.
 */
@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }

    @After
    fun tearDown() = server.stop(0)

    // The SDK's manifest entry (and its AppCompat theme) is not in the app's manifest, so the test gives the theme.
    private fun open(intent: Intent): WebActivity = Robolectric.buildActivity(WebActivity::class.java, intent)
        .apply { get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.setup().get()

    @Test
    fun theLogoutPageIsLoadedAndNoAddressClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val page = "http://127.0.0.1:${server.address.port}/logout?id_token_hint=t1&post_logout_redirect_uri=app%3A%2F%2Fout"
        val activity = open(WebActivity.createWebActivityIntent(app, page, 4))
        val content = activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        assertEquals(page, shadowOf(content).lastLoadedUrl)

        val empty = open(Intent(app, WebActivity::class.java))
        assertTrue(empty.isFinishing)
    }
}
