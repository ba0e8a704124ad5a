/*
 * Wraps the TV Material3 clickable Surface as a circular button. The caller supplies separate
 * container colors and borders for the normal and focused states, and these are passed into the
 * Surface's defaults builders. The content is shown with the theme's labelLarge text style.
 */
package ru.renritec.uikit.tv.views.playeractionbutton

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceScale
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.ProvideTextStyle

@Composable
fun Button(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    onLongClick: (() -> Unit)? = null,
    enabled: Boolean,
    containerColor: Color,
    focusedContainerColor: Color,
    border: Border,
    focusedBorder: Border,
    interactionSource: MutableInteractionSource?,
    content: @Composable (() -> Unit)
) {
    // The button role is added on top of the caller's modifier so accessibility services announce
    // it as a button. Scale is set to None, so focus changes only color and border and never
    // resizes the button.
    Surface(
        onClick = onClick,
        modifier = modifier.semantics { role = Role.Button },
        onLongClick = onLongClick,
        enabled = enabled,
        shape = ClickableSurfaceDefaults.shape(CircleShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = containerColor,
            focusedContainerColor = focusedContainerColor
        ),
        scale = ClickableSurfaceScale.Companion.None,
        border = ClickableSurfaceDefaults.border(
            border = border,
            focusedBorder = focusedBorder
        ),
        interactionSource = interactionSource
    ){
        // labelLarge becomes the default style for every Text inside content unless that Text sets
        // its own style.
        ProvideTextStyle(MaterialTheme.typography.labelLarge, content = content)
    }
}
