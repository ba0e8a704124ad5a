/*
 * Drives the timebar thumbnail preview while the user rewinds. It watches the timebar state
 * together with the rewinding flag and, only while rewinding, passes each state to the base view
 * model's onTimebarStateChanged. The overrides here turn a state's thumb position into the preview
 * image URL, the time text and the segment title. The URL comes from the image URL factory held by
 * the player's event plugin, read at the moment of each calculation.
 */
package ru.renritec.player.tv.tempui.timebar.preview

import androidx.lifecycle.viewModelScope
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecVideoImageUrlFactory
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.playerevents.internal.RenritecPlayerEventPluginForClient
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo
import ru.renritec.player.ui.timebar.preview.common.TimebarPreviewViewModel
import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter

class RenritecTimebarPreviewViewModel(
    player: MediaSessionPlayer,
    isRewindingRunning: StateFlow<Boolean>,
    timebarStateInfoFlow: StateFlow<TimebarStateInfo?>,
) : TimebarPreviewViewModel(player) {

    /**
     * Construction throws IllegalStateException if no RenritecPlayerEventPluginForClient is
     * attached. If several are attached, the first one is used.
     */
    val previewUrlFactory: StateFlow<RenritecVideoImageUrlFactory> = (
        player
            .plugins
            .filterIsInstance<RenritecPlayerEventPluginForClient>()
            .firstOrNull()
            ?: error("${RenritecPlayerEventPluginForClient::class.java} plugin not attached to the player")
        ).playerEventsHolder.currentVideoImageUrlFactory

    override val internalPreviewState: MutableStateFlow<PreviewState> = MutableStateFlow(emptyPreviewState)
    override val previewState: StateFlow<PreviewState> = internalPreviewState.asStateFlow()

    override val internalPreviewVisibilityState: MutableStateFlow<Boolean> = MutableStateFlow(calculateVisibilityState())
    override val previewVisibilityState: StateFlow<Boolean> = internalPreviewVisibilityState.asStateFlow()

    /**
     * This block runs after previewUrlFactory is set, because declaration order fixes
     * initialization order and a state handled here may need the factory. The collection ends when
     * viewModelScope is cancelled.
     */
    init {
        timebarStateInfoFlow
            .combine(isRewindingRunning) { stateInfo, rewinding ->
                if (rewinding && stateInfo != null) {
                    onTimebarStateChanged(stateInfo)
                }
            }
            .launchIn(viewModelScope)
    }

    override fun calculatePreviewUrl(stateInfo: TimebarStateInfo): String? {
        // The factory takes whole seconds, and the conversion truncates: a thumb at 125400 ms
        // becomes 125 s. A change of factory alone does not trigger a recalculation.
        return previewUrlFactory.value.create(stateInfo.thumbPosition.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds)
    }

    override fun calculatePreviewTime(stateInfo: TimebarStateInfo): String {
        return PlayerUiTimeFormatter.DEFAULT.format(stateInfo.thumbPosition)
    }

    override fun calculatePreviewTitle(stateInfo: TimebarStateInfo): String? {
        val currentPositionSec = stateInfo.thumbPosition.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds

        // findLast picks the last segment in list order whose start is at or before the position.
        // With starts 0, 60 and 120 and a position of 125 s, it picks the segment starting at 120.
        // It gives null if no segment qualifies.
        return stateInfo.segments.findLast { segment ->
            segment.fromPositionSec <= currentPositionSec
        }?.name
    }
}
