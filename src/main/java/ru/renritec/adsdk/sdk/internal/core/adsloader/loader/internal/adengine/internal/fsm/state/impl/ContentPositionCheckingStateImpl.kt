/*
 * Watches the content playback position and asks the state machine to load an ad group shortly
 * before that group's loading point. At construction, each group enabled in loadAdGroupMask gets a
 * loading time, stored in a sorted map. That time is its start minus the summed VAST timeouts of
 * its breaks and a fixed 5000 ms lead. activate reports NothingToLoad when the map is empty, or
 * else starts a 250 ms ticker on the main dispatcher, which deactivate kills.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.impl

import androidx.media3.common.Player
import java.util.TreeMap
import kotlinx.coroutines.Dispatchers
import ru.renritec.adsdk.sdk.internal.common.clazz.base.Ticker
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.index.AdGroupIndex
import ru.renritec.adsdk.sdk.internal.common.clazz.lightweight.time.Ms
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.common.util.asMs
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.action.FsmAction
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.state.FsmState
import ru.renritec.adsdk.sdk.internal.core.advertitem.model.AdvertItemAdGroup

internal class ContentPositionCheckingStateImpl(
    parentLogTag: String,
    private val player: Player,
    private val advertItemPlaylist: Array<AdvertItemAdGroup>,
    private val loadAdGroupMask: Array<Boolean>,
    private val transition: (FsmAction) -> Unit,
) : FsmState.ContentPositionCheckingState {

    companion object {
        private const val CHECK_POSITION_THROTTLE = 250L
        private const val START_LOADING_ANTICIPATION = 5000L

        /**
         * 1000 ms, the window before a loading point in which a tick triggers a load; it spans
         * four check intervals.
         */
        private const val PLAY_AD_GROUP_ANTICIPATION = CHECK_POSITION_THROTTLE * 4
    }

    private val tag = "$parentLogTag(C)"

    inner class ContentPositionChecker :
        Ticker(CHECK_POSITION_THROTTLE, Dispatchers.Main) {
        override val tag: String = this@ContentPositionCheckingStateImpl.tag

        override fun onStart() {}
        override fun onStop() {}
        override fun onTick() {
            val currentPosition = player.contentPosition.asMs()

            // ceilingEntry returns the nearest loading point at or after the position, so passed
            // points are never picked. Example: with points 19000 and 40000 and position 18200,
            // the entry 19000 is 800 ms away, within 1000, so TryLoadAdGroup is sent. At 19100 the
            // entry is 40000 and nothing happens.
            val entry = startLoadingPositions.ceilingEntry(currentPosition)

            if (
                entry != null &&
                entry.key.value - currentPosition.value <= PLAY_AD_GROUP_ANTICIPATION
            ) {
                Logger.i(tag) { "попалась группа ${entry.value} для загрузки " +
                        "(позиция = $currentPosition, " +
                        "старт группы = ${advertItemPlaylist[entry.value.value].start})" }

                // Every tick inside the window sends this transition again while the state stays
                // active.
                transition(FsmAction.TryLoadAdGroup(entry.value.value, currentPosition.value))
            }
        }
    }

    private var contentChecker: ContentPositionChecker? = null

    /**
     * Built during construction after tag is set, because createStartLoadingPositions logs with
     * it.
     */
    private val startLoadingPositions: TreeMap<Ms, AdGroupIndex> = createStartLoadingPositions()

    override fun activate() {
        Logger.i(tag) { "checking positions: $startLoadingPositions" }

        if (startLoadingPositions.isEmpty()) {
            transition(FsmAction.NothingToLoad)
            return
        }

        contentChecker = ContentPositionChecker().apply { start() }
    }

    fun createStartLoadingPositions(): TreeMap<Ms, AdGroupIndex> =
        TreeMap<Ms, AdGroupIndex>(Ms::compareTo).apply {
            // loadAdGroupMask is indexed by playlist position and must be at least as long as the
            // playlist.
            advertItemPlaylist.forEachIndexed { i, advertItemAdGroup ->
                if (loadAdGroupMask[i]) {
                    // Cчитаем timeout обращения в VAST
                    val timeoutVAST = advertItemAdGroup.adBreaksOrdered.sumOf { it.xmlTimeout.value }
                    // Example: a start of 30000 with two breaks of 3000 ms timeout gives 30000 -
                    // (6000 + 5000) = 19000.
                    val startLoadingTime = advertItemAdGroup.start.value - (timeoutVAST + START_LOADING_ANTICIPATION)

                    // A group whose loading time would fall before zero is logged and gets no
                    // loading point, so it is never triggered.
                    if (startLoadingTime < 0L) {
                        Logger.e(
                            tag,
                            "не смогу предзагрузить группу $i: время старта загрузки < 0"
                        )
                    } else {
                        // put replaces an equal key, so when two groups share a loading time, only
                        // the later index is kept.
                        put(startLoadingTime.asMs(), AdGroupIndex(i))
                    }
                }
            }
        }

    override fun deactivate() {
        Logger.i(tag) { "contentChecker = $contentChecker" }
        // When activate found no positions, there is no ticker to kill. Nulling the field lets a
        // later activate start a fresh ticker.
        contentChecker?.kill()
        contentChecker = null
    }

    override fun toString(): String = "(ContentPositionChecking)"

}
