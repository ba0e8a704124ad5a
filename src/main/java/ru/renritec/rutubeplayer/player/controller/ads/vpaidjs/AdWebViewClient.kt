package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The VPAID controller's web view client: it hands page loads, navigations and errors to its
 * [AdWebViewClientListener], as [ru.renritec.rutubeplayer.player.controller.ads.mraidjs.MraidWebViewClient]
 * does for MRAID. After [release] nothing more reaches the listener.
 */
internal class AdWebViewClient(private var listener: AdWebViewClientListener?) : WebViewClient() {

    /** Every navigation leaves the app through the listener; the web view itself never navigates. */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.also { listener?.onLeaveApp(it) }
        return true
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        listener?.onPageFinished(view.canGoBack(), url)
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        listener?.onReceiveError()
    }

    fun release() {
        listener = null
    }
}
