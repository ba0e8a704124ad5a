/*
 * Connects a WebView page to native ad handling in both directions. Outgoing calls go through
 * callJsMethod, which runs a JavaScript snippet in the page; most of them go through callWrapper,
 * which calls a method on the page object named by objectName. Incoming calls are the
 * @JavascriptInterface methods, which the page reaches through the object registered as "android"
 * by injectToWebView. Each incoming call that does work is re-posted to the view's UI thread and
 * then passed to the VpaidCallbacks listener. injectToWebView must run before the page's script
 * calls any of them.
 */
package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.annotation.Keep

@Keep
class VpaidBridge(
    private val webView: WebView,
    private val listener: VpaidCallbacks,
    private val objectName: String
) {

    /**
     * Calls a page-level function directly, unlike the other outgoing calls, which go through
     * objectName.
     */
    fun prepare() {
        callJsMethod("initVpaidWrapper()")
    }

    fun startAd() {
        callWrapper("startAd()")
    }

    fun stopAd() {
        callWrapper("stopAd()")
    }

    fun pauseAd() {
        callWrapper("pauseAd()")
    }

    fun resumeAd() {
        callWrapper("resumeAd()")
    }

    fun getAdSkippableState() {
        callWrapper("getAdSkippableState()")
    }

    fun initAd(
        width: Int,
        height: Int,
        desiredBitrate: Int,
        adParams: String?
    ) {
        // The view mode is always the quoted literal "fullscreen", and adParams is inserted as raw
        // script text. For example, width 640, height 360, bitrate 500 and params {"a":1} produce
        // initAd(640,360,"fullscreen",500,{"a":1}). A null adParams is formatted as the bare word
        // null.
        callWrapper(
            String.format(
                "initAd(%1\$d,%2\$d,%3\$s,%4\$s,%5\$s)",
                width,
                height,
                "\"fullscreen\"",
                desiredBitrate,
                adParams
            )
        )
    }

    @SuppressLint("AddJavascriptInterface")
    fun injectToWebView() {
        // Registered under the fixed name "android", so page script must call android.onAdLoaded()
        // and the other callbacks, whatever objectName is.
        webView.addJavascriptInterface(this, "android")
    }

    @JavascriptInterface
    fun initAdResult() {
    }

    @JavascriptInterface
    fun handshakeVersionResult(result: String): String {
        return result
    }

    // Runs the posted block, swallowing any exception it throws
    private class SafeRunnable(private val block: () -> Unit) : Runnable {
        override fun run() {
            try {
                block.invoke()
            } catch (e: Exception) {
            }
        }
    }

    @JavascriptInterface
    fun onAdClickThru() {
        postInUiThread {
            listener.onAdClickThru(null, null, null)
        }
    }

    @JavascriptInterface
    fun onAdClickThru(url: String?, id: String?, playerHandles: String?) {
        postInUiThread {
            listener.onAdClickThru(url, id, playerHandles)
        }
    }

    @JavascriptInterface
    fun onAdDurationChange(duration: String) {
        postInUiThread {
            notifyAdDurationChange(this, duration)
        }
    }

    @JavascriptInterface
    fun onAdError(message: String) {
        postInUiThread {
            listener.onAdCriticalError(message)
        }
    }

    @JavascriptInterface
    fun onAdExpandedChange() {
    }

    @JavascriptInterface
    fun onAdImpression() {
        postInUiThread {
            notifyAdImpression(this)
        }
    }

    @JavascriptInterface
    fun onAdInteraction() {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun onAdLinearChange() {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun onAdLoaded() {
        postInUiThread {
            listener.onAdLoaded()
        }
    }

    @JavascriptInterface
    fun onAdLog(message: String) {
        postInUiThread {
            listener.onAdLog(message)
        }
    }

    @JavascriptInterface
    fun onAdPaused() {
        postInUiThread {
            notifyAdPaused(this)
        }
    }

    @JavascriptInterface
    fun onAdPlaying() {
        postInUiThread {
            listener.onAdPlaying()
        }
    }

    /**
     * Does not notify the listener. It asks the wrapper for getAdRemainingTime() instead, and
     * posting to the UI thread is what makes that loadUrl call legal.
     */
    @JavascriptInterface
    fun onAdRemainingTimeChange() {
        postInUiThread {
            callWrapper("getAdRemainingTime()")
        }
    }

    @JavascriptInterface
    fun onAdSizeChange() {
    }

    @JavascriptInterface
    fun onAdSkippableStateChange() {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun onAdSkipped() {
        postInUiThread {
            listener.onAdSkipped()
        }
    }

    @JavascriptInterface
    fun onAdStarted() {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun onAdStopped() {
        postInUiThread {
            notifyAdStopped(this)
        }
    }

    @JavascriptInterface
    fun onAdUserAcceptInvitation() {
    }

    @JavascriptInterface
    fun onAdUserClose() {
        postInUiThread {
            notifyUserClose(this)
        }
    }

    @JavascriptInterface
    fun onAdUserMinimize() {
    }

    @JavascriptInterface
    fun onAdVideoComplete() {
        postInUiThread {
            listener.onAdVideoComplete()
        }
    }

    @JavascriptInterface
    fun onAdVideoFirstQuartile() {
        postInUiThread {
            listener.onAdVideoFirstQuartile()
        }
    }

    @JavascriptInterface
    fun onAdVideoMidpoint() {
        postInUiThread {
            notifyAdVideoMidpoint(this)
        }
    }

    @JavascriptInterface
    fun onAdVideoStart() {
        postInUiThread {
            listener.onAdVideoStart()
        }
    }

    @JavascriptInterface
    fun onAdVideoThirdQuartile() {
        postInUiThread {
            notifyAdVideoThirdQuartile(this)
        }
    }

    @JavascriptInterface
    fun onAdVolumeChanged() {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun wrapperReady() {
        postInUiThread {
            notifyWrapperReady(this)
        }
    }

    @JavascriptInterface
    fun getAdDurationResult(value: Int) {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun getAdLinearResult(value: Boolean) {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun getAdRemainingTimeResult(value: Int) {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun getAdSkippableStateResult(value: Boolean) {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun getAdVolumeResult() {
        postInUiThread {
        }
    }

    @JavascriptInterface
    fun getAdExpandedResult(result: String) {
    }

    /**
     * Runs the snippet in the currently loaded page through the javascript: scheme; any value the
     * script returns is discarded.
     */
    private fun callJsMethod(code: String) {
        webView.loadUrl("javascript:$code")
    }

    /**
     * JavascriptInterface methods run on a WebView background thread, so listener calls are queued
     * on the view's UI queue with zero delay. SafeRunnable discards any exception, so a failing
     * listener cannot crash the UI thread.
     */
    private fun postInUiThread(lambda: () -> Unit) {
        webView.postDelayed(SafeRunnable(lambda), 0)
    }

    /**
     * With objectName "vpaid" and method "startAd()", this runs javascript:vpaid.startAd(); method
     * must include its own parentheses and arguments.
     */
    private fun callWrapper(method: String) {
        val text = "$objectName.$method"
        callJsMethod(text)
    }

    /**
     * Static helpers that take the bridge explicitly and forward one event each to its listener.
     */
    companion object {
        @JvmStatic
        private fun notifyUserClose(bridge: VpaidBridge) {
            bridge.listener.onAdUserClose()
        }

        @JvmStatic
        private fun notifyAdPaused(bridge: VpaidBridge) {
            bridge.listener.onAdPaused()
        }

        @JvmStatic
        private fun notifyAdStopped(bridge: VpaidBridge) {
            bridge.listener.onAdStopped()
        }

        @JvmStatic
        private fun notifyWrapperReady(bridge: VpaidBridge) {
            bridge.listener.onWrapperReady()
        }

        @JvmStatic
        private fun notifyAdVideoMidpoint(bridge: VpaidBridge) {
            bridge.listener.onAdVideoMidpoint()
        }

        @JvmStatic
        private fun notifyAdDurationChange(bridge: VpaidBridge, duration: String) {
            bridge.callWrapper("getAdDurationResult")
            bridge.callWrapper("getAdDurationResult")
            // The duration is passed to the listener as the raw string from the page, without
            // being parsed.
            bridge.listener.onDurationChanged(duration)
        }

        @JvmStatic
        private fun notifyAdVideoThirdQuartile(bridge: VpaidBridge) {
            bridge.listener.onAdVideoThirdQuartile()
        }

        @JvmStatic
        private fun notifyAdImpression(bridge: VpaidBridge) {
            bridge.listener.onAdImpression()
        }
    }
}
