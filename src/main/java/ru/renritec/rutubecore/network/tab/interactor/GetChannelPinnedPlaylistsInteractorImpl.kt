/*
 * Loads a channel's pinned playlists one page per call and maps each to a feed source for that
 * playlist's videos. The page counter advances only on success, a position counter runs across
 * pages, and clear resets both so the next call starts over.
 */
package ru.renritec.rutubecore.network.tab.interactor

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response.PinnedPlaylistsResponse
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain.PinnedPlaylistsRepository
import ru.renritec.showcase.data.model.feed.RtFeedExtraParams
import ru.renritec.showcase.data.model.feed.RtFeedSource

class GetChannelPinnedPlaylistsInteractorImpl(
    private val channelId: Int?,
    private val renritecHostProvider: RenritecHostProvider,
    private val pinnedPlaylistsRepository: PinnedPlaylistsRepository,
) : GetChannelPinnedPlaylistsInteractor {

    /**
     * Starts at 1; a failed load leaves it unchanged, so the next call asks for the same page
     * again.
     */
    private val page = AtomicInteger(INITIAL_PAGE_NUMBER)
    private val hasNext = AtomicBoolean(true)
    /**
     * Keeps counting across pages: three playlists on page 1 get positions 0, 1 and 2, and the
     * first on page 2 gets 3.
     */
    private var index: Int = 0

    override suspend fun getSources(): GetChannelPinnedPlaylistsInteractor.Source {
        // Without a channel id no request is made, and the Error carries no cause.
        val channelIdSafe: Int = channelId ?: return GetChannelPinnedPlaylistsInteractor.Source.Error()

        val result = pinnedPlaylistsRepository.getPinnedPlaylists(channelIdSafe, page = page.get())

        val response = result.getOrNull()
        return if (response != null) {
            // A missing hasNext flag counts as false.
            hasNext.set(response.hasNext == true)
            page.incrementAndGet()
            val sources = response.getSources()
            GetChannelPinnedPlaylistsInteractor.Source.Success(
                feedSources = sources ?: emptyList()
            )
        } else {
            GetChannelPinnedPlaylistsInteractor.Source.Error(result.exceptionOrNull())
        }
    }

    override fun clear() {
        page.set(INITIAL_PAGE_NUMBER)
        hasNext.set(true)
        index = 0
    }

    private fun PinnedPlaylistsResponse.getSources(): List<RtFeedSource>? {
        return results?.map {
            // For playlist id 7 this gives the host followed by
            // api/v2/playlist/custom/7/videos/?page=1&limit=20.
            val url = renritecHostProvider.renritecHost +
                String.format("api/v2/playlist/custom/%d/videos/?page=1&limit=20", it.id)
            // The playlist's place among the pinned ones is what the feed presenter reads as
            // pinnedPlaylistPosition; the title goes in the source's name.
            RtFeedSource(
                url = url,
                name = it.title,
                extraParams = RtFeedExtraParams(
                    pinnedPlaylistPosition = index++,
                )
            )
        }
    }

    companion object {
        private const val INITIAL_PAGE_NUMBER = 1
    }
}
