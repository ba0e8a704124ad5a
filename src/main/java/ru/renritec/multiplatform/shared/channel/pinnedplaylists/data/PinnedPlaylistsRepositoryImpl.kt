/*
 * Adapts the Ktorfit data source to the domain repository by wrapping each call's response, or
 * whatever it throws, in a Result.
 */
package ru.renritec.multiplatform.shared.channel.pinnedplaylists.data

import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response.PinnedPlaylistsResponse
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.domain.PinnedPlaylistsRepository

internal class PinnedPlaylistsRepositoryImpl(
    val dataSource: PinnedPlaylistsDataSource
):PinnedPlaylistsRepository {


    override suspend fun getPinnedPlaylists(
        channelId: Int,
        playlistLimit: Int,
        page: Int
    ): Result<PinnedPlaylistsResponse> {
        // Any Throwable raised by the request becomes Result.failure instead of reaching the
        // caller.
        return try {
            // page is passed by name because limitVideo sits between limit and page, so limitVideo
            // and orderBy keep their defaults.
            Result.success(dataSource.getPinnedPlaylists(channelId,playlistLimit,page = page))
        } catch (e:Throwable){
            Result.failure(e)
        }
    }
}
