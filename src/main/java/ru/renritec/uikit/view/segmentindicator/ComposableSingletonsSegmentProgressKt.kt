/*
 * Holds a stored composable lambda that draws a full-width SegmentProgress, passing 2 and 3
 * positionally along with a fill-width modifier.
 */
package ru.renritec.uikit.view.segmentindicator

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsSegmentProgressKt {
  internal val lambda1: @Composable () -> Unit = {
      SegmentProgress(
          2,
          3,
          Modifier.fillMaxWidth(),
      )
  }
}
