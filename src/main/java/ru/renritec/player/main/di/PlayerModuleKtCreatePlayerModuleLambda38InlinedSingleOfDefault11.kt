/*
 * Creates a RenritecTrackSelectorPlugin from two scope dependencies, a SettingsProvider and a
 * PlayerUiScope. The instance parameters are ignored.
 */
package ru.renritec.player.main.di

import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.mutliplatform.core.localstorage.preferences.SettingsProvider
import ru.renritec.player.plugin.renritec.trackselector.RenritecTrackSelectorPlugin
import uiscope.PlayerUiScope

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault11 : Lambda<RenritecTrackSelectorPlugin>(2), Function2<Scope, InstanceParams, RenritecTrackSelectorPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecTrackSelectorPlugin {
        // Arguments are resolved left to right, so a missing SettingsProvider fails before
        // PlayerUiScope is looked up. The order is positional and must match the constructor.
        return RenritecTrackSelectorPlugin(
            scope.get(SettingsProvider::class, null, null) as SettingsProvider,
            scope.get(PlayerUiScope::class, null, null) as PlayerUiScope,
        )
    }
}
