/*
 * Lays out a column whose key handler reacts only to three keys, and only when they are released.
 * Below the handler sit the caller's content and a centered progress row, where the timebar
 * stretches between the position and duration texts. Each of the three progress widgets reads its
 * own view model from the container, so the row keeps no state of its own.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.dp
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.tv.PlayerScreenViewModelsContainer
import ru.renritec.player.tv.tempui.timebar.progress.CurrentProgressText
import ru.renritec.player.tv.tempui.timebar.progress.DurationText
import ru.renritec.player.tv.tempui.timebar.timebar.RenritecTvTimebar

/**
 * The TV player's controls panel (TvPlayerFragment's PlayerControls, written from that caller):
 * the caller's [content] above the timebar row (current position, timebar, duration, from the
 * screen's view models; the timebar is not seekable on live content). The media previous/next keys
 * call [onPrevious]/[onNext] with the player, Back calls [onBack].
 */
@Composable
fun TvPlayerControls(
    modifier: Modifier,
    player: MediaSessionPlayer,
    isLive: Boolean,
    viewModels: PlayerScreenViewModelsContainer,
    onPrevious: (MediaSessionPlayer) -> Unit,
    onNext: (MediaSessionPlayer) -> Unit,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    // onKeyEvent gets the events that focused children inside the column did not consume, so the
    // content can take these keys first.
    Column(
        modifier = modifier.onKeyEvent { event ->
            if (event.type != KeyEventType.KeyUp) return@onKeyEvent false
            // Key-down events are passed on, so each action runs once per press, on release;
            // returning true keeps the event from reaching parent handlers.
            when (event.key) {
                Key.MediaPrevious -> {
                    onPrevious(player)
                    true
                }
                Key.MediaNext -> {
                    onNext(player)
                    true
                }
                Key.Back -> {
                    onBack()
                    true
                }
                else -> false
            }
        },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        content()
        Row(
            modifier = Modifier.padding(horizontal = 50.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CurrentProgressText(viewModel = viewModels.currentProgressTextViewModel)
            // weight(1f) lets the timebar take the row width the two texts leave, with 16dp on
            // each side.
            RenritecTvTimebar(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 16.dp),
                viewModel = viewModels.timeBarViewModel,
                enabled = !isLive,
            )
            DurationText(viewModel = viewModels.durationTextViewModel)
        }
    }
}
