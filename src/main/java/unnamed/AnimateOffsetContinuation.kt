/*
 * Forwards the animatable and target offset, together with LayoutDefaults.MinimumConstraints, to
 * g80.a.
 */
package unnamed

import androidx.compose.ui.geometry.Offset

suspend fun animateOffset(
  animatable: g80,
  targetValue: Offset,
) {
  val constraints = LayoutDefaults.MinimumConstraints
  g80.a(animatable, targetValue, constraints, null, 12)
}
