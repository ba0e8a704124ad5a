// Written from its callers (part evsweep, session 56): the auth SDK gui's empty-state views: an image, a title, a text and, for EmptyState, an action.
package emptystate

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun EmptyStateView(modifier: Modifier = Modifier, image: Painter, title: String, subtitle: String) =
    states.ErrorStateView(modifier = modifier, icon = image, title = title, subtitle = subtitle)

@Composable
fun EmptyState(modifier: Modifier = Modifier, icon: Painter, title: String, message: String, actionLabel: String, onAction: () -> Unit) =
    states.ErrorStateView(modifier = modifier, icon = icon, title = title, subtitle = message, actionText = actionLabel, onClick = onAction)
