/*
 * Builds a PlayerStatsPlugin from the Android Context, an install UUID provider, the PlayerUiScope
 * and the OfflineModeManager, all resolved from the Koin scope.
 */
package ru.renritec.player.main.di

import android.content.Context
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder as InstanceParams
import playerstats.PlayerStatsPlugin
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.rutubeapi.manager.prefs.IInstallUUIDProvider
import uiscope.PlayerUiScope

class PlayerModuleKtCreatePlayerModuleLambda38InlinedSingleOfDefault24 : Lambda<PlayerStatsPlugin>(2), Function2<Scope, InstanceParams, PlayerStatsPlugin> {
    override fun invoke(scope: Scope, parametersHolder: InstanceParams): PlayerStatsPlugin {
        // Context is looked up by the Context class itself, so the scope must bind a Context under
        // that exact type with no qualifier. The first missing binding stops creation.
        return PlayerStatsPlugin(
            scope.get(Context::class, null, null) as Context,
            scope.get(IInstallUUIDProvider::class, null, null) as IInstallUUIDProvider,
            scope.get(PlayerUiScope::class, null, null) as PlayerUiScope,
            scope.get(OfflineModeManager::class, null, null) as OfflineModeManager,
        )
    }
}
