// Written from its caller (part evsweep, session 56): AuthFinishingSuccessScreen's error view: an icon, the error text as title and a retry button.
package errors

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
fun ErrorStateView(modifier: Modifier = Modifier, closeDrawable: Painter, title: String, buttonTitle: String, onClick: () -> Unit) =
    states.ErrorStateView(modifier = modifier, icon = closeDrawable, title = title, subtitle = "", actionText = buttonTitle, onClick = onClick)
