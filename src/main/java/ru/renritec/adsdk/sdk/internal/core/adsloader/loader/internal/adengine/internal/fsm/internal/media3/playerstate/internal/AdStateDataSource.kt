/*
 * Listens to the media3 player and turns its ad playback into ad-group and per-ad start and end
 * events on the event bus. onLaunch registers the instance as a player listener and onKill
 * unregisters it. Non-empty timeline changes and position discontinuities both run checkState
 * unless the instance is killed. checkState compares isPlayingAd with the remembered group index
 * to pick one of four transitions, and the two index fields are the only state kept between
 * callbacks. Events come in pairs: a group START is followed by an ad START, and a group is closed
 * by an ad END and then a group END.
 */
package ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.internal

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline

import ru.renritec.adsdk.sdk.internal.common.clazz.base.SingleLaunchObject
import ru.renritec.adsdk.sdk.internal.common.eventbus.EventBusTx
import ru.renritec.adsdk.sdk.internal.common.log.Logger
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdBreakEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdEvent
import ru.renritec.adsdk.sdk.internal.core.adsloader.loader.internal.adengine.internal.fsm.internal.media3.playerstate.event.AdGroupEvent

/**
 * This class is responsible for reading the current player state when ads playing.
 */
internal class AdStateDataSource(
    parentLogTag: String,
    private val player: Player,
    eventBusTx: EventBusTx<in AdEvent>,
) : SingleLaunchObject(), Player.Listener {

    // region PRIVATE VARS

    private val eventBusTx: EventBusTx<in AdEvent> = eventBusTx

    /**
     * Index of the ad group being tracked, or C.INDEX_UNSET while content plays; checkState treats
     * any other value as being inside an ad group.
     */
    private var adGroupIndexNowPlaying: Int = C.INDEX_UNSET
    /**
     * Index of the current ad within that group; it is compared with the player's index to detect
     * a move to the next ad.
     */
    private var adBreakIndexNowPlaying: Int = C.INDEX_UNSET

    override val tag: String = "$parentLogTag AdStateDataSource"

    // endregion

    // region OVERRIDE

    override fun onLaunch() {
        player.addListener(this)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // Empty timelines are ignored, so no transition is derived from them.
        if (timeline.isEmpty) return
        // Callbacks that arrive after kill only log and change no state.
        if (isKilled.get()) {
            Logger.v(tag) { "onTimelineChanged - попытка использования уничтоженного экземпляра $this" }
            return
        }
        checkState()
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        if (isKilled.get()) {
            Logger.v(tag) { "onPositionDiscontinuity - попытка использования уничтоженного экземпляра $this" }
            return
        }
        // Only a discontinuity with DISCONTINUITY_REASON_REMOVE marks the closing ad as
        // interrupted; timeline changes never do.
        checkState(
            isInterrupted = reason == Player.DISCONTINUITY_REASON_REMOVE,
        )
    }

    override fun onKill() {
        player.removeListener(this)
    }

    // endregion

    // region CHECK FUNC

    /** Checks for changes in the player state regarding advertising */
    private fun checkState(
        isInterrupted: Boolean = false,
    ) {
        val isPlayingAdGroup = player.isPlayingAd()
        val isAdGroupEntered = this.adGroupIndexNowPlaying != C.INDEX_UNSET
        // Example: with the group index unset and the player in an ad, the start branch runs; with
        // group index 1 stored and the player back in content, the finish branch runs.
        when {

            !isAdGroupEntered && !isPlayingAdGroup -> {
                onContinuePlayingContent()
            }

            !isAdGroupEntered && isPlayingAdGroup -> {
                onStartAdGroup()
            }

            isAdGroupEntered && isPlayingAdGroup -> {
                onContinueAdGroup()
            }

            isAdGroupEntered && !isPlayingAdGroup -> {
                onFinishAdGroup(isInterrupted = isInterrupted)
            }
        }
    }

    /** Transition from content to an ad group - fires the start of the ad group and of its first ad */
    private fun onStartAdGroup() {
        // Both indices are read from the player and stored, so later callbacks see the group as
        // entered.
        val adGroupIndex = player.getCurrentAdGroupIndex()
        val adIndex = player.getCurrentAdIndexInAdGroup()
        this.adGroupIndexNowPlaying = adGroupIndex
        this.adBreakIndexNowPlaying = adIndex
        Logger.v(tag) { "[$CONTENT] -> [$AD][$adGroupIndex][$adIndex]" }
        // The group START carries the group index in its adBreakCount field, and the ad START
        // passes the group index as adBreakIndex.
        eventBusTx.emit(
            AdGroupEvent.START(
                adBreakCount = adGroupIndex,
            ),
        )
        eventBusTx.emit(
            AdBreakEvent.START(
                adBreakIndex = adGroupIndex,
                adIndex = adIndex,
            ),
        )
    }

    /** Transition to the next ad inside the current ad group - fires the end of the previous ad and the start of the next one */
    private fun onContinueAdGroup() {
        val adIndex = player.getCurrentAdIndexInAdGroup()
        // Only a higher ad index counts as a new ad; an equal or lower index, such as a repeated
        // callback for the same ad, emits nothing. Example: with 0 stored and the player at 1,
        // END(group, 0) is emitted, then START(group, 1).
        if (adIndex > this.adBreakIndexNowPlaying) {
            Logger.v(tag) { "[$AD][$adGroupIndexNowPlaying][$adBreakIndexNowPlaying] -> [$AD][$adGroupIndexNowPlaying][$adIndex]" }
            // adBreak1 -> adBreak2
            eventBusTx.emit(
                AdBreakEvent.END(
                    adBreakIndex = adGroupIndexNowPlaying,
                    adIndex = adBreakIndexNowPlaying,
                ),
            )
            eventBusTx.emit(
                AdBreakEvent.START(
                    adBreakIndex = adGroupIndexNowPlaying,
                    adIndex = adIndex,
                ),
            )
            // Updated after both emits so the END event still carries the previous ad index.
            this.adBreakIndexNowPlaying = adIndex
        }
    }

    /** At the end of advertising - fires the end of the current ad and of the ad group */
    private fun onFinishAdGroup(isInterrupted: Boolean) {
        // The indices are captured before being cleared so the END events still name the ad that
        // was playing; clearing them makes the next ad playback count as a new group start.
        val adGroupCount = this.adGroupIndexNowPlaying
        val adCount = this.adBreakIndexNowPlaying
        this.adGroupIndexNowPlaying = C.INDEX_UNSET
        this.adBreakIndexNowPlaying = C.INDEX_UNSET
        Logger.v(tag) { "[$AD][$adGroupCount][$adCount] -> [$CONTENT]" }
        // isInterrupted is passed only to the ad END; the group END does not carry it.
        eventBusTx.emit(
            AdBreakEvent.END(
                adBreakIndex = adGroupCount,
                adIndex = adCount,
                isInterrupted = isInterrupted,
            )
        )
        eventBusTx.emit(
            AdGroupEvent.END(
                adBreakCount = adGroupCount,
            )
        )
    }

    /** Default player state */
    private fun onContinuePlayingContent() {
    }

    // endregion

    companion object {
        /**
         * Labels used only in the transition log lines.
         */
        private const val CONTENT = "контент"
        private const val AD = "реклама"
    }

}
