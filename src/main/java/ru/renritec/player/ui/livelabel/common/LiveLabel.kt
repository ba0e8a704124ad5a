/*
 * Shows a one-line text label, optionally preceded by an icon, only while the view model reports
 * it visible. The visibility flow is collected as Compose state, so each new value recomposes this
 * function and the label appears or disappears.
 */
package ru.renritec.player.ui.livelabel.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun LiveLabel(
    modifier: Modifier = Modifier,
    viewModel: LiveLabelViewModel,
    text: String,
    textAdditionalModifier: Modifier = Modifier,
    textColor: Color = Color.White,
    fontWeight: FontWeight = FontWeight.Bold,
    fontSize: TextUnit = 12.sp,
    lineHeight: TextUnit = 0.16.sp,
    iconResId: Int? = null,
    iconContentDescription: String? = null,
    paddingBetweenIconAndText: Dp = 6.dp,
) {
    // collectAsState without an initial value starts from the StateFlow's current value and keeps
    // collecting while this composable stays in composition.
    val isLiveLabelVisible by viewModel.isLiveLabelVisible.collectAsState()

    // Returning early emits nothing, so while hidden even the caller's modifier (padding, size)
    // takes no space.
    if (!isLiveLabelVisible) {
        return
    }

    Row(modifier = modifier) {
        // The icon and its spacer are emitted only for a non-null resource id, so without an icon
        // the text starts with no gap.
        iconResId?.let { iconId ->
            Image(
                painter = painterResource(id = iconId),
                contentDescription = iconContentDescription,
                modifier = Modifier.align(Alignment.CenterVertically)
            )
            Spacer(modifier = Modifier.width(paddingBetweenIconAndText))
        }
        // Caller modifiers are chained after the vertical centering, and long text is cut to one
        // line ending in an ellipsis.
        Text(
            modifier = Modifier.align(Alignment.CenterVertically).then(textAdditionalModifier),
            text = text,
            color = textColor,
            fontSize = fontSize,
            fontWeight = fontWeight,
            lineHeight = lineHeight,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
