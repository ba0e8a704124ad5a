/*
 * Exposes the Renritec manifest URL feature to the media session as a pair of plugins. The service
 * half receives one use case that is built lazily from the injected network client and the Ktorfit
 * instance held in the default Koin context. That use case sits on a repository over a manifest
 * data source. The client half is a new instance on every createClientPlugin call and shares no
 * state with the service half.
 */
package ru.renritec.player.plugin.renritec.manifest.url.provider

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import kotlin.LazyThreadSafetyMode
import kotlin.getValue
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.manifest.url.provider.data.RenritecManifestRepository
import ru.renritec.player.plugin.renritec.manifest.url.provider.data.source.createRenritecManifestDataSource
import ru.renritec.player.plugin.renritec.manifest.url.provider.domain.GetManifestUrlUseCase

class RenritecManifestUrlProviderPlugin(
    val networkClient: NetworkClient,
) : MediaSessionPlayerPlugin {

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecManifestUrlProviderPluginForClient()
    }

    /**
     * Built on first access only, so Koin must already be started before createServicePlugin runs.
     * LazyThreadSafetyMode.NONE does not guard concurrent first access. The cast of networkClient
     * throws ClassCastException if the client does not implement RequestExecutor.
     */
    val getManifestUrlUseCase by lazy(LazyThreadSafetyMode.NONE) {
        val manifestDataSource = createRenritecManifestDataSource(
            KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(null),
            networkClient as RequestExecutor
        )
        val manifestRepository = RenritecManifestRepository(
            manifestDataSource
        )
        GetManifestUrlUseCase(manifestRepository)
    }

    override fun createServicePlugin(): MediaSessionPlayerServicePlugin {
        return RenritecManifestUrlProviderPluginForService(getManifestUrlUseCase)
    }

    companion object

}
