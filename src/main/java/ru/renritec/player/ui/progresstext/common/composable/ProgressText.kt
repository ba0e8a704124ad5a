/*
 * Draws a view model's progress text in Compose. It collects the visibility and progress flows and
 * shows text only when the view model is visible and the state carries a display time. Callers can
 * swap the default white, wrap-sized Text through the function slot.
 */
package ru.renritec.player.ui.progresstext.common.composable

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.renritec.player.ui.progresstext.common.viewmodel.ProgressTextViewModel

@Composable
fun ProgressText(
    modifier: Modifier = Modifier,
    viewModel: ProgressTextViewModel,
    function: @Composable (modifier: Modifier, progress: String) -> Unit = { modifier: Modifier, progress ->
        Text(
            text = progress,
            modifier = modifier.wrapContentSize(),
            color = Color.White,
        )
    }
) {
    // Both flows are collected as state, so a change in either one recomposes this function.
    val visible by viewModel.progressVisibilityState.collectAsState()
    val progressState by viewModel.progressState.collectAsState()

    if (visible) {
        when (val state = progressState) {
            is ProgressTextViewModel.ProgressState.Progress -> {
                function(modifier, state.displayTime)
            }

            // An Unknown state draws nothing, so no text takes up space while the time is unknown.
            ProgressTextViewModel.ProgressState.Unknown -> {
                // ничего не делаем
            }
        }
    }
}
