package ru.renritec.rutubeplayer.player.controller.ads.vpaidjs

import android.annotation.SuppressLint
import android.content.Context
import ru.renritec.rutubeplayer.player.controller.ads.mraidjs.MyWebView

/**
 * The web-view helpers the JS ad controllers share (the mraid controller and its web view client
 * call them): the ad web view and the bundled html/js assets.
 */
internal object VpaidJsAdsController {

    /**
     * A web view for a JS creative. Scripts and DOM storage are on and media may start without a
     * gesture, since the creative drives its own video; [checkCanPlayInBackground] keeps the page
     * visible while background playback is allowed.
     */
    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(context: Context, checkCanPlayInBackground: (() -> Boolean)?): MyWebView =
        MyWebView(context, checkCanPlayInBackground).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
        }

    /** The text of a bundled asset, e.g. "mraid/mraid.js". */
    fun htmlFromAssets(context: Context, path: String): String =
        context.assets.open(path).bufferedReader().use { it.readText() }
}
