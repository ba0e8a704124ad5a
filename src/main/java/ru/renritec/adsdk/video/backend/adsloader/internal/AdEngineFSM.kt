/*
 * Runs the chain of ad group showings for one video as a state machine. Each state gets onAction
 * as its callback and reports its next step as an FsmAction; onAction then deactivates the current
 * state, builds the next one and activates it. The states share one AdPlaybackState value, a
 * playlist tracker and an optional watch timer. Playback-state changes go through
 * setAdPlaybackState, which stores the value and sends a copy to the media3 gateway under videoId.
 * When no next state is produced, the machine tears itself down through deactivate.
 */
package ru.renritec.adsdk.video.backend.adsloader.internal

import adcontext.AdGroupContext
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.e1_2
import fsmstate.AdGroupState
import gateway.AdPlaybackStateUpdate
import logging.AdSdkLog
import playbackstate.PlaybackErrorMapper
import playing.PlayingInfo
import playlist.AdPlaylist
import registry.ModuleRegistry
import ru.renritec.adsdk.video.backend.adsloader.internal.action.FsmAction
import ru.renritec.adsdk.video.backend.adsloader.internal.state.impl.AwaitAdGroupStateImpl
import ru.renritec.adsdk.video.backend.adsloader.internal.state.impl.AwaitPostRollStateImpl
import ru.renritec.adsdk.video.backend.adsloader.internal.state.impl.ContentPositionCheckingStateImpl
import ru.renritec.adsdk.video.backend.adsloader.internal.state.impl.LoadingAdGroupStateImpl
import ru.renritec.adsdk.video.backend.adsloader.internal.state.impl.PlayingAdGroupStateImpl
import ru.renritec.adsdk.video.backend.adsloader.internal.watchtime.WatchTimer
import ru.renritec.adsdk.video.backend.service.media3.Media3AdsDriver
import tracker.AdPlaylistTracker

/**
 * Класс, описывающий Конечный Автомат Цепочки Показа Серий Рекламы.
 *
 * FSM:
 * - отслеживает события ExoPlayer и происходящее с основным контентом
 * - меняет состояния очереди показа
 * - State Machine Actions:
 *   * Loading - загрузка серии
 *   * Playing - показ очередной серии
 *   * AwaitAdGroup - ожидание следующей серии
 *   * AwaitPostRoll - ожидание постролла
 *   * ContentPositionChecking - следит за позицией контента
 * - [watchTimer] создаётся при старте FSM, если у плейлиста есть источник времени просмотра
 * - когда все серии показаны, FSM деактивируется
 * */
internal class AdEngineFSM(
    private val videoId: String,
    private val player: ExoPlayer,
    adPlaylist: AdPlaylist,
) {

    /**
     * Taken from ModuleRegistry at construction; it receives each playback state published through
     * setAdPlaybackState.
     */
    private val media3Gateway: Media3AdsDriver = ModuleRegistry.media3Gateway.get()

    /**
     * Passed to every state and used in this class's log lines, so messages from one video's chain
     * can be told apart.
     */
    private val logTag = "$videoId$TAG"
    /**
     * Null once the chain has ended or deactivate has run; the state?. calls below then do
     * nothing.
     */
    private var state: AdGroupState? = null
    /**
     * Exists only when the playlist has a watch time source; it is destroyed and set to null once
     * the tracker has no pending groups, so content-checking states built after that receive null.
     */
    private var watchTimer: WatchTimer? =
        if (adPlaylist.watchTimeSource != null) WatchTimer(logTag, player, adPlaylist.config.trackerConfig) else null
    private val playlistTracker = AdPlaylistTracker(adPlaylist)
    /**
     * Starts from a copy of the default state with CONTENT_AD_GROUP_INDEX marked as errored, and
     * POSTROLL_AD_GROUP_INDEX too when the playlist has no postroll ad.
     */
    private var adPlaybackState: AdPlaybackState =
        PlaybackErrorMapper.copyState(PlaybackErrorMapper.defaultState).apply {
            PlaybackErrorMapper.markAdGroupError(this, CONTENT_AD_GROUP_INDEX)
            if (adPlaylist.postRollAd == null) {
                PlaybackErrorMapper.markAdGroupError(this, POSTROLL_AD_GROUP_INDEX)
            }
        }

    private val changeReactionsManager = ChangeReactionsManager()
    private val postroll = PostrollWorkarounds()

    init {
        // With a ready group, the first state is a loading state with zero start delay and the
        // config's start index; both callback parameters receive onAction.
        val readyToPlayAdAdGroup = adPlaylist.adGroup
        if (readyToPlayAdAdGroup != null) {
            // Есть прероллы для показа
            AdSdkLog.logger().d(LOG_TAG, "$logTag : найден преролл")
            state = LoadingAdGroupStateImpl(
                logTag,
                videoId,
                adPlaylist.config.startIndex,
                player,
                0,
                readyToPlayAdAdGroup,
                this::onAction,
                adPlaybackState,
                this::onAction
            )
        } else {
            // Переходим в ожидание контента
            AdSdkLog.logger().d(LOG_TAG, "$logTag : нет преролла")
            // Without a preroll, the initial playback state is published right away, before
            // content position checking begins.
            setAdPlaybackState(adPlaybackState)
            state = createContentPositionCheckingState()
        }
    }

    private fun onAction(action: FsmAction) {
        // End-screen actions do not touch the tracker. They are ignored in Completed or Stopped,
        // and otherwise send the chain back to content checking; the early return keeps the
        // general path below from deactivating again or ending the machine.
        if (action is FsmAction.EndScreenTransition) {
            AdSdkLog.logger().d(LOG_TAG, "$logTag : endscreen")
            if (state is AdGroupState.Completed || state is AdGroupState.Stopped) {
                AdSdkLog.logger().d(
                    LOG_TAG,
                    "$logTag : endscreen: текущий стейт - ${state?.javaClass?.simpleName}, ничего не делаем"
                )
            } else {
                state?.deactivate()
                AdSdkLog.logger().d(LOG_TAG, "$logTag : возвращаемся назад в чекание контента")
                val checkingState = createContentPositionCheckingState()
                AdSdkLog.logger().d(LOG_TAG, "$logTag : $state -> $checkingState")
                state = checkingState
                checkingState.activate()
            }
            return
        }

        // The old state is deactivated before the next one is chosen, including when the result is
        // null.
        state?.deactivate()
        val newState: AdGroupState? = when (action) {
            is FsmAction.LoadingTransition -> LoadingAdGroupStateImpl(
                logTag,
                videoId,
                playlistTracker.currentPosition.index,
                player,
                action.startDelayMs,
                action.adGroup,
                this::onAction,
                adPlaybackState,
                this::onAction
            )

            is FsmAction.PlayingTransition -> createPlayingAdGroupState(
                action.context,
                action.playingInfo
            )

            is FsmAction.AwaitAdGroupTransition -> if (action.delay <= 0) {
                // Переходим сразу на плеинг
                createPlayingAdGroupState(action.context, null)
            } else {
                // A delay of zero or less skips waiting. For example, delay 0 goes straight to a
                // playing state with null PlayingInfo, while delay 5000 builds an awaiting state
                // that is given that delay.
                AwaitAdGroupStateImpl(
                    player,
                    logTag,
                    action.delay,
                    action.context,
                    action.context.adGroup,
                    this::onAction
                )
            }

            is FsmAction.CompleteTransition -> {
                // The finished group is recorded first, so the pending and isFinished checks below
                // see it. A null or empty pending list stops the watch timer; an unfinished
                // tracker leads back to content checking, and a finished one yields null, which
                // ends the machine.
                playlistTracker.onAdGroupFinished(action.adGroup)
                if (playlistTracker.pendingAdGroups.isNullOrEmpty()) {
                    // Останавливаем WatchTimer отсчёт
                    watchTimer?.destroy()
                    watchTimer = null
                }
                if (!playlistTracker.isFinished) {
                    // Переходим в проверку позиции
                    createContentPositionCheckingState()
                } else {
                    // Конец проверок, переходим в финал
                    null
                }
            }

            is FsmAction.FallbackTransition -> {
                // Fallback is handled exactly like completion: the group counts as finished either
                // way.
                playlistTracker.onAdGroupFinished(action.adGroup)
                if (playlistTracker.pendingAdGroups.isNullOrEmpty()) {
                    // Останавливаем WatchTimer отсчёт
                    watchTimer?.destroy()
                    watchTimer = null
                }
                if (!playlistTracker.isFinished) {
                    // Переходим в проверку позиции
                    createContentPositionCheckingState()
                } else {
                    // Конец проверок, переходим в финал
                    null
                }
            }

            is FsmAction.AwaitPostRollTransition ->
                AwaitPostRollStateImpl(
                    logTag,
                    player,
                    action.context,
                    action.context.adGroup,
                    adPlaybackState,
                    this::setAdPlaybackState,
                    this::onAction
                )

            is FsmAction.OverlayEndedTransition -> null

            is FsmAction.ContentPositionTransition -> {
                // Rebuilt from the current tracker and the current watch timer value.
                createContentPositionCheckingState()
            }

            else -> null
        }

        // The new state is stored before activate runs, so any action it raises during activation
        // finds it as the current state. A null result clears the state and runs full teardown.
        if (newState != null) {
            AdSdkLog.logger().d(LOG_TAG, "$logTag : $state -> $newState")
            state = newState
            newState.activate()
        } else {
            AdSdkLog.logger().d(LOG_TAG, "$logTag : завершено")
            state = null
            deactivate()
        }
    }

    /**
     * Each call builds a fresh checking state. It reads watchTimer at call time, so it receives
     * null after the timer has been cleared.
     */
    private fun createContentPositionCheckingState(): ContentPositionCheckingStateImpl {
        return ContentPositionCheckingStateImpl(
            logTag,
            player,
            playlistTracker,
            watchTimer,
            this::onAction
        )
    }

    /**
     * The playing state gets the current playback state and setAdPlaybackState, so its changes
     * flow back through this class to the gateway; info is null when coming straight from an await
     * transition.
     */
    private fun createPlayingAdGroupState(
        context: AdGroupContext,
        info: PlayingInfo?
    ) = PlayingAdGroupStateImpl(
        logTag,
        videoId,
        player,
        context,
        context.adGroup,
        adPlaybackState,
        this::setAdPlaybackState,
        info,
        this::onAction
    )

    /**
     * Tears everything down in order: watch timer, postroll listener, end-screen listener, current
     * state. It also runs when onAction reaches a null next state.
     */
    fun deactivate() {
        watchTimer?.destroy()
        player.o(postroll.postrollListener)

        AdSdkLog.logger().d(LOG_TAG, "$logTag : deactivate EndScreenListener")
        // The listener is set to null after being called, so a second deactivate skips this step.
        changeReactionsManager.endScreenListener?.a()
        changeReactionsManager.endScreenListener = null

        state?.deactivate()
        state = null
    }

    /**
     * Keeps the new value for later states and sends the gateway the result of copyState rather
     * than the stored reference.
     */
    private fun setAdPlaybackState(state: AdPlaybackState) {
        this.adPlaybackState = state
        media3Gateway.setAdPlaybackState(videoId, AdPlaybackStateUpdate(PlaybackErrorMapper.copyState(adPlaybackState)))
    }

    private companion object {
        private const val TAG = "[FSM]"

        private const val LOG_TAG = "AdSDK[Video]"

        /**
         * Marked as errored in the initial playback state.
         */
        private const val CONTENT_AD_GROUP_INDEX = 0

        /**
         * Marked as errored at start when there is no postroll ad, and skipped by the postroll
         * listener.
         */
        private const val POSTROLL_AD_GROUP_INDEX = 1
    }

    private inner class ChangeReactionsManager {
        var endScreenListener: e1_2? = null
    }

    private inner class PostrollWorkarounds {
        /**
         * Holds player.isPlayingAd from the previous onEvents call.
         */
        private var isPlayingAd: Boolean = false

        val postrollListener = PostrollListener()

        inner class PostrollListener : Player.Listener {
            override fun onEvents(
                player: Player,
                events: Player.Events
            ) {
                // Контент дошёл до конца вне ожидания постролла - пропускаем группу постролла
                if (!isPlayingAd) {
                    // The check runs only when the previous callback was not in an ad. It needs
                    // three flags in the same event batch and a content position at or past the
                    // duration; position 60000 with duration 60000 passes.
                    val showPostRoll =
                        events.a.a.get(
                            11
                        ) && events.a.a.get(7) && events.a.a.get(4) && player.getContentPosition() >= player.getContentDuration()
                    if (showPostRoll) {
                        // The group is left alone in the postroll-await state. Any other state,
                        // including null after the machine has finished, skips group
                        // POSTROLL_AD_GROUP_INDEX and publishes the result.
                        if (state !is AdGroupState.AbstractAwaitPostrollState) {
                            AdSdkLog.logger().w(
                                LOG_TAG,
                                "$logTag : PostrollWorkarounds: попался постролл в стейте $state, пропускаем"
                            )

                            setAdPlaybackState(adPlaybackState.withSkippedAdGroup(POSTROLL_AD_GROUP_INDEX))
                        }
                    }
                }
                // Updated after every batch, so the next batch's check uses this batch's ad flag.
                isPlayingAd = player.isPlayingAd
            }
        }
    }
}
