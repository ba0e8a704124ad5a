/*
 * Bundles one AdGroup with its own event bus, VAST loader, VAST holder and analytics manager, and
 * switches them on and off together. Instances start frozen, so unFreeze must run before the parts
 * are active. freeze and unFreeze return early when already in the requested state, so repeated
 * calls are harmless. kill deactivates everything without checking or changing the flag.
 */
package ru.renritec.adsdk.backend.adsloader.internal.context

import ru.renritec.adsdk.backend.adsloader.internal.eventbus.EventBus
import ru.renritec.adsdk.backend.adsloader.internal.internal.analytics.AdGroupAnalyticsManager
import ru.renritec.adsdk.backend.adsloader.internal.internal.loader.AdGroupVastSequentialLoader
import ru.renritec.adsdk.backend.adsloader.internal.internal.vast.AdGroupVastHolder
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup

internal class BaseContextDTO(
    val adGroup: AdGroup,
    val localEventBus: EventBus,
    val adGroupVastLoader: AdGroupVastSequentialLoader,
    val adGroupVastHolder: AdGroupVastHolder,
    val adGroupAnalyticsManager: AdGroupAnalyticsManager,
) {

    /**
     * Starts true, so the first unFreeze is what activates the parts; volatile so a change made on
     * one thread is visible to others.
     */
    @Volatile
    private var isFrozen: Boolean = true

    fun attachCurrentState(logTag: String) {
        adGroupVastLoader.attachParentLogTag(logTag)
        adGroupVastHolder.attachParentLogTag(logTag)
        adGroupAnalyticsManager.attachParentLogTag(logTag)
    }

    fun freeze() {
        if (isFrozen) {
            return
        }
        isFrozen = true
        adGroupVastLoader.deactivate()
        adGroupVastHolder.deactivate()
        adGroupAnalyticsManager.deactivate()
        localEventBus.freeze()
    }

    fun unFreeze() {
        if (!isFrozen) {
            return
        }
        isFrozen = false
        // The order is the reverse of freeze: the bus reopens first and the loader activates last,
        // so the bus already accepts emits by the time the loader starts.
        localEventBus.unFreeze()
        adGroupAnalyticsManager.activate()
        adGroupVastHolder.activate()
        adGroupVastLoader.activate()
    }

    /**
     * Tears down regardless of isFrozen and leaves the flag as it was.
     */
    fun kill() {
        adGroupVastLoader.deactivate()
        adGroupVastHolder.deactivate()
        adGroupAnalyticsManager.deactivate()
        localEventBus.freeze()
    }
}
