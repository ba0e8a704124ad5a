/*
 * Contract for fetching pinned playlists as feed sources, reporting a Success list or an Error
 * with an optional cause, plus a reset.
 */
package ru.renritec.rutubecore.network.tab.interactor

import ru.renritec.showcase.data.model.feed.RtFeedSource

interface GetChannelPinnedPlaylistsInteractor {

    suspend fun getSources(): Source

    sealed class Source {
        class Success(val feedSources: List<RtFeedSource>) : Source()
        class Error(val throwable: Throwable? = null) : Source()
    }

    fun clear()
}
