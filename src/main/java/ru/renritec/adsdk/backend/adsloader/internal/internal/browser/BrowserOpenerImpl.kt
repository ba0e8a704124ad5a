/*
 * Opens a URL in an external app through an ACTION_VIEW intent while an ad is playing, halting the
 * player and restarting it when the user returns. openBrowser builds the intent, checks that some
 * app can handle it, and creates one OpenedBrowserHandler. The handler listens to both the player
 * and the application's activity lifecycle. The handler is torn down when an activity of the
 * launching context's class resumes, when playback moves off the captured ad, or on resetState.
 * Only one handler is held at a time.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.browser

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.media3.common.Player
import java.lang.ref.WeakReference
import ru.renritec.adsdk.common.log.AdSdkLogger as Logger
import ru.renritec.adsdk.di.AdSdkDi

internal class BrowserOpenerImpl(
    private val player: Player,
    private val application: Application = AdSdkDi.getApplicationHolder().application,
) : BrowserOpener {
    private val tag: String = "BrowserOpener"
    private var openedBrowserHandler: OpenedBrowserHandler? = null

    override fun openBrowser(url: String, activityRef: WeakReference<Context?>) {
        // While a handler is held, further calls only log a warning and return.
        if (openedBrowserHandler != null) {
            Logger.w(tag, "Повторное нажатие на кнопку закрывает браузер")
            return
        }

        val activity = activityRef.get()
                ?: return Logger.e(tag, "не могу открыть браузер, activity == null")
        val intent = buildIntentForOpenUrl(url)

        // No app resolves the intent: return before any handler exists, leaving the player
        // untouched.
        if (intent.resolveActivity(activity.packageManager) == null) {
            return Logger.e(tag, "не могу открыть браузер, url = $url")
        }

        val handler = OpenedBrowserHandler()
        handler.launch(intent, activity)
        // Stored only after launch; killOpenedBrowserHandler clears it again, which lets the next
        // openBrowser proceed.
        openedBrowserHandler = handler
    }

    override fun resetState() {
        killOpenedBrowserHandler()
    }

    private fun buildIntentForOpenUrl(url: String): Intent =
        android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // Needed because startActivity may be called on a Context that is not an Activity.
            flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        }

    private fun killOpenedBrowserHandler() {
        openedBrowserHandler?.kill()
        openedBrowserHandler = null
    }

    inner class OpenedBrowserHandler : Player.Listener {
        /**
         * Captured when openBrowser creates the handler: the index of the playing ad within its
         * group.
         */
        private val currentAdBreakIndex = player.getCurrentAdIndexInAdGroup()
        private var currentActivityClassName: String? = null

        private val browserCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                Logger.i(tag, "activity resumed = " + activity::class.java.name + ", активити с плеером = $currentActivityClassName")
                // Resumes of activities of other classes are ignored. If the launching Context is
                // not an Activity, its class name matches no resumed activity, so only a null name
                // triggers closing.
                val shouldClose = currentActivityClassName == null || currentActivityClassName == activity::class.java.name
                if (shouldClose) {
                    onBrowserClosed()
                }
            }

            override fun onActivityPaused(activity: Activity) = onBrowserOpened()

            // Не используются
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }

        fun launch(browserIntent: Intent, activity: Context) {
            player.addListener(this)
            // stop() puts the player in the idle state, which is why kill calls prepare() before
            // play().
            player.stop()
            player.playWhenReady = false
            application.registerActivityLifecycleCallbacks(browserCallbacks)
            currentActivityClassName = activity::class.java.name
            Logger.i(tag, "имя класса текущей активити = $currentActivityClassName")

            val context = activity
            // The browser starts 300 ms later on the main thread, and the lambda keeps a strong
            // reference to the context until then.
            android.os.Handler(android.os.Looper.getMainLooper()).postDelayed({
                context.startActivity(browserIntent)
            }, 300)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // A negative adGroupIndex means playback is outside any ad group. A different ad index
            // means another ad is now playing. Either case ends the handler.
            if (newPosition.adIndexInAdGroup != currentAdBreakIndex || newPosition.adGroupIndex < 0) {
                Logger.w(tag, "произошла перемотка, браузер закрыт")
                killOpenedBrowserHandler()
            }
        }

        fun kill() {
            // Also undoes launch: removes both listeners and resumes playback.
            currentActivityClassName = null
            player.removeListener(this)
            application.unregisterActivityLifecycleCallbacks(browserCallbacks)
            player.prepare()
            player.play()
        }

        fun onBrowserOpened() {
            Logger.w(tag, "браузер открыт")
        }

        fun onBrowserClosed() {
            Logger.w(tag, "браузер закрыт")
            killOpenedBrowserHandler()
        }
    }
}
