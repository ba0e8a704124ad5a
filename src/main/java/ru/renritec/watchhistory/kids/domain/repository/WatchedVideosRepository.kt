/*
 * Domain contract for loading watched videos, wrapped in NetworkResponse with an untyped error
 * side.
 */
package ru.renritec.watchhistory.kids.domain.repository

import ru.renritec.rutubeapi.wrapper.NetworkResponse
import ru.renritec.watchhistory.api.data.model.WatchedVideos

interface WatchedVideosRepository {
    suspend fun getWatchedVideos(): NetworkResponse<WatchedVideos, Any>
}
