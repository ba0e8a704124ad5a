/*
 * Turns media3 player callbacks into ad group and ad break start and end events on the event bus.
 * Launch registers it as a player listener and kill removes it; discontinuities and non-empty
 * timeline changes both run checkState, which compares the remembered group index with
 * player.isPlayingAd. Events always nest: group START then break START, break END then START on
 * reaching a later ad, and break END then group END on leaving ads.
 */
package ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal

import androidx.media3.common.Player
import androidx.media3.common.Timeline

import ru.renritec.adsdk.backend.adsloader.internal.eventbus.EventBusTx
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdBreakEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdEvent
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.event.AdGroupEvent
import ru.renritec.adsdk.common.base.SingleLaunchObject
import ru.renritec.adsdk.common.log.AdSdkLogger

internal class AdStateDataSource(
    parentLogTag: String,
    private val player: Player,
    private val eventBusTx: EventBusTx<in AdEvent>
) : SingleLaunchObject(),
    Player.Listener
{
    override val tag: String = "$parentLogTag AdStateDataSource"

    // Ad group index of the tracked ad, or -1 while content plays; checkState treats any other
    // value as being inside an ad group.
    private var adGroupIndexNowPlaying: Int = -1
    private var adBreakIndexNowPlaying: Int = -1

    override fun onLaunch() {
        player.addListener(this)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // After kill the instance only logs an error and emits nothing, leaving both index fields
        // unchanged.
        if (isKilled.get()) {
            AdSdkLogger.e(tag, "onPositionDiscontinuity - попытка использования уничтоженного экземпляра $this")
            return
        }
        // Only a discontinuity caused by removal marks the closing break as interrupted; every
        // other reason and every timeline change pass false.
        val interrupted = reason == Player.DISCONTINUITY_REASON_REMOVE
        checkState(isInterrupted = interrupted)
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // The empty check runs before the killed check, so an empty timeline is dropped silently
        // even on a killed instance.
        if (timeline.isEmpty) {
            // пустой таймлайн не несёт полезной информации,
            // будем ждать следующего обновления таймлайна, в которой что-то появится
            return
        }
        if (isKilled.get()) {
            AdSdkLogger.e(tag, "onTimelineChanged - попытка использования уничтоженного экземпляра $this")
            return
        }
        checkState()
    }

    override fun onKill() {
        player.removeListener(this)
    }

    private fun checkState(isInterrupted: Boolean = false) {
        val isPlayingAd = player.isPlayingAd
        val isPlayingAdGroup = adGroupIndexNowPlaying != -1

        when {
            !isPlayingAdGroup && !isPlayingAd -> {
                // "контент не в рекламе -> контент не в рекламе", игнорируем
                onContinuePlayingContent()
            }

            !isPlayingAdGroup && isPlayingAd -> {
                // "контент не в рекламе -> реклама"
                onStartAdGroup()
            }

            isPlayingAdGroup && isPlayingAd -> {
                // "реклама -> реклама", проверяем смену внутриблочной позиции (AdBreak)
                onContinueAdGroup()
            }

            isPlayingAdGroup && !isPlayingAd -> {
                // "реклама -> контент не в рекламе"
                onFinishAdGroup(isInterrupted)
            }
        }
    }

    private fun onContinuePlayingContent() {}

    private fun onStartAdGroup() {
        val pAdGroupIdx = player.currentAdGroupIndex // PlayerAdGroupIndex
        val pAdIdx = player.currentAdIndexInAdGroup

        // Example: entering the second ad of group 2 stores 2 and 1, then emits group START 2
        // followed by break START 2/1.
        adGroupIndexNowPlaying = pAdGroupIdx
        adBreakIndexNowPlaying = pAdIdx

        AdSdkLogger.d(tag, "[контент] -> [реклама][$pAdGroupIdx][$pAdIdx]")

        eventBusTx.emit(AdGroupEvent.START(adGroupIndex = pAdGroupIdx))

        eventBusTx.emit(
            AdBreakEvent.START(
            adGroupIndex = pAdGroupIdx,
            adBreakIndex = pAdIdx
        ))
    }

    private fun onContinueAdGroup() {
        val currentBreakIdx = player.currentAdIndexInAdGroup
        // Only a larger index counts as a new ad; the same or a smaller index emits nothing and
        // keeps the stored index. Example: stored 0 and player at 1 gives break END 0, then break
        // START 1, then stores 1.
        if (currentBreakIdx > adBreakIndexNowPlaying) {
            val pAdGroupIdx = adGroupIndexNowPlaying
            val pAdIdx = adBreakIndexNowPlaying

            AdSdkLogger.d(tag, "[реклама][$pAdGroupIdx][$pAdIdx] -> [реклама][$pAdGroupIdx][$currentBreakIdx]")

            eventBusTx.emit(
                AdBreakEvent.END(
                    adGroupIndex = adGroupIndexNowPlaying,
                    adBreakIndex = adBreakIndexNowPlaying
                )
            )

            eventBusTx.emit(
                AdBreakEvent.START(
                    adGroupIndex = adGroupIndexNowPlaying,
                    adBreakIndex = currentBreakIdx
                )
            )

            adBreakIndexNowPlaying = currentBreakIdx
        }
    }

    private fun onFinishAdGroup(
        isInterrupted: Boolean
    ) {
        val pAdGroupIdx = adGroupIndexNowPlaying
        val pAdIdx = adBreakIndexNowPlaying

        // The indices are reset to -1 before emitting, while the saved copies still name the group
        // and ad that just ended.
        adGroupIndexNowPlaying = -1
        adBreakIndexNowPlaying = -1

        AdSdkLogger.d(tag, "[реклама][$pAdGroupIdx][$pAdIdx] -> [контент]")

        eventBusTx.emit(
            AdBreakEvent.END(
            adGroupIndex = pAdGroupIdx,
            adBreakIndex = pAdIdx,
            isInterrupted = isInterrupted
        ))

        eventBusTx.emit(
            AdGroupEvent.END(
            adGroupIndex = pAdGroupIdx
        ))
    }

}
