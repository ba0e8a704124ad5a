/*
 * Bundles one ad group's index, local event bus, VAST loader, VAST holder and analytics holder,
 * and switches them on and off together. attachCurrentState gives the three helpers the same
 * parent log tag. freeze and unFreeze toggle the helpers and the bus, and a flag makes repeated
 * calls do nothing.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.context

import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBus
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.analytics.AdGroupAnalyticsHolder
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.loader.AdGroupVastSequentialLoader
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.vast.AdGroupVastHolder

internal class BaseContextDTO(
    val adGroupIndex: Int,
    val localEventBus: EventBus,
    val adGroupVastLoader: AdGroupVastSequentialLoader,
    val adGroupVastHolder: AdGroupVastHolder,
    val adGroupAnalyticsHolder: AdGroupAnalyticsHolder
) {
    @Volatile
    private var isFrozen = true

    fun attachCurrentState(logTag: String) {
        adGroupVastLoader.attachParentLogTag(logTag)
        adGroupVastHolder.attachParentLogTag(logTag)
        adGroupAnalyticsHolder.attachParentLogTag(logTag)
    }

    fun freeze() {
        if (isFrozen) return
        isFrozen = true
        adGroupVastLoader.deactivate()
        adGroupVastHolder.deactivate()
        adGroupAnalyticsHolder.deactivate()

        localEventBus.freeze()
    }

    fun unFreeze() {
        if (!isFrozen) return
        isFrozen = false
        // Runs in the reverse order of freeze: the bus first, then the analytics holder, the VAST
        // holder and the loader.
        localEventBus.unFreeze()

        adGroupAnalyticsHolder.activate()
        adGroupVastHolder.activate()
        adGroupVastLoader.activate()
    }

    /**
     * Deactivates the same parts as freeze but neither checks nor changes isFrozen, so it runs
     * even when already frozen and leaves the flag as it was.
     */
    fun kill() {
        adGroupVastLoader.deactivate()
        adGroupVastHolder.deactivate()
        adGroupAnalyticsHolder.deactivate()

        localEventBus.freeze()
    }
}
