package ru.renritec.player.main.di

import analyticsmanager.AnalyticsManager
import kotlin.jvm.internal.Lambda
import license.LicenseStateProvider
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.core.ResourcesProvider
import ru.renritec.mainbottomsheet.manager.SubmenuManager
import ru.renritec.multiplatform.shared.autoplaymanager.AutoplayManager
import ru.renritec.player.plugin.renritec.settings.plugin.RenritecSettingsPlugin
import strings.StringsProvider
import uiscope.PlayerUiScope

/**
 * Settings plugin with seven dependencies passed positionally, so the lookup order must keep
 * matching the constructor parameter order.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault28 : Lambda<RenritecSettingsPlugin>(2), Function2<Scope, InstanceParams, RenritecSettingsPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecSettingsPlugin {
        return RenritecSettingsPlugin(
            scope.d(null, null, AutoplayManager::class) as AutoplayManager,
            scope.d(null, null, AnalyticsManager::class) as AnalyticsManager,
            scope.d(null, null, PlayerUiScope::class) as PlayerUiScope,
            scope.d(null, null, StringsProvider::class) as StringsProvider,
            scope.d(null, null, SubmenuManager::class) as SubmenuManager,
            scope.d(null, null, LicenseStateProvider::class) as LicenseStateProvider,
            scope.d(null, null, ResourcesProvider::class) as ResourcesProvider,
        )
    }
}
