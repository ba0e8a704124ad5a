/*
 * Implements the download checks with fixed answers instead of reading any stored or remote data.
 */
package ru.renritec.player.downloadmanager.domain.downloadchecks

import ru.renritec.player.downloadmanager.data.model.DownloadedVideoInfoResult

class DownloadChecksInteractorImpl : DownloadChecksInteractor {
    override suspend fun getAllowDownloadViaMobileNetwork(
        playlistId: String
    ): Boolean {
        // Every playlist id is allowed over the mobile network, unknown ones included, because the
        // argument is never read.
        return true
    }

    override suspend fun getDownloadedVideoInfoIfPossible(
        videoId: String
    ): DownloadedVideoInfoResult {
        return error("Not implemented")
    }

}
