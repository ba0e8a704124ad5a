/*
 * Builds the client UI mode plugin from a PlayerUiScope value, ignoring the instance parameters.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.player.plugin.renritec.uimode.client.RenritecUiModePluginForClient
import uiscope.PlayerUiScope

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault8 : Lambda<RenritecUiModePluginForClient>(2), Function2<Scope, InstanceParams, RenritecUiModePluginForClient> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecUiModePluginForClient {
        // The value comes from scope.d with the class as its third argument, unlike the scope.get
        // call in the UI mode controller factory. It is then cast to PlayerUiScope.
        return RenritecUiModePluginForClient(
            scope.d(null, null, PlayerUiScope::class) as PlayerUiScope,
        )
    }
}
