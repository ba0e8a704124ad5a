/*
 * Builds a PlayerTrackingPlugin from the TrackingClient resolved in the given Koin scope. The
 * instance parameters holder is received but not read.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playertracking.PlayerTrackingPlugin
import tracking.TrackingClient

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault1 : Lambda<PlayerTrackingPlugin>(2), Function2<Scope, InstanceParams, PlayerTrackingPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayerTrackingPlugin {
        // The lookup uses the default binding, with no qualifier and no parameters. If no
        // TrackingClient binding is visible in this scope, resolution throws before the plugin is
        // created.
        return PlayerTrackingPlugin(scope.get(TrackingClient::class, null, null) as TrackingClient)
    }
}
