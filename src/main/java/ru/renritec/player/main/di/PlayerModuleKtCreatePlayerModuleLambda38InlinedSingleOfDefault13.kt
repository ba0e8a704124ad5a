/*
 * Builds a SerialContentPlayerPlugin around the SerialContentManager resolved from the Koin scope,
 * ignoring the instance parameters.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.multiplatform.shared.video.serialcontent.SerialContentManager
import serialplayer.SerialContentPlayerPlugin

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault13 : Lambda<SerialContentPlayerPlugin>(2), Function2<Scope, InstanceParams, SerialContentPlayerPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): SerialContentPlayerPlugin {
        // The lookup and cast target the SerialContentManager type, so whichever implementation
        // the scope binds to that type is accepted.
        return SerialContentPlayerPlugin(scope.get(SerialContentManager::class, null, null) as SerialContentManager)
    }
}
