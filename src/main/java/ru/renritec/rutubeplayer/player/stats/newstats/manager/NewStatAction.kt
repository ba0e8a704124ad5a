/*
 * Closed set of commands for NewStatManager.handleAction: two carry data (the stat options and a
 * final flag) and the rest are singleton signals.
 */
package ru.renritec.rutubeplayer.player.stats.newstats.manager

import ru.renritec.rutubeapi.network.request.options.stat.RtOptionsStat

sealed class NewStatAction {
    data class InitOptions(val stat: List<RtOptionsStat>) : NewStatAction()
    data class Stop(val final: Boolean) : NewStatAction()
    object StartHeartBeat : NewStatAction()
    object PauseRecommendationShown : NewStatAction()
    object PauseRecommendationClick : NewStatAction()
    object StopHeartBeat : NewStatAction()
    object Start : NewStatAction()
    object StatLoad : NewStatAction()
}
