/*
 * Wires the player stub feature into a media-session player plugin that has only a client side.
 * Each createClientPlugin call builds a new stream-info data source, a repository, a foreground
 * awaiter, a resolver and an auto-updating stub factory. It passes them, together with the
 * constructor's collaborators, to RenritecPlayerStubPluginForClient. The age-restriction holder,
 * the continue-watching holder and the connectivity provider are created once per plugin instance.
 * Every client plugin created by that instance therefore shares them.
 */
package ru.renritec.player.plugin.renritec.stub

import android.content.Context

import de.jensklingenberg.ktorfit.internal.RequestExecutor

import org.koin.mp.KoinPlatformTools

import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.NetworkConnectivityProvider
import ru.renritec.multiplatform.core.networkclient.plugins.connectionretriver.providers.getInstance
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.authorization.manager.AuthorizationManager
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.paidsubscriptions.domain.PaidSubscriptionsInteractor
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.multiplatform.shared.vpnbanner.data.api.VpnStatusDataSource
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.stub.data.RenritecStreamInfoRepository
import ru.renritec.player.plugin.renritec.stub.data.source.createRenritecStreamInfoDataSource
import ru.renritec.player.plugin.renritec.stub.player.RenritecPlayerStubPluginForClient
import ru.renritec.player.plugin.renritec.stub.utils.ApplicationForegroundAwaiter
import ru.renritec.player.plugin.renritec.stub.utils.AutoResetAgeRestrictionStateHolder
import ru.renritec.player.plugin.renritec.stub.utils.AutoResetContinueWatchingStateHolder
import ru.renritec.player.plugin.renritec.stub.utils.RenritecPlayerAutoUpdatingStubFactory
import ru.renritec.player.plugin.renritec.stub.utils.RenritecPlayerStubResolver
import ru.renritec.player.plugin.renritec.stub.utils.StubTimeFormatter

/**
 * Its constructor is internal, so code outside this module gets instances only through something
 * inside the module that calls it.
 */
class RenritecPlayerStubPlugin internal constructor(
    private val hostProvider: RenritecHostProvider,
    private val networkClient: NetworkClient,
    private val applicationContext: Context,
    private val authorizationManager: AuthorizationManager,
    private val paidSubscriptionsInteractor: PaidSubscriptionsInteractor,
    private val featureProvider: CoreFeatureProvider,
    playerEventsHolder: RenritecPlayerEventsHolder,
    private val stubTimeFormatter: StubTimeFormatter,
    videoProgressManager: VideoProgressManager,
    private val vpnStatusDataSource: VpnStatusDataSource,
) : MediaSessionPlayerPlugin {

    /**
     * These holders are built once here, not in createClientPlugin, so every client plugin from
     * this instance sees the same age-restriction and continue-watching state.
     */
    private val ageRestrictionStateHolder = AutoResetAgeRestrictionStateHolder(playerEventsHolder)
    private val continueWatchingStateHolder = AutoResetContinueWatchingStateHolder(videoProgressManager)
    /**
     * Obtained once through getInstance and handed to each client plugin this instance creates.
     */
    private val networkConnectivityProvider = NetworkConnectivityProvider.getInstance()

    override fun createClientPlugin(): MediaSessionPlayerClientPlugin {
        // The host is read again on every call, so each new client plugin uses the current value.
        // The cast of networkClient to RequestExecutor below throws ClassCastException if the
        // client does not implement that interface.
        val renritecHost = hostProvider.renritecHost
        // Ktorfit instance for the host is taken from the global Koin container
        val streamInfoDataSource = createRenritecStreamInfoDataSource(
            KoinPlatformTools.defaultContext().get().get<KtorfitProvider>().getKtorfit(renritecHost),
            networkClient as RequestExecutor,
        )
        // This one repository serves both the resolver and the flow factory, so both read stream
        // info through the same data source.
        val streamInfoRepository = RenritecStreamInfoRepository(streamInfoDataSource)
        // A new awaiter is created for each client plugin, and only the flow factory uses it.
        val applicationForegroundAwaiter = ApplicationForegroundAwaiter()
        val stubResolver = RenritecPlayerStubResolver(applicationContext, networkClient, streamInfoRepository)
        val flowFactory = RenritecPlayerAutoUpdatingStubFactory(
            applicationContext = applicationContext,
            foregroundAwaiter = applicationForegroundAwaiter,
            streamInfoRepository = streamInfoRepository,
            stubTimeFormatter = stubTimeFormatter,
        )
        // The arguments are positional, so their order must match the
        // RenritecPlayerStubPluginForClient constructor.
        return RenritecPlayerStubPluginForClient(
            stubResolver,
            authorizationManager,
            paidSubscriptionsInteractor,
            flowFactory,
            ageRestrictionStateHolder,
            continueWatchingStateHolder,
            featureProvider,
            networkConnectivityProvider,
            vpnStatusDataSource,
        )
    }

    /**
     * Returning null means this plugin adds nothing to the media-session service side.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? = null
}
