package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation

import events.PlayerEventsHolder
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.core.ResourcesProvider
import routing.AuthorRouter
import routing.MoreMenuRouter
import routing.PlayerRouter
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.HostProvider
import ru.renritec.multiplatform.shared.featuretoggle.core.FeatureProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.RecommendationsRepository
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.source._RecommendationsDataSourceImpl
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.utils.RecommendationsParametersProvider

/**
 * Builds a fresh Ktorfit instance, data source and repository on every call; nothing is shared
 * between the widget sets it returns.
 */
public fun createRecommendationsWidgets(
    authorRouter: AuthorRouter,
    playerRouter: PlayerRouter,
    moreMenuRouter: MoreMenuRouter,
    hostProvider: HostProvider,
    networkClient: NetworkClient,
    featureProvider: FeatureProvider,
    resourcesProvider: ResourcesProvider,
    favouritesManager: FavouritesManager,
    playerEventsHolder: PlayerEventsHolder,
): DescriptionFeatureRecommendationsWidgets {
    // host() is read once here, so the base URL is fixed for this instance.
    val ktorfitInstance = ktorfit {
        baseUrl(hostProvider.host())
    }
    val recommendationsDataSource = _RecommendationsDataSourceImpl()
    // The network client is expected to also be the request executor
    ktorfitInstance.bind(recommendationsDataSource) { ktorfit ->
        SimpleKtorfitClient(ktorfit, networkClient as RequestExecutor)
    }
    val parametersProvider = RecommendationsParametersProvider(
        featureProvider = featureProvider
    )
    // The repository calls the same data source that was bound to Ktorfit above, so binding must
    // happen first.
    val repository = RecommendationsRepository(
        endPointsApi = recommendationsDataSource,
        resourcesProvider = resourcesProvider,
        featureParametersProvider = parametersProvider
    )
    return DescriptionFeatureRecommendationsWidgets(
        fullscreenAuthorRouter = authorRouter,
        playerRouter = playerRouter,
        moreMenuRouter = moreMenuRouter,
        repository = repository,
        favouritesManager = favouritesManager,
        playerEventsHolder = playerEventsHolder,
    )
}
