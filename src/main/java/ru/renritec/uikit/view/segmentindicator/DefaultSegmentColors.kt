/*
 * Supplies two fixed colors to Segment as Compose State, one for the active look and one for the
 * inactive look.
 */
package ru.renritec.uikit.view.segmentindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

internal class DefaultSegmentColors(private val active: Color, private val inactive: Color) :
    SegmentColors {
  @Composable
  override
  fun activeColor(): State<Color> {
    // rememberUpdatedState keeps one State per call site and writes the newest value into it on
    // each recomposition, so a changed color reaches readers.
    return rememberUpdatedState(active)
  }

  @Composable
  override
  fun inactiveColor(): State<Color> {
    return rememberUpdatedState(inactive)
  }
}
