package ru.renritec.adsdk.backend.service.adplaylist.storage

import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId

/**
 * Returns null both when nothing is stored for the video and when the service is not started.
 */
internal interface AdPlaylistDB {
    /**
     * получить для видео его плейлист если он есть
     */
    fun getAdPlaylist(videoId: VideoId): AdPlaylist?
}
