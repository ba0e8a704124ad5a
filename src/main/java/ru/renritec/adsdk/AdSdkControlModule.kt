/*
 * Lets the host app run an action only once no advert is showing or about to start, and lets it
 * wipe the SDK. closeAdsThenExecute checks the player and the pending and playing ad flows. With
 * no ad it runs the action at once. With an ad about to start it waits for the ad and then
 * re-enters itself. With an ad playing it waits for the ad to end and asks for a forced skip.
 * Waiting uses one Player.Listener kept in listenerMap, which fires on the first position
 * discontinuity that matches the awaited ad state.
 */
package ru.renritec.adsdk

import androidx.media3.common.MediaItem
import androidx.media3.common.Player

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import ru.renritec.adsdk.api.control.AdSdkControlApi
import ru.renritec.adsdk.api.ui.model.AdSdkPendingAdInfo
import ru.renritec.adsdk.api.ui.model.AdSdkPlayingAdInfo
import ru.renritec.adsdk.backend.service.tlog.TLogger
import ru.renritec.adsdk.backend.service.tlog.model.TLogType
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.di.AdSdkDi
import ru.renritec.adsdk.global.GlobalEvent

internal class AdSdkControlModule(
    private val techLogger: TLogger = AdSdkDi.analyticsModule.techLogger,
    private val emitEventsDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : AdSdkControlApi {

    private val tag = "AdSdkControlModule"

    private val adWillStartAfterMsFlow: StateFlow<AdSdkPendingAdInfo?> = AdSdkDi.frontendModule.frontendUiSide.pendingAdInfoFlow
    private val playingAdInfoFlow: StateFlow<AdSdkPlayingAdInfo?> = AdSdkDi.frontendModule.frontendUiSide.playingAdInfoFlow

    /**
     * Holds at most one listener per type; run clears every type before adding, so only one wait
     * is active and a newer call drops the older action.
     */
    private val listenerMap = mutableMapOf<ListenerType, Player.Listener>()

    private val adsControlEventsFlow: MutableSharedFlow<GlobalEvent.AdsControlEvent> by lazy { AdSdkDi.globalMessagingModule.adsControlMutableEventsFlow }
    private val scope = CoroutineScope(SupervisorJob())

    override fun closeAdsThenExecute(player: Player, action: () -> Unit) {
        if (player.isPlayingAd) {
            // The listener is added before the skip event is emitted, so the jump out of the ad
            // finds it already in place.
            run(player = player, type = ListenerType.ON_IS_AD_NOT_PLAYING, action = action)
            skipPendingAds()
            return
        }

        if (havePendingAds()) {
            // Used only in the log line below.
            val leftMs = player.contentDuration - player.contentPosition
            AdSdkLogger.d(tag, "havePendingAds: leftMs ${adWillStartAfterMsFlow.value}; playerPosLeft $leftMs")
            run(player = player, type = ListenerType.ON_IS_AD_PLAYING) {
                closeAdsThenExecute(player = player, action = action)
            }
            return
        }

        action.invoke()
    }

    override fun wipeAdSdkNow() {
        AdSdkLogger.w(tag, "очищаю весь сдк")
        techLogger.log(
            type = TLogType.APP_DEBUG,
            title = "Принудительная очистка SDK",
            message = "очищаем все данные сдк по требованию приложения",
        )
        AdSdk.privatePlayer.resetPlayer()
    }

    private fun havePendingAds(): Boolean {
        // Missing pending info counts as Long.MAX_VALUE and is never pending; msUntilAd 800 is
        // pending, 1500 is not, unless playingAdInfo is also set.
        val isAdsPending = (adWillStartAfterMsFlow.value?.msUntilAd ?: Long.MAX_VALUE) <= 1_000L
        val isAdsPlaying = playingAdInfoFlow.value != null
        AdSdkLogger.d(tag, "havePendingAds: isAdsPending $isAdsPending; isAdsPlaying $isAdsPlaying")
        return isAdsPending || isAdsPlaying
    }

    private fun skipPendingAds() {
        // Emitting in a launched coroutine keeps the public call non-suspending, since emit may
        // suspend when the shared flow has no room.
        scope.launch(emitEventsDispatcher) {
            adsControlEventsFlow.emit(GlobalEvent.AdsControlEvent.ForceSkipAd )
        }
    }

    private fun run(player: Player, type: ListenerType, action: () -> Unit) {
        clearListener(player = player, types = ListenerType.entries)
        val listener = ExecuteOnPlayingAdsListener(player = player, type = type, action = action)
        listenerMap[type] = listener
        player.addListener(listener)
    }

    private fun clearListener(player: Player, types: List<ListenerType>) {
        types.forEach { type ->
            listenerMap[type]?.let { listener ->
                player.removeListener(listener)
                listenerMap.remove(type)
            }
        }
    }

    private inner class ExecuteOnPlayingAdsListener(
        private val player: Player,
        private val type: ListenerType,
        private val action: () -> Unit,
    ) : Player.Listener {

        private val onIsPlayingAds = type == ListenerType.ON_IS_AD_PLAYING

        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // A media item change removes this listener without running the action, so a wait that
            // spans an item change is dropped.
            clearListener(player = player, types = listOf(type))
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int,
        ) {
            // Removing before invoking keeps later discontinuities from running the action a
            // second time.
            if (onIsPlayingAds == player.isPlayingAd) {
                clearListener(player = player, types = listOf(type))
                action.invoke()
            }
        }

    }

    private enum class ListenerType {
        ON_IS_AD_PLAYING, ON_IS_AD_NOT_PLAYING
    }

}
