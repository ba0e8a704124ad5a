/*
 * Factory function that hides the implementation class behind the interface, passing its three
 * arguments through unchanged.
 */
package ru.renritec.rutubecore.network.tab.interactor

import ru.renritec.multiplatform.core.networkclient.utils.RenritecHostProvider
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain.PinnedPlaylistsRepository

/**
 * Each call builds a fresh instance with its own paging state, starting at page one.
 */
fun GetChannelPinnedPlaylistsInteractor(
    channelId: Int?,
    renritecHostProvider: RenritecHostProvider,
    pinnedPlaylistsRepository: PinnedPlaylistsRepository,
): GetChannelPinnedPlaylistsInteractor {
    return GetChannelPinnedPlaylistsInteractorImpl(
        channelId = channelId,
        renritecHostProvider = renritecHostProvider,
        pinnedPlaylistsRepository = pinnedPlaylistsRepository,
    )
}
