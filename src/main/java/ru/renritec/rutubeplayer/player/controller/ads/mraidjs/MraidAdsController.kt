/*
 * Plays an MRAID creative in a WebView. play() builds the WebView, attaches the MRAID and VPAID
 * JavaScript bridges, downloads the creative HTML through the network executor and loads it inside
 * a bundled container page. When the page finishes loading, the controller shows the WebView in
 * the player and fires the MRAID viewable and ready events. VPAID callbacks from the page then
 * drive readiness, quartile tracking and completion. A one-second Rx timer counts down the skip
 * button, and a timeout started in play() ends the ad if loading stalls; finishAd() and stop()
 * share the teardown of the request, the timers and the WebView.
 */
package ru.renritec.rutubeplayer.player.controller.ads.mraidjs

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.renritec.rutubeapi.network.executor.AbstractRequestListener
import ru.renritec.rutubeapi.network.executor.RtNetworkExecutor
import ru.renritec.rutubeapi.network.executor.exception.RtParseException
import ru.renritec.rutubeapi.network.utils.Functions
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeapi.network.vast.model.VastMediaFile
import ru.renritec.rutubeplayer.player.controller.RtPlayerView
import ru.renritec.rutubeplayer.player.controller.ads.AdControllerListener
import ru.renritec.rutubeplayer.player.controller.ads.BaseAdController
import ru.renritec.rutubeplayer.player.controller.ads.mraidjs.request.HtmlRequest
import ru.renritec.rutubeplayer.player.controller.ads.mraidjs.request.HtmlResponse
import ru.renritec.rutubeplayer.player.controller.ads.vpaidjs.VpaidBridge
import ru.renritec.rutubeplayer.player.controller.ads.vpaidjs.VpaidCallbacks
import ru.renritec.rutubeplayer.player.controller.ads.vpaidjs.VpaidJsAdsController
import ru.renritec.rutubeplayer.player.controller.exception.CreativeInvalidResponseCodeException
import ru.renritec.rutubeplayer.player.controller.exception.CreativeUnknownException
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.state.IProvideControllerPlayInfo

internal class MraidAdsController(
    private val applicationContext: Context,
    private val selectedMediaFile: VastMediaFile,
    private val networkExecutor: RtNetworkExecutor,
    adControllerListener: AdControllerListener,
    vastEventTracker: VastEventTracker,
    adPlayingInfo: AdPlayingInfo,
    private val view: RtPlayerView,
    controllerPlayInfoProvider: IProvideControllerPlayInfo,
) : BaseAdController(adControllerListener, vastEventTracker, adPlayingInfo, controllerPlayInfoProvider) {

    /**
     * Created in play() and released in stop(), so it is null before play and after teardown, and
     * calls on it use safe access.
     */
    private var webView: MyWebView? = null
    private var vpaidBridge: VpaidBridge? = null
    private var mraidBridge: MraidBridge? = null
    /**
     * Id of the in-flight creative download; loadContent sets it and onAfterRequest clears it, so
     * cancelling after the request has ended does nothing.
     */
    private var contentLoadRequestId: Long? = null
    /**
     * Holds the last error the creative reported through onAdCriticalError.
     */
    private var creativeCriticalError: Exception? = null
    /**
     * Matches a script tag whose src is exactly mraid.js in single or double quotes, with the
     * backreference requiring the same closing quote, plus trailing newlines; for example <script
     * type="text/javascript" src='mraid.js'></script> is stripped from the creative HTML.
     */
    private val mraidJsRegex = Regex("<script\\s+[^>]*\\bsrc\\s*=\\s*([\\\"'])mraid\\.js\\1[^>]*>\\s*</script>\\n*")

    @SuppressLint("CheckResult")
    override fun play() {
        // The callback lets the WebView ask whether playback may continue in the background.
        webView = VpaidJsAdsController.createWebView(applicationContext, {
            controllerPlayInfoProvider.canPlayInBackground()
        })
        // Both bridges are attached before loadContent, because a JavaScript interface becomes
        // visible to a page only on the next page load.
        mraidBridge = MraidBridge(webView!!, createMraidListener()).apply {
            injectToWebView()
        }
        vpaidBridge = VpaidBridge(webView!!, createVpaidListener(), "mraid.vpaid").apply {
            injectToWebView()
        }

        // Each page finish re-attaches the WebView and refires the ready sequence; load errors end
        // the ad with the error text, and page navigations are handed to the listener as links.
        webView?.webViewClient = MraidWebViewClient(object : MraidWebViewClientListener {
            override fun onPageFinished(canGoBack: Boolean, url: String?) {
                view.setAdView(webView)
                startAdAfterPageLoaded()
            }

            override fun onReceiveError(description: String?) {
                finishAd(Exception(description))
            }

            override fun onOpenExternalPage(url: String) {
                adControllerListener.goToUrl(url)
            }
        })

        // When UI info is missing, the skip button and link are hidden and the skip time is 0.
        view.setAdSkipButtonVisible(adPlayingInfo.getUiInfo()?.closeAdButtonVisible ?: false)
        view.setAdLinkVisible(adPlayingInfo.getUiInfo()?.canOpenLink ?: false)
        view.setAdPlaybackVisible(false)
        view.setAdTimeLeftVisible(true)

        view.setAdTimeLeft(null)
        view.setAdSkipSeconds(adPlayingInfo.getUiInfo()?.realSkipTime ?: 0)

        // Counts down from the start of play: with realSkipTime 5, the view shows 2 after 3
        // seconds, then shows 0 at 5 seconds, and the timer disposes itself.
        playStartMillis = System.currentTimeMillis()
        skipDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val currentTimeMillis = System.currentTimeMillis()
                // Integer division truncates to whole seconds, and a null start time gives 0
                // seconds played.
                val timePlayed = (currentTimeMillis - (playStartMillis ?: System.currentTimeMillis())) / 1000
                val secondsLeft = ((adPlayingInfo.getUiInfo()?.realSkipTime ?: 0) - timePlayed)
                view.setAdSkipSeconds(secondsLeft.toInt())
                if (secondsLeft <= 0) {
                    stopSkipTimer()
                }
            }

        val url = selectedMediaFile.url
        loadContent(url)
        // On timeout the pending download is cancelled and the ad ends with the exception that the
        // base timer supplies.
        startTimeoutDisposable {
            Functions.log("MraidAdsController timeout")
            cancelLoadingContent()
            finishAd(it)
        }
    }

    @SuppressLint("CheckResult")
    private fun startAdAfterPageLoaded() {
        with(applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager) {
            val size = Point()
            defaultDisplay.getSize(size)
            // The viewable state follows whether the player is currently paused, and it is sent
            // before the ready event.
            mraidBridge?.fireViewableChangeEvent(!isPaused)
            mraidBridge?.fireReadyEvent()
        }
    }

    /**
     * Guards onAdLoaded, so readiness is reported and the skip timer restarted at most once per
     * controller.
     */
    private var loadedTracked = false
    private var playStartMillis: Long? = null
    private var skipDisposable:  Disposable? = null

    private fun stopSkipTimer() {
        skipDisposable?.dispose()
        skipDisposable = null
    }

    private fun resetAdView() {
        view.setAdView(webView)
    }

    /**
     * Pause and resume only tell the creative about visibility; resume also re-attaches the
     * WebView to the player view.
     */
    override fun pause() {
        mraidBridge?.fireViewableChangeEvent(false)
    }

    override fun resume() {
        resetAdView()
        mraidBridge?.fireViewableChangeEvent(true)
    }

    /**
     * Detaches the view from the player first, then blanks, pauses and destroys the WebView;
     * afterwards webView is null, and a later play() creates a new one.
     */
    override fun stop() {
        cancelLoadingContent()
        cancelTimeoutDisposable()
        stopSkipTimer()
        view.setAdView(null)
        webView?.stopLoading()
        webView?.loadUrl("about:blank")
        webView?.clearCache(true)
        webView?.onPause()
        webView?.destroyDrawingCache()
        webView?.removeAllViews()
        webView?.destroy()
        webView = null
    }

    /**
     * MraidCallbacks declares no members, so this object carries no handlers.
     */
    private fun createMraidListener(): MraidCallbacks {
        return object : MraidCallbacks {
        }
    }

    private fun createVpaidListener(): VpaidCallbacks {
        return object : VpaidCallbacks() {
            override fun onWrapperReady() {

            }

            override fun onAdLog(message: String) {

            }

            override fun onAdStarted() {

            }

            /**
             * The first call reports readiness, cancels the load timeout and restarts the skip
             * countdown from this moment, replacing the one started in play().
             */
            override fun onAdLoaded() {
                if (!loadedTracked) {
                    loadedTracked = true
                    adControllerListener.onAdReadyForPlay()

                    cancelTimeoutDisposable()
                    playStartMillis = System.currentTimeMillis()
                    stopSkipTimer()
                    skipDisposable = Observable.interval(1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val currentTimeMillis = System.currentTimeMillis()
                            val timePlayed = (currentTimeMillis - (playStartMillis ?: System.currentTimeMillis())) / 1000
                            val secondsLeft = ((adPlayingInfo.getUiInfo()?.realSkipTime ?: 0) - timePlayed)
                            view.setAdSkipSeconds(secondsLeft.toInt())
                            if (secondsLeft <= 0) {
                                stopSkipTimer()
                            }
                        }
                }
            }

            /**
             * The error is only stored and tracked as a loading error here.
             */
            override fun onAdCriticalError(message: String) {
                creativeCriticalError = Exception(message)
                vastEventTracker.onErrorLoading()
            }

            /**
             * The duration arrives as text in seconds: "12.5" becomes 12500 ms, and text that does
             * not parse is printed and ignored.
             */
            override fun onDurationChanged(duration: String) {
                try {
                    val millis = duration.toFloat() * 1000
                    adControllerListener.onDurationLeftChanged(millis.toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onAdVideoFirstQuartile() {
                vastEventTracker.onAdFirstQuartile()
            }

            override fun onAdVideoMidpoint() {
                vastEventTracker.onAdMidpoint()
            }

            override fun onAdVideoThirdQuartile() {
                vastEventTracker.onAdThirdQuartile()
            }

            /**
             * Completion ends the ad with no error.
             */
            override fun onAdVideoComplete() {
                vastEventTracker.onAdComplete()
                adControllerListener.onAdFinished(null)
            }

            /**
             * The player opens the link only when the creative passes playerHandles as "true" with
             * a non-blank URL; the click is tracked either way.
             */
            override fun onAdClickThru(url: String?, id: String?, playerHandles: String?) {
                if (playerHandles == "true" && !url.isNullOrBlank()) {
                    adControllerListener.goToUrl(url)
                }
                vastEventTracker.onClick(false)
            }

            override fun onAdSkipped() {
                vastEventTracker.onSkip()
            }

            override fun onAdPlaying() {
                vastEventTracker.adResumed()
            }

            override fun onAdPaused() {
                vastEventTracker.adPaused()
            }

            /**
             * An impression also counts as loaded, so readiness is reported even if onAdLoaded
             * never arrived; loadedTracked keeps that from happening twice.
             */
            override fun onAdImpression() {
                onAdLoaded()
                Functions.log("onAdImpression")
                cancelTimeoutDisposable()
                vastEventTracker.onAdImpression()
                vastEventTracker.onAdStarted()
                adControllerListener.onAdStarted()
            }

        }
    }

    private fun loadContent(url: String) {
        contentLoadRequestId = networkExecutor.execute(HtmlRequest(url), object : AbstractRequestListener<HtmlResponse>() {
            override fun onSuccess(successResponse: HtmlResponse) {
                // The container asset is a format string, and the creative HTML, with its mraid.js
                // script tags stripped, is substituted into it. Using the creative URL as the base
                // URL makes relative links in the creative resolve against its origin.
                val html = VpaidJsAdsController.htmlFromAssets(applicationContext, "mraid/mraid_js_container.html")
                val content = String.format(html, successResponse.content.replace(mraidJsRegex, ""))
                webView?.loadDataWithBaseURL(url, content, "text/html", "UTF-8", null)
            }

            override fun onError(response: HtmlResponse) {
                val e: Exception
                val code = response.code
                // A status outside 200..204, such as 404, gives
                // CreativeInvalidResponseCodeException; otherwise blank content, such as 200 with
                // an empty body, gives RtParseException, and anything else gives
                // CreativeUnknownException.
                if (code != null && (code < 200 || code >= 205)) {
                    e = CreativeInvalidResponseCodeException(code)
                } else if (response.content.isBlank()) {
                    e = RtParseException()
                } else {
                    e = CreativeUnknownException()
                }
                finishAd(e)
            }

            override fun onAfterRequest(response: HtmlResponse?) {
                contentLoadRequestId = null
            }
        })
    }

    private fun cancelLoadingContent() {
        contentLoadRequestId?.let { networkExecutor.cancelRequest(it) }
    }

    /**
     * Shared end path for the timeout, page load errors and download errors; the listener is told
     * only after stop() has torn down the WebView.
     */
    private fun finishAd(e: Exception?) {
        cancelLoadingContent()
        stop()
        adControllerListener.onAdFinished(e)
    }

}
