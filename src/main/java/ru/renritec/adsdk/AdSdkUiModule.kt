/*
 * Passes UI calls to the frontend and exposes its playing and pending ad state flows unchanged.
 * Player view size and MRC events go straight through, while ad skip requests are throttled so
 * that only spaced-out ones reach the frontend.
 */
package ru.renritec.adsdk

import android.os.SystemClock

import kotlinx.coroutines.flow.StateFlow

import ru.renritec.adsdk.api.ui.AdSdkUiApi
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.AdSdkFrontendUiSide
import ru.renritec.adsdk.shared.ui.AdSdkPrivateUiApi
import ru.renritec.adsdk.shared.ui.event.AdSdkUiMrcEvent

class AdSdkUiModule(
    private val frontend: AdSdkFrontendUiSide = AdSdkDi.frontendModule.frontendUiSide,
    private val userEventThrottleIntervalMs: Int = 500
) : AdSdkUiApi, AdSdkPrivateUiApi {

    override val playingAdInfoFlow: StateFlow<AdSdkPlayingAdInfo?> = frontend.playingAdInfoFlow
    override val pendingAdInfoFlow: StateFlow<AdSdkPendingAdInfo?> = frontend.pendingAdInfoFlow

    override fun onPlayerViewExpanded() {
        frontend.onPlayerViewSizeEvent(AdSdkFrontendUiSide.PlayerViewSizeEvent.EXPANDED)
    }

    override fun onPlayerViewCollapsed() {
        frontend.onPlayerViewSizeEvent(AdSdkFrontendUiSide.PlayerViewSizeEvent.COLLAPSED)
    }

    override fun onAdSkip() {
        // With a 500 ms interval, a skip at 10,000 ms is sent and stored; one at 10,300 gives 300
        // < 500 and is dropped without moving the timestamp; one at 10,500 is sent.
        if (shouldEmitUserEvent()) {
            lastUserEventTimestamp = SystemClock.elapsedRealtime()
            frontend.onUserEvent(AdSdkFrontendUiSide.UserEvent.AdSkipEvent)
        }
    }

    /**
     * Starts at 0, so the first skip passes once elapsed realtime since boot reaches the interval.
     */
    private var lastUserEventTimestamp: Long = 0

    private fun shouldEmitUserEvent(): Boolean {
        val elapsed = SystemClock.elapsedRealtime() - lastUserEventTimestamp
        return elapsed >= userEventThrottleIntervalMs
    }

    override fun onMrcEvent(event: AdSdkUiMrcEvent) {
        frontend.onMrcEvent(event)
    }
}
