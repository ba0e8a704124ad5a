/*
 * Displays the player's current position as right-aligned white text, using the view model's
 * string and computing one directly while that string is null.
 */
package ru.renritec.player.tv.tempui.timebar.progress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
fun CurrentProgressText(
    modifier: Modifier = Modifier,
    viewModel: CurrentProgressTextViewModel,
) {
    val progressString by viewModel.progressState.collectAsState()

    // Пока поток не выдал значение, вычисляем время по текущей позиции плеера.
    val currentProgressString = progressString ?: viewModel.calculateCurrentProgressState()

    // Keyed on Unit, so resume runs once when the text enters composition and pause once when it
    // leaves; pausing stops updates and resets the string to null.
    DisposableEffect(Unit) {
        viewModel.onResume()
        onDispose {
            viewModel.onPause()
        }
    }

    Text(
        text = currentProgressString,
        modifier = modifier,
        color = Color.White,
        fontSize = 13.sp,
        textAlign = TextAlign.End,
    )
}
