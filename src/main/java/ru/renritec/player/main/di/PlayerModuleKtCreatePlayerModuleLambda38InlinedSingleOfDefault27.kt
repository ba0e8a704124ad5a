/*
 * Creates an AdvertTrackingManagerImpl that combines the scope's Analytics and AnalyticsManager.
 */
package ru.renritec.player.main.di

import adverttracking.AdvertTrackingManagerImpl
import analytics.Analytics
import analyticsmanager.AnalyticsManager
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault27 : Lambda<AdvertTrackingManagerImpl>(2), Function2<Scope, InstanceParams, AdvertTrackingManagerImpl> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): AdvertTrackingManagerImpl {
        // Both dependencies are resolved by type with no qualifier, and the parameters holder is
        // unused.
        return AdvertTrackingManagerImpl(
            scope.get(Analytics::class, null, null) as Analytics,
            scope.get(AnalyticsManager::class, null, null) as AnalyticsManager,
        )
    }
}
