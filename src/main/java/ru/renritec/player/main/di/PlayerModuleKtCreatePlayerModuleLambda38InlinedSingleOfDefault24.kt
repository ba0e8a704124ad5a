package ru.renritec.player.main.di

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playerstats.PlayerStatsPlugin
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import uiscope.PlayerUiScope

/**
 * Stats plugin needs the Android Context, IInstallUUIDProvider, PlayerUiScope and
 * OfflineModeManager. Each cast throws if scope.d returns another type.
 */
class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault24 : Lambda<PlayerStatsPlugin>(2), Function2<Scope, InstanceParams, PlayerStatsPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayerStatsPlugin {
        return PlayerStatsPlugin(
            scope.d(null, null, Context::class) as Context,
            scope.d(null, null, IInstallUUIDProvider::class) as IInstallUUIDProvider,
            scope.d(null, null, PlayerUiScope::class) as PlayerUiScope,
            scope.d(null, null, OfflineModeManager::class) as OfflineModeManager,
        )
    }
}
