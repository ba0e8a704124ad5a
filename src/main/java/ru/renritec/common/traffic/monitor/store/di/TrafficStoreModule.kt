/*
 * Wires traffic monitoring into Koin: one store instance per container, built on a flow the
 * container supplies.
 */
package ru.renritec.common.traffic.monitor.store.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.common.traffic.monitor.core.TrafficMonitorFlow
import ru.renritec.common.traffic.monitor.core.trafficMonitorFlow
import ru.renritec.common.traffic.monitor.store.TrafficMonitorStore
import ru.renritec.common.traffic.monitor.store.TrafficMonitorStoreImpl

val trafficStoreModule = module {
    // Factory scope makes each request build a new flow, separate from the one the store holds.
    factory<TrafficMonitorFlow> {
        trafficMonitorFlow()
    } bind TrafficMonitorFlow::class
    single {
        val flow = get<TrafficMonitorFlow>()
        TrafficMonitorStoreImpl(
            trafficMonitorFlow = flow
        )
    } bind TrafficMonitorStore::class
}
