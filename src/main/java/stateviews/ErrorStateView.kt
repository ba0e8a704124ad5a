// Written from its callers (part evsweep, session 56): the auth SDK gui's error view; the title may be left out.
package stateviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ErrorStateView(modifier: Modifier = Modifier, icon: Painter, title: String = "", message: String, actionText: String, onAction: () -> Unit) =
    states.ErrorStateView(modifier = modifier, icon = icon, title = title, subtitle = message, actionText = actionText, onClick = onAction)
