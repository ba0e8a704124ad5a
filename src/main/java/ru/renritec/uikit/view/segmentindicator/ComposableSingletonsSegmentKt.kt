/*
 * Holds a stored composable lambda that draws one active, full-width segment in accent colors; the
 * Segment preview passes it to RenritecTheme as content.
 */
package ru.renritec.uikit.view.segmentindicator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsSegmentKt {
  internal val lambda1: @Composable () -> Unit = {
      Segment(
          isActive = true,
          colors = SegmentDefaults.accentSegmentColors(),
          modifier = Modifier.fillMaxWidth(),
      )
  }
}
