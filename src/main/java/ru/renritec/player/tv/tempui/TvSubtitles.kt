/*
 * Shows the player's subtitles in a media3 SubtitleView that a CuesWidget hosts, with cues
 * supplied by a RenritecCuesViewModel built for the player. The bottom padding of the cues follows
 * hasBottomPadding.
 */
package ru.renritec.player.tv.tempui

import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.SubtitleView
import ru.renritec.player.mediasession.MediaSessionPlayer
import ru.renritec.player.ui.cues.common.CuesViewModel
import ru.renritec.player.ui.cues.common.CuesWidget
import ru.renritec.player.ui.cues.renritec.RenritecCuesViewModel

@Composable
fun TvSubtitles(
    modifier: Modifier = Modifier,
    player: MediaSessionPlayer,
    hasBottomPadding: Boolean,
) {
    val context = LocalContext.current
    // The same view survives recompositions and is replaced only when the context changes.
    val subtitleView = remember(context) {
        SubtitleView(context)
    }
    // The lambda runs only when no view model exists yet for this owner, so a later player
    // argument does not replace it.
    val viewModel: CuesViewModel = viewModel<RenritecCuesViewModel> { RenritecCuesViewModel(player) }

    CuesWidget(
        modifier = modifier,
        viewModel = viewModel,
        factory = { _ ->
            (subtitleView.parent as? ViewGroup)?.removeView(subtitleView)
            subtitleView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            subtitleView.apply {
                setUserDefaultTextSize()
                setUserDefaultStyle()
            }
        }
    )

    LaunchedEffect(hasBottomPadding) {
        // Reruns only when hasBottomPadding changes; 0.7 raises the cues' bottom edge to 70% of
        // the view height, 0.08 keeps it at 8%.
        subtitleView.setBottomPaddingFraction(if (hasBottomPadding) 0.7f else 0.08f)
    }
}
