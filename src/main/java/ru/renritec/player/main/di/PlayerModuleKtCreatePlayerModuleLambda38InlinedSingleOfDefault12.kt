/*
 * Creates a PlayerUiScope through its no-argument constructor. Neither the Koin scope nor the
 * instance parameters are read, so creation cannot fail on a missing dependency.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import uiscope.PlayerUiScope

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault12 : Lambda<PlayerUiScope>(2), Function2<Scope, InstanceParams, PlayerUiScope> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayerUiScope {
        return PlayerUiScope()
    }
}
