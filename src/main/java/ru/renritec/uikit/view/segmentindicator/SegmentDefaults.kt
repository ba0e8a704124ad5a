/*
 * Builds the default accent SegmentColors from the current MaterialTheme palette.
 */
package ru.renritec.uikit.view.segmentindicator

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object SegmentDefaults {
  @Composable
  fun accentSegmentColors(
      active: Color = MaterialTheme.colors.primary,
      inactive: Color = MaterialTheme.colors.primary.copy(alpha = 0.3f),
  ): SegmentColors {
    // With the defaults, inactive is primary with alpha set to 0.3, so an opaque primary keeps its
    // RGB but becomes 30% opaque.
    return DefaultSegmentColors(active, inactive)
  }
}
