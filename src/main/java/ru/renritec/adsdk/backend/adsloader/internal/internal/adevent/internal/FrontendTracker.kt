/*
 * Forwards player size changes and frontend MRC events to the analytics manager as ad events
 * tagged with this tracker's ad break index. startTracking launches two independent collectors on
 * the IO dispatcher in a private scope. stopTracking cancels those collectors but keeps the scope
 * alive, so tracking can be started again.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.adevent.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.frontend.datasource.FrontendDatasource
import ru.renritec.adsdk.frontend.datasource.model.FrontendEvent
import ru.renritec.adsdk.frontend.datasource.model.PlayerViewSize

internal class FrontendTracker(
    private val analyticsManager: AdGroupAnalyticsManager,
    private val adBreakIndex: Int,
    private val frontendDatasource: FrontendDatasource = AdSdkDi.frontendModule.frontendDatasource
) {

    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other collector or the
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob())

    fun startTracking() {
        scope.launch(Dispatchers.IO) {
            // collect suspends for as long as the flow runs, so this coroutine lives until
            // stopTracking cancels it.
            frontendDatasource.uiSize.collect {
                when (it) {
                    PlayerViewSize.Expanded -> analyticsManager.trackAdEvent(
                        16384,
                        adBreakIndex
                    )
                    PlayerViewSize.Collapsed -> analyticsManager.trackAdEvent(
                        32768,
                        adBreakIndex
                    )
                }
            }
        }
        scope.launch(Dispatchers.IO) {
            // Only the four MRC event subtypes are reported; any other FrontendEvent falls into
            // else and is ignored.
            frontendDatasource.eventsFlow.collect { event ->
                when (event) {
                    is FrontendEvent.MrcEvent.Mrc50Sec1Event -> analyticsManager.trackAdEvent(
                        32,
                        adBreakIndex
                    )
                    is FrontendEvent.MrcEvent.Mrc50Sec2Event -> analyticsManager.trackAdEvent(
                        eventType = 64,
                        adBreakIndex = adBreakIndex
                    )
                    is FrontendEvent.MrcEvent.Mrc100Sec1Event -> analyticsManager.trackAdEvent(
                        eventType = 128,
                        adBreakIndex = adBreakIndex
                    )
                    is FrontendEvent.MrcEvent.Mrc100Sec2Event -> analyticsManager.trackAdEvent(
                        eventType = 256,
                        adBreakIndex = adBreakIndex
                    )
                    else -> Unit
                }
            }
        }
    }

    fun stopTracking() {
        // cancelChildren stops only the launched collectors and leaves the SupervisorJob active.
        // Cancelling the scope itself would make later launches from startTracking do nothing.
        scope.coroutineContext.cancelChildren()
    }

}
