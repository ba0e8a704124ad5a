/*
 * Hosts the fragment in a small FragmentActivity that implements its Controller and counts closes,
 * then inspects the Robolectric shadow of its WebView. It checks the last loaded URL, the
 * registered JavaScript interface and the WebViewClient's decisions on fake main-frame GET
 * requests. The second test adds the fragment without params to reach its error path.
 */
package ru.renritec.app.ui.fragment.ralratix

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import ru.renritec.app.R

/** The Ralratix web screen: it loads the page it is given, keeps Ralratix pages and sends other links to a browser. */
@RunWith(RobolectricTestRunner::class)
class RalratixWebFragmentTest {

    /**
     * The fragment reaches its host through Controller. The closed counter tells one close apart
     * from none or several.
     */
    class HostActivity : FragmentActivity(), RalratixWebFragment.Controller {
        var closed = 0
        override fun closeRalratix() { closed++ }
    }

    /**
     * commitNow attaches the fragment synchronously. Idling the main looper then runs whatever it
     * posted while being created.
     */
    private fun open(fragment: RalratixWebFragment): HostActivity {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return activity
    }

    /**
     * Only the URL varies. Each request claims to be a main-frame, user-gesture GET with no
     * headers and no redirect.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun loadsItsPageAndOpensOtherSitesInTheBrowser() {
        // The link the client must keep below shares this host and path prefix; the foreign link
        // does not.
        val page = "http://127.0.0.1:8080/webview/ralratix/shorts/"
        val fragment = RalratixWebFragment.ralratixWebFragmentFragmentWithParams(
            RalratixWebFragment.RalratixWebFragmentParams(page)
        )
        val activity = open(fragment)
        val webView = fragment.requireView().findViewById<WebView>(R.id.webView)
        val shadow = shadowOf(webView)

        assertEquals(page, shadow.lastLoadedUrl)
        assertNotNull(shadow.getJavascriptInterface("Android"))

        val client = shadow.webViewClient
        // false means the WebView loads the URL itself. true means the client took the link over.
        assertFalse(client.shouldOverrideUrlLoading(webView, request("http://127.0.0.1:8080/webview/ralratix/next/")))
        assertTrue(client.shouldOverrideUrlLoading(webView, request("https://example.org/page")))
        // nextStartedActivity takes the first activity the host started, here the browser intent.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://example.org/page", started.dataString)
    }

    @Test
    fun withoutAPageItShowsTheErrorAndCloses() {
        // Built without params, the fragment has no page to load.
        val activity = open(RalratixWebFragment())

        // Exactly one close, together with the default error toast.
        assertEquals(1, activity.closed)
        assertEquals(activity.getString(R.string.ralratix_webview_default_error), ShadowToast.getTextOfLatestToast())
    }
}
