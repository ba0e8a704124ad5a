/*
 * Loads a channel's search results through NonInlineSourceLoader and changes only how further
 * pages are reported.
 */
package ru.renritec.rutubecore.network.source

import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResponse

/**
 * Сурс лоадер для получения поисковой выдачи по каналу
 */
internal class ChannelSearchSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
    lastSuccessResponse: RtResourceResponse? = null,
    style: CellStyle? = null,
) : NonInlineSourceLoader(source, networkClient, auth, renritecHostProvider, lastSuccessResponse, style) {

    /**
     * Becomes false as soon as lastSuccessResponse is non-null, including when a response is
     * passed to the constructor.
     */
    override fun haveMore(): Boolean {
        return lastSuccessResponse == null
    }
}
