/*
 * Builds a UiModeClientController around the PlayerUiScope bound in the Koin scope, ignoring the
 * instance parameters.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.player.plugin.renritec.uimode.client.UiModeClientController
import uiscope.PlayerUiScope

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault6 : Lambda<UiModeClientController>(2), Function2<Scope, InstanceParams, UiModeClientController> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): UiModeClientController {
        // Only the default, unqualified PlayerUiScope binding is consulted.
        return UiModeClientController(
            scope.get(PlayerUiScope::class, null, null) as PlayerUiScope,
        )
    }
}
