package ru.renritec.adsdk.api.player

import androidx.media3.exoplayer.ExoPlayer

/**
 * Module-internal; unbind takes no argument, so it detaches whatever bind attached.
 */
internal interface AdSdkPlayerApi {

    /**
     * Позволяет подключить рекламный контроллер для работы с плеером.
     * @param player - плеер, с которым рекламный контроллер сможет взаимодействовать.
     */
    fun bind(player: ExoPlayer)

    /**
     * Позволяет отключить рекламный контроллер от плеера.
     */
    fun unbind()
}
