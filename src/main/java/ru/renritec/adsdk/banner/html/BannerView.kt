package ru.renritec.adsdk.banner.html

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Stand-in for the ad SDK's HTML banner (written from its callers, the search ads row and the
 * feed's banner store): shows the banner's HTML in a web view and reports LOADING until the page
 * has loaded, then LOADED, or ERROR when the main page fails.
 */
@SuppressLint("ViewConstructor", "SetJavaScriptEnabled")
class BannerView(
    context: Context,
    html: String,
    val aspectRatio: Float,
) : FrameLayout(context) {

    private val _state = MutableStateFlow(BannerStates.LOADING)
    val state: StateFlow<BannerStates> = _state.asStateFlow()

    private val webView = WebView(context).apply {
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                if (_state.value == BannerStates.LOADING) {
                    _state.value = BannerStates.LOADED
                }
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                if (request?.isForMainFrame == true) {
                    _state.value = BannerStates.ERROR
                }
            }
        }
    }

    init {
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }

    /** Stops the page and frees the web view; the banner can't be shown again. */
    fun destroy() {
        removeView(webView)
        webView.stopLoading()
        webView.destroy()
    }
}
