/*
 * Keeps the latest VAST result for each slot of one ad group and, while active, collects VAST
 * updates from a flow on the given main dispatcher. Each update goes to a VastResultCollector,
 * which stores it in the slot array under the write lock and forwards it to the event bus.
 * activate logs a summary of the slots and launches collection. deactivate cancels only the
 * collecting coroutines, so the scope stays usable for a later activate.
 */
package ru.renritec.adsdk.video.backend.adsloader.internal.internal.vast

import adgroup.AdGroup
import androidx.lifecycle.d0_2
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logging.AdSdkLog
import logstring.getLogString
import ru.renritec.adsdk.video.backend.adsloader.internal.eventbus.EventBusSender
import update.VastUpdate
import vast.VastResult

internal class AdGroupVastHolder(
    adGroup: AdGroup,
    val index: Int,
    val eventFlow: Flow<VastUpdate>,
    val eventBus: EventBusSender,
    listenVastEventsDispatcher: MainCoroutineDispatcher,
) {
    val baseTag = "AdGroupVastHolder[${adGroup.adGroupId.getLogString()}]"
    @Volatile var tag: String = baseTag

    val lock = ReentrantReadWriteLock()
    /**
     * Every slot starts as null, and the array length is index. An update whose index falls
     * outside 0 until index would throw when the collector stores it.
     */
    val vasts = arrayOfNulls<VastResult?>(index)

    /**
     * The SupervisorJob keeps one failing child from cancelling the scope. Because of that,
     * cancelChildren in deactivate stops collection without ending the scope.
     */
    val scope = CoroutineScope(SupervisorJob() + listenVastEventsDispatcher)

    fun activate() {
        AdSdkLog.logger().d("AdSDK[Video]", "$tag : activate")

        // Each slot becomes a short marker, and an empty slot prints "-". For example, three slots
        // could give [succ, -, err].
        val vastsStr = vasts.map { vast ->
            when(vast) {
                is VastResult.VastSuccess -> "succ"
                is VastResult.VastEmpty -> "empt"
                is VastResult.VastError -> "err"
                else -> "-"
            }
        }
        d0_2.b(tag, " : ", "vasts: $vastsStr", AdSdkLog.logger(), "AdSDK[Video]")

        scope.launch {
            eventFlow.collect(VastResultCollector(holder = this@AdGroupVastHolder))
        }
    }

    fun deactivate() {
        AdSdkLog.logger().d("AdSDK[Video]", "$tag : deactivate")
        scope.coroutineContext.cancelChildren()
    }
}
