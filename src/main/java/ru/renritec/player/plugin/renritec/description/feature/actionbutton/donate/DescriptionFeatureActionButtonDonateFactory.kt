/*
 * Builds the donate action-button feature. A ktorfit client rooted at the provider's renritec host
 * gets the donation data source bound to it. A repository wraps that same data source, and a URL
 * factory over the repository goes to the feature together with the router and tracker. The data
 * source is bound to the client before the repository is built around it.
 */
package ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate

import analytics.Tracker
import ru.renritec.ktorfit.internal.RequestExecutor
import ru.renritec.ktorfit.internal.SimpleKtorfitClient
import ru.renritec.ktorfit.ktorfit
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider as HostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data.DonationRepositoryImpl
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.repository.data._DonationDataSourceImpl
import ru.renritec.player.plugin.renritec.description.feature.actionbutton.donate.util.DonateVideoUrlFactory
import ru.renritec.multiplatform.navigation.LinkRouter

/**
 * Создает фичу с donate кнопкой по [hostProvider], [networkClient] и [linkRouter]
 */
internal fun createDonateFeature(
    linkRouter: LinkRouter,
    networkClient: NetworkClient,
    hostProvider: HostProvider,
    tracker: Tracker,
): DescriptionFeatureActionButtonDonate {
    // The host is read once here, so the base URL stays fixed for this feature instance.
    val ktorfit = ktorfit { baseUrl(hostProvider.renritecHost) }
    val dataSource = _DonationDataSourceImpl()
    // The network client doubles as the request executor of the ktorfit client
    ktorfit.create(dataSource) { ktorfit ->
        SimpleKtorfitClient(ktorfit, networkClient as RequestExecutor)
    }
    val repository = DonationRepositoryImpl(dataSource)
    val donateVideoUrlFactory = DonateVideoUrlFactory(repository)
    return DescriptionFeatureActionButtonDonate(
        donateVideoUrlFactory = donateVideoUrlFactory,
        linkRouter = linkRouter,
        tracker = tracker,
    )
}
