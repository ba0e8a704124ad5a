/*
 * Builds the recommendations widgets for the description feature by wiring their dependencies by
 * hand. A Ktorfit instance based on the host provider's host creates the recommendations data
 * source. That source, the resources provider and a parameters provider built from the feature
 * provider go into the repository. The repository, the routers, the favourites manager and the
 * player events holder then go into the returned widgets object. Each call makes a fresh Ktorfit
 * instance, data source, parameters provider and repository, so calls share none of them.
 */
package ru.renritec.player.plugin.renritec.description.feature.widget.recommendation

import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder as PlayerEventsHolder
import ru.renritec.multiplatform.shared.managers.favourites.FavouritesManager
import ru.renritec.multiplatform.core.resources.ResourcesProvider
import ru.renritec.common.navigation.routers.AuthorRouter
import ru.renritec.common.navigation.routers.MoreMenuRouter
import ru.renritec.common.navigation.routers.PlayerRouter
import de.jensklingenberg.ktorfit.internal.RequestExecutor
import de.jensklingenberg.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider as HostProvider
import ru.renritec.multiplatform.shared.featuretoggle.core.CoreFeatureProvider as FeatureProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.data.RecommendationsRepository
import ru.renritec.player.plugin.renritec.tv.description.feature.widget.recommendations.data.source.createRecommendationsDataSource
import ru.renritec.player.plugin.renritec.description.feature.widget.recommendation.utils.RecommendationsParametersProvider

/**
 * The network client is cast to the Ktorfit RequestExecutor type, so a client that does not
 * implement it throws ClassCastException when this function runs.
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
    // The host is read once, when this runs, and passed to Ktorfit as the base URL.
    val ktorfitInstance = ktorfit {
        baseUrl(hostProvider.renritecHost)
    }
    // The network client is expected to also be the request executor (the TV's related videos API)
    val recommendationsDataSource = ktorfitInstance.createRecommendationsDataSource(networkClient as RequestExecutor)
    // The repository takes its feature-dependent parameters from this wrapper rather than from the
    // feature provider itself.
    val parametersProvider = RecommendationsParametersProvider(
        featureProvider = featureProvider
    )
    val repository = RecommendationsRepository(
        endPointsApi = recommendationsDataSource,
        resourcesProvider = resourcesProvider,
        featureParametersProvider = parametersProvider
    )
    // authorRouter is passed on under the name fullscreenAuthorRouter; the other collaborators
    // keep their names.
    return DescriptionFeatureRecommendationsWidgets(
        fullscreenAuthorRouter = authorRouter,
        playerRouter = playerRouter,
        moreMenuRouter = moreMenuRouter,
        repository = repository,
        favouritesManager = favouritesManager,
        playerEventsHolder = playerEventsHolder,
    )
}
