package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

internal class RecommendationClickHandler(
    private val playerStatSender: PlayerStatSender
) : StatHandler() {
    private val stat: PlayerStat = PlayerStat.RECOMMENDATION_CLICK

    override fun processEvent() {
        // processEvent returns before sending; getParams is evaluated inside the coroutine, so its
        // values reflect when the coroutine runs, not call time.
        scope.launch {
            playerStatSender.send(
                stat = stat,
                params = getParams()
            )
        }
    }

    override suspend fun provideCustomParams(): MutableList<Pair<String, String>> {
        return mutableListOf()
    }
}
