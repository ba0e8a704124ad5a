/*
 * Builds one Koin module from DebugPanelModuleInit(1) and returns that same instance on each
 * getWatchHistoryModule call.
 */
package ru.renritec.app.application.koin.watchhistory

import debugpanel.DebugPanelModuleInit
import di.KoinModule
import dsl.ModuleFactory

private val watchHistoryModule = ModuleFactory.module(DebugPanelModuleInit(1))

fun getWatchHistoryModule(): KoinModule {
    return watchHistoryModule
}
