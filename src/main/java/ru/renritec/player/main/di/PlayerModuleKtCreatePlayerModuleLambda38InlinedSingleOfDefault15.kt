/*
 * Builds a PlayerTrackingController that takes the PlayerTrackingSource resolved from the Koin
 * scope.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playertracking.PlayerTrackingController
import playertracking.PlayerTrackingSource

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault15 : Lambda<PlayerTrackingController>(2), Function2<Scope, InstanceParams, PlayerTrackingController> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayerTrackingController {
        // Only the PlayerTrackingSource type is requested, without qualifier or parameters, so the
        // scope's default binding for it is used.
        return PlayerTrackingController(scope.get(PlayerTrackingSource::class, null, null) as PlayerTrackingSource)
    }
}
