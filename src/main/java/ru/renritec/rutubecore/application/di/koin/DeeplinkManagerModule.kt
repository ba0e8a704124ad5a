/*
 * Registers a single DeeplinkManager whose Context, CoroutineScope and OfflineModeManager are all
 * resolved from the Koin graph.
 */
package ru.renritec.rutubecore.application.di.koin

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.rutubecore.manager.deeplink.DeeplinkManager

val deeplinkManagerModule: Module = module {
    // The dependencies are looked up when the singleton is first created, and Koin fails that
    // creation if any of them has no definition.
    single {
        val application = get<Context>()
        val scope = get<CoroutineScope>()
        val offlineModeManager = get<OfflineModeManager>()
        DeeplinkManager(
            application = application,
            scope = scope,
            offlineModeManager = offlineModeManager,
        )
    }
}
