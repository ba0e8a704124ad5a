package ru.renritec.adsdk.sdk.internal.core.advertitem.repository

import ru.renritec.adsdk.api.playoptions.AdvertItem
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.advertitem.datasource.AdvertItemDataSource
import ru.renritec.adsdk.sdk.internal.core.advertitem.internal.parser.AdvertItemParserFactory
import ru.renritec.adsdk.sdk.internal.core.advertitem.repository.model.VideoParams

/**
 * Репозиторий для хранения рекламных ссылок.
 * Парсит переданные клиентом ссылки и кеширует для последующего использования.
 * На текущий момент использует только локальный источник данных
 *
 * @property localDataSource локальный источник хранения данных
 */
class AdvertItemRepositoryImpl(
    private val localDataSource: AdvertItemDataSource,
) : AdvertItemMutableRepository {

    /**
     * Устанавливает рекламный плейлист или возвращает false, если не удалось распарсить переданные данные
     */
    override fun setAdPlaylistIfPossible(
        id: VideoId,
        advertItems: Collection<AdvertItem>?,
        contentDuration: Ms?,
        isLive: Boolean
    ): Boolean {
        // логика парсинга выбирается на основе параметра isLive
        val parser = AdvertItemParserFactory.createParser(isLive)
        // A null result means the client data could not be parsed into a playlist for this mode.
        val adPlaylistParsed = parser.parse(id, advertItems, contentDuration)
        if (adPlaylistParsed != null) {
            Logger.payload(id, "получен рекламный плейлист: $adPlaylistParsed")
            // isLive is stored next to the playlist, so later readers of this id know which
            // parsing mode built it.
            val videoParams = VideoParams(
                playlist = adPlaylistParsed,
                isLive = isLive,
            )
            localDataSource.setVideoParams(id, videoParams)
            return true
        }
        // Nothing is written to the data source on this path, so this call leaves anything already
        // stored for id untouched.
        Logger.payload(id, "не получен рекламный плейлист")
        return false
    }

    override fun getVideoParams(id: VideoId): VideoParams? {
        return localDataSource.getVideoParams(id)
    }

    companion object

}
