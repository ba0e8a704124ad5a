/*
 * Exposes the donate button title as a string resource, built once on first read.
 */
package android.multiplatform.shared.donate_button.generated.resources

import org.jetbrains.compose.resources.StringResource

internal object CommonMainString0 {
  val donate_button_title: StringResource by lazy { init_donate_button_title() }
}
