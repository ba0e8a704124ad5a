package unnamed

import kotlin.concurrent.write
import kotlinx.coroutines.flow.FlowCollector
import ru.renritec.adsdk.common.vast.api.model.VastFetchException

class FlowCollectCoroutine2(private val manager: AdBreakManager) {
    suspend fun run() {
        // Suspends while the flow emits; each VAST source event becomes tracker calls, the entry id
        // resolved from adBreak.entries by the event index.
        manager.events.collect(FlowCollector { sourceEvent ->
            when (sourceEvent) {
                is OwnerEvent -> manager.tracker().track(VastEvent(manager.trackingId, 2, false, manager.trackingIndex, manager.trackingTag, sourceEvent.label, null, null, sourceEvent.url, (manager.adBreak.entries[sourceEvent.index] as AdBreakEntry).id, null, null, ownerIdOf(sourceEvent.url), null, null, null))
                is ErrorEvent -> {
                    val adBreakSet = manager.adBreak
                    val index = sourceEvent.index
                    val url = sourceEvent.url
                    val entryId = (adBreakSet.entries[index] as AdBreakEntry).id
                    val result = sourceEvent.result
                    // Any result that is not a failure is taken as VastAdMeta and tracked as event 4 carrying that meta.
                    if (result.isSuccess) {
                        val meta = result.getOrThrow() as VastAdMeta
                        manager.tracker().track(VastEvent(manager.trackingId, 4, false, manager.trackingIndex, manager.trackingTag, sourceEvent.label, null, null, url, entryId, null, null, (meta as ParsedVastAdMeta).ownerId, meta, null, null))
                    }
                    val error = result.exceptionOrNull()
                    if (error != null) {
                        if (error !is VastFetchException) {
                            // No semi-filled VAST: the owner id comes from the URL and the event gets a fresh UUID.
                            manager.tracker().track(VastEvent(manager.trackingId, 4, false, manager.trackingIndex, manager.trackingTag, sourceEvent.label, adBreakSet.startSeconds, index, url, entryId, null, error.message, ownerIdOf(url), null, null, UuidGenerator.randomUuid()))
                        } else if (error.reason == 0) {
                            // Reason 0 is tracked as event 8 without an error message or UUID.
                            manager.tracker().track(VastEvent(manager.trackingId, 8, false, manager.trackingIndex, manager.trackingTag, sourceEvent.label, adBreakSet.startSeconds, index, url, entryId, null, null, (error.semiFilledVast as SemiFilledVast).ownerId, null, error, null))
                        } else {
                            manager.tracker().track(VastEvent(manager.trackingId, 4, false, manager.trackingIndex, manager.trackingTag, sourceEvent.label, adBreakSet.startSeconds, index, url, entryId, null, error.message, (error.semiFilledVast as SemiFilledVast).ownerId, null, error, UuidGenerator.randomUuid()))
                        }
                    }
                }
                is UpdateEvent -> {
                    val meta = sourceEvent.meta
                    // A null meta leaves the slot untouched; the owner id from the meta wins over the URL's.
                    if (meta != null) {
                        val ownerId = (meta as ParsedVastAdMeta).ownerId ?: ownerIdOf(sourceEvent.url)
                        val adSlot = manager.slots[sourceEvent.index]
                        adSlot.lock.write {
                            adSlot.label = sourceEvent.label
                            adSlot.url = sourceEvent.url
                            adSlot.ownerId = ownerId
                            adSlot.meta = meta
                        }
                    }
                }
            }
        })
    }

    /** Value of the "ownerId" query parameter ("x=1&ownerId=42&y=2" gives "42"), null when absent. */
    private fun ownerIdOf(url: String): String? {
        val start = url.indexOf("ownerId", ignoreCase = true)
        if (start < 0) return null
        val end = url.indexOf('&', start).let { if (it < 0) url.length else it }
        return url.substring(start + 8, end)
    }
}
