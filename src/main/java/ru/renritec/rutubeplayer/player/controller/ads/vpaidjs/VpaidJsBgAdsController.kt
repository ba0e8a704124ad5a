/*
 * Shows a VPAID JavaScript creative inside a web view in the player's ad slot. On construction it
 * can fill the slot with a black placeholder. play() builds and configures the web view, wires a
 * VpaidBridge and a passive AdWebViewClient, loads a bundled HTML template with the escaped
 * creative URL substituted, attaches the view and starts a timeout that reports failure and tears
 * everything down. pause() and resume() go through the bridge, which only exists after play(), so
 * they do nothing before it. stop() cancels the timeout, detaches the view and destroys the web
 * view.
 */
package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import ru.renritec.rutubeplayer.player.controller.ads.BaseAdController
import io.reactivex.disposables.Disposable
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.concurrent.TimeoutException
import android.webkit.WebChromeClient
import ru.renritec.rutubeplayer.player.controller.ads.mraidjs.MyWebView
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeapi.network.vast.model.VastCreative
import ru.renritec.rutubeapi.network.vast.model.VastMediaFile
import ru.renritec.rutubeplayer.player.controller.ads.AdControllerListener
import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.state.IProvideControllerPlayInfo
import ru.renritec.rutubeplayer.player.controller.RenritecPlayerController

internal class VpaidJsBgAdsController(
    applicationContext: Context,
    selectedCreative: VastCreative,
    selectedMediaFile: VastMediaFile,
    adControllerListener: AdControllerListener,
    vastEventTracker: VastEventTracker,
    adPlayingInfo: AdPlayingInfo,
    private val view: RtPlayerView,
    controllerPlayInfoProvider: IProvideControllerPlayInfo,
) : BaseAdController(
    adControllerListener = adControllerListener,
    vastEventTracker = vastEventTracker,
    adPlayingInfo = adPlayingInfo,
    controllerPlayInfoProvider = controllerPlayInfoProvider,
) {

    private val context: Context = applicationContext
    private val creative = selectedCreative
    private val mediaFile = selectedMediaFile
    private var webView: MyWebView? = null
    private var webViewClient: AdWebViewClient? = null
    private var bridge: VpaidBridge? = null
    private var timeoutDisposable: Disposable? = null
    private var timeoutId: Long? = null

    private val gson: Gson by lazy { Gson() }

    // What VpaidBridgeCallbacks hands the bridge's events to.
    internal val bridgeListener: AdControllerListener get() = adControllerListener
    internal val bridgeTracker: VastEventTracker get() = vastEventTracker
    /**
     * Lets VpaidBridgeCallbacks cancel the load timeout that play() starts.
     */
    internal fun cancelLoadTimeout() = cancelTimeoutDisposable()

    // Fills the ad slot with a blank black view until play() attaches the creative's web view.
    private fun attachWebViewPlaceholder(enabled: Boolean) {
        if (enabled) view.setAdView(View(context).apply { setBackgroundColor(android.graphics.Color.BLACK) })
    }

    init {
        // A missing ad config or a null placeholderEnabled counts as false, so no placeholder is
        // shown.
        attachWebViewPlaceholder(adPlayingInfo.adConfig?.placeholderEnabled ?: false)
    }

    override fun pause() {
        bridge?.pauseAd()
    }

    override fun play() {
        Functions.log("VpaidJsBgAdsController: play started")
        // The lambda asks the controller whether background playback is allowed, so
        // controllerPlayInfoProvider must be a RenritecPlayerController for the cast to succeed.
        val adWebView = MyWebView(context, checkCanPlayInBackground = {
            (controllerPlayInfoProvider as RenritecPlayerController).canPlayInBackground()
        })
        CookieManager.getInstance().setAcceptThirdPartyCookies(adWebView, true)
        val settings = adWebView.settings
        settings.javaScriptEnabled = true
        settings.loadWithOverviewMode = true
        settings.useWideViewPort = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.builtInZoomControls = false
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR)
        settings.setSupportZoom(false)
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccessFromFileURLs = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            settings.safeBrowsingEnabled = false
        }
        //video autoplay without interaction
        settings.mediaPlaybackRequiresUserGesture = false

        adWebView.webChromeClient = WebChromeClient()
        adWebView.setInitialScale(1)
        adWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        adWebView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_INSET
        webView = adWebView
        adWebView.webChromeClient = VpaidChromeClient()
        // Bridge events go to VpaidBridgeCallbacks, which reaches this controller's listener and
        // tracker through the internal accessors above. webView was assigned just before, so the
        // non-null assertion holds here.
        bridge = VpaidBridge(webView = webView!!, listener = VpaidBridgeCallbacks(this), objectName = "renritecVPAIDWrapper")

        // Page-finished, leave-app and error events are all ignored, so failures surface only
        // through the bridge or the timeout.
        val client = AdWebViewClient(object : AdWebViewClientListener {
            override fun onPageFinished(canGoBack: Boolean, url: String?) = Unit
            override fun onLeaveApp(url: String) = Unit
            override fun onReceiveError() = Unit
        })
        webViewClient = client
        webView?.webViewClient = client

        // Inject JS interface
        bridge?.injectToWebView()

        try {
            val html = AssetReader.readAsset(context)
            // The creative URL is trimmed and escaped before it replaces the placeholder, so
            // quotes or angle brackets in it cannot break out of the template markup.
            val finalHtml = html.replace("[VPAID_CREATIVE_URL]", encodeUrlForTemplate(mediaFile.url.trim()))
            // The https base URL gives the page a web origin instead of the opaque origin of plain
            // loaded data.
            webView!!.loadDataWithBaseURL("https://renritec.ru", finalHtml, "text/html", "UTF-8", null)
        } catch (e: Exception) {
            Functions.log("Can't read assets: ${e.message}")
        }
        view.setAdView(webView)
        // An unknown video size gives an aspect ratio of 0.
        view.setAdAspectRatio(adPlayingInfo.videoSize?.aspectRatio ?: 0.0f)
        startTimeoutDisposable {
            // The value is adtimeout times 1000, for example 3500.0 with the 3.5 default, and is
            // used only in the exception message.
            val timeoutInSeconds: Float = (adPlayingInfo.getAdToShow()?.adtimeout ?: 3.5f) * 1000
            adControllerListener.onAdFinished(
                TimeoutException(
                    "Timeout for loading VPAID ad ${timeoutInSeconds}"
                )
            )
            stop()
        }
    }

    override fun resume() {
        // After stop() webView is null, so this clears the ad slot.
        view.setAdView(webView)
        bridge?.resumeAd()
    }

    /**
     * Percent-encodes quotes, angle brackets, backslash, backtick, space, control characters and
     * DEL as two hex digits. For example, a space becomes %20 and a double quote becomes %22.
     * Existing % signs and non-ASCII characters pass through unchanged, so already-encoded
     * sequences survive.
     */
    private fun encodeUrlForTemplate(url: String): String {
        val sb = StringBuilder(url.length)
        for (c in url) {
            if (c in "\"'<>\\`" || c.code <= 0x20 || c.code == 0x7F) {
                sb.append('%').append(String.format("%02X", c.code))
            } else {
                sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun stop() {
        timeoutDisposable?.dispose()
        timeoutDisposable = null
        cancelTimeoutDisposable()
        // The view is detached before destroy() because a WebView should be out of the view
        // hierarchy when it is destroyed.
        view.setAdView(null)

        webView?.run {
            stopLoading()
            loadUrl("about:blank")
            clearCache(true)
            onPause()
            destroyDrawingCache()
            removeAllViews()
            destroy()
        }
        webView = null
        webViewClient?.release()
        webViewClient = null
    }

    /**
     * Reads the fixed template asset in 4096-byte chunks and decodes it as UTF-8. An IOException
     * propagates to the catch in play().
     */
    object AssetReader {
        @Throws(IOException::class)
        fun readAsset(context: Context): String {
            val `is` = context.assets.open("vpaid/vpaid_js_container.html")
            val baos = ByteArrayOutputStream(4096)
            val buffer = ByteArray(4096)
            var read: Int
            while ((`is`.read(buffer).also { read = it }) != -1) {
                baos.write(buffer, 0, read)
            }
            return baos.toString("UTF-8")
        }
    }

    @Keep
    private class AdParams(
        @SerializedName("AdParameters") val AdParameters: String?
    )
}
