/*
 * Base for ad controllers: subclasses implement play and stop, while this class forwards pause and
 * resume to the VAST tracker when isPaused flips and runs a one-shot creative timeout that calls
 * back on the main thread with a CreativeTimeoutException.
 */
package ru.renritec.rutubeplayer.player.controller.ads

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import ru.renritec.rutubeapi.network.vast.VastEventTracker
import ru.renritec.rutubeplayer.player.controller.exception.CreativeTimeoutException
import ru.renritec.rutubeplayer.player.controller.model.AdPlayingInfo
import ru.renritec.rutubeplayer.player.controller.state.IProvideControllerPlayInfo

internal abstract class BaseAdController(
    protected val adControllerListener: AdControllerListener,
    protected val vastEventTracker: VastEventTracker,
    val adPlayingInfo: AdPlayingInfo,
    protected val controllerPlayInfoProvider: IProvideControllerPlayInfo,
) {
    companion object
    /**
     * Returns false when the ad has no UI info.
     */
    fun isControlsHidden(): Boolean = adPlayingInfo.getUiInfo()?.controlsHidden ?: false

    var isPaused = false
        set(value) {
            val wasPaused = field
            field = value
            // Only a real change calls pause or resume, so assigning the same value twice sends no
            // duplicate tracker event.
            if (!wasPaused && value) {
                pause()
            } else if (wasPaused && !value) {
                resume()
            }
        }

    var manualPlayerControl: Boolean = false
    var needsAdMetaPreloading: Boolean = false

    protected open fun pause() {
        vastEventTracker.adPaused()
    }

    protected open fun resume() {
        vastEventTracker.adResumed()
    }

    open fun catchesAudioFocus(): Boolean = true

    abstract fun play()
    abstract fun stop()

    private var timeoutDisposable: Disposable? = null

    // Таймаут креатива задан в секундах, без рекламы - 3.5 с
    protected fun startTimeoutDisposable(toDo: ((Exception) -> Unit)?) {
        // adtimeout is in seconds, so 2.5 gives a 2500 ms timer; with no ad to show, 3.5 gives
        // 3500 ms.
        timeoutDisposable = Observable
            .timer(((adPlayingInfo.getAdToShow()?.adtimeout ?: 3.5f) * 1000).toLong(), TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // It is cleared before the callback runs, so a later cancel has nothing left to
                // dispose.
                timeoutDisposable = null
                toDo?.invoke(CreativeTimeoutException())
            }
    }

    protected fun cancelTimeoutDisposable() {
        timeoutDisposable?.dispose()
        timeoutDisposable = null
    }
}
