/*
 * Declares a Koin module of singleton devices analytics and devices info implementations, each
 * built from an injected dependency, and exposes it through a getter.
 */
package ru.renritec.app.manager.analytics.devices

import devicesapi.DevicesAnalytics
import devicesimpl.DevicesAnalyticsImpl
import devicesinfo.DevicesInfo
import devicesinfoimpl.DevicesInfoImpl
import org.koin.dsl.module

private val devicesAnalyticsModule = module {
    single<DevicesAnalytics> { DevicesAnalyticsImpl(get()) }
    single<DevicesInfo> { DevicesInfoImpl(get()) }
}

fun getDevicesAnalyticsModule() = devicesAnalyticsModule
