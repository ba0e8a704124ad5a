/*
 * Drives ad playback for one video as a state machine over an ExoPlayer. Each state object is
 * built by a factory method here and given onAction as its transition callback, so a state reports
 * its next step as an FsmAction. onAction then deactivates it, builds the follow-up state and
 * activates that. The engine owns the runtime playlist, from which finished or failed ad groups
 * are removed, and the current AdPlaybackState, which states change only through
 * updatePlaybackState, which also pushes it to the Media3 gateway. When an action yields no next
 * state, status turns Finished; alongside the current state run an end-of-source player message
 * that returns the flow to content checking and a listener that skips a post-roll reached outside
 * ad playback.
 */
package ru.renritec.adsdk.backend.adsloader.internal

import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.inPlaceSkipAdGroup
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils.fork
import android.os.Looper
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.PlayerMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.adsdk.backend.adsloader.internal.action.FsmAction
import ru.renritec.adsdk.backend.adsloader.internal.context.BaseContextDTO
import ru.renritec.adsdk.backend.adsloader.internal.internal.media3.playerstate.internal.AdStateDataSource
import ru.renritec.adsdk.backend.adsloader.internal.model.MutableAdPlaylist
import ru.renritec.adsdk.backend.adsloader.internal.state.FsmState
import ru.renritec.adsdk.backend.adsloader.internal.state.impl.AwaitAdGroupStateImpl
import ru.renritec.adsdk.backend.adsloader.internal.state.impl.AwaitPostRollStateImpl
import ru.renritec.adsdk.backend.adsloader.internal.state.impl.ContentPositionCheckingStateImpl
import ru.renritec.adsdk.backend.adsloader.internal.state.impl.LoadingAdGroupStateImpl
import ru.renritec.adsdk.backend.adsloader.internal.state.impl.PlayingAdGroupStateImpl
import ru.renritec.adsdk.backend.service.adplaylist.model.AdGroup
import ru.renritec.adsdk.backend.service.adplaylist.model.AdPlaylist
import ru.renritec.adsdk.backend.service.media3.gateway.Media3Gateway
import ru.renritec.adsdk.backend.service.media3.gateway.model.RenritecAdPlaybackState
import ru.renritec.adsdk.common.base.KillableObject
import ru.renritec.adsdk.common.clazz.lightweight.id.VideoId
import ru.renritec.adsdk.common.clazz.lightweight.index.PlayerAdGroupIndex
import ru.renritec.adsdk.common.clazz.lightweight.time.TimeMs
import ru.renritec.adsdk.common.log.AdSdkLogger
import ru.renritec.adsdk.common.util.AdPlaybackStateUtils
import ru.renritec.adsdk.common.util.asMs
import ru.renritec.adsdk.di.AdSdkDi

/**
 * player and videoId are shared with every state created here; media3Gateway defaults to the
 * gateway from the DI module.
 */
internal class AdEngineFSM(
    private val videoId: VideoId,
    private val player: ExoPlayer,
    adPlaylist: AdPlaylist,
    private val media3Gateway: Media3Gateway = AdSdkDi.media3Module.media3Gateway,
) : KillableObject() {

    override val tag: String = "${videoId}[FSM]"

    /**
     * Starts as Active and is set to Finished only in onAction, when an action leads to no next
     * state; once Finished, activate does nothing.
     */
    private val _status: MutableStateFlow<Status> = MutableStateFlow(
        value = Status.Active
    )
    val status: StateFlow<Status> = _status.asStateFlow()

    /**
     * Ad groups are removed from this playlist after they finish or fail to load, and the engine
     * finishes when it becomes empty; content-checking states read it directly.
     */
    private val runtimePlaylist: MutableAdPlaylist = MutableAdPlaylist(
        adPlaylist = adPlaylist,
    )

    /**
     * Must be declared before state, because createInitialState reads it when handing it to the
     * first state or pushing it to the gateway.
     */
    private var adPlaybackState: AdPlaybackState = createInitialAdPlaybackState(
        adPlaylist = adPlaylist,
    )
    /**
     * Starts with loading the preroll if the playlist has one, otherwise with content-position
     * checking; becomes null only in onKill.
     */
    private var state: FsmState? = createInitialState(adPlaylist)
    private val endScreenListener = EndScreenListener()
    private val postrollWorkarounds = PostrollWorkarounds()

    /**
     * Order is the current state, then the end-screen message, then the post-roll listener;
     * PostrollWorkarounds.activate also pushes a playback state to the gateway on each call.
     */
    fun activate() {
        if (_status.value is Status.Finished) {
            return
        }
        state?.activate()
        endScreenListener.activate()
        postrollWorkarounds.activate()
    }

    /**
     * Stops in the reverse order of activate; status and the current state are kept, so a later
     * activate resumes the same state.
     */
    fun deactivate() {
        postrollWorkarounds.deactivate()
        endScreenListener.deactivate()
        state?.deactivate()
    }

    /**
     * Same as deactivate, but also clears state, so later activate or deactivate calls reach no
     * state.
     */
    override fun onKill() {
        postrollWorkarounds.deactivate()
        endScreenListener.deactivate()
        state?.deactivate()
        state = null
    }

    private fun onAction(action: FsmAction) {
        // Handled before the generic path so that, in the post-roll waiting or content-checking
        // states, the current state is left running instead of being deactivated.
        if (action is FsmAction.OnEndScreenShown) {
            AdSdkLogger.d(tag, "endscreen")
            val currentState = state
            if (
                currentState !is FsmState.AwaitingPostRollAdGroupState
                && currentState !is FsmState.ContentPositionCheckingState
            ) {
                // Any other state, such as a pending load or an ad being played, is stopped and
                // replaced by a fresh content-position check.
                currentState?.deactivate()
                AdSdkLogger.v(tag, "возвращаемся назад в чекание контента")
                val checkingState = createContentPositionCheckingState()
                AdSdkLogger.d(tag, "$state -> $checkingState")
                state = checkingState
                checkingState.activate()
                return
            }
            AdSdkLogger.v(tag, "endscreen: текущий стейт - ${state?.javaClass?.simpleName}, ничего не делаем")
            return
        }
        // Every other action first stops the current state, so the state that sent the action is
        // never active alongside its successor.
        state?.deactivate()
        // Actions not listed fall through to null and, like NothingToLoad, finish the engine.
        val newState = when (action) {
            is FsmAction.NothingToLoad -> onNothingToLoad()
            is FsmAction.TryLoadAdGroup -> onTryLoadAdGroup(action)
            is FsmAction.FailLoadAdGroup -> onAdGroupLoadFailed(action)
            is FsmAction.AwaitPostRoll -> onAwaitPostRoll(action)
            is FsmAction.AwaitAdGroup -> onAwaitAdGroup(action)
            is FsmAction.PlayAdGroup -> onPlayAdGroup(action)
            is FsmAction.AdGroupFinished -> onAdGroupFinished(action)
            is FsmAction.ExitPostRollWaitingWindow -> onExitPostRollWindow()
            else -> null
        }
        // The deactivated state stays stored in state but is not activated again, since activate
        // returns early once status is Finished.
        if (newState == null) {
            AdSdkLogger.d(tag, "завершено")
            _status.value = Status.Finished
            return
        }
        AdSdkLogger.d(tag, "$state -> $newState")
        state = newState
        newState.activate()
    }

    private fun onTryLoadAdGroup(action: FsmAction.TryLoadAdGroup): FsmState {
        return createLoadingAdGroupState(
            adGroup = action.adGroup,
            ruleId = runtimePlaylist.params.analyticsRuleId,
            detectPosition = action.detectPosition,
        )
    }

    /**
     * Example: with two ad groups left, a failed load removes one and returns to content checking;
     * a failure on the last remaining group yields null and finishes the engine. onAdGroupFinished
     * applies the same rule.
     */
    private fun onAdGroupLoadFailed(action: FsmAction.FailLoadAdGroup): FsmState? {
        runtimePlaylist.removeAdGroup(action.adGroup)
        return if (runtimePlaylist.isEmpty()) {
            onNothingToLoad()
        } else {
            createContentPositionCheckingState()
        }
    }

    private fun onAwaitAdGroup(action: FsmAction.AwaitAdGroup): FsmState? {
        // A non-positive wait plays at once: await 0 gives a playing state, while await 1500 gives
        // an await state that waits 1500 ms. The immediate case passes no ad state data source.
        return if (action.await <= 0) {
            createPlayingAdGroupState(
                context = action.contextDTO,
            )
        } else {
            createAwaitAdGroupState(
                context = action.contextDTO,
                await = action.await
            )
        }
    }

    private fun onAwaitPostRoll(action: FsmAction.AwaitPostRoll): FsmState? {
        return createAwaitPostRollState(
            context = action.contextDTO,
            detectPosition = action.detectPosition
        )
    }

    private fun onPlayAdGroup(action: FsmAction.PlayAdGroup): FsmState? {
        return createPlayingAdGroupState(
            context = action.contextDTO,
            adStateDataSource = action.adStateDataSource,
        )
    }

    private fun onAdGroupFinished(action: FsmAction.AdGroupFinished): FsmState? {
        // Removing the group here means the next content check no longer sees it in the playlist.
        runtimePlaylist.removeAdGroup(action.adGroup)
        return if (runtimePlaylist.isEmpty()) {
            onNothingToLoad()
        } else {
            createContentPositionCheckingState()
        }
    }

    /**
     * Single place where the engine's playback state changes: the given instance is stored for
     * states created later, and its fork is wrapped and sent to the gateway for this video.
     */
    private fun updatePlaybackState(adPlaybackState: AdPlaybackState) {
        this.adPlaybackState = adPlaybackState

        val newRenritecPlaybackState = RenritecAdPlaybackState(
            adPlaybackState = adPlaybackState.fork()
        )
        media3Gateway.updateAdPlaybackState(videoId, newRenritecPlaybackState)
    }

    private fun onNothingToLoad(): FsmState? {
        return null
    }

    private fun onExitPostRollWindow(): FsmState {
        return createContentPositionCheckingState()
    }

    // Создание состояний

    private fun createInitialState(adPlaylist: AdPlaylist): FsmState? {
        // A preroll is loaded with detect position 0; without one, the initial playback state is
        // pushed here so the gateway has it before content checking starts.
        val preloadAdGroup = adPlaylist.preroll
        return if (preloadAdGroup != null) {
            AdSdkLogger.d(tag, "найден преролл")
            createLoadingAdGroupState(
                adGroup = preloadAdGroup,
                ruleId = adPlaylist.params.analyticsRuleId,
                detectPosition = 0L
            )
        } else {
            AdSdkLogger.d(tag, "нет преролла")
            updatePlaybackState(adPlaybackState)
            createContentPositionCheckingState()
        }
    }

    /**
     * Each call builds a new instance; checking states share runtimePlaylist, so removals made by
     * the engine are visible to them.
     */
    private fun createContentPositionCheckingState(): ContentPositionCheckingStateImpl {
        return ContentPositionCheckingStateImpl(
            parentLogTag = tag,
            player = player,
            adPlaylist = runtimePlaylist,
            transition = ::onAction,
        )
    }

    private fun createLoadingAdGroupState(
        adGroup: AdGroup,
        ruleId: Int,
        detectPosition: TimeMs,
    ): LoadingAdGroupStateImpl {
        // videoAdPlaybackState is the engine's value at creation time; later changes reach the
        // engine only through the updatePlaybackState callback.
        return LoadingAdGroupStateImpl(
            parentLogTag = tag,
            videoId = videoId.value,
            ruleId = ruleId,
            player = player,
            detectPosition = detectPosition,
            adGroup = adGroup,
            transition = ::onAction,
            videoAdPlaybackState = adPlaybackState,
            updateAdPlaybackState = ::updatePlaybackState,
        )
    }

    private fun createAwaitAdGroupState(
        context: BaseContextDTO,
        await: TimeMs,
    ): AwaitAdGroupStateImpl {
        // adGroup is taken from the context, so the context and the state refer to the same group.
        return AwaitAdGroupStateImpl(
            parentLogTag = tag,
            player = player,
            awaitMs = await.asMs(),
            baseContextDTO = context,
            adGroup = context.adGroup,
            transition = ::onAction,
        )
    }

    private fun createAwaitPostRollState(
        context: BaseContextDTO,
        detectPosition: TimeMs,
    ): AwaitPostRollStateImpl {
        // initialAdPlaybackState is the value at creation time; the state reports its changes back
        // through updatePlaybackState.
        return AwaitPostRollStateImpl(
            parentLogTag = tag,
            detectPosition = detectPosition,
            player = player,
            baseContextDTO = context,
            adGroup = context.adGroup,
            initialAdPlaybackState = adPlaybackState,
            updateAdPlaybackState = ::updatePlaybackState,
            transition = ::onAction,
        )
    }

    private fun createPlayingAdGroupState(
        context: BaseContextDTO,
        adStateDataSource: AdStateDataSource? = null,
    ): PlayingAdGroupStateImpl {
        // adStateDataSource is null unless the state comes from a PlayAdGroup action.
        return PlayingAdGroupStateImpl(
            parentLogTag = tag,
            videoId = videoId.value,
            player = player,
            context = context,
            adGroup = context.adGroup,
            initialAdPlaybackState = adPlaybackState,
            updateAdPlaybackState = ::updatePlaybackState,
            postRollAdStateDataSource = adStateDataSource,
            transition = ::onAction,
        )
    }

    private fun createInitialAdPlaybackState(adPlaylist: AdPlaylist): AdPlaybackState {
        // Starts from a fork of INITIAL_AD_STATE and always skips the flex-roll group; the
        // post-roll group is skipped only when the playlist has no post-roll, so otherwise it
        // stays playable.
        val forked = AdPlaybackStateUtils.INITIAL_AD_STATE.fork()
        val flex = forked.inPlaceSkipAdGroup(PlayerAdGroupIndex.FLEX_ROLL)
        if (adPlaylist.postroll == null) {
            // изменяет состояние на месте
            flex.inPlaceSkipAdGroup(PlayerAdGroupIndex.POST_ROLL)
        }
        return flex
    }

    internal sealed interface Status {
        object Active : Status
        object Finished : Status
    }

    private inner class PostrollWorkarounds {
        /**
         * Holds isPlayingAd from the previous event batch, so the check below ignores batches that
         * follow ad playback.
         */
        var adWasPlaying = false

        private val listener = object : Player.Listener {
            override fun onEvents(player: Player, events: Player.Events) {
                if (adWasPlaying.not()) {
                    // All three events must arrive in one batch, with content position at or past
                    // content duration, outside the ad-playing state; for example position 60000
                    // with duration 60000 during content checking matches and marks group 1
                    // skipped.
                    if (
                        events.contains(Player.EVENT_POSITION_DISCONTINUITY)
                        && events.contains(Player.EVENT_IS_PLAYING_CHANGED)
                        && events.contains(Player.EVENT_PLAYBACK_STATE_CHANGED)
                        && player.contentPosition >= player.contentDuration
                        && state !is FsmState.PlayingAdGroupState
                    ) {
                        AdSdkLogger.d(tag, "PostrollWorkarounds: попался постролл в стейте $state, пропускаем")
                        // 1 — индекс группы постролла
                        adPlaybackState.withSkippedAdGroup(1).let(::updatePlaybackState)
                    }
                }
                // Updated after every batch, whether or not the check ran.
                adWasPlaying = player.isPlayingAd
            }
        }

        fun activate() {
            val postroll = runtimePlaylist.postroll
            // A post-roll still in the playlist whose group has no unplayed ads is reset so it can
            // play again; in every other case the engine and the gateway receive a fork of
            // NO_AD_STATE.
            if (postroll != null && adPlaybackState.getAdGroup(1).hasUnplayedAds().not()) {
                AdSdkLogger.d(tag, "PostrollWorkarounds: постролл не должен быть пропущен, оживляем")
                adPlaybackState.withResetAdGroup(1).let(::updatePlaybackState)
            } else {
                updatePlaybackState(AdPlaybackStateUtils.NO_AD_STATE.fork())
            }
            player.addListener(listener)
        }

        fun deactivate() {
            player.removeListener(listener)
        }
    }

    private inner class EndScreenListener {

        private var endScreenMessage: PlayerMessage? = null

        fun activate() {
            AdSdkLogger.d(tag, "activate EndScreenListener")
            // The callback runs on the main looper and calls onAction directly, so the end-screen
            // branch runs on that thread.
            endScreenMessage = player
                .createMessage { _, _ ->
                    onAction(FsmAction.OnEndScreenShown)
                }
                .setLooper(Looper.getMainLooper())
                // Long.MIN_VALUE — доставка в конце источника
                .setPosition(Long.MIN_VALUE)
                // сообщение не удаляется после доставки
                .setDeleteAfterDelivery(false)
                .send()
        }

        fun deactivate() {
            AdSdkLogger.d(tag, "deactivate EndScreenListener")
            // Because the message survives delivery, it stays pending until it is cancelled here.
            endScreenMessage?.cancel()
            endScreenMessage = null
        }
    }
}
