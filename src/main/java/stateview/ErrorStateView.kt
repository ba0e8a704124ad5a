// Written from its caller (part evsweep, session 56): the auth SDK gui's error view: an icon, a title, a subtitle and an action.
package stateview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ErrorStateView(modifier: Modifier = Modifier, icon: Painter, title: String, subtitle: String, actionText: String, onActionClick: () -> Unit) =
    states.ErrorStateView(modifier = modifier, icon = icon, title = title, subtitle = subtitle, actionText = actionText, onClick = onActionClick)
