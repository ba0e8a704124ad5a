/*
 * Registers itself with the page as the JavaScript object mraidNativeListener and pushes MRAID
 * events into the page by loading javascript: URLs that call the page's mraid object.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs

import android.annotation.SuppressLint
import android.webkit.WebView

internal class MraidBridge(
    private val webView: WebView,
    private val listener: MraidCallbacks,
) {

    @SuppressLint("AddJavascriptInterface")
    fun injectToWebView() {
        webView.addJavascriptInterface(this, "mraidNativeListener")
    }

    /**
     * The state change to DEFAULT is sent before the ready event.
     */
    fun fireReadyEvent() {
        callJsMethod("mraid.fireStateChangeEvent(mraid.STATES.DEFAULT)")
        callJsMethod("mraid.fireReadyEvent()")
    }

    fun fireViewableChangeEvent(viewable: Boolean) {
        callJsMethod("mraid.fireViewableChangeEvent($viewable)")
    }

    private fun callJsMethod(code: String) {
        webView.loadUrl("javascript:$code")
    }

}
