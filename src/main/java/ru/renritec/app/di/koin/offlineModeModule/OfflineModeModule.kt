/*
 * Provides one OfflineModeManager, built from the container's NetworkClient, RenritecHostProvider
 * and CoroutineScope.
 */
package ru.renritec.app.di.koin.offlineModeModule

import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.offlinemodemanager.domain.OfflineModeManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient

val offlineModeModule = module {

    single {
        // The trailing lambda is the last constructor argument and always returns false.
        OfflineModeManager(
            get<NetworkClient>(),
            get<RenritecHostProvider>(),
            get<CoroutineScope>()
        ) { false }
    }
}
