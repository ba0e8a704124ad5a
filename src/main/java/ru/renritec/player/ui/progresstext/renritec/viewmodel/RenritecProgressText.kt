/*
 * Renders the current playback progress as text, taking both visibility and progress from the view
 * model's state flows. The default content draws a single line of white, 12 sp medium text that
 * ellipsizes on overflow. Callers can pass their own content lambda, which receives the modifier
 * and the display time string.
 */
package ru.renritec.player.ui.progresstext.renritec.viewmodel

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import ru.renritec.player.ui.progresstext.common.viewmodel.ProgressTextViewModel

/**
 * Текст прогресса воспроизведения: отображается, пока [viewModel] сообщает о видимости
 * и находится в состоянии с текстом.
 */
@Composable
public fun ProgressText(
  modifier: Modifier = Modifier,
  viewModel: ProgressTextViewModel,
  content: @Composable (modifier: Modifier, text: String) -> Unit = { modifierContent, progress ->
    Text(
      text = progress,
      modifier = modifierContent,
      color = Color.White,
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = TextStyle(
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        lineHeight = 16.sp,
      ),
    )
  },
) {
  val visible by viewModel.progressVisibilityState.collectAsState()
  val state by viewModel.progressState.collectAsState()

  // While hidden, nothing is rendered, even if a display time is available.
  if (visible) {
    // The delegated state is copied into a local val so the when can smart-cast it to Progress and
    // read displayTime.
    val s = state
    // The Unknown branch renders nothing, so the text takes no space in the layout.
    when (s) {
      is ProgressTextViewModel.ProgressState.Progress -> content(modifier, s.displayTime)
      is ProgressTextViewModel.ProgressState.Unknown -> {

      }
    }
  }
}
