/*
 * Lets callers supply segment colors as Compose State; Segment reads activeColor or inactiveColor
 * according to its isActive flag.
 */
package ru.renritec.uikit.view.segmentindicator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

interface SegmentColors {
  @Composable
  @Stable
  fun activeColor(): State<Color>

  @Composable
  @Stable
  fun inactiveColor(): State<Color>
}
