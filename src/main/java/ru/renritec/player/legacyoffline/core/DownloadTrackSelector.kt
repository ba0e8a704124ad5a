package ru.renritec.player.legacyoffline.core

import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters

/**
 * Класс, который отвечает за отбор треков для скачивания.
 */
interface DownloadTrackSelector {

    /**
     * Получение [TrackSelectionParameters], которые нужны для загрузки контента.
     *
     * @param tracks все треки, доступные для загрузки.
     *
     * @return результат отбора трека или `null`, если закачку нужно прервать.
     * @throws [PlayerDownloadException.TracksSelectionCancelled] если отмена закачки со стороны пользователя.
     * @throws [PlayerDownloadException.TracksForDownloadingNotFoundException] если не найдены дорожки для загрузки.
     */
    @Throws(
        PlayerDownloadException.TracksSelectionCancelled::class,
        PlayerDownloadException.TracksForDownloadingNotFoundException::class
    )
    /**
     * Returning null aborts the download without an error. A user cancellation and an absence of
     * downloadable tracks are reported as separate exceptions, so callers can tell the three
     * outcomes apart.
     */
    suspend fun select(tracks: Tracks): TrackSelectionParameters?

    /**
     * Определение того, присутствует ли треки.
     *
     * @param tracks все треки, доступные для загрузки.
     *
     * @return `true`, если присутствуют.
     */
    fun willHaveContent(tracks: Tracks): Boolean
}
