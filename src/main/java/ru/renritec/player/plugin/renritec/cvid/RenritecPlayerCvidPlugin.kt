package ru.renritec.player.plugin.renritec.cvid

import androidx.media3.common.util.UnstableApi
import ru.renritec.player.mediasession.plugins.MediaSessionPlayerPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerClientPlugin
import ru.renritec.player.mediasession.plugins.player.MediaSessionPlayerServicePlugin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder

/**
 * Плагин для генерации параметра CVID.
 *
 * CVID генерируется в следующих случаях:
 * - Смена видео
 * - Рестарт видео
 * @param playerEventsHolder - источник событий с плеера
 * @param cvidManager - реализация логики генерации
 */
@UnstableApi
public class RenritecPlayerCvidPlugin(
    private val playerEventsHolder: RenritecPlayerEventsHolder,
    private val cvidManager: CvidManager,
) : MediaSessionPlayerPlugin {

    /**
     * Each call builds a new service plugin. All of them share the same cvidManager, so cvid state
     * outlives any one plugin.
     */
    override fun createServicePlugin(): MediaSessionPlayerServicePlugin? {
        return RenritecPlayerCvidPluginForService(
            playerEventsHolder = playerEventsHolder,
            cvidManager = cvidManager,
        )
    }

    /**
     * No client-side plugin is created.
     */
    override fun createClientPlugin(): MediaSessionPlayerClientPlugin? = null
}
