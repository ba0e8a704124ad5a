/*
 * Creates the old analytics plugin from four values, typed L_2, ResourcesProvider, Analytics and
 * PlayerUiScope. Each value is obtained through a scope.d call and then cast.
 */
package ru.renritec.player.main.di

import analytics.Analytics
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.L_2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.core.ResourcesProvider
import ru.renritec.player.plugin.renritec.playeroldananytics.RenritecPlayerOldAnalyticsPlugin
import uiscope.PlayerUiScope

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault21 : Lambda<RenritecPlayerOldAnalyticsPlugin>(2), Function2<Scope, InstanceParams, RenritecPlayerOldAnalyticsPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecPlayerOldAnalyticsPlugin {
        // Here the class object is the third argument of each call, after two nulls, unlike the
        // scope.get calls in the other factories of this package. A failed cast throws during
        // creation.
        return RenritecPlayerOldAnalyticsPlugin(
            scope.d(null, null, L_2::class) as L_2,
            scope.d(null, null, ResourcesProvider::class) as ResourcesProvider,
            scope.d(null, null, Analytics::class) as Analytics,
            scope.d(null, null, PlayerUiScope::class) as PlayerUiScope,
        )
    }
}
