package ru.renritec.player.mediasupportprovider

import ru.renritec.player.core.engine.tracks.model.QualityResolution

/**
 * MediaSupportProviderImpl caches and persists each result, so a method is called only when
 * neither its memory field nor storage holds a value.
 */
interface ResolutionSupportCheck {

    /**
     * Будет возвращен результат `true`, если
     * на устройстве поддерживается декодирование AVC (H264) кодека для 4K разрешения.
     */
    suspend fun is4kAvcH264Supported(): Boolean

    /**
     * Будет возвращен результат `true`, если
     * на устройстве поддерживается декодирование AV1 кодека для 4K разрешения.
     */
    suspend fun is4kAv1Supported(): Boolean

    /**
     * Возвращает моксимальное по качеству разрешение
     * для AVC (H264) кодека на устройстве.
     */
    suspend fun getAvcH264MaxResolution(): QualityResolution

    /**
     * Возвращает моксимальное по качеству разрешение
     * для AV1 кодека на устройстве.
     */
    suspend fun getAv1MaxResolution(): QualityResolution
}
