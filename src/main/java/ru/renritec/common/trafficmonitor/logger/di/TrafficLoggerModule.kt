/*
 * Koin registers one shared TrafficMonitorLoggerImpl, built from a store and flow taken from the
 * container, and exposes it as TrafficMonitorLogger.
 */
package ru.renritec.common.trafficmonitor.logger.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.renritec.common.trafficmonitor.logger.TrafficMonitorLogger
import ru.renritec.common.trafficmonitor.logger.TrafficMonitorLoggerImpl

val trafficLoggerModule = module {
    single { TrafficMonitorLoggerImpl(get(), get()) } bind TrafficMonitorLogger::class
}
