/*
 * Shows the current media's duration as white 13sp text. The string comes from the view model's
 * state flow, so the label recomposes whenever that flow emits, and an empty string gives an empty
 * label.
 */
package ru.renritec.player.tv.tempui.timebar.progress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

@Composable
fun DurationText(
    modifier: Modifier = Modifier,
    viewModel: DurationTextViewModel,
) {
    // Collected as Compose state, so each new duration string triggers recomposition of the Text
    // below.
    val durationState by viewModel.durationState.collectAsState()
    // Recalculate the duration once on entering composition in case it was not known yet
    LaunchedEffect(Unit) {
        viewModel.onResumed()
    }

    Text(
        modifier = modifier,
        text = durationState,
        color = Color.White,
        fontSize = 13.sp,
        textAlign = TextAlign.Start,
    )
}
