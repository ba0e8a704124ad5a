// Written from its callers (part evqr, session 56): the auth SDK gui's state views: an icon, a title, a subtitle and, for errorStateView, an action.
package states

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import ru.evtatia.sdk.guiCompose.theme.AppTheme

/**
 * Stacks the icon, title, subtitle and an optional action button in a column, centred across and
 * padded by the theme's medium spacing. When actionText is null no button is drawn, so onClick is
 * never called and its do-nothing default is enough.
 */
@Composable
fun ErrorStateView(
    modifier: Modifier = Modifier,
    icon: Painter,
    title: String,
    subtitle: String,
    actionText: String? = null,
    onClick: () -> Unit = {},
) {
    // The padding is chained after the caller's modifier, so any size or background the caller
    // sets lies outside the padding.
    Column(modifier = modifier.padding(AppTheme.dimens.spaceM), horizontalAlignment = Alignment.CenterHorizontally) {
        // With a null content description, accessibility services skip the icon; the title and
        // subtitle carry the message.
        Image(painter = icon, contentDescription = null)
        Text(title, style = AppTheme.typography.title, textAlign = TextAlign.Center)
        Text(subtitle, style = AppTheme.typography.bodySecondary, color = AppTheme.colors.textSecondary, textAlign = TextAlign.Center)
        if (actionText != null) TextButton(onClick = onClick) { Text(actionText) }
    }
}

/**
 * Lower-case form whose action text is not nullable, so the button is always drawn; it uses the
 * default modifier.
 */
@Composable
fun errorStateView(icon: Painter, title: String, subtitle: String, actionText: String, onClick: () -> Unit) =
    ErrorStateView(icon = icon, title = title, subtitle = subtitle, actionText = actionText, onClick = onClick)
