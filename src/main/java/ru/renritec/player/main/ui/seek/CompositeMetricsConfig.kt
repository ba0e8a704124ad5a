// Written from its caller SeekControls: the phone timebar's preview view model. SeekControls fills its preview state
// while the bar is dragged (the thumbnail of the dragged second from the current video's image url factory, the time
// and the chapter) and draws RenritecTimebarPreview over it while the state tells of a drag.
package ru.renritec.player.main.ui.seek

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.renritec.multiplatform.core.utils.imageurlconfigurator.RenritecVideoImageUrlFactory
import ru.renritec.player.mediasession.MediaSessionPlayer
import di.appKoin
import ru.renritec.player.plugin.renritec.playerevents.RenritecPlayerEventsHolder
import ru.renritec.player.ui.timebar.common.api.TimebarStateInfo
import ru.renritec.player.ui.timebar.preview.common.TimebarPreviewViewModel
import ru.renritec.player.ui.utils.time.PlayerUiTimeFormatter

class CompositeMetricsConfig(player: MediaSessionPlayer) : TimebarPreviewViewModel(player) {

    /** The current video's preview image url factory, from the start's player events holder the service fills. */
    val thumbnailUrlBuilder: StateFlow<RenritecVideoImageUrlFactory> =
        appKoin().get<RenritecPlayerEventsHolder>().currentVideoImageUrlFactory

    /** The position (ms) of the last thumbnail asked for; -1 when none is. */
    var lastThumbnailPosition: Int = -1

    /** How far (ms) the drag moves before another thumbnail is asked for, as the base view model's default. */
    val thumbnailPositionThreshold: Int = 10

    val initialUiState: PreviewState get() = emptyPreviewState

    override val internalPreviewState: MutableStateFlow<PreviewState> = MutableStateFlow(emptyPreviewState)
    override val previewState: StateFlow<PreviewState> = internalPreviewState.asStateFlow()
    override val internalPreviewVisibilityState: MutableStateFlow<Boolean> = MutableStateFlow(calculateVisibilityState())
    override val previewVisibilityState: StateFlow<Boolean> = internalPreviewVisibilityState.asStateFlow()

    /** The preview state SeekControls writes and reads. */
    val mutableUiState: MutableStateFlow<PreviewState> get() = internalPreviewState
    val uiState: StateFlow<PreviewState> get() = previewState

    override fun calculatePreviewUrl(stateInfo: TimebarStateInfo): String? =
        thumbnailUrlBuilder.value.create(stateInfo.thumbPosition / 1000L)

    override fun calculatePreviewTime(stateInfo: TimebarStateInfo): String =
        PlayerUiTimeFormatter.DEFAULT.format(stateInfo.thumbPosition)

    override fun calculatePreviewTitle(stateInfo: TimebarStateInfo): String? =
        stateInfo.segments.lastOrNull { it.fromPositionSec <= stateInfo.thumbPosition / 1000L }?.name
}
