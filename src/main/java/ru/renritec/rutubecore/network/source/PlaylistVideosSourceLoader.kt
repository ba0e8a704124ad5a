package ru.renritec.rutubecore.network.source

import ru.renritec.common.showcase.ui.common.style.CellStyle
import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.mutliplatform.core.networkclient.api.NetworkClient
import ru.renritec.rutubecore.manager.auth.AuthorizationManager
import ru.renritec.rutubecore.model.feeditems.FeedItem
import ru.renritec.rutubecore.model.feeditems.PlaylistVideoFeedItem
import ru.renritec.showcase.data.model.feed.RtFeedSource
import ru.renritec.showcase.data.model.resource.RtResourceResult

/**
 * Loads the videos of a user's playlist page by page like any non-inline source; each video is a
 * PlaylistVideoFeedItem. Tells how its last load ended, which PlaylistVideosTabLoader hands on as
 * the tab's load info.
 *
 * Written from PlaylistVideosTabLoader's calls.
 */
open class PlaylistVideosSourceLoader(
    source: RtFeedSource,
    networkClient: NetworkClient,
    auth: AuthorizationManager,
    renritecHostProvider: RenritecHostProvider,
) : NonInlineSourceLoader(source, networkClient, auth, renritecHostProvider), ExtraLoadInfo {

    /**
     * Null until a response code is known. A code outside 2xx is an Error with that code; a valid
     * response that brought no videos is Empty; otherwise None.
     */
    override val loadInfo: LoadInfo?
        get() {
            val code = responseCode ?: return null
            return when {
                code !in 200..299 -> LoadInfo.Error(code)
                loadedItems.isEmpty() -> LoadInfo.Empty
                else -> LoadInfo.None
            }
        }

    /**
     * No style filter matches a custom playlist's url (`v2/playlist/...`), and without a style no page was ever
     * asked for: such a source takes the provider's playlist video style, whose TV cell the feed has.
     */
    override fun getStyle(): CellStyle? = super.getStyle() ?: ru.renritec.app.RtApp.component.cellStyleProvider.playlistVideo()

    override fun toFeedItem(result: RtResourceResult, style: CellStyle): FeedItem =
        PlaylistVideoFeedItem(
            result,
            source,
            style,
            this,
            result.getInnerProduct().takeIf { it > 0 } ?: (source.relatedProduct ?: 0),
        )
}
