package ru.renritec.adsdk.backend.service.adplaylist.storage

import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId

/**
 * Returns false only when a playlist could not be stored. Removal with null always reports true.
 */
internal interface AdPlaylistDBMutable {
    /**
     * записать для видео его плейлист если он не null,
     * или удалить если null
     * если запись была успешна то вернуть true
     */
    fun setAdPlaylist(videoId: VideoId, adPlaylist: AdPlaylist?): Boolean
}
