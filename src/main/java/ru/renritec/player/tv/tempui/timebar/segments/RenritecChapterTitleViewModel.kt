/*
 * Turns the player-event plugin's segment list into a state flow of positioned segments and shows
 * the name of the segment under the playback position. A ticker samples progress once per second,
 * converts the position to whole seconds, finds the last segment starting at or before it, and
 * publishes the name only when it changes. Construction fails if the player has no such plugin.
 */
package ru.renritec.player.tv.tempui.timebar.segments

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.stateIn
import ru.renritec.mutliplatform.core.platformutils.traceEndSection
import ru.renritec.mutliplatform.core.platformutils.traceStartSection
import ru.renritec.performanceanalytics.ProfilerTraceKey
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.internal.RenritecPlayerEventPluginForClient
import ru.renritec.player.ui.chaptertitle.renritec.CoreRenritecChapterTitleViewModel
import ru.renritec.player.ui.timebar.common.api.Segment
import kotlin.time.DurationUnit
import kotlin.time.toDuration

public class RenritecChapterTitleViewModel(
    player: MediaSessionPlayer
) : CoreRenritecChapterTitleViewModel(playbackProvider = player) {

    /**
     * Only the first matching plugin is used, and a null event list becomes an empty list. With
     * eager sharing the value stays empty until the plugin emits, so any lookup before then
     * returns null.
     */
    override val segments: StateFlow<List<Segment>> = player.plugins
        .filterIsInstance<RenritecPlayerEventPluginForClient>()
        .firstOrNull()
        ?.playerEventsHolder
        ?.segments
        ?.map { event ->
            event.orEmpty().map { item -> Segment(item.fromPositionSec, item.name) }
        }
        ?.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
        ?: error(RenritecPlayerEventPluginForClient::class.java.toString() + " plugin not attached to the player")

    /**
     * Property initializers run before this block in declaration order, so segments is already
     * assigned when initializeChapter runs.
     */
    init {
        initializeChapter()
    }

    override fun updateVisibilityState() {
        titleVisibilityStateInternal.value = calculateVisibilityStateAlternative()
    }

    // Visible in the idle (1), buffering (2), ready (3) and ended (4) playback states.
    private fun calculateVisibilityStateAlternative(): Boolean {
        val state = player.playbackState
        return state == 1 ||
            state == 2 ||
            state == 3 ||
            state == 4
    }

    /**
     * Looks up the title against the current segment snapshot, with position in seconds, inside a
     * profiler trace section.
     */
    fun calculateTitleText(position: Long): String? {
        traceStartSection(ProfilerTraceKey.CALCULATE_TITLE_TEXT.sectionName)
        val currentName: String? = findCurrentSegmentName(segments.value, position)
        traceEndSection()
        return currentName
    }

    /**
     * The position is read on Main, while the search and duplicate filtering run on Default.
     */
    override fun initAutoUpdateTicker() {
        playbackProvider.progressStateChanged
            .sample(1000L)
            .map { player.currentPosition.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds }
            .flowOn(Dispatchers.Main)
            .map {
                calculateTitleText(it)
            }
            .distinctUntilChanged()
            .flowOn(Dispatchers.Default)
            .onEach {
                titleTextInternal.value = it
            }
            .launchIn(viewModelScope)
    }

    /**
     * Expects segments sorted by ascending fromPositionSec. With starts 0, 60 and 120 and position
     * 75, the insertion point is 2, so index 1 is chosen. A position before the first start, or an
     * empty list, gives index -1 and a null result.
     */
    public fun findCurrentSegmentName(
        segments: List<Segment>,
        currentPosition: Long
    ): String? {
        // The comparator never reports a match, so the search yields the insertion point;
        // the segment just before it is the one containing the position.
        val index = -(
            segments.binarySearch {
                if (it.fromPositionSec <= currentPosition) -1
                else 1
            } + 1
        ) - 1

        return if (index in segments.indices) {
            segments[index].name
        } else {
            null
        }
    }

    companion object
}
