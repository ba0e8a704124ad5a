/*
 * Ktorfit declaration of the HTTP GET that fetches one page of a channel's pinned playlists.
 */
package ru.renritec.multiplatform.shared.channel.pinnedplaylists.data

import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.Path
import de.jensklingenberg.ktorfit.http.Query
import ru.renritec.multiplatform.shared.channel.pinnedplaylists.data.model.response.PinnedPlaylistsResponse

internal interface PinnedPlaylistsDataSource {


    /**
     * The channel id fills the {id} path segment; limit_video defaults to 0 and order_by to
     * created_ts_desc, so a call giving only id, limit and page sends those values.
     */
    @GET("api/v1/channels/{id}/pinned_playlists")
    suspend fun getPinnedPlaylists(
        @Path("id") channelId: Int,
        @Query("limit") playlistLimit: Int,
        @Query("limit_video") limitVideo: Int = 0,
        @Query("page") page: Int,
        @Query("order_by") orderBy: String = "created_ts_desc"
    ): PinnedPlaylistsResponse

}
