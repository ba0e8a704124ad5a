/*
 * Wraps the scope's PlayerUiScope in a new PlayerUiScopeProvider. The parameters holder passed to
 * invoke is ignored.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import uiscope.PlayerUiScope
import uiscope.PlayerUiScopeProvider

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault10 : Lambda<PlayerUiScopeProvider>(2), Function2<Scope, InstanceParams, PlayerUiScopeProvider> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayerUiScopeProvider {
        // Only the default PlayerUiScope binding is consulted, with no qualifier and no
        // parameters.
        return PlayerUiScopeProvider(scope.get(PlayerUiScope::class, null, null) as PlayerUiScope)
    }
}
