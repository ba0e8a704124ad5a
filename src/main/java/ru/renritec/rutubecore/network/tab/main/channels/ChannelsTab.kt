package ru.renritec.rutubecore.network.tab.main.channels

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.network.source.NonInlineSourceLoader
import ru.renritec.rutubecore.network.tab.main.ExtendableDefaultTabLoaderExt
import ru.renritec.showcase.data.model.RtFeedResponse

/**
 * A channel screen's tab as the channel tab loader factory builds it (written from that call): the
 * pages of its feed page loader's source, with the ids of the tabs loader and source it was built
 * for, the channel's feed response and id, and the callback the factory holds for the response.
 */
class ChannelsTab(
    val primaryId: String?,
    val secondaryId: String?,
    val feedResponse: RtFeedResponse?,
    feedPageLoader: NonInlineSourceLoader,
    client: NetworkClient,
    authManager: AuthorizationManager,
    hostProvider: RenritecHostProvider,
    val sourceId: String?,
    val hasTabRefresh: Boolean,
    val pop: ((RtFeedResponse) -> Unit)?,
    val channelId: Int?,
) : ExtendableDefaultTabLoaderExt(
    listOf(feedPageLoader.source),
    client,
    authManager,
    hostProvider,
)
