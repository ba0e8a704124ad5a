/*
 * Declares suspending checks for downloads: whether mobile-network downloading is allowed for a
 * playlist, and info for a given video id.
 */
package ru.renritec.player.downloadmanager.domain.downloadchecks

import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult

interface DownloadChecksInteractor {
    suspend fun getAllowDownloadViaMobileNetwork(
        playlistId: String
    ): Boolean

    suspend fun getDownloadedVideoInfoIfPossible(
        videoId: String
    ): DownloadedVideoInfoResult
}
