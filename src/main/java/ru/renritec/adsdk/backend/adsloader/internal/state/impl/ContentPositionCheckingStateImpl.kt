/*
 * Watches playback position to decide when an ad group should start preloading. On activate, an
 * empty playlist leads straight to NothingToLoad. Otherwise a Ticker polls the player on the main
 * dispatcher every checkPlayerPositionPeriodMs. Each tick looks up the nearest player-position
 * group or the postroll and sends TryLoadAdGroup when that group's preloadStart is between zero
 * and catchAdGroupPositionToleranceMs ahead of the position. deactivate kills the ticker and drops
 * it.
 */
package ru.renritec.adsdk.backend.adsloader.internal.state.impl

import androidx.media3.common.Player
import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.backend.adsloader.internal.action.FsmAction
import ru.renritec.adsdk.backend.adsloader.internal.model.MutableAdPlaylist
import ru.renritec.adsdk.backend.adsloader.internal.state.FsmState
import ru.renritec.adsdk.common.base.Ticker
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.asMs

internal class ContentPositionCheckingStateImpl(
    parentLogTag: String,
    private val player: Player,
    private val adPlaylist: MutableAdPlaylist,
    private val transition: (FsmAction) -> Unit,
    private val checkPlayerPositionPeriodMs: Int = 250,
    private val catchAdGroupPositionToleranceMs: Int = 1000,
) : FsmState.ContentPositionCheckingState {

    private val tag = "$parentLogTag(C)"

    private var contentChecker: ContentPositionChecker? = null

    override fun activate() {
        AdSdkLogger.d(tag, "activate")

        AdSdkLogger.v(
            tag,
            "checking positions: postroll = ${adPlaylist.postroll?.preloadStart}, PP=${adPlaylist.playerPositionMidrolls?.map { it.preloadStart }}, WT=${adPlaylist.watchTimeMidrolls?.map { it.preloadStart }}",
        )

        if (adPlaylist.isEmpty()) {
            AdSdkLogger.d(tag, "больше нечего предзагружать")
            transition(FsmAction.NothingToLoad)
            return
        }

        // The checker is created only for a non-empty playlist, so deactivate must handle a null
        // checker.
        contentChecker = ContentPositionChecker(checkPlayerPositionPeriodMs).also { it.start() }
    }

    override fun deactivate() {
        AdSdkLogger.d(tag, "deactivate")
        AdSdkLogger.v(tag, "contentChecker = $contentChecker")

        // After kill the reference is cleared, so a later activate builds a new ticker.
        contentChecker?.kill()
        contentChecker = null
    }

    override fun toString(): String = "(ContentPositionChecking)"

    inner class ContentPositionChecker(periodMs: Int) : Ticker(periodMs.toLong(), Dispatchers.Main) {

        override val tag = this@ContentPositionCheckingStateImpl.tag

        override fun onStart() = Unit

        override fun onStop() = Unit

        override fun onTick() {
            val playerPositionMs = player.contentPosition

            // The lookup goes by group start, while the window below uses preloadStart.
            val nearestAdGroup = adPlaylist.getNearestPlayerPositionAdGroup(playerPositionMs) ?: return
            val difference = nearestAdGroup.preloadStart.value - playerPositionMs

            // Example with the defaults: preloadStart 59500 and position 59000 give 500, which is
            // in 0..1000, so loading is requested. At position 59600 the difference is -100 and
            // nothing is sent.
            if (difference in 0..catchAdGroupPositionToleranceMs) {
                AdSdkLogger.d(
                    tag,
                    "попалась группа (${nearestAdGroup.start}) для загрузки (текущая позиция = $playerPositionMs ms)",
                )

                transition(
                    FsmAction.TryLoadAdGroup(
                        adGroup = nearestAdGroup,
                        detectPosition = playerPositionMs,
                    ),
                )
            }
        }
    }
}
