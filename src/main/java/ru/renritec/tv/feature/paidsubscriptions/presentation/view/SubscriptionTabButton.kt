/*
 * Renders a text tab button for TV that grows when it has focus and lightens its label when
 * focused or selected. Focus changes reported by onFocusChanged are stored in local state. That
 * state drives an animated scale target and the label colour. The scale is applied in the graphics
 * layer on top of a fixed 21dp height. The button has a transparent background, no elevation and a
 * custom interaction source.
 */
package ru.renritec.tv.feature.paidsubscriptions.presentation.view

import androidx.annotation.StringRes
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.renritec.uikit.theme.RenritecColor
import ru.renritec.uikit.utils.NoRippleInteractionSource

@Composable
internal fun SubscriptionTabButton(
    modifier: Modifier = Modifier,
    @StringRes textRes: Int,
    isSelected: Boolean,
    onClick: () -> Unit = {}
) {
    // Remembered so the same interaction source instance survives recompositions instead of being
    // recreated each time.
    val interactionSource = remember {NoRippleInteractionSource()}
    // Written only by onFocusChanged below; both the scale target and the label colour read it, so
    // a focus change recomposes the button.
    var isFocused by remember { mutableStateOf(false) }
    // Focused tab is slightly enlarged
    val scaleState = animateFloatAsState(
        targetValue = if (isFocused) 1.1f else 1.0f,
        label = "focus_scale"
    )
    Button(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged { isFocused = it.isFocused }
            .graphicsLayer {
                // Scaling in the graphics layer affects drawing only, not measurement, so the 21dp
                // height and the neighbouring tabs' positions stay the same. Reading the animated
                // value inside this block updates the layer on each frame without recomposing.
                scaleX = scaleState.value
                scaleY = scaleState.value
            }
            .height(21.dp),
        interactionSource = interactionSource,
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(
            horizontal = 5.dp
        )
    ){
        // The label is grey20 only when the tab is neither focused nor selected. For example, a
        // selected tab without focus is white, and a focused unselected tab is also white.
        Text(
            text = stringResource(textRes),
            color = if (!isFocused && !isSelected) RenritecColor.grey20 else RenritecColor.white,
            fontFamily = ru.renritec.uikit.tv.theme.FontFamily.interFontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp,
            style = MaterialTheme.typography.subtitle1,
        )
    }
}
