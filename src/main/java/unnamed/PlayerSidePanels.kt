package unnamed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.player.plugin.renritec.live.VideoLiveType
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.plugin.renritec.trackselector.RenritecPlayerTrackSelectorPluginForClient
import ru.renritec.player.tv.tempui.PlayPauseIndicator
import ru.renritec.player.tv.tempui.TvShutterViewModel
import ru.renritec.player.ui.playpause.common.viewmodel.PlayPauseViewModel
import ru.renritec.player.ui.utils.progress.ProgressIndicator

/**
 * The TV player screen's state indicators over the video (written from TvPlayerFragment, which
 * hands it the screen's plugins and states): a progress indicator in the centre while loading, the
 * play/pause indicator once the first frame is rendered and playback is paused. The other
 * arguments are the panels' states the caller keeps for them.
 */
@Composable
fun PlayerSidePanels(
    player: MediaSessionPlayer,
    trackSelectionPlugin: RenritecPlayerTrackSelectorPluginForClient,
    shutterViewModel: TvShutterViewModel,
    interactiveAnnotationManager: InteractiveAnnotationManager,
    skipAnnotationManager: SkipAnnotationManager,
    timeline: TimelinePlugin.Timeline,
    settingsFocusRequester: FocusRequester,
    isFirstFrameRendered: Boolean,
    streamState: VideoLiveType,
    videoInfoVisible: MutableState<Boolean>,
    timelineMarkers: List<Any>,
    focusRequested: MutableState<Boolean>,
    settingsVisible: MutableState<Boolean>,
    isLoading: Boolean,
    isPlaying: Boolean,
    annotationsShown: MutableState<Boolean>,
    playbackState: PlayPauseViewModel.PlayingState,
) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (isLoading) {
            ProgressIndicator(color = Color.White, size = 48.dp)
        } else if (isFirstFrameRendered && !isPlaying) {
            PlayPauseIndicator(playbackState)
        }
    }
}
