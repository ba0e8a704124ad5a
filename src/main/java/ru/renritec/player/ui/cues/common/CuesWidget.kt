/*
 * Shows a view model's cues in a media3 SubtitleView hosted in Compose through AndroidView, with
 * replaceable steps for creating and updating the view.
 */
package ru.renritec.player.ui.cues.common

import android.content.Context
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import androidx.media3.common.text.Cue
import androidx.media3.ui.SubtitleView

import com.google.common.collect.ImmutableList

@Composable
fun CuesWidget(
    modifier: Modifier = Modifier,
    viewModel: CuesViewModel,
    factory: (Context) -> SubtitleView = {
        SubtitleView(it).apply {
            // Full width, but only as tall as the subtitle text needs.
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    },
    update: (SubtitleView, ImmutableList<Cue>) -> Unit = { view, cues ->
        view.isVisible = cues.isNotEmpty()
        view.setCues(cues)
    }
) {
    // Collecting as state recomposes this widget whenever the view model publishes a new cue list.
    val state = viewModel.cues.collectAsState()

    AndroidView(
        modifier = modifier,
        factory = factory,
        update = { update(it, state.value) }
    )
}
