/*
 * Defers an action until the player shows no ad running or pending, using one-shot player
 * listeners, and resets the SDK video state. runWhenNoPendingAds checks controller.Q() and, if
 * needed, the ad flows from the ads module. It then runs the action at once or registers a
 * PlayerListener that calls back into the check or into the action. Each registration first
 * removes every listener in the map, so at most one is held at a time. reset stops analytics and
 * resets the player module.
 */
package ru.renritec.adsdk.video

import androidx.media3.common.D_2
import androidx.media3.common.N_2
import registry.ModuleRegistry
import adstate.AdBreakInfo
import adstate.AdPlaybackState
import analytics.ErrorReporter
import logging.AdSdkLog
import videoevents.PlayerEvent
import ru.renritec.adsdk.banner.internal.analytics.banners.error.ErrorLogger
import ru.renritec.player.mediasession.MediaSessionPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AdSdkVideoControlModule {

    private val analytics = lazy<ErrorReporter> {
        MultiAnalytics(AdsSdkEvents())
    }

    private val adTimeFlow: StateFlow<AdPlaybackState?> =
        ModuleRegistry.adsModule.get().adTimeInfoFlow
    private val adPlayingState: StateFlow<AdBreakInfo?> =
        ModuleRegistry.adsModule.get().adPlayingStateFlow

    /**
     * Listeners currently attached to a player, keyed by type; an entry leaves the player and this
     * map together.
     */
    private val listeners = mutableMapOf<ListenerType, N_2.c_2>()
    private val events = lazy { MutableSharedFlow<Any>() }
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun MediaSessionPlayer.removeListeners(types: List<ListenerType>) {
        types.forEach { type ->
            listeners[type]?.also {
                removeListener(it)
                listeners.remove(type)
            }
        }
    }

    /**
     * Reading analytics.value here creates the reporter if it was never used before.
     */
    fun reset() {
        AdSdkLog.logger().w("AdSDK[Video]", "AdSdkControlModule : очищаю весь сдк")
        analytics.value.stop()
        AdSdkVideoModules.playerModule.resetPlayer()
    }

    // Выполняет action, когда реклама не воспроизводится и не ожидается
    fun runWhenNoPendingAds(player: MediaSessionPlayer, action: () -> Unit) {
        // When Q() is true, waits for a position callback in which Q() is false before running
        // action, and emits SkipPendingAds to collectors of events.
        if (player.controller.Q()) {
            val type = ListenerType.ON_IS_AD_NOT_PLAYING
            player.removeListeners(ListenerType.entries)
            val listener = PlayerListener(
                player = player,
                type = type,
                action = action
            )
            listeners[type] = listener
            player.addListener(listener)
            scope.launch {
                events.value.emit(PlayerEvent.SkipPendingAds)
            }
        } else {
            // A missing playback state counts as endlessly far away and never makes ads pending;
            // with 800 ms left ads are pending, with 1500 ms they are not.
            val leftMs = adTimeFlow.value?.timeLeftMs() ?: Long.MAX_VALUE
            val isAdsPending = leftMs <= 1000L

            val isAdsPlaying = adPlayingState.value != null
            ErrorLogger.log(
                "AdSdkControlModule : ",
                "havePendingAds: isAdsPending $isAdsPending; isAdsPlaying $isAdsPlaying",
                AdSdkLog.logger(),
                "AdSDK[Video]",
            )
            if (isAdsPending || isAdsPlaying) {
                val playerPosLeft = player.controller.contentDuration - player.controller.contentPosition
                ErrorLogger.log(
                    "AdSdkControlModule : ",
                    "havePendingAds: leftMs ${adTimeFlow.value}; playerPosLeft $playerPosLeft",
                    AdSdkLog.logger(),
                    "AdSDK[Video]",
                )
                // This listener fires once Q() becomes true and re-enters runWhenNoPendingAds,
                // which then takes the first branch and waits for Q() to turn false before running
                // action.
                val type = ListenerType.ON_IS_AD_PLAYING
                val reactions = { runWhenNoPendingAds(player, action) }
                player.removeListeners(ListenerType.entries)
                val listener = PlayerListener(
                    player = player,
                    type = type,
                    action = reactions
                )
                listeners[type] = listener
                player.addListener(listener)
            } else {
                action()
            }
        }
    }

    /**
     * One-shot: it detaches itself before running action, so a listener of the same type that
     * action registers again is kept.
     */
    private inner class PlayerListener(
        private val player: MediaSessionPlayer,
        private val type: ListenerType,
        private val action: () -> Unit,
    ) : N_2.c_2 {

        private val playingListener: Boolean = type == ListenerType.ON_IS_AD_PLAYING

        override fun s(
            eventTime: Int,
            oldPosition: N_2.d_2,
            newPosition: N_2.d_2
        ) {
            // playingListener chooses which Q() result triggers the listener: true for
            // ON_IS_AD_PLAYING, false for ON_IS_AD_NOT_PLAYING.
            if (playingListener == player.controller.Q()) {
                player.removeListeners(listOf(type))
                action()
            }
        }

        /**
         * On this callback the listener is dropped without running action, so the waiting action
         * is abandoned.
         */
        override fun E(eventCode: Int, error: D_2?) {
            player.removeListeners(listOf(type))
        }
    }

    private enum class ListenerType {
        ON_IS_AD_PLAYING, ON_IS_AD_NOT_PLAYING
    }

}
