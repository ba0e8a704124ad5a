/*
 * Creates a RenritecPlaybackSpeedPlugin through its no-argument constructor, so nothing from the
 * Koin scope or the instance parameters affects the result.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.player.plugin.renritec.playbackspeed.RenritecPlaybackSpeedPlugin

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault23 : Lambda<RenritecPlaybackSpeedPlugin>(2), Function2<Scope, InstanceParams, RenritecPlaybackSpeedPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecPlaybackSpeedPlugin {
        return RenritecPlaybackSpeedPlugin()
    }
}
