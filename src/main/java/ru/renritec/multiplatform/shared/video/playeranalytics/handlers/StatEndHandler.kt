package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class StatEndHandler(
    private val playerStatSender: PlayerStatSender
) : StatHandler() {
    private val stat: PlayerStat = PlayerStat.STAT_END

    override fun processEvent() {
        scope.launch {
            playerStatSender.send(
                stat = stat,
                params = getParams()
            )
        }
    }

    /**
     * Returns a new empty list on every call, so this stat adds no custom pairs and callers may
     * mutate the result freely.
     */
    override suspend fun provideCustomParams(): MutableList<Pair<String, String>> {
        return mutableListOf()
    }
}
