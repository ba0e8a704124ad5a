/*
 * Builds a PlayerAnalyticsPlugin from the AnalyticsManager, PlayerUiScope and TrackingClient bound
 * in the Koin scope.
 */
package ru.renritec.player.main.di

import analyticsmanager.AnalyticsManager
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playeranalytics.PlayerAnalyticsPlugin
import tracking.TrackingClient
import uiscope.PlayerUiScope

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault22 : Lambda<PlayerAnalyticsPlugin>(2), Function2<Scope, InstanceParams, PlayerAnalyticsPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayerAnalyticsPlugin {
        // Arguments are looked up in constructor order. The TrackingClient type is also required
        // by the tracking plugin factory in this package.
        return PlayerAnalyticsPlugin(
            scope.get(AnalyticsManager::class, null, null) as AnalyticsManager,
            scope.get(PlayerUiScope::class, null, null) as PlayerUiScope,
            scope.get(TrackingClient::class, null, null) as TrackingClient,
        )
    }
}
