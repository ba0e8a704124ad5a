package ru.renritec.player.mediasupportprovider

/**
 * Reports device playback capabilities; the resolution mark may be null.
 */
interface MediaSupportProvider {

    /**
     * Получает марку максимального разрешения видео, поддерживаемого устройством.
     */
    suspend fun getMaxResolutionMark(): String?

    /**
     * @return true, если устройство поддерживает декодирование видео кодеком av1.
     */
    suspend fun isAv1CodecSupported(): Boolean
}
