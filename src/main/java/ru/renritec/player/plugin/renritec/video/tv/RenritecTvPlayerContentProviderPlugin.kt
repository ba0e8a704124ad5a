/*
 * Acts as the content plugin for the TV player and hands out its client and service halves. Both
 * halves are tagged with RenritecPlayerContentProviderPlugin.PluginIdentifier, which this class
 * also uses as its own identifier through delegation. Both halves get the same
 * RenritecPlayerProgressManager instance, so progress state set on one side is seen through the
 * same object on the other. The client half is given a next-video use case backed by a repository
 * that is built lazily. The service half is given the play options provider, the feature toggles
 * and the events holder.
 */
package ru.renritec.player.plugin.renritec.video.tv

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.content.MediaSessionPlayerContentPluginIdentifier
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.playoptionsprovider.PlayOptionsProvider
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.video.RenritecContentProviderPluginForClient
import ru.renritec.player.plugin.renritec.video.RenritecPlayerContentProviderPlugin
import ru.renritec.player.plugin.renritec.video.data.datasource.createEndScreenNextVideoDataSource
import ru.renritec.player.plugin.renritec.video.data.repository.EndScreenNextVideoRepository
import ru.renritec.player.plugin.renritec.video.domain.GetNextVideosUseCase
import ru.renritec.player.plugin.renritec.video.progress.RenritecPlayerProgressManager

/**
 * Supplies the client and service halves of the Renritec content plugin under the shared identifier
 * of RenritecPlayerContentProviderPlugin.
 */
class RenritecTvPlayerContentProviderPlugin(
    private val networkClient: NetworkClient,
    private val renritecHostProvider: RenritecHostProvider,
    private val playOptionsProvider: PlayOptionsProvider,
    private val playerProgressManager: RenritecPlayerProgressManager,
    private val featureProvider: CoreFeatureProvider,
    private val playerEventsHolder: RenritecPlayerEventsHolder,
) : MediaSessionPlayerPlugin,
    MediaSessionPlayerContentPluginIdentifier by RenritecPlayerContentProviderPlugin.PluginIdentifier {

    /**
     * Built on first access, which is the first createClientPlugin call, and then reused by every
     * later client plugin. Ktorfit is taken from the global Koin context for the Renritec host, so
     * Koin must be started with a KtorfitProvider registered. The network client must also
     * implement RequestExecutor, otherwise the cast throws at that first access.
     */
    private val endScreenNextVideoRepository: EndScreenNextVideoRepository by lazy {
        EndScreenNextVideoRepository(
            dataSource = createEndScreenNextVideoDataSource(
                ktorfit = KoinPlatformTools
                    .defaultContext()
                    .get()
                    .get<KtorfitProvider>()
                    .getKtorfit(host = renritecHostProvider.renritecHost),
                networkClient = networkClient as RequestExecutor,
            ),
        )
    }

    /**
     * Each call creates a new client plugin and a new use case, but they wrap the single lazily
     * built repository.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        return RenritecContentProviderPluginForClient(
            identifier = RenritecPlayerContentProviderPlugin.PluginIdentifier,
            getNextVideosUseCase = GetNextVideosUseCase(endScreenNextVideoRepository),
            renritecPlayerProgressManager = playerProgressManager,
        )
    }

    /**
     * Each call creates a new service plugin that is passed the same identifier as the client
     * half, so the two halves are paired under one identifier.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin {
        return RenritecTvContentProviderPluginForService(
            identifier = RenritecPlayerContentProviderPlugin.PluginIdentifier,
            playOptionsProvider = playOptionsProvider,
            playerProgressManager = playerProgressManager,
            featureProvider = featureProvider,
            playerEventsHolder = playerEventsHolder,
        )
    }
}
