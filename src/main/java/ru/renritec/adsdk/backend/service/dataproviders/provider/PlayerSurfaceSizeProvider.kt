package ru.renritec.adsdk.backend.service.dataproviders.provider

import androidx.media3.common.Player
import androidx.media3.common.util.Size

import ru.renritec.adsdk.shared.dataprovider.DataProvider

/**
 * Отдает размер Surface на котором отрисовывается видео
 */
internal class PlayerSurfaceSizeProvider(private val player: Player) : DataProvider<Size> {
    /**
     * Returned for every call whatever the player, so callers always see 1920x1080.
     */
    private val hardcodedSize = Size(1920, 1080)

    override fun getData(): Size {
        // TODO найти способ получить размер Surface на котором рендерится плеер
        return hardcodedSize
    }
}
