/*
 * Keeps a timebar state for the player's current media and runs a hold-to-scrub rewind that moves
 * only the displayed position until it ends with a single seek. Player progress ticks, sampled at
 * most every 200 ms while resumed, are turned into a TimebarState by calculateTimebarState; each
 * stored state is rebuilt into a TimebarStateInfo written to a flow passed in by the caller.
 * Rewinding sets a shared flag, then a coroutine loop steps the displayed progress faster and
 * faster while player discontinuities and playback-state visibility changes are ignored. A key-up
 * quiet for 150 ms, or onPause or onCleared, ends the loop; stopRewinding sends a rewind event,
 * seeks the player and releases the playback lock. Segments come from the player-events plugin and
 * decide whether the segment selector may be shown.
 */
package ru.renritec.player.tv.tempui.timebar.timebar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import ru.renritec.multiplatform.core.utils.coroutines.emitInScope
import ru.renritec.player.core.ui.PlaybackComponentWithListenerViewModel
import ru.renritec.player.mediasession.MediaSessionPlayer
import com.player.plugin.renritec.live.VideoLiveType
import ru.renritec.player.plugin.renritec.live.player.RenritecPlayerLivePluginForClient
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEvent
import ru.renritec.player.plugin.renritec.playerevents.playerEventsHolder
import ru.renritec.player.plugin.renritec.playerevents.internal.RenritecPlayerEventPluginForClient
import ru.renritec.player.plugins.playback.locker.mediasession.PlaybackLockerPluginForClient
import ru.renritec.player.tv.tempui.timebar.timebar.drawers.RenritecTvTimelineDrawer
import ru.renritec.player.ui.timebar.common.api.Segment
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo

/**
 * ViewModel для таймбара. Отвечает за скраббинг (перемотка) и показа должного состояния
 *
 */
internal class RenritecTimebarViewModel(
    player: MediaSessionPlayer,
    private val isRewindingRunningInternal: MutableStateFlow<Boolean>,
    private val timebarStateInfoFlow: MutableStateFlow<TimebarStateInfo?>
) : PlaybackComponentWithListenerViewModel(player) {
    /**
     * Normal carries duration, position and buffered position in milliseconds plus the segment
     * list; Unknown is used when no duration was ever known, and the stored state is null after
     * pause or a media item change.
     */
    sealed class TimebarState {
        data class Normal(
            val maxProgressMs: Long,
            val currentProgress: Long,
            val bufferedProgress: Long,
            val segments: ImmutableList<Segment>
        ) : TimebarState()

        object Unknown : TimebarState()
    }

    /**
     * Looked up on first use, so a missing locker plugin throws only when rewinding starts or
     * stops, or on pause while rewinding.
     */
    private val playbackLocker: PlaybackLockerPluginForClient by lazy {
        player.plugins
            .filterIsInstance<PlaybackLockerPluginForClient>()
            .firstOrNull()
            ?: throw IllegalStateException("${PlaybackLockerPluginForClient::class.java} plugin not attached to the player")
    }
    /**
     * Resolved while the object is built, so a missing live plugin makes the constructor throw.
     */
    internal val liveState: StateFlow<VideoLiveType> =
        player.plugins.filterIsInstance<RenritecPlayerLivePluginForClient>().firstOrNull()?.getLiveState()
            ?: throw IllegalStateException("${RenritecPlayerLivePluginForClient::class.java} plugin not attached to the player")

    val renritecTvTimelineDrawer = RenritecTvTimelineDrawer()

    /**
     * Each event segment becomes a Segment with its start still in seconds, and a null list maps
     * to an empty one; collection starts at once with an empty list as the first value.
     */
    private val segments = (
        player.plugins.filterIsInstance<RenritecPlayerEventPluginForClient>()
            .firstOrNull()
            ?: throw IllegalStateException("${RenritecPlayerEventPluginForClient::class.java} plugin not attached to the player")
        ).playerEventsHolder.segments
        .map { it.orEmpty().map { segment -> Segment(segment.fromPositionSec, segment.name) }.toImmutableList() }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())

    /**
     * Gates the progress ticker; it is false until onResume, so no ticks update the state before
     * that.
     */
    private var isResumed = false
    /**
     * Fallback duration in milliseconds used while the player reports none; it must be declared
     * before internalTimebarState, whose initializer writes it through calculateTimebarState.
     */
    private var lastContentDuration = 0L

    private val internalTimebarState = MutableStateFlow<TimebarState?>(calculateTimebarState())

    private var rewindingPreviewVisibilityJob: Job? = null

    // Публичный стейт таймбара. На каждое обновление пересобираем timebarStateInfo
    val timebarState = internalTimebarState.onEach {
        // Reads internalTimebarState.value again instead of the emitted value, and returns without
        // emitting unless that value is Normal.
        onPositionInRootChange()
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = TimebarState.Unknown
    )

    /**
     * Экшен для управления переменной видимости таймбара
     */
    private val internalTimebarVisibilityState = MutableStateFlow(calculateVisibilityStateAlternative())
    val timebarVisibilityState = internalTimebarVisibilityState.asStateFlow()

    /**
     * A StateFlow, so a key event equal to the last one is not delivered again.
     */
    private val keyEventFlow = MutableStateFlow<KeyEvent?>(null)

    private var rewindingJob: Job? = null

    /**
     * The backing flow comes from the constructor, so other holders of it see and can change the
     * rewinding flag.
     */
    internal val isRewindingRunning = isRewindingRunningInternal.asStateFlow()

    private val isPreviewVisibleInternal = MutableStateFlow(false)
    internal val isPreviewVisible = isPreviewVisibleInternal.asStateFlow()

    private val isSegmentsVisibleInternal = MutableStateFlow(false)
    internal val isSegmentsVisible = isSegmentsVisibleInternal.asStateFlow()

    private val eventsHolder = player.playerEventsHolder()

    /**
     * Both collectors start in viewModelScope after every field above has been initialized.
     */
    init {
        initAltTicker()
        collectKeyEvents()
    }

    /**
     * Обновляет таймбар по тикам прогресса плеера (не чаще раза в 200 мс),
     * пока экран активен и не идёт перемотка. Состояние пересчитывается,
     * только когда позиция перешла на другую секунду.
     */
    @OptIn(FlowPreview::class)
    fun initAltTicker() {
        // sample(200) passes the latest tick at most once per 200 ms, and the isResumed check is
        // made on each tick.
        playbackProvider.progressStateChanged.filter { isResumed }.sample(200).onEach {
            if (!isRewindingRunning.value) {
                val currentPositionMs = player.currentPosition
                val newSec = currentPositionMs / 1000
                // A state that is not Normal counts as second 0. Example: stored progress 4_200 ms
                // and player at 4_900 ms give 4 and 4, so nothing is recomputed; at 5_010 ms the
                // new second 5 triggers a recalculation.
                val prevSec = (internalTimebarState.value as? TimebarState.Normal)?.let {
                    it.currentProgress / 1000
                } ?: 0L
                if (newSec != prevSec) {
                    internalTimebarState.value = calculateTimebarState(currentPositionMs)
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Only reopens the ticker gate; the state is recomputed on the next tick that lands in a new
     * second.
     */
    fun onResume() {
        isResumed = true
    }

    fun onPause() {
        // Here the job is cancelled without a seek, unlike stopRewinding, so the scrubbed position
        // is dropped and the player stays where it was.
        if (isRewindingRunning.value) {
            rewindingJob?.cancel()
            exitRewindingState()
            hideSegmentsSelector()
            playbackLocker.unlock(PLAYER_REWINDING_RUNNING_LOCK_ID, playbackLocker.isLocked)
        }
        isResumed = false
        // A null state makes onPositionInRootChange skip emitting until a tick or updateState
        // stores a new one.
        internalTimebarState.value = null
        isSegmentsVisibleInternal.value = false
    }

    fun getAndUpdateState(): TimebarState {
        return calculateTimebarState().also {
            internalTimebarState.value = it
        }
    }

    /**
     * Собрать и испустить информацию о таймбаре по текущему состоянию. Если положение или размер
     * не переданы, берутся из предыдущей информации. Вызывается также при каждом обновлении TimebarState
     */
    fun onPositionInRootChange(offset: Offset? = null, size: IntSize? = null) {
        // Position and size come from the arguments or else from the last published info, so the
        // first call that produces info must pass both.
        val normalState = internalTimebarState.value as? TimebarState.Normal ?: return
        val positionInRoot = offset ?: timebarStateInfoFlow.value?.positionInRoot ?: return
        val timebarSize = size?.toSize() ?: timebarStateInfoFlow.value?.timebarSize ?: return
        // Arguments are positional; the current progress fills three slots and the remaining slots
        // get zero or empty lists.
        val newInfo = TimebarStateInfo(
            timebarSize,
            0f,
            positionInRoot,
            normalState.maxProgressMs.toFloat(),
            normalState.currentProgress,
            0L,
            isPreviewVisibleInternal.value,
            normalState.currentProgress,
            0f,
            normalState.currentProgress.toFloat(),
            persistentListOf(),
            persistentListOf(),
            0f
        )
        timebarStateInfoFlow.update { newInfo }
    }

    /**
     * Показать превью и скрыть сегменты, через секунду вернуть обратно
     */
    fun renewPreviewVisibilityTimer() {
        // Cancelling the earlier timer means repeated calls, one per rewind frame, keep the
        // preview up until one second after the last call.
        rewindingPreviewVisibilityJob?.cancel()
        rewindingPreviewVisibilityJob = viewModelScope.launch {
            // Показываем и прячем превью после 1 секунды
            hideSegmentsSelector()
            showPreview()
            delay(1000L)
            hidePreview()
            showSegmentsSelector()
        }
    }

    /**
     * Сбросить таймбар если изменение произошло в плейлисте
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)

        // Clearing the state stops info updates until the ticker or updateState computes a state
        // for the new item.
        internalTimebarState.value = null
        if (mediaItem != null && mediaItem == player.currentMediaItem) {
            // The fallback duration is reset only when the transitioned item is the player's
            // current one, so the old item's duration is not shown for it.
            lastContentDuration = 0L
        }
    }

    fun calculateVisibilityStateAlternative(): Boolean {
        // True for the four Media3 playback states, false for any other value.
        return when (player.playbackState) {
            Player.STATE_IDLE,
            Player.STATE_BUFFERING,
            Player.STATE_READY,
            Player.STATE_ENDED -> true
            else -> false
        }
    }

    fun hidePreview() {
        isPreviewVisibleInternal.emitInScope(viewModelScope, false)
    }

    /**
     * Показываем превью
     */
    fun showPreview() {
        isPreviewVisibleInternal.emitInScope(viewModelScope, true)
    }

    /**
     * Мы выбрали какой-то сегмент
     */
    fun onSegmentSelect(segmentPositionMs: Long) {
        // Moves only the displayed progress and does not seek the player; a state that is not
        // Normal is left as is.
        internalTimebarState.update { timebarState ->
            // buffered и current ставим на позицию сегмента
            if (timebarState is TimebarState.Normal) {
                timebarState.copy(
                    currentProgress = segmentPositionMs,
                    bufferedProgress = segmentPositionMs
                )
            } else {
                timebarState
            }
        }
    }

    /**
     * Во время перемотки скачки позиции плеера игнорируются
     */
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // During rewinding the base handling of the jump is skipped entirely.
        if (isRewindingRunning.value) {
            return
        } else {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }
    }

    /**
     * Во время перемотки видимость таймбара не пересчитывается
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        if (isRewindingRunning.value) {
            return
        } else {
            internalTimebarVisibilityState.value = calculateVisibilityStateAlternative()
        }
    }

    fun enterRewindingState() {
        isRewindingRunningInternal.emitInScope(viewModelScope, true)
    }

    fun exitRewindingState() {
        isRewindingRunningInternal.emitInScope(viewModelScope, false)
    }

    /**
     * Посылаем новые данные таймбара, которые наследуют
     * input данные от предыдущей позиции таймбара
     * и задают прогресс на границах сегмента справа
     *
     * @param segmentPosition позиция сегмента в списке сегментов (листе)
     */
    fun emitSegmentPositionForPreview(segmentPosition: Int) {
        // Needs a Normal state because the new state copies it.
        val currentState = internalTimebarState.value as? TimebarState.Normal ?: return

        val segmentList = segments.value
        if (segmentList.size >= segmentPosition + 1) {
            // Moves the progress to the start of the next segment, or to the duration for the last
            // one. Example: starts at 0, 120 and 300 s give 120_000 ms for position 0 and
            // maxProgressMs for position 2, while position 3 fails the size check and emits
            // nothing.
            val segmentStartPosition = if (segmentList.size == segmentPosition + 1) currentState.maxProgressMs else segmentList[segmentPosition + 1].fromPositionSec * 1000L
            // Далее эмитим полностью новый TimebarState
            internalTimebarState.emitInScope(
                viewModelScope,
                currentState.copy(
                    currentProgress = segmentStartPosition,
                    bufferedProgress = segmentStartPosition
                )
            )
        }
    }

    fun updateState() {
        internalTimebarState.value = calculateTimebarState()
    }

    /**
     * Запускает перемотку: задержка между шагами уменьшается до минимальной,
     * после чего растёт ускоренный шаг
     */
    fun startRewinding(isForward: Boolean) {
        // A second call while rewinding is ignored, so only one loop runs at a time.
        if (isRewindingRunning.value) return
        enterRewindingState()

        rewindingJob = viewModelScope.launch {
            if (player.isPlaying) {
                // The lock is taken only when playing; stopRewinding later passes isLocked back
                // when unlocking.
                playbackLocker.lock(PLAYER_REWINDING_RUNNING_LOCK_ID)
            }
            var frameStep = 0
            var fullyAcceleratedStep = 0

            while (isActive) {
                // Таймер для отмены превью
                renewPreviewVisibilityTimer()

                // The delay drops by 30 ms per frame: 350, 320, … 110 ms over the first nine
                // frames. On the tenth frame it would be 80 ms, below the 100 ms floor, so
                // frameStep stops at 9 and fullyAcceleratedStep grows by one each frame after
                // that.
                val rewindingAcceleratedDelay = StartRewindingFrameDelay - frameStep * 30L
                if (rewindingAcceleratedDelay < MinimumRewindingFrameDelay) {
                    fullyAcceleratedStep++
                } else {
                    frameStep++
                }

                performRewind(
                    isForward = isForward,
                    fullyAcceleratedStep = fullyAcceleratedStep
                )

                // Once fully accelerated, frames run every 100 ms.
                delay(rewindingAcceleratedDelay.coerceAtLeast(MinimumRewindingFrameDelay))
            }
        }
    }

    fun performRewind(
        isForward: Boolean,
        fullyAcceleratedStep: Int
    ) {
        // Only the displayed state moves; the player is not sought until stopRewinding.
        val currentState = internalTimebarState.value as? TimebarState.Normal ?: return
        val newPosition = calculateNextRewindPosition(
            currentPosition = currentState.currentProgress,
            duration = currentState.maxProgressMs,
            fullyAcceleratedStep = fullyAcceleratedStep,
            isForward = isForward,
            accelerationLimited = fullyAcceleratedStep > 0
        )
        // At 0 or at the duration the clamped position equals the current one, so no new state is
        // emitted.
        if (newPosition != currentState.currentProgress) {
            internalTimebarState.emitInScope(
                viewModelScope,
                currentState.copy(
                    currentProgress = newPosition,
                    bufferedProgress = newPosition
                )
            )
        }
    }

    fun onRewindingKeyUp(keyEvent: KeyEvent) {
        keyEventFlow.emitInScope(viewModelScope, keyEvent)
    }

    fun calculateNextRewindPosition(
        currentPosition: Long,
        duration: Long,
        fullyAcceleratedStep: Int,
        isForward: Boolean,
        accelerationLimited: Boolean
    ): Long {
        // With an unset duration the rewind is stopped and the unset marker is returned as the
        // position.
        if (duration == C.TIME_UNSET) {
            stopRewinding()
            return C.TIME_UNSET
        }

        // Before full acceleration the step is 10 s. After it, each step adds duration × 0.0002;
        // for a one-hour video (3_600_000 ms) that is about 720 ms more per step, so fully
        // accelerated step 10 moves about 17_200 ms.
        val accelerationStep = if (accelerationLimited) {
            val accelerationFactor = 0.0002f
            val accelerationAdded = MinimumRewindingTimeStepMs + (duration * accelerationFactor * fullyAcceleratedStep).toInt()

            accelerationAdded
        } else {
            MinimumRewindingTimeStepMs
        }

        val directionSign = if (isForward) 1 else -1
        val seekDirectionalAcceleratedOffset = (accelerationStep * directionSign)

        val seekToPositionUserRequest = currentPosition + seekDirectionalAcceleratedOffset

        // The result stays within 0 and the duration.
        return seekToPositionUserRequest.coerceIn(
            minimumValue = 0L,
            maximumValue = duration
        )
    }

    @OptIn(FlowPreview::class)
    fun collectKeyEvents() {
        // Rewinding stops only after 150 ms pass with no new key-up; the initial null also passes
        // through, but does nothing unless rewinding is running.
        keyEventFlow
            .debounce(150)
            .onEach {
                if (isRewindingRunning.value) {
                    stopRewinding()
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Завершение перемотки и переход плеера на выбранную позицию.
     */
    fun stopRewinding() {
        rewindingJob?.cancel()
        // Reads the public state, so the seek goes to the last displayed progress.
        val finalTimebarState = timebarState.value as? TimebarState.Normal
        if (finalTimebarState != null) {
            // The event is sent before the seek so that player.currentPosition in it is still the
            // position from before the rewind.
            sendRewindTimelineEvent(finalTimebarState)
            player.seekTo(finalTimebarState.currentProgress)
        }
        exitRewindingState()
        hideSegmentsSelector()
        playbackLocker.unlock(PLAYER_REWINDING_RUNNING_LOCK_ID, playbackLocker.isLocked)
    }

    fun showSegmentsSelector() {
        // The selector is shown only when at least one segment exists.
        if (segments.value.isNotEmpty()) {
            isSegmentsVisibleInternal.value = true
        }
    }

    fun hideSegmentsSelector() {
        isSegmentsVisibleInternal.value = false
    }

    override fun onCleared() {
        // Called whether or not rewinding is running, so with a Normal state it also sends a
        // rewind event and seeks the player to the displayed progress.
        stopRewinding()
        super.onCleared()
    }

    /**
     * При завершении ПРОМОТКИ
     */
    fun sendRewindTimelineEvent(currentState: TimebarState.Normal) {
        // The third argument is true when the target progress is ahead of the playback position,
        // that is, after a forward scrub.
        val currentPosition = player.currentPosition
        val currentProgress = currentState.currentProgress
        eventsHolder?.sendEventToPlayer(
            RenritecPlayerEvent.RewindTimeline(
                currentPosition,
                currentProgress,
                currentPosition < currentProgress
            )
        )
    }

    /**
     * Собрать состояние таймбара по текущей позиции.
     * Если длительность неизвестна, используется последняя известная,
     * а без неё возвращается Unknown.
     */
    fun calculateTimebarState(currentPosition: Long = player.currentPosition): TimebarState {
        // Example: a reported duration of C.TIME_UNSET with a stored fallback of 600_000 ms still
        // gives Normal with maxProgressMs 600_000; a negative position, or no duration ever seen,
        // gives Unknown.
        val contentDuration = player.contentDuration
        if (contentDuration != C.TIME_UNSET && contentDuration > 0 && currentPosition >= 0) {
            lastContentDuration = contentDuration

            return TimebarState.Normal(
                maxProgressMs = contentDuration,
                currentProgress = currentPosition,
                bufferedProgress = player.contentBufferedPosition,
                segments = segments.value
            )
        }
        if (lastContentDuration != 0L && currentPosition >= 0) {
            return TimebarState.Normal(
                maxProgressMs = lastContentDuration,
                currentProgress = currentPosition,
                bufferedProgress = player.contentBufferedPosition,
                segments = segments.value
            )
        }

        return TimebarState.Unknown
    }

    companion object {
        /**
         * Lock id shared by the lock and unlock calls during rewinding.
         */
        private const val PLAYER_REWINDING_RUNNING_LOCK_ID = "PLAYER_REWINDING_RUNNING"
        /**
         * Base scrub step in milliseconds, before acceleration is added.
         */
        private const val MinimumRewindingTimeStepMs: Long = 10_000L
        /**
         * Floor for the delay between rewind frames, in milliseconds.
         */
        private const val MinimumRewindingFrameDelay: Long = 100L
        /**
         * Delay before the second rewind frame, reduced by 30 ms per frame down to the floor.
         */
        private const val StartRewindingFrameDelay: Long = 350L
    }
}
