// Written from its callers (part evqr, session 56): the auth SDK gui's error view: an icon, a title, the error message and a retry button.
package errorstate

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ErrorStateView(icon: Painter, title: String, errorMessage: String, errorButton: String, onClick: () -> Unit) =
    states.ErrorStateView(icon = icon, title = title, subtitle = errorMessage, actionText = errorButton, onClick = onClick)
