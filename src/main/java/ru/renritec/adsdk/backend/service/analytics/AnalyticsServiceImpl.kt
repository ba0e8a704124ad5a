/*
 * Delivers each analytics event to the built-in gateways plus the gateways of analytics addons.
 * The init collector rebuilds that list whenever the addon set changes and publishes it through an
 * atomic reference, which sendEvent reads without locking. Each gateway then gets the event in its
 * own coroutine.
 */
package ru.renritec.adsdk.backend.service.analytics

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow

import ru.renritec.adsdk.api.addon.AdSdkAddon
import ru.renritec.adsdk.backend.service.analytics.builtin.VastAnalyticsGateway
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.shared.analytics.AnalyticsGateway
import ru.renritec.adsdk.shared.analytics.event.AdSdkSharedAnalyticsEvent

internal class AnalyticsServiceImpl(
    addons: StateFlow<Set<AdSdkAddon>>,
    demuxEventDispatcher: CoroutineDispatcher,
    listenAddonsDispatcher: CoroutineDispatcher,
) : AnalyticsService {

    /**
     * SupervisorJob stops one failing gateway coroutine from cancelling the other deliveries or
     * the addon collector.
     */
    private val scope = CoroutineScope(SupervisorJob())
    private val demuxEventDispatcher: CoroutineDispatcher = demuxEventDispatcher

    /**
     * The list starts empty, so events sent before the first addon emission reach no gateway.
     */
    private val targetGateways = AtomicReference<List<AnalyticsGateway>>(emptyList())

    init {
        // Rebuild the gateway list (built-in + addon-provided) on every addon change
        scope.launch(listenAddonsDispatcher.limitedParallelism(1)) {
            addons.collect {
                val externalGateways = it.filterIsInstance<AdSdkAddon.AnalyticsAddon>()
                    .map { it.analyticsGateway }
                AdSdkLogger.v(
                    TAG,
                    "аддоны изменены, встроенных gateway = ${builtInGateways.size}, внешних gateway = ${externalGateways.size}"
                )
                // The whole list is swapped in one step, so a reader sees either the old list or
                // the new one.
                targetGateways.set(builtInGateways + externalGateways)
            }
        }
    }

    companion object {
        private const val TAG = "AnalyticsService"
        val builtInGateways: List<AnalyticsGateway> by lazy {
            listOf(VastAnalyticsGateway())
        }
    }

    override fun sendEvent(event: AdSdkSharedAnalyticsEvent) {
        // This snapshot is taken at call time, so addon changes made later do not affect this
        // event.
        val gateways = targetGateways.get()
        scope.launch(demuxEventDispatcher) {
            AdSdkLogger.v(TAG, "[Demuxer] $event -> (${gateways.size})")
            gateways.forEach { gateway ->
                scope.launch(demuxEventDispatcher) {
                    gateway.onSdkEvent(event)
                }
            }
        }
    }
}
