/*
 * Keeps a video's segment list and the segment now playing, and exposes both as StateFlows for a
 * TV timebar. Segments and the preview URL factory both come from the
 * RenritecPlayerEventPluginForClient attached to the player, and are combined into
 * VideoSegmentData items. Player listener callbacks recompute the list state. Progress ticks
 * update the current segment only between onResume and onPause. Construction throws if that plugin
 * is missing from player.plugins.
 */
package ru.renritec.player.tv.tempui.timebar.segments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecVideoImageUrlFactory
import ru.renritec.mutliplatform.core.platformutils.traceEndSection
import ru.renritec.mutliplatform.core.platformutils.traceStartSection
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.playoptionsprovider.PlayOptions
import ru.renritec.player.plugin.renritec.playerevents.internal.RenritecPlayerEventPluginForClient
import ru.renritec.player.tv.tempui.TvPlayerUiTimeFormatter
import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter

/**
 * Вью модель для работы с сегментами.
 *
 * @param player Ссылка на плеер.
 */
public class RenritecSegmentsSelectorViewModel(
    private val player: MediaSessionPlayer,
    private val playerUiTimeFormatter: PlayerUiTimeFormatter = TvPlayerUiTimeFormatter
) : ViewModel(), Player.Listener {

    /**
     * Holds the plugin's current factory for segment thumbnail URLs; mergedFlow reads its value
     * each time a segment list is built.
     */
    private val previewUrlFactory: StateFlow<RenritecVideoImageUrlFactory> =
        (player.plugins.firstOrNull { it is RenritecPlayerEventPluginForClient } as? RenritecPlayerEventPluginForClient
            ?: error("${RenritecPlayerEventPluginForClient::class.java} plugin not attached to the player"))
            .playerEventsHolder.currentVideoImageUrlFactory

    /**
     * Started eagerly in viewModelScope with an empty list, so mergedFlow has a value before the
     * plugin emits anything.
     */
    private val segmentsFlow: StateFlow<List<PlayOptions.Video.Segment>?> =
        (player.plugins.firstOrNull { it is RenritecPlayerEventPluginForClient } as? RenritecPlayerEventPluginForClient
            ?: error("${RenritecPlayerEventPluginForClient::class.java} plugin not attached to the player"))
            .playerEventsHolder.segments.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Eagerly,
                initialValue = persistentListOf()
            )

    private var isResumed: Boolean = false

    /**
     * Rebuilds the whole list whenever the factory or the segments change, off the main thread.
     * Seconds become milliseconds for the timing, so a segment from 90 s gets timing 90000 and a
     * thumbnail URL built from 90. A null URL becomes an empty string, and position is the index
     * in the list.
     */
    private val mergedFlow: StateFlow<ImmutableList<VideoSegmentData>> =
        combine(previewUrlFactory, segmentsFlow) { _, modelList: List<PlayOptions.Video.Segment>? ->
            modelList.orEmpty().mapIndexed { position, modelSegment ->
                VideoSegmentData(
                    name = modelSegment.name,
                    thumbnailUrl = previewUrlFactory.value.create(modelSegment.fromPositionSec.toLong())
                        .orEmpty(),
                    timeText = calculatePreviewTime(modelSegment.fromPositionSec * 1000L),
                    timing = modelSegment.fromPositionSec * 1000L,
                    position = position
                )
            }.toImmutableList()
        }
            .flowOn(Dispatchers.Default)
            .stateIn(viewModelScope, SharingStarted.Eagerly, persistentListOf())

    /**
     * Reads the latest combined list synchronously, so the timebar and current-segment
     * calculations can use it outside a coroutine.
     */
    private val segments: ImmutableList<VideoSegmentData>
        get() = mergedFlow.value

    /**
     * Последнее известное значение длительности контента.
     */
    private var lastContentDuration = 0L

    public data class SegmentsState(
        val segments: ImmutableList<VideoSegmentData>,
    )

    public data class VideoSegmentData(
        val name: String = "",
        val thumbnailUrl: String = "",
        val timeText: String = "",
        val timing: Long = 0L,
        val position: Int = -1,
    )

    /**
     * Property initializers run in declaration order, so mergedFlow and lastContentDuration
     * already exist when calculateTimebarState runs here.
     */
    private val internalSegmentsState: MutableStateFlow<SegmentsState> =
        MutableStateFlow(calculateTimebarState())

    public val segmentsState: StateFlow<SegmentsState> = internalSegmentsState.asStateFlow()

    /**
     * The initial current segment is computed from the player position at construction, through
     * the same search that progress ticks use.
     */
    private val internalCurrentSegmentState: MutableStateFlow<VideoSegmentData?> =
        MutableStateFlow(currentPlayingSegment(player.currentPosition))

    public val currentSegmentState: StateFlow<VideoSegmentData?> =
        internalCurrentSegmentState.asStateFlow()

    /**
     * Registers for the callbacks below, which recompute segmentsState; onCleared removes the
     * registration.
     */
    init {
        player.addListener(this)

        /**
         * Поток с вызовом onProgress по isResumed.
         */
        val resumedProgressFlow = player.progressStateChanged
            .filter { isResumed }

        /**
         * Поток с текущей позицией плеера по каждому onProgress. Вызов в главном потоке.
         */
        val currentPositionFlow = resumedProgressFlow
            .map { player.currentPosition }
            .flowOn(Dispatchers.Main)

        /**
         * Поток с текущим сегментом по каждой позиции плеера.
         */
        currentPositionFlow
            .map { currentPlayingSegment(currentPosition = it) }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .onEach { internalCurrentSegmentState.value = it }
            .launchIn(viewModelScope)
    }

    /**
     * After this call, progress ticks start updating currentSegmentState again.
     */
    public fun onResume() {
        isResumed = true
    }

    /**
     * Clears the current segment, so observers see no selection while paused.
     */
    public fun onPause() {
        isResumed = false
        internalCurrentSegmentState.value = null
    }

    /**
     * Computes the segment at the current position immediately instead of waiting for a progress
     * tick, and publishes it before returning it.
     */
    public fun getAndUpdateState(): VideoSegmentData? =
        currentPlayingSegment(player.currentPosition)
            .also { internalCurrentSegmentState.value = it }

    public fun calculateTimebarState(): SegmentsState {
        // Three cases: with a positive, set duration and a non-negative position, the duration is
        // remembered and the segments are shown. With no remembered duration or a negative
        // position, the list is empty. Otherwise the duration is temporarily unknown but was seen
        // before, so the segments stay visible.
        val segmentsState = when {
            player.contentDuration != C.TIME_UNSET
                && player.contentDuration > 0
                && player.currentPosition >= 0 -> {
                lastContentDuration = player.contentDuration
                SegmentsState(segments = segments)
            }
            lastContentDuration == 0L || player.currentPosition < 0 -> {
                SegmentsState(segments = persistentListOf())
            }
            else -> {
                SegmentsState(segments = segments)
            }

        }
        return segmentsState
    }

    public fun currentPlayingSegment(
        currentPosition: Long,
    ): VideoSegmentData? {
        traceStartSection(ProfilerTraceKey.CALCULATE_CURRENT_PLAYING_SEGMENT.sectionName)
        val idx = segments.findCurrentSegmentName(currentPosition)
        traceEndSection()
        return idx
    }

    /**
     * Бинарно ищет текущий сегмент по списку сегментов.
     */
    public fun List<VideoSegmentData>.findCurrentSegmentName(
        currentPosition: Long,
    ): VideoSegmentData? {
        // The comparator never returns 0, so binarySearch returns -(insertion point)-1, where the
        // insertion point is the first segment whose timing is after the position. Subtracting one
        // gives the last segment that has started. With timings 0, 60000 and 120000 and a position
        // of 90000, binarySearch returns -3, which gives index 1. A position before the first
        // segment gives -1, so the result is null. The list must be sorted by timing.
        val value = -(binarySearch { if (it.timing <= currentPosition) -1 else 1 } + 1) - 1
        return getOrNull(value)
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int,
    ) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        // After a seek or other jump, the position may now fall in a different state case, so the
        // segment list state is recomputed.
        internalSegmentsState.value = calculateTimebarState()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        internalSegmentsState.value = calculateTimebarState()
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        if (mediaItem != null && mediaItem == player.currentMediaItem) {
            calculateTimebarState()
            // Forgets the previous item's duration, so later calls show no segments for the new
            // item until its own duration is known.
            lastContentDuration = 0L
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        calculateTimebarState()
    }

    public override fun onCleared() {
        // Unregisters the listener added in init, so the player no longer calls this ViewModel.
        player.removeListener(this)
    }

    public fun onSeekTo(newPositionMillis: Long) {
        // The position is in milliseconds, the same unit as VideoSegmentData.timing.
        player.seekTo(newPositionMillis)
    }

    /**
     * Formats a millisecond time with the injected formatter, which is TvPlayerUiTimeFormatter
     * unless another is passed to the constructor.
     */
    public fun calculatePreviewTime(
        timing: Long,
    ): String = playerUiTimeFormatter.format(timing)
}
