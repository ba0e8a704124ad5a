/*
 * Builds the advert disable plugin from five scope dependencies: the UI scope, the required screen
 * navigator, the license use case, the advert tracking manager and CheckAdvertDisableUseCase.
 */
package ru.renritec.player.main.di

import adverttracking.AdvertTrackingManager
import kotlin.jvm.internal.Lambda
import license.GetLicenseUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import ru.renritec.multiplatform.shared.advertdisable.domain.CheckAdvertDisableUseCase
import ru.renritec.player.plugin.renritec.advertdisable.RenritecAdvertDisablePlugin
import ru.renritec.uikit.requiredscreen.navigation.RequiredScreenNavigator
import uiscope.PlayerUiScope

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault26 : Lambda<RenritecAdvertDisablePlugin>(2), Function2<Scope, InstanceParams, RenritecAdvertDisablePlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): RenritecAdvertDisablePlugin {
        // AdvertTrackingManager is requested by that type rather than by
        // AdvertTrackingManagerImpl, and CheckAdvertDisableUseCase is requested by its own class.
        // Each needs a default binding, and the first missing one stops creation.
        return RenritecAdvertDisablePlugin(
            scope.get(PlayerUiScope::class, null, null) as PlayerUiScope,
            scope.get(RequiredScreenNavigator::class, null, null) as RequiredScreenNavigator,
            scope.get(GetLicenseUseCase::class, null, null) as GetLicenseUseCase,
            scope.get(AdvertTrackingManager::class, null, null) as AdvertTrackingManager,
            scope.get(CheckAdvertDisableUseCase::class, null, null) as CheckAdvertDisableUseCase,
        )
    }
}
