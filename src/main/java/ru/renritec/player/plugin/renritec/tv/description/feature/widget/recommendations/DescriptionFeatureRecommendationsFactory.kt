/*
 * Builds a recommendations feature from host-level dependencies by wiring the network chain
 * itself. It takes the Ktorfit provider from the default Koin context, gets an instance for the
 * configured host and creates the recommendations data source on it. That data source is combined
 * with a parameters provider and the resource and progress providers into a repository. The
 * repository is then passed, together with the router, analytics manager and events holder, to the
 * class constructor. Because the function shares the class name, callers build the feature with
 * what looks like a constructor call taking the wider argument list.
 */
package ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations

import de.jensklingenberg.ktorfit.internal.RequestExecutor
import org.koin.mp.KoinPlatformTools
import ru.renritec.analytics.core.manager.AnalyticsManager
import ru.renritec.common.navigation.routers.PlayerRouter
import ru.renritec.multiplatform.core.networkclient.ktorfit.KtorfitProvider
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider
import ru.renritec.multiplatform.shared.video.progressmanager.manager.VideoProgressManager
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.RecommendationsRepository
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.source.RecommendationsDataSource
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.source.createRecommendationsDataSource
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.utils.RecommendationsParametersProvider

fun DescriptionFeatureRecommendations(
    playerRouter: PlayerRouter,
    hostProvider: RenritecHostProvider,
    networkClient: NetworkClient,
    featureProvider: CoreFeatureProvider,
    resourcesProvider: ResourcesProvider,
    progressManager: VideoProgressManager,
    analyticsManager: AnalyticsManager,
    playerEventsHolder: RenritecPlayerEventsHolder,
): DescriptionFeatureRecommendations {
    // The Koin context must already be started with a KtorfitProvider registered, otherwise this
    // lookup throws.
    val ktorfitProvider: KtorfitProvider = KoinPlatformTools.defaultContext().get().get()
    val ktorfit = ktorfitProvider.getKtorfit(hostProvider.renritecHost)
    val dataSource: RecommendationsDataSource = ktorfit.createRecommendationsDataSource(
        requestExecutor = networkClient as RequestExecutor,
    )
    val parametersProvider = RecommendationsParametersProvider(featureProvider = featureProvider)
    val repository = RecommendationsRepository(
        dataSource = dataSource,
        resourcesProvider = resourcesProvider,
        parametersProvider = parametersProvider,
        progressManager = progressManager,
    )
    // This call resolves to the class's primary constructor, because its parameter list differs
    // from this function's.
    return DescriptionFeatureRecommendations(
        playerRouter = playerRouter,
        repository = repository,
        analyticsManager = analyticsManager,
        playerEventsHolder = playerEventsHolder,
    )
}
