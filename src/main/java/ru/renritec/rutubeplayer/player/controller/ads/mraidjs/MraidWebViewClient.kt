/*
 * Relays WebView page events to a MraidWebViewClientListener and serves the bundled MRAID script
 * for one URL path. Because page navigations are intercepted, the creative stays inside the ad
 * view, and its links are passed out to the listener.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs

import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.ByteArrayInputStream
import java.io.InputStream
import ru.renritec.rutubeplayer.player.controller.ads.vpaidjs.VpaidJsAdsController

class MraidWebViewClient(private val listener: MraidWebViewClientListener) : WebViewClient() {

    /**
     * Returning true stops navigations the page starts from loading in this WebView; non-null URLs
     * go to the listener to be opened elsewhere.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.also { listener.onOpenExternalPage(it) }
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        listener.onPageFinished(view.canGoBack(), url)
    }

    /**
     * Only the error description reaches the listener; the error code and the failing URL are
     * dropped.
     */
    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        listener.onReceiveError(description)
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        val webViewContext = view?.context
        // Requests for /renritec/mraid_logic.js are answered from the bundled mraid/mraid.js asset.
        // All other requests load normally. This runs off the UI thread.
        if (url != null && url.contains("/renritec/mraid_logic.js")) {
            // The asset is read again on each matching request, and toByteArray encodes it in
            // UTF-8, which matches the declared encoding.
            val html = VpaidJsAdsController.htmlFromAssets(webViewContext!!, "mraid/mraid.js")
            val inputStream: InputStream = ByteArrayInputStream(html.toByteArray())
            return WebResourceResponse("application/javascript", "UTF-8", inputStream)
        }
        return super.shouldInterceptRequest(view, url)
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        // super намеренно не вызывается
    }
}
