package ru.renritec.multiplatform.shared.video.playeranalytics.handlers

import kotlinx.coroutines.launch
import ru.renritec.multiplatform.shared.video.playeranalytics.models.PlayerStat
import ru.renritec.multiplatform.shared.video.playeranalytics.sender.PlayerStatSender

/** on send [stat] */
internal class RecommendationPauseHandler(
    private val playerStatSender: PlayerStatSender
) : StatHandler() {
    private val stat: PlayerStat = PlayerStat.RECOMMENDATION_PAUSE

    override fun processEvent() {
        // The send is launched, not awaited, so an exception from it goes to scope rather than to
        // the caller of processEvent.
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
