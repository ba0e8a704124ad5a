/*
 * Keeps the latest VAST result for each ad break of one ad group and forwards each arrival.
 * activate starts a coroutine on the given dispatcher that collects loader events. Each result is
 * stored at its ad break index under a write lock, its kind is logged, and it is re-emitted as a
 * holder event. deactivate cancels that collector but keeps the scope, so activate can run again.
 * getVasts returns a copy taken under a read lock.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.vast

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import ru.renritec.adsdk.backend.adsloader.internal.eventbus.EventBusTx
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.event.AdGroupVastLoaderVastReceivedEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.vast.event.AdGroupVastHolderVastReceivedEvent
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.vast.model.Vast
import ru.renritec.adsdk.common.clazz.lightweight.collections.ImmutableArray
import ru.renritec.adsdk.common.log.AdSdkLogger

internal class AdGroupVastHolder(
    adGroup: AdGroup,
    private val adBreaksCount: Int,
    private val eventBusRx: Flow<AdGroupVastLoaderVastReceivedEvent>,
    private val eventBusTx: EventBusTx<in AdGroupVastHolderVastReceivedEvent>,
    listenVastEventsDispatcher: CoroutineDispatcher,
) {
    private val selfLogTag = "AdGroupVastHolder[${adGroup.start}]"

    /**
     * Volatile because attachParentLogTag may run on a different thread from the collector that
     * reads the tag.
     */
    @Volatile
    private var tag = selfLogTag

    private val vastsLock = ReentrantReadWriteLock()
    /**
     * One slot per ad break, null until a result for that index arrives. A later event for the
     * same index overwrites the earlier result.
     */
    val vasts = Array<Vast?>(adBreaksCount) {
        null
    }

    private var scope = CoroutineScope(SupervisorJob() + listenVastEventsDispatcher)

    fun attachParentLogTag(logTag: String) {
        tag = "$logTag $selfLogTag"
    }

    fun activate() {
        AdSdkLogger.d(tag, "activate")
        AdSdkLogger.v(tag, "vasts: ${vasts.map { it.toLog() }}")
        scope.launch {
            eventBusRx.collect { event ->

                vastsLock.write {
                    // event.adBreakIndex must lie in 0 until adBreaksCount, otherwise this write
                    // throws and ends the collector.
                    vasts[event.adBreakIndex] = event.result
                }

                when (event.result) {
                    is Vast.AdVast -> {
                        AdSdkLogger.d(
                            tag,
                            "[${event.adBreakIndex}] vast получен успешно",
                        )
                    }

                    is Vast.EmptyVast -> {
                        AdSdkLogger.d(
                            tag,
                            "[${event.adBreakIndex}] vast получен успешно (нет рекламы)",
                        )
                    }

                    is Vast.NoVast -> {
                        AdSdkLogger.w(
                            tag,
                            "[${event.adBreakIndex}] vast получен с ошибкой",
                        )
                    }
                }
                // The event goes out only after the array is updated, so a getVasts call made on
                // receipt already sees the new entry.
                emitOutside(
                    AdGroupVastHolderVastReceivedEvent(
                        adBreakIndex = event.adBreakIndex,
                        vast = event.result,
                    )
                )
            }
        }
    }

    fun deactivate() {
        AdSdkLogger.d(tag, "deactivate")
        // Cancelling only the children leaves the SupervisorJob active, so a later activate can
        // launch into the same scope.
        scope.coroutineContext.cancelChildren()
    }

    fun getVasts(): ImmutableArray<Vast?> {
        val result = Array<Vast?>(adBreaksCount) {
            null
        }
        vastsLock.read {
            // Copying under the read lock gives a snapshot that no concurrent write can change
            // partway through. Callers get a wrapper around the copy, not the live array.
            System.arraycopy(vasts, 0, result, 0, adBreaksCount)
        }
        return ImmutableArray(result)
    }

    private fun Vast?.toLog() = when (this) {
        is Vast.AdVast -> "succ"
        is Vast.EmptyVast -> "empt"
        is Vast.NoVast -> "err"
        null -> "-"
    }

    private fun emitOutside(event: AdGroupVastHolderVastReceivedEvent) {
        eventBusTx.emit(event)
    }
}
