/*
 * Exposes the donate widget icon as a drawable resource, built once on first read.
 */
package android.multiplatform.shared.donate_button.generated.resources

import org.jetbrains.compose.resources.DrawableResource

internal object CommonMainDrawable0 {
  val ic_widget_donate: DrawableResource by lazy { init_ic_widget_donate() }
}
