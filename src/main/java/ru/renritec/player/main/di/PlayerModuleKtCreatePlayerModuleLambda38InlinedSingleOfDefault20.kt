/*
 * Creates a RenritecPlayerLivePlugin with no constructor arguments. The Koin scope and the
 * instance parameters are passed in but not used.
 */
package ru.renritec.player.main.di

import ru.renritec.player.plugin.renritec.live.RenritecPlayerLivePlugin
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault20 : Lambda<RenritecPlayerLivePlugin>(2), Function2<Scope, InstanceParams, RenritecPlayerLivePlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecPlayerLivePlugin {
        return RenritecPlayerLivePlugin()
    }
}
