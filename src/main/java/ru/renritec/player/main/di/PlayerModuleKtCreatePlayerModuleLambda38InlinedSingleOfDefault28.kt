/*
 * Builds the settings plugin from seven scope dependencies covering autoplay, analytics, the UI
 * scope, strings, submenus, license state and resources.
 */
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

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault28 : Lambda<RenritecSettingsPlugin>(2), Function2<Scope, InstanceParams, RenritecSettingsPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecSettingsPlugin {
        // The arguments are positional, so this order must match the constructor. StringsProvider
        // and ResourcesProvider are separate bindings and both are required. Any missing
        // dependency fails creation before the plugin exists.
        return RenritecSettingsPlugin(
            scope.get(AutoplayManager::class, null, null) as AutoplayManager,
            scope.get(AnalyticsManager::class, null, null) as AnalyticsManager,
            scope.get(PlayerUiScope::class, null, null) as PlayerUiScope,
            scope.get(StringsProvider::class, null, null) as StringsProvider,
            scope.get(SubmenuManager::class, null, null) as SubmenuManager,
            scope.get(LicenseStateProvider::class, null, null) as LicenseStateProvider,
            scope.get(ResourcesProvider::class, null, null) as ResourcesProvider,
        )
    }
}
